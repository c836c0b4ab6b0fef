/*
 * Checks how HistoryMerger combines locally known purchases with the server's payment history,
 * keyed by product id. A purchase whose history item has a known genre is rebuilt as that genre's
 * typed purchase. One with an unrecognised genre stays an UnknownPurchase, and one with no history
 * entry is returned as the same object.
 */
package app.billing.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.billing.genre.GenreFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.Arrays;
import java.util.List;
import jp.co.brimeren.woman.topics.profile.model.Type;
import jp.co.brimeren.woman.topics.purchase.model.PaymentHistory;
import jp.co.brimeren.woman.topics.purchase.model.Purchase;
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase;
import jp.co.brimeren.woman.topics.purchase.model.UnknownPurchase;
import org.joda.time.LocalDate;
import org.junit.Test;

public class HistoryMergerTest {
  @Test
  public void storePurchasesTakeTheirFormFromTheServerHistory() {
    // The adapter from GenreFactory is registered for PaymentHistory.Item so each item's genre
    // field chooses the subtype Gson builds.
    Gson gson = new GsonBuilder()
        .registerTypeAdapter(PaymentHistory.Item.class, GenreFactory.newInstance()).create();
    // The essence item carries type, birthday and an unrecognised gender "?"; the LATER item has
    // only a genre and a product id.
    PaymentHistory history = gson.fromJson("{\"purchases\":["
        + "{\"genre\":\"SOLSAREL_ESSENCE\",\"product_id\":\"essence\",\"type\":\"self\",\"birthday\":\"1990-04-01\",\"gender\":\"?\"},"
        + "{\"genre\":\"LATER\",\"product_id\":\"other\"}]}", PaymentHistory.class);
    UnknownPurchase none = new UnknownPurchase("none", "{}", "s");

    // ItemsByProductId indexes the history items by product id, and the merger looks each purchase
    // up in that index, keeping the input order.
    List<Purchase> merged = new HistoryMerger(Arrays.<Purchase>asList(
        new UnknownPurchase("essence", "{}", "s"), new UnknownPurchase("other", "{}", "s"), none))
        .apply(ItemsByProductId.INSTANCE.apply(history.getPurchases()));

    SolsarelEssencePurchase essence = (SolsarelEssencePurchase) merged.get(0);
    assertEquals(Type.SELF, essence.getType());
    assertEquals(new LocalDate(1990, 4, 1), essence.getBirthday());
    // The unreadable gender "?" becomes null instead of failing the parse.
    assertNull(essence.getGender());
    assertEquals(UnknownPurchase.class, merged.get(1).getClass());
    // With no matching history item, the original instance is passed through untouched.
    assertSame(none, merged.get(2));
  }
}
