/*
 * Dagger factory that makes an AnalyticsSender from the Context its provider supplies. Each get
 * builds a new sender and asks for the context again, with any caching left to the component.
 */
package app.analytics.tracking;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EventDispatcherFactory implements Factory<AnalyticsSender> {

    private final Provider<Context> contextProvider;

    public EventDispatcherFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsSender get() {
        return newEventDispatcher(contextProvider.get());
    }

    public static EventDispatcherFactory create(Provider<Context> contextProvider) {
        return new EventDispatcherFactory(contextProvider);
    }

    public static AnalyticsSender newEventDispatcher(Context context) {
        return new AnalyticsSender(context);
    }
}
