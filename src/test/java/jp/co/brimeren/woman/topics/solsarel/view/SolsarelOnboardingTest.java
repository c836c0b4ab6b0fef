/*
 * Robolectric tests of the solsarel onboarding: the walkthrough screen, and the "try now" chain
 * that runs from the tab through profile review, prefecture and genre settings. tryNow opens the
 * tab with nothing stored and must run first, because it sets the home field that next and finish
 * use. next builds the screen the tab started from that same intent. finish taps a button and
 * feeds the screen's result back to the tab, which then starts the following step. register fills
 * in a family member's row through its sheet.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import app.migration.data.InstalledMigrationRepository;
import app.profile.ProfileRepository;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.application.model.ResultType;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.migration.model.Migration;
import jp.co.brimeren.woman.topics.migration.view.SolsarelWalkThroughActivity;
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode;
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity;
import jp.co.brimeren.woman.topics.settings.view.ProfileReviewActivity;
import jp.co.brimeren.woman.topics.timeline.model.TimelineEditMode;
import jp.co.brimeren.woman.topics.timeline.view.TimelineSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolsarelOnboardingTest extends ServerTest {
  /**
   * Set only by tryNow; next and finish read it and fail on null if they are called before it.
   */
  private HomeActivity home;

  @Test
  public void walkthroughPagesSwipeAndItsButtonsOpenTheTabOrSkip() throws Exception {
    SolsarelWalkThroughActivity walk = Robolectric.buildActivity(SolsarelWalkThroughActivity.class).setup().get();
    ViewPager pager = walk.findViewById(R.id.pager);
    // The walkthrough has three pages, and moving to the last one selects tab 2 of the indicator.
    assertEquals(3, pager.getAdapter().getCount());
    pager.setCurrentItem(2);
    assertEquals(2, ((TabLayout) walk.findViewById(R.id.paging_navigator)).getSelectedTabPosition());
    walk.findViewById(R.id.button_try_now).performClick();
    TestHost.settle(); // ButterKnife's click debouncing ends
    // "Try now" starts HomeActivity.
    assertEquals(HomeActivity.class.getName(), shadowOf(walk).getNextStartedActivity().getComponent().getClassName());
    walk.findViewById(R.id.button_skip).performClick();
    TestHost.settle();
    // "Skip" sets the SKIPPED ordinal as the result code and finishes the walkthrough.
    assertEquals(ResultType.SKIPPED.ordinal(), shadowOf(walk).getResultCode());
    assertTrue(walk.isFinishing());
  }

  /** Opens the solsarel tab with nothing stored and taps "try now": the profile review of the family members. */
  private FragmentActivity tryNow() throws Exception {
    TestHost.installProviders();
    home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createSolsarelIntent(RuntimeEnvironment.getApplication())).setup().get();
    TestHost.settle();
    // Drains the screens started while the tab opened, so that next() reads the one "try now"
    // started.
    while (shadowOf(home).getNextStartedActivity() != null) { }
    home.findViewById(R.id.button_try_now).performClick();
    TestHost.settle();
    return next(ProfileReviewActivity.class);
  }

  /** The next screen the tab started, created as the platform would. */
  private <T extends Activity> T next(Class<T> type) throws Exception {
    // The tab only records the start, so the test builds that screen itself from the same intent.
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // Because the screen's intent is the one the tab started, finish() can later hand it back to
    // the tab.
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    TestHost.settle();
    return activity;
  }

  /** Finishes the screen by the given button and hands its result back to the tab. */
  private int finish(Activity activity, int button) throws Exception {
    activity.findViewById(button).performClick();
    TestHost.settle();
    int result = shadowOf(activity).getResultCode();
    // Delivers the result code to the tab against the intent it started, with no data intent, as
    // the platform does when the screen closes.
    shadowOf(home).receiveResult(activity.getIntent(), result, null);
    TestHost.settle();
    return result;
  }

  /** Taps the member's row of the review and registers the sheet's form. */
  private static void register(FragmentActivity review, int row, String name) throws Exception {
    RecyclerView rows = review.findViewById(R.id.profiles);
    // Measuring and laying out the list makes it bind its rows; without this,
    // findViewHolderForAdapterPosition would give null.
    rows.measure(1000, 1000);
    rows.layout(0, 0, 1000, 1000);
    rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    TestHost.settle();
    // The sheet is the fragment tagged PROFILE_SINGLE that the row's click opened.
    View sheet = review.getSupportFragmentManager().findFragmentByTag("PROFILE_SINGLE").getView();
    // A null name leaves the sheet's name field as it is, which is how row 0 is registered.
    if (name != null) ((TextView) sheet.findViewById(R.id.name)).setText(name);
    sheet.findViewById(R.id.button_proceed).performClick();
    TestHost.settle();
  }

  @Test
  public void tryNowLeadsThroughProfilesPrefectureAndGenresToThePages() throws Exception {
    FragmentActivity review = tryNow();
    register(review, 0, null);
    // Row 2 is registered as "Hana" and is stored as the child at index 0, as the assertion below
    // checks.
    register(review, 2, "Hana");
    assertEquals(ResultType.COMPLETED.ordinal(), finish(review, R.id.button_proceed));
    ProfileRepository profiles = new ProfileRepository(new DatabaseProvider(RuntimeEnvironment.getApplication()));
    assertEquals("Hana", profiles.getChildAt(0).blockingGet().getName());
    // With the family complete, the tab's placeholder is hidden.
    assertEquals(View.GONE, home.findViewById(R.id.placeholder).getVisibility());

    PrefectureActivity prefecture = next(PrefectureActivity.class);
    // The prefecture screen opens in INTRODUCTION mode, and completing it leads on to the genre
    // settings.
    assertEquals(PrefectureEditMode.INTRODUCTION.ordinal(), prefecture.getIntent().getIntExtra(PrefectureEditMode.INTENT_KEY, -1));
    ((Spinner) prefecture.findViewById(R.id.spinner_prefecture)).setSelection(12);
    assertEquals(ResultType.COMPLETED.ordinal(), finish(prefecture, R.id.button_proceed));

    TimelineSettingsActivity genres = next(TimelineSettingsActivity.class);
    // The genre screen opens in INDICATOR mode. Completing it marks the TIMELINE migration as
    // installed and starts nothing further.
    assertEquals(TimelineEditMode.INDICATOR.ordinal(), genres.getIntent().getIntExtra(TimelineEditMode.INTENT_KEY, -1));
    assertEquals(ResultType.COMPLETED.ordinal(), finish(genres, R.id.button_proceed));
    assertTrue(new InstalledMigrationRepository(new DatabaseProvider(RuntimeEnvironment.getApplication())).isInstalled(Migration.TIMELINE).blockingGet());
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void incompleteFamilyCannotCompleteAndLeavingKeepsThePlaceholder() throws Exception {
    FragmentActivity review = tryNow();
    register(review, 0, null);
    RecyclerView rows = review.findViewById(R.id.profiles);
    // With only row 0 registered, proceed stays disabled and row 3 cannot be clicked.
    assertFalse(review.findViewById(R.id.button_proceed).isEnabled());
    assertFalse(rows.findViewHolderForAdapterPosition(3).itemView.isClickable());
    // Cancelling returns the CANCELED ordinal; the tab then starts nothing and keeps its
    // placeholder.
    assertEquals(ResultType.CANCELED.ordinal(), finish(review, R.id.button_cancel));
    assertNull(shadowOf(home).getNextStartedActivity());
    assertEquals(View.VISIBLE, home.findViewById(R.id.placeholder).getVisibility());
  }
}
