/*
 * Checks the purchase history screen. Without the PaidStore shadow it stops at a billing state
 * message, and with no purchases owned it shows an empty message. A restored purchase that lacks
 * profile details is fixed through a dialog, sent to the server, stored as a record and then opens
 * the reading. PaidStore is installed as a Robolectric shadow only for the second case, and its
 * static owned list is cleared after every case.
 */
package jp.co.brimeren.woman.topics.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Map;
import jp.co.brimeren.lib_billing_android.PaidStore;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceTest;
import jp.co.brimeren.woman.topics.solsarel.view.PurchasedEssenceActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest extends ServerTest {
  @After
  public void emptyStore() {
    // owned is static, so without this clear a purchase added in one case would still be owned in
    // the next.
    PaidStore.owned.clear();
  }

  private static FragmentActivity open(boolean restore) throws Exception {
    FragmentActivity purchases = Robolectric.buildActivity(PurchasesActivity.class,
        PurchasesActivity.newIntent(RuntimeEnvironment.getApplication(), restore)).setup().get();
    TestHost.settle();
    return purchases;
  }

  /** What the history shows: its state, else its first row's heading and description. */
  private static String shown(Activity purchases) {
    TextView state = purchases.findViewById(R.id.state_description);
    RecyclerView list = purchases.findViewById(R.id.purchases);
    if (state.isShown()) {
      return state.getText().toString();
    }
    // Measuring with 0, 0 (an UNSPECIFIED spec) and laying out at 1080x1920 makes the list create
    // its child rows, so getChildAt(0) returns the first row.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    View row = list.getChildAt(0);
    TextView description = row.findViewById(R.id.description);
    // A row shows either description or, when that is not visible, needsFixDescription. The result
    // joins whichever is shown to the heading with one space, as in heading + " " + fix prompt for
    // an unfixed purchase.
    return ((TextView) row.findViewById(R.id.heading)).getText() + " " + (description.getVisibility() == View.VISIBLE
        ? description : (TextView) row.findViewById(R.id.needsFixDescription)).getText();
  }

  private static void tapFirstRow(Activity purchases) throws Exception {
    ((RecyclerView) purchases.findViewById(R.id.purchases)).getChildAt(0).performClick();
    TestHost.settle();
  }

  @Test
  public void historyStopsAtTheBillingCheck() throws Exception {
    TestHost.installProviders();
    // With no PaidStore shadow, the screen does not get past the billing check and shows only the
    // state text.
    assertEquals("この端末では購入できません。", shown(open(true)));
  }

  @Test
  @Config(shadows = PaidStore.class)
  public void restoredPurchaseIsFixedThenItsRowOpensTheReading() throws Exception {
    EssenceTest.saveFamily();
    assertEquals("購入履歴はありません", shown(open(true)));

    // An owned children-essence purchase with no stored record gets a row asking for the profile
    // to be registered.
    PaidStore.owned.add(PaidStore.purchase("solsarel_essence_children"));
    FragmentActivity purchases = open(true);
    assertEquals("本質鑑定（お子さま） タップしてプロフィールを登録してください", shown(purchases));
    tapFirstRow(purchases);
    // The row tap opens the PROFILE_FIX dialog, and only gender is picked there. The birthday
    // 2015-01-01 still reaches the server, so it comes from the family saved earlier.
    DialogFragment fix = (DialogFragment) purchases.getSupportFragmentManager().findFragmentByTag("PROFILE_FIX");
    fix.requireDialog().findViewById(R.id.gender_male).performClick();
    fix.requireDialog().findViewById(R.id.button_proceed).performClick();
    TestHost.settle();
    // Reads the first list of the first payment entry on the server; its map holds the fields that
    // were sent.
    Map<String, String> fixed = server.payments.values().iterator().next().get(0);
    assertEquals("children 2015-01-01 male", fixed.get("type") + " " + fixed.get("birthday") + " " + fixed.get("gender"));
    assertEquals("[EssenceRecord(sku=solsarel_essence_children, type=children, birthday=2015-01-01, gender=male)]", EssenceTest.records());

    // When opened without restore, the stored record alone fills the row, now with the birth date
    // and gender line instead of the prompt.
    FragmentActivity again = open(false);
    assertEquals("本質鑑定（お子さま） 2015/01/01生まれ・男の子", shown(again));
    tapFirstRow(again);
    // The row now starts PurchasedEssenceActivity. EssenceTest.page builds that activity from the
    // Intent, and html reads the content it shows.
    assertTrue(EssenceTest.html(EssenceTest.page(PurchasedEssenceActivity.class, shadowOf(again).getNextStartedActivity()))
        .contains("あなたの本質は"));
  }
}
