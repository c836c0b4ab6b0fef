/*
 * Manages clipping of one article identified by articleCode and packageName, which setArticle or
 * setArticleUri must fill before load, clip, unclip or tracking calls. load reads the clip state
 * into the view's button, while clipArticle and unclipArticle change the stored state, then report
 * analytics and post a ClipEvent or UnclipEvent on the EventBus for other listeners.
 */
package app.article.presenter;

import app.analytics.tracking.AnalyticsTracker;
import app.clip.ClipRepository;
import app.deeplink.routes.ArticleLinkParser;

import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;
import jp.co.brimeren.woman.topics.clip.model.ClipEvent;
import jp.co.brimeren.woman.topics.clip.model.UnclipEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import topics.article.view.ArticleView;

public class ClipPresenter extends BasePresenter<ArticleView> {

    private ArticleLinkParser uriResolver;
    private ClipRepository clipRepository;
    private AnalyticsTracker analyticsTracker;

    private EventBus eventBus;
    /**
     * Null until setArticle or a parseable setArticleUri sets it.
     */
    private String articleCode;
    private String packageName;


    ClipPresenter(
            ArticleLinkParser uriResolver,
            ClipRepository clipRepository,
            AnalyticsTracker analyticsTracker,
            EventBus eventBus
    ) {
        this.uriResolver = uriResolver;
        this.clipRepository = clipRepository;
        this.analyticsTracker = analyticsTracker;
        this.eventBus = eventBus;
    }

    /**
     * The subscription is handed to the view through addDisposable. On error it is only passed to
     * Timber.e and the button is left as it was.
     */
    public void load() {
        clipRepository.isClipped(articleCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::addDisposable)
                .subscribe(view::updateClipButton, Timber::e);
        // Runs without waiting for the clip state, so the article is shown even if isClipped fails
        // or is slow.
        view.showArticle(articleCode, packageName);
    }

    /**
     * Sends two push events for the current article: a tap with the code only, and an open with
     * code and package.
     */
    public void trackPushOpen() {
        analyticsTracker.trackPushTapEvent(articleCode);
        analyticsTracker.trackPushOpenArticle(articleCode,packageName);
    }

    public void trackArticleExit() {
        analyticsTracker.trackArticleBackTap(articleCode, packageName);
    }

    /**
     * Same disposal and error handling as load; on error nothing is tracked or posted.
     */
    public void clipArticle() {
        clipRepository.insertClip(articleCode, packageName)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::addDisposable)
                .subscribe(this::onClipped, Timber::e);
    }

    public void unclipArticle() {
        clipRepository.deleteClip(articleCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::addDisposable)
                .subscribe(this::onUnclipped, Timber::e);
    }

    /**
     * The Long emitted by insertClip is not used.
     */
    private void onClipped(Long ignore) throws Exception {
        analyticsTracker.trackArticleClip(articleCode);
        eventBus.post(new ClipEvent(articleCode, packageName));
        analyticsTracker.trackArticleFavorite(articleCode,packageName);
    }
    /**
     * The Integer emitted by deleteClip is not used; the posted event carries only the article
     * code.
     */
    private void onUnclipped(Integer ignore) throws Exception {
        analyticsTracker.trackArticleUnclip(articleCode);
        eventBus.post(new UnclipEvent(articleCode));
        analyticsTracker.trackArticleUnfavorite(articleCode,packageName);
    }

    public void setArticle(String articleCode, String packageName) {
        this.articleCode = articleCode;
        this.packageName = packageName;
    }

    /**
     * When the URI cannot be parsed, a warning is logged and both fields keep their earlier
     * values, which stay null if nothing set them before.
     */
    public void setArticleUri(String uri) {
        ArticleLinkParser.ArticleRequest request = uriResolver.parseRequest(uri);
        if (request == null) {
            Timber.w("failed to initialize article with uri: %s", uri);
        } else {
            this.articleCode = request.getArticleCode();
            this.packageName = request.getExpubPackage();
        }
    }
}
