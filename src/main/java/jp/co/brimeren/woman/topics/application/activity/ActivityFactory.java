/*
 * Supplies the Activity held by an ActivityHolder as a Dagger Factory. get() and the static
 * provideActivity both read holder.getActivity(). Preconditions.checkNotNull rejects a null result
 * with a NullPointerException, so callers never receive null.
 */
package jp.co.brimeren.woman.topics.application.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityHolder module;

  public ActivityFactory(ActivityHolder module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityFactory create(ActivityHolder module) {
    return new ActivityFactory(module);
  }

  public static Activity provideActivity(ActivityHolder instance) {
    Activity activity = instance.getActivity();
    Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
