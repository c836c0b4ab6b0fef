/*
 * Shows one category's article list with inline ads, pull-to-refresh and scroll paging.
 * newInstance stores the category key in the argument bundle; onCreateView reads it back, builds
 * the RecyclerView on one LinearLayoutManager shared by the ad adapter and the endless-scroll
 * listener, then gives the category and this view to the presenter before loading. The presenter
 * updates the list through the inherited view methods and showAds. Taps, clip toggles, ad slot
 * requests, pull-to-refresh and scroll paging go the other way, into the presenter. onDestroyView
 * detaches the scroll listeners and the event bus before the base class releases the adapter's
 * items.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import app.list.presenter.ArticleListPresenter;
import app.articlelist.scroll.EndlessScrollListener;
import app.articlelist.scroll.SelectionListener;
import app.articlelist.view.ArticleListAdView;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.ad.model.ArticleListAdType;
import jp.co.brimeren.woman.topics.list.adapter.ArticleListAdItemAdapter;
import jp.co.brimeren.woman.topics.list.model.AdArticleListItem;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

import kotlin.Unit;

/**
 * 記事一覧フラグメントクラス
 */
public class ArticleListFragment extends BaseListFragment implements
    ArticleListAdView,
        SelectionListener<ArticleListItem> {

  /**
   * The key "categoryKey" must match the one read in onCreateView; a fragment created any other
   * way has no argument bundle there, so getArguments() returns null.
   */
  public static ArticleListFragment newInstance(String categoryKey) {
    ArticleListFragment fragment = new ArticleListFragment();

    Bundle args = new Bundle();
    args.putString("categoryKey", categoryKey);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Set by ArticleListFragment_ViewBinding and nulled by its unbind, which is why these fields are
   * not private.
   */
  @BindView(R.id.article_list) RecyclerView mArticleList;
  @BindView(R.id.article_list_swipe_refresh) SwipeRefreshLayout mSwipeRefresh;

  /**
   * Must be set before onCreateView, which calls the presenter throughout.
   */
  @Inject
  ArticleListPresenter presenter;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_article_list;
  }

  @Override
  protected void injectComponent(FragmentComponent component) {
    component.inject(this);
  }

  private void setupAdapter(LinearLayoutManager manager) {
    // The fragment is passed twice, and the lambda forwards each ad slot request, with its ad type
    // and position, to onAdTypeSelected.
    ArticleListAdItemAdapter articleAdapter =
        new ArticleListAdItemAdapter(getActivity(), this, this, (advertisementType, integer) ->
            onAdTypeSelected(advertisementType, integer));
    // Stored in the inherited field so that BaseListFragment's update methods reach the same
    // adapter.
    adapter = articleAdapter;
    mArticleList.setAdapter(articleAdapter);
    mArticleList.setLayoutManager(manager);


    mArticleList.addItemDecoration(new DividerItemDecoration(
        getActivity(), manager.getOrientation()));
  }

  /**
   * Returns Unit.INSTANCE because the lambda in setupAdapter yields this method's result as its
   * own Kotlin-style value.
   */
  private Unit onAdTypeSelected(ArticleListAdType type, Integer position) {
    presenter.onLoadMoreAd(type, position);
    return Unit.INSTANCE;
  }

  private void setupScrollListener(LinearLayoutManager manager) {
    // page and totalItemsCount come from the listener, which reads positions from the same manager
    // the adapter uses; BaseListFragment.hideRefresh resets it.
    scrollListener = new EndlessScrollListener(manager) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {
        presenter.loadPage(page, totalItemsCount);
      }
    };
    mArticleList.addOnScrollListener(scrollListener);
  }

  private void setupSwipeRefresh() {
    mSwipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
    // Pull-to-refresh calls presenter.refresh, and the spinner it starts is cleared in
    // hideProgress.
    mSwipeRefresh.setOnRefreshListener(presenter::refresh);
  }

  private void setupRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    setupAdapter(manager);
    setupScrollListener(manager);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The setup calls below dereference the bound views, so they must come after the superclass
    // call that returns the layout.
    View view = super.onCreateView(inflater, container, savedInstanceState);

    setupRecyclerView();
    setupSwipeRefresh();

    String category = getArguments().getString("categoryKey");
    presenter.setCategory(category);
    presenter.setView(this);
    // Registered here and unregistered in onDestroyView, so each view lifetime holds one
    // registration.
    presenter.registerEventBus();
    // The load is requested once the presenter has its view and category.
    presenter.load();

    return view;
  }

  @Override
  public void onDestroyView() {
    // Scroll listeners and the event bus are detached before super.onDestroyView releases the
    // adapter's items.
    mArticleList.clearOnScrollListeners();
    presenter.unregisterEventBus();
    super.onDestroyView();
  }

  @Override
  public void showProgress() {
    // While a pull-to-refresh runs, its own spinner is already showing, so the base indicator is
    // skipped. For example, after a swipe isRefreshing is true and showProgress does nothing. A
    // null mSwipeRefresh, with views unbound, counts as not swiping.
    final boolean isSwiping = mSwipeRefresh != null && mSwipeRefresh.isRefreshing();
    if (!isSwiping) {
      super.showProgress();
    }
  }

  @Override
  public void hideProgress() {
    // Clears both indicators: the base one and, if a swipe started the load, the refresh spinner.
    super.hideProgress();
    if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
      mSwipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public void onItemClick(ArticleListItem item, int position) {
    presenter.onItemClick(item, position);
  }

  /**
   * The cast holds because setupAdapter is the only place this class sets adapter, and it uses an
   * ArticleListAdItemAdapter.
   */
  @Override
  public void showAds(ArticleListAdType type, List<AdArticleListItem> adArticleListItems) {
    ((ArticleListAdItemAdapter)adapter).setAds(type, adArticleListItems);
  }

  /**
   * Clipping sends both the article code and the package, while unclipping in onItemRemoved needs
   * only the code.
   */
  @Override
  public void onItemAdded(ArticleListItem item) {
    presenter.clip(item.getArticleCode(), item.getExpubPackage());
  }

  @Override
  public void onItemRemoved(ArticleListItem item) {
    presenter.unclip(item.getArticleCode());
  }
}
