/*
 * Presenter for the list of clipped articles. loadPage fetches a page of them from
 * ContentRepository and shows it through the base showPage on the main thread, with no separate
 * clip-status lookup. Item taps, clips and unclips keep the base behaviour and also send an
 * analytics event. attachView sets the view and records a screen view, so it has to run before
 * loadPage or any other method touches view.
 */
package app.list.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.analytics.tracking.AnalyticsTracker;
import app.api.ContentRepository;
import app.articlelist.view.ArticleListView;
import app.clip.ClipRepository;

import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

import org.greenrobot.eventbus.EventBus;

public class FavoriteArticleListPresenter extends BaseArticleListPresenter<ArticleListView> {

    private AnalyticsTracker articleTracker;
    private ContentRepository articleRepository;

    /**
     * Package-private; FavoriteArticleListPresenterFactory constructs it.
     */
    FavoriteArticleListPresenter(AnalyticsTracker articleTracker,
                                 ContentRepository articleRepository,
                                 ClipRepository clipRepository,
                                 EventBus eventBus) {
        super(clipRepository, eventBus);
        this.articleTracker = articleTracker;
        this.articleRepository = articleRepository;
    }

    @Override
    public void loadPage(int page, final int offset) {
        // showPage hides this indicator once the page arrives.
        view.showProgress();
        articleRepository.loadClippedArticles(page)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::addDisposable)
                .subscribe(list -> onPageLoaded(page, offset, list), this::onError);
    }

    @Override
    public void onItemClick(ArticleListItem item, int position) {
        super.onItemClick(item, position);
        articleTracker.trackFavoriteListTap(item, position);
    }

    //MEMO:一覧の記事をクリップした時に呼ばれる
    @Override
    public void clip(String articleCode, String expubPackage) {
        // The event is tracked as soon as the insert starts, not when it completes.
        super.clip(articleCode, expubPackage);
        articleTracker.trackClipListArticleClip(articleCode);
    }

    //MEMO:クリップ済みの一覧の記事をアンクリップした時に呼ばれる
    @Override
    public void unclip(String articleCode) {
        // As with clip, tracking does not wait for the delete to finish.
        super.unclip(articleCode);
        articleTracker.trackClipListArticleUnclip(articleCode);
    }

    public void attachView(final ArticleListView view) {
        super.setView(view);
        articleTracker.trackClipListScreen();
    }

    private void onPageLoaded(int page, int offset, List<ArticleListItem> articles) throws Exception {
        showPage(articles, page, offset);
    }
}
