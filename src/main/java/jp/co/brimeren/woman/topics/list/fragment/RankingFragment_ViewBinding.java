/*
 * Binds RankingFragment's list and swipe-refresh fields to views found by id in a source view, and
 * clears them on unbind. The ids are the same as ArticleListFragment's, matching the
 * fragment_article_list layout they both use.
 */
package jp.co.brimeren.woman.topics.list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.brimeren.woman.topics.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.mArticleList = Utils.findRequiredViewAsType(source, R.id.article_list, "field 'mArticleList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.article_list_swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // Once unbind has nulled target, a further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleList = null;
    target.mSwipeRefresh = null;
  }
}
