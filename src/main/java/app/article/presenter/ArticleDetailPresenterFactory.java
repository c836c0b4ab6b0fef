/*
 * Gives a public static way to build ArticleDetailPresenter, whose constructor is package-private;
 * each argument is forwarded unchanged, in the constructor's order, and nothing is cached, so
 * every call makes a new presenter.
 */
package app.article.presenter;

import app.analytics.tracking.AnalyticsSender;
import app.analytics.tracking.AnalyticsTracker;
import app.analytics.tracking.ArticleScrollTracker;
import app.api.ContentRepository;
import app.deeplink.routes.ArticleLinkParser;
import app.deeplink.routes.FollowLinkParser;
import app.deeplink.routes.SeriesLinkParser;
import app.deeplink.routes.ShareArticleLinkParser;
import app.deeplink.routes.TransitionLinkParser;
import app.profile.prefs.PreferenceStore;

public final class ArticleDetailPresenterFactory {
    /**
     * All ten parameters have distinct types, so a misordered argument fails to compile; a
     * dependency added to the constructor must be added here too, or this call stops compiling.
     */
    public static ArticleDetailPresenter newInstance(
            ArticleScrollTracker scrollTracker,
            AnalyticsSender analyticsSender,
            AnalyticsTracker analyticsTracker,
            ContentRepository articleLoader,
            ShareArticleLinkParser shareLinkMatcher,
            ArticleLinkParser articleLinkMatcher,
            SeriesLinkParser seriesLinkMatcher,
            TransitionLinkParser transitionLinkMatcher,
            PreferenceStore preferenceStore,
            FollowLinkParser followLinkMatcher) {
        return new ArticleDetailPresenter(
                scrollTracker,
                analyticsSender,
                analyticsTracker,
                articleLoader,
                shareLinkMatcher,
                articleLinkMatcher,
                seriesLinkMatcher,
                transitionLinkMatcher,
                preferenceStore,
                followLinkMatcher
        );
    }
}
