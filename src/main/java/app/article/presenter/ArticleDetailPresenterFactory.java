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

/**
 * Passes all ten dependencies to the constructor in its order. The five link parsers sit next to
 * each other, so swapping two of them may still compile and would show only as wrong link routing.
 */
public final class ArticleDetailPresenterFactory {
    public static ArticleDetailPresenter newInstance(
            ArticleScrollTracker articleApi,
            AnalyticsSender analyticsTracker,
            AnalyticsTracker shareTracker,
            ContentRepository articleLoader,
            ShareArticleLinkParser articleLinkMatcher,
            ArticleLinkParser seriesLinkMatcher,
            SeriesLinkParser tagLinkMatcher,
            TransitionLinkParser keywordLinkMatcher,
            PreferenceStore followedSeriesStore,
            FollowLinkParser ngLinkMatcher) {
        return new ArticleDetailPresenter(
                articleApi,
                analyticsTracker,
                shareTracker,
                articleLoader,
                articleLinkMatcher,
                seriesLinkMatcher,
                tagLinkMatcher,
                keywordLinkMatcher,
                followedSeriesStore,
                ngLinkMatcher
        );
    }
}
