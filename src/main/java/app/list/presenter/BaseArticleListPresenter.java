package app.list.presenter;

import i.b.b0;
import i.b.r;

import java.util.Collection;
import java.util.List;

import app.articlelist.view.ArticleListView;
import app.clip.ClipRepository;

import jp.co.brimeren.woman.topics.application.mvp.BasePresenter;
import jp.co.brimeren.woman.topics.clip.model.ClipEvent;
import jp.co.brimeren.woman.topics.clip.model.UnclipEvent;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

import org.greenrobot.eventbus.c;

/**
 * Shared list logic: paging results into the view, and clip and unclip through ClipRepository.
 */
public abstract class BaseArticleListPresenter<View extends ArticleListView> extends BasePresenter<View> {

    private ClipRepository clipRepository;
    private c eventBus;

    public BaseArticleListPresenter(ClipRepository clipRepository, c eventBus) {
        this.clipRepository = clipRepository;
        this.eventBus = eventBus;
    }

    public abstract void loadPage(int page, final int offset);

    public void load() {
        // Pages are one-indexed and offsets zero-indexed, so the first page starts at 0.
        loadPage(1, 0);
    }

    public void refresh() {
        view.hideError();
        load();
        // hideRefresh runs as soon as load() returns, before the page arrives.
        view.hideRefresh();
    }

    void showPage(Collection<ArticleListItem> articles, int page, int offset) {
        // Hidden before the empty check, so the progress indicator also goes away on an empty
        // result.
        view.hideProgress();

        if (articles == null || articles.isEmpty()) {
            // An empty page after the first just ends paging. Only an empty first page shows the
            // empty list.
            if (page <= 1) {
                view.showEmptyList();
            }
            return;
        }

        // Page 1 replaces the list and later pages are appended with their offset. A page below 1
        // is not shown.
        if (page == 1) {
            view.showArticles(articles);
        } else if (1 < page) {
            view.showArticlePage(articles, page, offset);
        }
    }

    void onError(Throwable throwable) {
        p.a.a.d(throwable);
        view.showError(throwable);
    }

    public void onItemClick(ArticleListItem item, int position) {
        view.openArticle(item.getArticleCode(), item.getExpubPackage());
    }

    /**
     * Collects the codes of one page, looks up which are clipped and marks those in the view.
     */
    void fetchClipStatus(List<ArticleListItem> items) {
        r.G(items)
                .K(ArticleListItem::getArticleCode)
                .a0() // List<String>
                .r(this::findClippedArticleCodes)
                .y(i.b.d0.b.a.a())
                .m(view::addDisposable2)
                .D(this::applyClippedCodes, p.a.a::d);
    }

    /**
     * The view is not updated here. onClipped is only called from onClipEvent.
     */
    public void clip(String articleCode, String expubPackage) {
        clipRepository.insertClip(articleCode, expubPackage)
                .y(i.b.d0.b.a.a())
                .l(p.a.a::d)
                .m(view::addDisposable2)
                .B();
    }

    public void unclip(String articleCode) {
        clipRepository.deleteClip(articleCode)
                .y(i.b.d0.b.a.a())
                .l(p.a.a::d)
                .m(view::addDisposable2)
                .B();
    }

    public void registerEventBus() {
        eventBus.s(this);
    }

    public void unregisterEventBus() {
        eventBus.q(this);
    }

    @org.greenrobot.eventbus.l_2
    public void onClipEvent(ClipEvent event) {
        view.onClipped(event.getArticleCode());
    }

    @org.greenrobot.eventbus.l_2
    public void onUnclipEvent(UnclipEvent event) {
        view.onUnclipped(event.getArticleCode());
    }

    private void applyClippedCodes(List<String> codes) throws Exception {
        view.markClipped(codes);
        view.hideProgress2();
    }

    private b0 findClippedArticleCodes(List<String> articleCodes) throws Exception {
        return clipRepository.getClippedArticleCodes(articleCodes).a0();
    }
}
