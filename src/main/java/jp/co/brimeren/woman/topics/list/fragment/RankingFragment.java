/*
 * Shows the ranking list with pull-to-refresh, but unlike ArticleListFragment and ClipListFragment
 * it has no scroll paging and no divider. onCreateView builds a RankingItemAdapter that also gets
 * the injected CategoryLookup, wires pull-to-refresh to the presenter, then sets the view and
 * loads. Progress handling matches ArticleListFragment: the base indicator is skipped while a
 * swipe refresh runs, and hideProgress clears both.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import javax.inject.Inject;

import app.list.presenter.RankingArticleListPresenter;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.list.adapter.RankingItemAdapter;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

public class RankingFragment extends BaseListFragment {

  public static RankingFragment newInstance() {
    return new RankingFragment();
  }

  @BindView(R.id.article_list) RecyclerView mArticleList;
  @BindView(R.id.article_list_swipe_refresh) SwipeRefreshLayout mSwipeRefresh;

  @Inject
  RankingArticleListPresenter presenter;
  /**
   * Used only by the adapter built in setupAdapter.
   */
  @Inject
  CategoryLookup dataSource;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_article_list;
  }

  @Override
  protected void injectComponent(FragmentComponent component) {
    component.inject(this);
  }

  private void setupAdapter(LinearLayoutManager manager) {
    adapter = new RankingItemAdapter(getActivity(), dataSource, this);
    // The cast is needed because the inherited field is typed as ArticleListAdapter.
    mArticleList.setAdapter((RankingItemAdapter) adapter);
    mArticleList.setLayoutManager(manager);
  }

  private void setupSwipeRefresh() {
    mSwipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
    mSwipeRefresh.setOnRefreshListener(presenter::refresh);
  }

  /**
   * No scroll listener is added, so scrollListener stays null and BaseListFragment.hideRefresh
   * returns at once.
   */
  private void setupRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    setupAdapter(manager);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    setupRecyclerView();
    setupSwipeRefresh();
    presenter.setView(this);
    presenter.registerEventBus();
    presenter.load();
    return view;
  }

  @Override
  public void onDestroyView() {
    // Clears any scroll listeners and the event bus before the base class releases the adapter's
    // items.
    mArticleList.clearOnScrollListeners();
    presenter.unregisterEventBus();
    super.onDestroyView();
  }

  @Override
  public void showProgress() {
    // For example, during a pull-to-refresh isRefreshing is true and the base progress is not
    // shown.
    final boolean isSwiping = mSwipeRefresh != null && mSwipeRefresh.isRefreshing();
    if (!isSwiping) {
      super.showProgress();
    }
  }

  @Override
  public void hideProgress() {
    super.hideProgress();
    if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
      mSwipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public void onItemClick(ArticleListItem item, int position) {
    presenter.onItemClick(item, position);
  }
}
