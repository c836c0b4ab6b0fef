/*
 * Drives the article detail screen: loadArticle fetches the article, and once it arrives
 * onArticleLoaded stores it and shows it. Later callbacks use that stored article: onPageFinished
 * starts ads, reveals the clip button and gives the scroll tracker page sizes, onScroll passes
 * offsets to the tracker, and onDestroy sends the scroll event. Clicked links are routed to view
 * open methods by the link parsers, and share taps are reported through both analytics objects.
 */
package app.article.presenter;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import jp.co.brimeren.woman.topics.analytics.model.Event;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.analytics.model.Parameter;
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;
import jp.co.brimeren.woman.topics.application.util.ProgressTransformersKt;
import jp.co.brimeren.woman.topics.article.model.Article;
import jp.co.brimeren.woman.topics.follow.fragment.RefreshSignal;

import topics.article.view.ArticleDetailView;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView> {
    private PreferenceStore preferenceStore;
    private AnalyticsTracker analyticsTracker;
    private ArticleScrollTracker scrollTracker;
    private AnalyticsSender analyticsSender;
    private ContentRepository articleLoader;
    /**
     * Null until onArticleLoaded runs; trackShareTap and onPageFinished read it without a check,
     * so they need a successful load first.
     */
    private Article article;

    private ShareArticleLinkParser shareLinkMatcher;
    private ArticleLinkParser articleLinkMatcher;
    private FollowLinkParser followLinkMatcher;
    private SeriesLinkParser seriesLinkMatcher;
    private TransitionLinkParser transitionLinkMatcher;

    ArticleDetailPresenter(ArticleScrollTracker scrollTracker,
                           AnalyticsSender analyticsSender,
                           AnalyticsTracker analyticsTracker,
                           ContentRepository articleLoader,
                           ShareArticleLinkParser shareLinkMatcher,
                           ArticleLinkParser articleLinkMatcher,
                           SeriesLinkParser seriesLinkMatcher,
                           TransitionLinkParser transitionLinkMatcher,
                           PreferenceStore preferenceStore,
                           FollowLinkParser followLinkMatcher) {
        this.scrollTracker = scrollTracker;
        this.analyticsSender = analyticsSender;
        this.analyticsTracker = analyticsTracker;
        this.articleLoader = articleLoader;
        this.shareLinkMatcher = shareLinkMatcher;
        this.articleLinkMatcher = articleLinkMatcher;
        this.seriesLinkMatcher = seriesLinkMatcher;
        this.transitionLinkMatcher = transitionLinkMatcher;
        this.preferenceStore = preferenceStore;
        this.followLinkMatcher = followLinkMatcher;
    }

    /**
     * Reports the share tap with the article code, title and the analytics name of the category
     * found from the article's package.
     */
    public void trackShareTap() {
        Map params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_ID, article.getArticleCode());
        params.put(Parameter.Companion.Key.ITEM_NAME, article.getTitle());
        params.put(Parameter.Companion.Key.ITEM_CATEGORY,
                ListCategory.Companion.formPackageKey(article.getExpubPackage())
                        .getNameForAnalytics());
        analyticsSender.sendEvent(Event.ARTICLE_DETAIL_SHAREBUTTON_TAP, params);
    }

    /**
     * Call on the main thread: the LiveData setValue at the end of this method requires it.
     */
    public void loadArticle(String articleCode, String expubPackage) {

        // A user without a stored id is sent as an empty user code rather than null.
        String userCode= preferenceStore.getUserId();
        if(userCode==null){
            userCode="";
        }
        // Stays hidden until onPageFinished calls showClipButton.
        view.hideClipButton();

        // The subscription is given to the view so it is disposed with it; results are observed on
        // the main thread because the callbacks touch the view, and doOnSubscribe clears any
        // earlier error before the request runs.
        view.addDisposable(
                articleLoader.loadArticle(articleCode, expubPackage, userCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ProgressTransformersKt.progressSingleTransformer(view))
                        .doOnSubscribe(b -> hideError(b))
                        .subscribe(a -> onArticleLoaded(a), view::showError)
        );
        // Marks the article read at once, before and regardless of the load result; the stored
        // codes are copied into a new HashSet, so the added code is saved as a new set.
        Set<String> readArticleCodes=new HashSet<String>(preferenceStore.getReadArticleCodes());
        readArticleCodes.add(articleCode);
        preferenceStore.setReadArticleCodes(readArticleCodes);
        // LiveDataの値を反転させて監視側に更新を通知する
        RefreshSignal.INSTANCE.getLiveData()
                .setValue(!RefreshSignal.INSTANCE.getLiveData().getValue());
    }

    /**
     * Takes the Disposable only to fit the doOnSubscribe consumer; it is ignored.
     */
    private void hideError(Disposable disposable) throws Exception {
        view.hideError();
    }

    private void onArticleLoaded(Article article) {
        this.article = article;
        view.showArticle(article);
        view.enableShare();
        analyticsTracker.trackArticleDetailScreen(article.getArticleCode());
    }

    /**
     * The matchers are tried in this order and the first match wins. A link that no matcher
     * accepts goes to openWebPage.
     */
    public void onLinkClicked(String link) {
        // A share link only shares once an article is loaded, since onShareClick returns early
        // while article is null.
        if (shareLinkMatcher.matches(link)) {
            onShareClick();
        } else if (articleLinkMatcher.matches(link)) {
            view.openArticle(link);
        } else if (seriesLinkMatcher.matches(link)) {
            view.openSeries(link);
        } else if (transitionLinkMatcher.matches(link)) {
            view.openTransition(link);
        } else if (followLinkMatcher.matches(link)) {
            view.openFollow(link);
        } else {
            view.openWebPage(link);
        }
    }

    public void onPageFinished(WebView webView) {
        view.loadAds(article.containsNgKeyword());
        view.showClipButton();
        // Gives the tracker the article identity plus the WebView's visible height and content
        // height; onScroll offsets arrive after this.
        scrollTracker.setArticle(article.getArticleCode(),
                article.getTitle(),
                ListCategory.formPackageKey(article.getExpubPackage()),
                webView.getHeight(),
                webView.getContentHeight());
    }

    public void onScroll(int offset) {
        scrollTracker.onScroll(offset);
    }

    public void onLinkError() {
        view.showApiError();
    }

    public void onShareClick() {
        // Does nothing until an article has loaded.
        if (article == null) return;
        view.shareArticle(article.getTitle(), article.getOriginalUrl());
        analyticsTracker.trackArticleShare();
    }

    public void onDestroy() {
        // Sends the scroll event built from the earlier setArticle and onScroll calls.
        scrollTracker.sendScrollEvent();
    }

    public Article getArticle() {
        return article;
    }
}
