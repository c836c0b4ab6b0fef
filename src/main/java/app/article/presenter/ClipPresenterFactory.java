/*
 * Public way to build a ClipPresenter, whose constructor is package-private; the four arguments
 * pass through in the same order.
 */
package app.article.presenter;

import app.analytics.tracking.AnalyticsTracker;
import app.clip.ClipRepository;
import app.deeplink.routes.ArticleLinkParser;

public final class ClipPresenterFactory {
    public static ClipPresenter newInstance(
            ArticleLinkParser uriResolver,
            ClipRepository clipRepository,
            AnalyticsTracker analyticsTracker,
            org.greenrobot.eventbus.EventBus eventBus) {
        return new ClipPresenter(
                uriResolver,
                clipRepository,
                analyticsTracker,
                eventBus
        );
    }
}
