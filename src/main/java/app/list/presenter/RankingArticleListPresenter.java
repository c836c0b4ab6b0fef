package app.list.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.analytics.tracking.AnalyticsTracker;
import app.api.ContentRepository;
import app.articlelist.view.ArticleListView;
import app.clip.ClipRepository;

import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

/**
 * Lists the ranking articles, and for each loaded page also looks up which of them are clipped.
 */
public class RankingArticleListPresenter extends BaseArticleListPresenter<ArticleListView> {

    /**
     * Receives the ranking-list tap events.
     */
    private AnalyticsTracker articleTracker;
    private ContentRepository articleRepository;

    /**
     * Package-private; callers outside this package cannot construct it directly.
     */
    RankingArticleListPresenter(AnalyticsTracker tracker,
                                ContentRepository articleRepository,
                                ClipRepository clipRepository,
                                org.greenrobot.eventbus.EventBus eventBus) {
        super(clipRepository, eventBus);
        this.articleTracker = tracker;
        this.articleRepository = articleRepository;
    }

    @Override
    public void loadPage(int page, final int offset) {
        view.showProgress();
        // doOnSuccess runs before the subscribe consumer, so the clip lookup starts before
        // showPage puts the items on screen. Its result arrives later on the main thread, marks
        // the clipped codes and hides progress a second time.
        articleRepository.loadRankingArticles(page)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::fetchClipStatus)
                .doOnSubscribe(view::addDisposable)
                .subscribe(list -> onPageLoaded(page, offset, list), this::onError);
    }

    @Override
    public void onItemClick(ArticleListItem item, int position) {
        super.onItemClick(item, position);
        // Tracking runs after the article is opened and records both the item and its position.
        articleTracker.trackRankingListTap(item, position);
    }

    /**
     * Passes the page and offset captured by loadPage into the base showPage.
     */
    private void onPageLoaded(int page, int offset, List<ArticleListItem> articles) throws Exception {
        showPage(articles, page, offset);
    }

}
