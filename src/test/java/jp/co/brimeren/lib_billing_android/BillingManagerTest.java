/*
 * Checks how the billing manager reports failures. A failed purchase flow must fail its own stream
 * and also emit on the shared error stream. An update with response code 1 must emit nothing,
 * while code 7 emits one error carrying that code.
 */
package jp.co.brimeren.lib_billing_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.billing.BillingClientFactory;
import com.android.billingclient.api.BillingResult;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
  @Test
  public void purchaseWithoutStoreAnswersBillingUnavailable() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    BillingManager manager = new BillingClientFactory().createBillingClient(activity);
    // Subscribed before any call, so it sees every error emitted afterwards.
    TestObserver<BillingException> errors = manager.getErrorStream().test();

    // Launching a flow for the sku "essence" with no store behind the client.
    TestObserver<Void> purchase = manager.launchInAppFlow("essence", null).test();
    // Running the main looper delivers the posted billing callbacks, so the failure has arrived
    // before the assertions run.
    ShadowLooper.idleMainLooper();

    purchase.assertError(e -> ((BillingException) e).getErrorCode() == 3);
    assertEquals(3, errors.values().get(0).getErrorCode());
  }

  @Test
  public void cancelledPurchaseIsNoError() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    BillingManager manager = new BillingClientFactory().createBillingClient(activity);
    TestObserver<BillingException> errors = manager.getErrorStream().test();

    // Code 1 adds no error, while code 7 adds one; hence exactly one value, carrying 7.
    manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null);
    manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(7).build(), null);

    errors.assertValueCount(1);
    assertEquals(7, errors.values().get(0).getErrorCode());
  }
}
