/*
 * Dagger factory shared through the lazily built InstanceHolder instance; each get goes through
 * AppModule to EventBus.getDefault(), so every get yields the same default bus.
 */
package jp.co.brimeren.woman.topics.application;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public static EventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBus provideEventBus() {
    // A null bus would throw here with this message.
    return Preconditions.checkNotNull(AppModule.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EventBusFactory INSTANCE = new EventBusFactory();
  }
}
