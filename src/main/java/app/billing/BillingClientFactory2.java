/*
 * Supplies a BillingManager on demand: get() takes an Activity from the provider at that moment
 * and passes it with the stored module to provideBillingClient, so each call asks the module again
 * for a client bound to the current Activity. The static create and provideBillingClient let
 * callers build the factory or get a client without holding an instance.
 */
package app.billing;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.co.brimeren.lib_billing_android.BillingManager;

public final class BillingClientFactory2 implements Factory<BillingManager> {
  private final BillingClientFactory module;

  private final Provider<Activity> activityProvider;

  public BillingClientFactory2(BillingClientFactory module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BillingManager get() {
    return provideBillingClient(module, activityProvider.get());
  }

  public static BillingClientFactory2 create(BillingClientFactory module,
      Provider<Activity> activityProvider) {
    return new BillingClientFactory2(module, activityProvider);
  }

  public static BillingManager provideBillingClient(BillingClientFactory module,
      Activity activity) {
    // Creation is left to the module; this method only passes the result through checkNotNull before
    // returning it.
    BillingManager billingManager = module.createBillingClient(activity);
    Preconditions.checkNotNull(billingManager, "Cannot return null from a non-@Nullable @Provides method");
    return billingManager;
  }
}
