/*
 * Gives tests a billing client whose store always answers OK. The static owned list is shared by
 * every client and every test in the JVM, and nothing here clears it. setListener stores the
 * purchases listener on the shadow, and launchBillingFlow later calls it. That call is posted to
 * the main looper, so a test must idle the looper before it sees the update. A flow buys the sku
 * last passed to querySkuDetailsAsync, so that query has to come first.
 */
package jp.co.brimeren.lib_billing_android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.*;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Tests only: the store's paid answer. A Robolectric shadow of the served BillingClient's builder that builds a client
 * which connects, offers each asked sku as an in-app product and completes every billing flow as paid (the
 * purchase joins {@link #owned}, the store's purchases).
 */
@Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
public class PaidStore {
  /**
   * Read by queryPurchases and appended by launchBillingFlow; its size also sets the purchaseTime
   * of the next purchase.
   */
  public static final List<Purchase> owned = new ArrayList<>();
  /**
   * The single response code 0 result returned by every answering method.
   */
  private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
  /**
   * Returned from setListener so the builder's call chain continues on the real object.
   */
  @RealObject private BillingClient.Builder builder;
  /**
   * Stays null until setListener runs; a billing flow launched before then fails when its posted
   * callback runs.
   */
  private PurchasesUpdatedListener listener;

  /**
   * The purchase time is the current count of owned purchases. With two already owned,
   * purchase("essence") yields purchaseTime 2 and token "t-essence", signed "sig".
   */
  public static Purchase purchase(String sku) throws JSONException {
    return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseTime\":" + owned.size() + ",\"purchaseToken\":\"t-" + sku + "\"}", "sig");
  }

  @Implementation
  protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
    this.listener = listener;
    return builder;
  }

  @Implementation
  protected BillingClient build() {
    return new BillingClient() {
      // The sku of the latest details query; launchBillingFlow buys this one and does not read the
      // sku from its params.
      String offered;

      @Override public boolean isReady() { return true; }
      @Override public void startConnection(BillingClientStateListener state) { state.onBillingSetupFinished(OK); }
      @Override public Purchase.PurchasesResult queryPurchases(String type) {
        // In-app queries get a copy of owned, so later purchases do not change a list already
        // returned; every other type gets an empty list.
        return new Purchase.PurchasesResult(OK, "inapp".equals(type) ? new ArrayList<>(owned) : new ArrayList<>());
      }
      @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener answer) {
        // Only the first sku of the request is kept and offered.
        offered = params.getSkusList().get(0);
        try {
          // A details query for a non-inapp type answers OK with no products.
          answer.onSkuDetailsResponse(OK, "inapp".equals(params.getSkuType()) ? Collections.singletonList(
              new SkuDetails("{\"productId\":\"" + offered + "\",\"type\":\"inapp\"}")) : new ArrayList<>());
        } catch (JSONException e) {
          throw new IllegalStateException(e);
        }
      }
      // The purchase is recorded at once and OK is returned synchronously; the listener hears
      // about it only later.
      @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        try {
          Purchase paid = purchase(offered);
          owned.add(paid);
          // Posting keeps the update asynchronous, as with the store, so it arrives only when the
          // main looper runs.
          new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(OK, Collections.singletonList(paid)));
          return OK;
        } catch (JSONException e) {
          throw new IllegalStateException(e);
        }
      }
      // Always reports the same connection state, matching isReady's constant true.
      @Override public int getConnectionState() { return 2; }
      @Override public BillingResult isFeatureSupported(String feature) { return OK; }
      // These calls never invoke their listeners, so code waiting on acknowledgement, consumption
      // or history hears nothing.
      @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
      @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
      @Override public void endConnection() { }
      @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
      @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
      @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
    };
  }
}
