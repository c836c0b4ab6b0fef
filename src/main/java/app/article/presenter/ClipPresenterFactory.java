package app.article.presenter;

import app.analytics.tracking.AnalyticsTracker;
import app.clip.ClipRepository;
import app.deeplink.routes.ArticleLinkParser;

import g.b.c;

/**
 * Passes its arguments straight through in the constructor's order. A new dependency must be added
 * to both parameter lists.
 */
public final class ClipPresenterFactory implements c<ClipPresenter> {
    public static ClipPresenter create(
            ArticleLinkParser uriResolver,
            ClipRepository articleRepository,
            AnalyticsTracker clipRepository,
            org.greenrobot.eventbus.c eventBus) {
        return new ClipPresenter(
                uriResolver,
                articleRepository,
                clipRepository,
                eventBus
        );
    }
}
