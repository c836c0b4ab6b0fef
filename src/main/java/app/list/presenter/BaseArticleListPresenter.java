/*
 * Shared logic for article list presenters. Subclasses implement loadPage, and each loaded page
 * goes through showPage, which picks the empty state, a full list for page 1 or an appended later
 * page. Clip and unclip write through ClipRepository, and fetchClipStatus asks it which articles
 * on a page are clipped so the view can mark them. ClipEvent and UnclipEvent reach the view only
 * between registerEventBus and unregisterEventBus. Every subscription is handed to the view
 * through addDisposable.
 */
package app.list.presenter;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;
import java.util.List;

import app.articlelist.view.ArticleListView;
import app.clip.ClipRepository;

import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;
import jp.co.brimeren.woman.topics.clip.model.ClipEvent;
import jp.co.brimeren.woman.topics.clip.model.UnclipEvent;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public abstract class BaseArticleListPresenter<View extends ArticleListView> extends BasePresenter<View> {

    private ClipRepository clipRepository;
    private EventBus eventBus;

    public BaseArticleListPresenter(ClipRepository clipRepository, EventBus eventBus) {
        this.clipRepository = clipRepository;
        this.eventBus = eventBus;
    }

    public abstract void loadPage(int page, final int offset);

    public void load() {
        loadPage(1, 0);
    }

    /**
     * The refresh indicator is hidden right after the load starts, without waiting for its result.
     */
    public void refresh() {
        view.hideError();
        load();
        view.hideRefresh();
    }

    void showPage(Collection<ArticleListItem> articles, int page, int offset) {
        view.hideProgress();

        // A null or empty result shows the empty state only on page 1 or below; an empty later
        // page leaves the list as it is, so page 3 returning nothing changes no rows.
        if (articles == null || articles.isEmpty()) {
            if (page <= 1) {
                view.showEmptyList();
            }
            return;
        }

        // Page 1 replaces the list. A page below 1 that has articles displays nothing.
        if (page == 1) {
            view.showArticles(articles);
        } else if (1 < page) {
            view.showArticlePage(articles, page, offset);
        }
    }

    void onError(Throwable throwable) {
        Timber.d(throwable);
        view.showError(throwable);
    }

    public void onItemClick(ArticleListItem item, int position) {
        view.openArticle(item.getArticleCode(), item.getExpubPackage());
    }

    /**
     * Collects the page's article codes into one list and queries which of them are clipped.
     * Marking and hiding progress then run on the main thread; errors are only logged.
     */
    void fetchClipStatus(List<ArticleListItem> items) {
        Observable.fromIterable(items)
                .map(ArticleListItem::getArticleCode)
                .toList() // List<String>
                .flatMap(this::findClippedArticleCodes)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::addDisposable)
                .subscribe(this::applyClippedCodes, Timber::d);
    }

    /**
     * Failures are only logged, and nothing here updates the view.
     */
    public void clip(String articleCode, String expubPackage) {
        clipRepository.insertClip(articleCode, expubPackage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::d)
                .doOnSubscribe(view::addDisposable)
                .subscribe();
    }

    public void unclip(String articleCode) {
        clipRepository.deleteClip(articleCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::d)
                .doOnSubscribe(view::addDisposable)
                .subscribe();
    }

    public void registerEventBus() {
        eventBus.register(this);
    }

    public void unregisterEventBus() {
        eventBus.unregister(this);
    }

    /**
     * Delivered by EventBus only while this presenter is registered.
     */
    @Subscribe
    public void onClipEvent(ClipEvent event) {
        view.onClipped(event.getArticleCode());
    }

    @Subscribe
    public void onUnclipEvent(UnclipEvent event) {
        view.onUnclipped(event.getArticleCode());
    }

    private void applyClippedCodes(List<String> codes) throws Exception {
        view.markClipped(codes);
        view.hideProgress();
    }

    /**
     * Gathers the matching codes into one list, so a single markClipped call covers the whole
     * page.
     */
    private SingleSource<List<String>> findClippedArticleCodes(List<String> articleCodes) throws Exception {
        return clipRepository.getClippedArticleCodes(articleCodes).toList();
    }
}
