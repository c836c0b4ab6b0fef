/*
 * Robolectric tests of the paid "essence" reading in the solsarel feature: the home tab stopping
 * at the billing check, the sample page leading to a refused purchase, and a purchase that is
 * paid, registered with the server, stored and then shown. Each test first stores a family with
 * saveFamily, then opens a screen with page and follows its links with tapLink, which hands the
 * address to the page's WebViewClient. proceed drives the purchase confirmation screen to its
 * closing dialog. The payments recorded by the inherited server and the static PaidStore.owned set
 * are shared state, and the latter is emptied after every test.
 */
package jp.co.brimeren.woman.topics.solsarel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.profile.ProfileRepository;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jp.co.brimeren.lib_billing_android.PaidStore;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.profile.model.Gender;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity;
import jp.co.brimeren.woman.topics.solsarel.model.SolsarelCategory;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EssenceTest extends ServerTest {
  @After
  public void emptyStore() {
    // owned is reached through the class, so it outlives a single test; clearing it here keeps one
    // test's purchases from appearing in the next.
    PaidStore.owned.clear();
  }

  /** The family the solsarel set-up stores: self, partner and a first child. */
  public static void saveFamily() throws Exception {
    TestHost.installProviders();
    ProfileRepository profiles = new ProfileRepository(new DatabaseProvider(RuntimeEnvironment.getApplication()));
    // blockingGet makes each save finish before the next one starts; this birthday and gender come
    // back in the payment and record asserted in the paid purchase test, as 1990-04-01 and female.
    profiles.saveSelf(new LocalDate(1990, 4, 1), Gender.FEMALE, Prefecture.UNKNOWN).blockingGet();
    profiles.savePartner(new LocalDate(1988, 1, 2), Gender.MALE).blockingGet();
    // The child at index 0, whose name the sample page is expected to show in its title.
    profiles.saveChild(0, "ハナ", new LocalDate(2018, 5, 6), Gender.FEMALE).blockingGet();
  }

  /** Starts a screen and answers the WebView of the first of its fragments (or of their pages) that has one. */
  public static WebView page(Class<? extends Activity> screen, Intent intent) throws Exception {
    // setup() takes the screen through create, start and resume, so its fragments exist before
    // they are read.
    FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(screen, intent).setup().get();
    TestHost.settle();
    // get(0) throws if the screen holds no fragment; the first one is taken as the shown tab or
    // page.
    Fragment shown = activity.getSupportFragmentManager().getFragments().get(0);
    // Pages hosted inside the shown fragment are searched first, and the first EssenceFragment
    // found gives its WebView.
    for (Fragment page : shown.getChildFragmentManager().getFragments()) {
      if (page instanceof EssenceFragment) {
        return ((EssenceFragment) page).contentView;
      }
    }
    // With no EssenceFragment among the child pages, the shown fragment's own content_view is used
    // instead.
    return shown.requireView().findViewById(R.id.content_view);
  }

  /** The essence records the app's database holds. */
  public static String records() {
    return new DatabaseProvider(RuntimeEnvironment.getApplication()).getDatabase().selectFromEssenceRecord()
        .executeAsObservable().subscribeOn(Schedulers.io()).toList().blockingGet().toString();
  }

  public static String html(WebView page) {
    // Null until the page has loaded data, and then an empty string is returned, so contains()
    // checks fail as assertions rather than with a NullPointerException.
    return shadowOf(page).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(page).getLastLoadDataWithBaseURL().data;
  }

  /** Taps the page's first link whose address contains the given part and answers the screen it starts. */
  static Intent tapLink(WebView page, String part) {
    // The part is quoted so that it matches literally; for "/solsarel/purchase/self" group 1 is
    // the whole href value that contains it, stopping at the closing quote.
    Matcher link = Pattern.compile("href=\"([^\"]*" + Pattern.quote(part) + "[^\"]*)\"").matcher(html(page));
    // The page's HTML is the failure message, so a missing link shows what was loaded.
    assertTrue(html(page), link.find());
    Activity activity = (Activity) page.getContext();
    // Drains the intents started before the tap, so the one read after the tap is the one the tap
    // caused; the empty body is intended.
    while (shadowOf(activity).getNextStartedActivity() != null) {
      // what the screen started before the tap
    }
    // The address goes straight to the page's WebViewClient, as a tap on the link would, so the
    // app's own routing decides what is started.
    shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
    // Runs the main-thread tasks the routing posted, so any start is recorded before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    // Null when the tap started nothing.
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Proceeds on the purchase confirmation and answers the message it shows then; its OK closes the screen. */
  private static String proceed(Intent confirmation, boolean offline) throws Exception {
    // A fresh confirmation screen is built on each call, so one intent can be proceeded twice,
    // once online and once offline.
    Activity confirm = Robolectric.buildActivity(PurchaseEssenceActivity.class, confirmation).setup().get();
    TestHost.settle();
    if (offline) {
      // The network is removed only after setup, so the screen starts normally and finds no active
      // network only when proceed is tapped.
      shadowOf((ConnectivityManager) confirm.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }
    confirm.findViewById(R.id.button_proceed).performClick();
    TestHost.settle();
    // The dialog opened by proceed; the cast to the androidx AlertDialog fails if another kind of
    // dialog was shown.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    // Its OK is expected to finish the screen, which the assertion below checks.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(confirm.isFinishing());
    return message;
  }

  @Test
  public void essencePageStopsAtTheBillingCheckAndOffersTheRestore() throws Exception {
    saveFamily();
    // The WebView's context is the HomeActivity that hosts it.
    Activity home = (Activity) page(HomeActivity.class, HomeActivity.createSolsarelCategoryIntent(
        RuntimeEnvironment.getApplication(), SolsarelCategory.ESSENSE)).getContext();

    home.findViewById(R.id.button_restore).performClick();
    TestHost.settle();

    // The restore button should start PurchasesActivity with START_WITH_RESTORE set to true.
    Intent restore = shadowOf(home).getNextStartedActivity();
    assertEquals(PurchasesActivity.class.getName(), restore.getComponent().getClassName());
    assertTrue(restore.getBooleanExtra("START_WITH_RESTORE", false));
  }

  @Test
  public void sampleFromTheServerLeadsToThePurchaseThatIsRefusedWithoutStoreOrNetwork() throws Exception {
    saveFamily();
    WebView sample = page(EssenceSampleActivity.class, EssenceSampleActivity.Launcher.createIntent(
        RuntimeEnvironment.getApplication(), Relationship.CHILD_1));
    assertTrue(html(sample).contains("ハナさんの本質診断サンプル"));
    // A zero result of the mask means the title is not shown in the action bar.
    assertEquals(0, ((AppCompatActivity) sample.getContext()).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);

    Intent purchase = tapLink(sample, "/solsarel/purchase/");
    // The relationship of the sample, CHILD_1, is carried into the purchase intent.
    assertEquals(Relationship.CHILD_1, purchase.getSerializableExtra("RELATIONSHIP"));
    // Without PaidStore as a shadow the purchase is refused online first, then offline with
    // another message, and no payment reaches the server.
    assertEquals("この端末では購入できません。", proceed(purchase, false));
    assertEquals("ストアに接続できません。", proceed(purchase, true));
    assertTrue(server.payments.isEmpty());
  }

  @Test
  @Config(shadows = PaidStore.class)
  public void paidPurchaseIsRegisteredStoredAndOpensTheReading() throws Exception {
    saveFamily();
    WebView essence = page(HomeActivity.class, HomeActivity.createSolsarelCategoryIntent(
        RuntimeEnvironment.getApplication(), SolsarelCategory.ESSENSE));

    assertEquals("購入が完了しました。", proceed(tapLink(essence, "/solsarel/purchase/self"), false));
    // The first payment list of the first entry in server.payments, then the first map of that
    // list.
    Map<String, String> payment = server.payments.values().iterator().next().get(0);
    // The fields are joined into one string, so a single assertion compares all four with the self
    // profile that saveFamily stored.
    assertEquals("solsarel_essence_self self 1990-04-01 female",
        payment.get("product_id") + " " + payment.get("type") + " " + payment.get("birthday") + " " + payment.get("gender"));
    assertEquals("[EssenceRecord(sku=solsarel_essence_self, type=self, birthday=1990-04-01, gender=female)]", records());
    // One more settle lets the page reload after the purchase before its HTML is read.
    TestHost.settle();
    assertTrue(html(essence), html(essence).contains("あなたの本質は"));
  }
}
