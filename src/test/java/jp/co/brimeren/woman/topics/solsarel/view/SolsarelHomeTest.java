/*
 * Robolectric tests of the solsarel tab on HomeActivity: which pager page opens, when the
 * placeholder covers the pages, and what the relation and family pages do with their links. home
 * stores the user and optionally her child, writes the walkthrough flag to the default shared
 * preferences, opens the tab and drains the screens it started. web finds a page's WebView by
 * fragment class, and tap passes an address to that WebView's client and returns the HTML loaded
 * next. EventBus's default instance and the shared preferences are process-wide, so the sticky
 * event test removes its event before it ends.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.profile.ProfileRepository;
import app.profile.event.EventCategory;
import com.roughike.bottombar.BottomBar;
import java.util.List;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.prefecture.model.PrefectureEditMode;
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolsarelHomeTest extends ServerTest {
  /** Stores the user (and her child Hana), marks the walkthrough seen and opens the solsarel tab on the given page. */
  public static HomeActivity home(boolean child, boolean wizardSeen, SolsarelCategory page) throws Exception {
    TestHost.installProviders();
    Application app = RuntimeEnvironment.getApplication();
    ProfileRepository profiles = new ProfileRepository(new DatabaseProvider(app));
    profiles.saveSelf(new LocalDate(1990, 4, 1), Gender.FEMALE, Prefecture.TOKYO).blockingGet();
    if (child) profiles.saveChild(0, "Hana", new LocalDate(2018, 6, 3), Gender.FEMALE).blockingGet();
    // commit() writes synchronously, so the flag is in place before the activity reads it.
    android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SOLSAREL_WIZARD_SEEN", wizardSeen).commit();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, page == null
        ? HomeActivity.createSolsarelIntent(app) : HomeActivity.createSolsarelCategoryIntent(app, page)).setup().get();
    TestHost.settle();
    // Drains the screens started while the tab opened, so later reads see only the ones that tests
    // cause.
    while (shadowOf(home).getNextStartedActivity() != null) { }
    return home;
  }

  public static WebView web(HomeActivity home, Class<?> page) {
    // The tab's pages are the child fragments of the fragment in home_container.
    List<Fragment> pages = home.getSupportFragmentManager().findFragmentById(R.id.home_container).getChildFragmentManager().getFragments();
    // findFirst().get() throws NoSuchElementException when no page of the class is attached.
    return pages.stream().filter(page::isInstance).findFirst().get().getView().findViewById(R.id.content_view);
  }

  static String tap(WebView web, String url) throws Exception {
    // The address goes to the page's client as a tapped link would, and the settle lets the
    // resulting load finish.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    TestHost.settle();
    // Throws NullPointerException if nothing has been loaded into the page.
    return shadowOf(web).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void tabOpensTheAskedPageAndFollowsTheStickyCategory() throws Exception {
    HomeActivity home = home(true, true, SolsarelCategory.FAMILY);
    ViewPager pager = home.findViewById(R.id.pager);
    // Asking for FAMILY opens pager page 2.
    assertEquals(2, pager.getCurrentItem());
    assertEquals(View.GONE, home.findViewById(R.id.placeholder).getVisibility());
    // A sticky ESSENCE event moves the pager to page 0. It is removed after the settle, so that it
    // does not reach later tests through the shared default EventBus.
    EventBus.getDefault().postSticky(EventCategory.ESSENCE);
    TestHost.settle();
    EventBus.getDefault().removeAllStickyEvents();
    assertEquals(0, pager.getCurrentItem());
  }

  @Test
  public void aNewUsersTabShowsThePlaceholderOverItsPagesErrorWhichLeavesWithTheTab() throws Exception {
    TestHost.installProviders();
    // No profile is stored here, unlike home(), so the pages have nothing to show.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createSolsarelIntent(RuntimeEnvironment.getApplication())).setup().get();
    TestHost.settle();
    View tab = home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView();
    // the pages' error (no profile yet) is the tab's own, beneath the placeholder; the window's error stays hidden
    assertEquals(tab.findViewById(R.id.api_error), home.findViewById(R.id.api_error));
    assertEquals(View.VISIBLE, home.findViewById(R.id.placeholder).getVisibility());
    assertEquals(View.GONE, ((ViewGroup) home.findViewById(R.id.bottomBar).getParent().getParent()).getChildAt(1).getVisibility());
    ((BottomBar) home.findViewById(R.id.bottomBar)).selectTabWithId(R.id.bottombar_settings);
    TestHost.settle();
    // After switching to the settings tab, the first api_error found from the window is a hidden
    // one.
    assertEquals(View.GONE, home.findViewById(R.id.api_error).getVisibility());
  }

  @Test
  public void placeholderStaysUntilWalkthroughSeenAndAChildStored() throws Exception {
    // Two separate screens: with no child stored, and then with the walkthrough not seen; each
    // keeps the placeholder.
    assertEquals(View.VISIBLE, home(false, true, null).findViewById(R.id.placeholder).getVisibility());
    assertEquals(View.VISIBLE, home(true, false, null).findViewById(R.id.placeholder).getVisibility());
  }

  @Test
  public void relationPageShowsTheDaysReadingAndItsLinksChangeDayAndPage() throws Exception {
    HomeActivity home = home(true, true, null);
    // With no page asked for, the tab opens on pager page 1, the relation page.
    assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
    WebView relation = web(home, RelationFragment.class);
    assertTrue(shadowOf(relation).getLastLoadDataWithBaseURL().data.contains("Hana"));
    // A relation address ending in a date loads that day's reading; the two dates give different
    // texts after the child's name.
    assertTrue(tap(relation, "https://app.example/solsarel/relation/20200102").contains("Hana</p><p>少しすれ違いやすい日"));
    assertTrue(tap(relation, "https://app.example/solsarel/relation/20200103").contains("Hana</p><p>一緒に新しいことを始める"));
    // The family address switches the pager to page 2 instead of loading into this page.
    tap(relation, "https://app.example/solsarel/family");
    assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
  }

  @Test
  public void familyReadingSharesAndItsPopupLeadsToThePrefecture() throws Exception {
    HomeActivity home = home(true, true, SolsarelCategory.FAMILY);
    WebView family = web(home, FamilyFragment.class);
    assertTrue(shadowOf(family).getLastLoadDataWithBaseURL().data.contains("Hana</p><p>家族みんなが笑顔になれる"));
    tap(family, "https://app.example/solsarel/share/mail");
    // The mail share starts an ACTION_SENDTO intent whose text holds the family reading.
    Intent share = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("家族みんなが笑顔になれる"));
    // No prefecture yet and the walkthrough seen: the popup recommends setting it
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    popup.getContentView().findViewById(R.id.prefecture_setting_button).performClick();
    Intent prefecture = shadowOf(home).getNextStartedActivity();
    assertEquals(PrefectureActivity.class.getName(), prefecture.getComponent().getClassName());
    // The edit mode travels as its ordinal in an int extra; -1 would mean the extra is missing.
    assertEquals(PrefectureEditMode.SETTING.ordinal(), prefecture.getIntExtra(PrefectureEditMode.INTENT_KEY, -1));
  }
}
