/*
 * Shows the user's clipped articles with scroll paging and an empty-state view, and reloads them
 * each time the page becomes visible. onCreateView builds a ClipItemAdapter and an
 * EndlessScrollListener on one LinearLayoutManager, attaches the view to the presenter and loads.
 * setUserVisibleHint loads again once onCreate has set loadRequested. The presenter sends results
 * back through the inherited list methods and showEmptyList, while clip toggles and taps go to it.
 * onResume reports the screen to the analytics tracker.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import javax.inject.Inject;

import app.analytics.tracking.AnalyticsTracker;
import app.list.presenter.FavoriteArticleListPresenter;
import app.articlelist.scroll.EndlessScrollListener;
import app.articlelist.scroll.SelectionListener;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.list.adapter.ArticleListAdapter;
import jp.co.brimeren.woman.topics.list.adapter.ClipItemAdapter;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;

public class ClipListFragment extends BaseListFragment implements
        SelectionListener<ArticleListItem> {

  public static ClipListFragment newInstance() {
    return new ClipListFragment();
  }

  /**
   * Bound by ClipListFragment_ViewBinding; mNoClipView is shown or hidden only in showEmptyList.
   */
  @BindView(R.id.clip_list) RecyclerView mClipList;
  @BindView(R.id.no_clip) View mNoClipView;

  @Inject
  AnalyticsTracker tracker;
  @Inject
  FavoriteArticleListPresenter presenter;
  /**
   * Refers to the same ClipItemAdapter as adapter; showEmptyList reads its item count.
   */
  ArticleListAdapter adapter2;


  /**
   * Set in onCreate; onCreateView requests the first load. setUserVisibleHint reloads only after that.
   */
  private boolean loadRequested = false;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_clip_list;
  }

  @Override
  protected void injectComponent(FragmentComponent component) {
    component.inject(this);
  }

  private void setupAdapter(LinearLayoutManager manager) {
    adapter = new ClipItemAdapter(getActivity(), this, this);
    adapter2 = (ClipItemAdapter) adapter;
    mClipList.setAdapter((ClipItemAdapter) adapter);
    mClipList.setLayoutManager(manager);


    mClipList.addItemDecoration(new DividerItemDecoration(
            getActivity(), manager.getOrientation()));
  }

  private void setupScrollListener(LinearLayoutManager manager) {
    // Unlike ArticleListFragment, this listener gets 100 as a second argument besides the shared
    // manager.
    scrollListener = new EndlessScrollListener(manager, 100) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {
        presenter.loadPage(page, totalItemsCount);
      }
    };
    mClipList.addOnScrollListener(scrollListener);
  }

  private void setupRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    setupAdapter(manager);
    setupScrollListener(manager);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadRequested = true;
  }

  @Override
  public void showEmptyList() {
    // The decision uses the adapter's current count, so the empty view stays hidden while any
    // items are still listed. INVISIBLE keeps the view's layout space.
    if (adapter2.getItemCount() == 0) {
      mNoClipView.setVisibility(View.VISIBLE);
    } else {
      mNoClipView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setupRecyclerView();
    // The view is attached before load so that results have a view to reach; the event bus
    // registration is undone in onDestroyView.
    presenter.attachView(this);
    presenter.registerEventBus();
    presenter.load();
    return view;
  }

  @Override
  public void onDestroyView() {
    mClipList.clearOnScrollListeners();
    presenter.unregisterEventBus();
    super.onDestroyView();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Reloads every time the fragment becomes visible to the user, but never before onCreate.
    super.setUserVisibleHint(isVisibleToUser);
    // For example, a call to setUserVisibleHint(true) before onCreate loads nothing. After
    // onCreate, each true hint loads again, on top of the load in onCreateView.
    if (isVisibleToUser && loadRequested) {
      presenter.load();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reports the screen on every resume, not only the first one.
    tracker.trackFavoriteScreen(getActivity());
  }

  @Override
  public void onItemClick(ArticleListItem item, int position) {
    presenter.onItemClick(item, position);
  }

  @Override
  public void onItemAdded(ArticleListItem item) {
    // Clipping sends both code and package, while unclipping in onItemRemoved sends only the code.
    presenter.clip(item.getArticleCode(), item.getExpubPackage());
  }

  @Override
  public void onItemRemoved(ArticleListItem item) {
    presenter.unclip(item.getArticleCode());
  }

}
