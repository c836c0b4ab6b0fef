package app.article.presenter;

import app.analytics.tracking.AnalyticsTracker;
import app.clip.ClipRepository;
import app.deeplink.routes.ArticleLinkParser;

import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;
import jp.co.brimeren.woman.topics.clip.model.ClipEvent;
import jp.co.brimeren.woman.topics.clip.model.UnclipEvent;

import org.greenrobot.eventbus.c;

import topics.article.view.SeriesFollowView;

/**
 * Handles clipping of one article. articleCode and packageName must be set through setArticle or
 * setArticleUri before load, clipArticle or unclipArticle. Until then those calls use null.
 */
public class ClipPresenter extends BasePresenter<SeriesFollowView> {

    private ArticleLinkParser uriResolver;
    private ClipRepository articleRepository;
    /**
     * Despite its name, this field is the AnalyticsTracker used for every tracking call here.
     */
    private AnalyticsTracker clipRepository;

    private c eventBus;
    private String articleCode;
    private String packageName;


    ClipPresenter(
            ArticleLinkParser uriResolver,
            ClipRepository articleRepository,
            AnalyticsTracker clipRepository,
            c eventBus
    ) {
        this.uriResolver = uriResolver;
        this.articleRepository = articleRepository;
        this.clipRepository = clipRepository;
        this.eventBus = eventBus;
    }

    /**
     * The subscription is handed to the view through addDisposable2. On error it is only passed to
     * p.a.a.d and the button is left as it was.
     */
    public void load() {
        articleRepository.isClipped(articleCode)
                .y(i.b.d0.b.a.a())
                .m(view::addDisposable2)
                .D(view::updateFollowButton, p.a.a::d);
        // Runs right away, without waiting for the clip state.
        view.showSeriesInfo(articleCode, packageName);
    }

    public void trackArticleView() {
        clipRepository.trackPushTapEvent(articleCode);
        clipRepository.trackPushArticleOpen(articleCode,packageName);
    }

    public void trackArticleExit() {
        clipRepository.trackArticleBackTap(articleCode, packageName);
    }

    public void clipArticle() {
        articleRepository.insertClip(articleCode, packageName)
                .y(i.b.d0.b.a.a())
                .m(view::addDisposable2)
                .D(this::onClipped, p.a.a::d);
    }

    public void unclipArticle() {
        articleRepository.deleteClip(articleCode)
                .y(i.b.d0.b.a.a())
                .m(view::addDisposable2)
                .D(this::onUnclipped, p.a.a::d);
    }

    /**
     * Runs only after insertClip succeeds, and the Long result is unused. The ClipEvent is posted
     * between the two tracking calls.
     */
    private void onClipped(Long ignore) throws Exception {
        clipRepository.trackArticleClick(articleCode);
        eventBus.l(new ClipEvent(articleCode, packageName));
        clipRepository.trackArticleFavorite(articleCode,packageName);
    }
    /**
     * Runs only after deleteClip succeeds, and the Integer result is unused. The UnclipEvent
     * carries the article code only.
     */
    private void onUnclipped(Integer ignore) throws Exception {
        clipRepository.trackArticleUnclick(articleCode);
        eventBus.l(new UnclipEvent(articleCode));
        clipRepository.trackArticleUnfavorite(articleCode,packageName);
    }

    public void setArticle(String articleCode, String packageName) {
        this.articleCode = articleCode;
        this.packageName = packageName;
    }

    /**
     * If the URI does not parse, a message is logged and the previous articleCode and packageName
     * stay as they were.
     */
    public void setArticleUri(String uri) {
        ArticleLinkParser.ArticleRequest request = uriResolver.parseRequest(uri);
        if (request == null) {
            p.a.a.c("failed to initialize article with uri: %s", uri);
        } else {
            this.articleCode = request.getArticleCode();
            this.packageName = request.getExpubPackage();
        }
    }
}
