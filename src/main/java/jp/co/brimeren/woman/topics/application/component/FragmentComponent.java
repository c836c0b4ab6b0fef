/*
 * Per-fragment injection contract, reached through ActivityComponent.getFragmentComponent.
 * BaseFragment.onCreateView passes it to each fragment's injectComponent, which calls the matching
 * inject overload. Overloads are resolved at compile time from the argument's static type, so
 * every concrete fragment needs its own entry. A fragment's fields are filled only by an overload
 * declared for its exact class. Several simple names repeat across packages, and the imports
 * decide which class an unqualified overload means.
 */
package jp.co.brimeren.woman.topics.application.component;

import jp.co.brimeren.woman.topics.favorite.fragment.FavoritePagerFragment;
import jp.co.brimeren.woman.topics.follow.fragment.FollowSeriesFragment;
import jp.co.brimeren.woman.topics.list.fragment.ArticleListFragment;
import jp.co.brimeren.woman.topics.list.fragment.ClipListFragment;
import jp.co.brimeren.woman.topics.list.fragment.RankingFragment;
import jp.co.brimeren.woman.topics.list.fragment.SeriesListFragment;
import jp.co.brimeren.woman.topics.list.fragment.TimelineFragment;
import jp.co.brimeren.woman.topics.magical.fragment.MagicalDetailContentFragment;
import jp.co.brimeren.woman.topics.solsarel.view.DetailContentFragment;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceFragment;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceSampleContentFragment;
import jp.co.brimeren.woman.topics.solsarel.view.FamilyFragment;
import jp.co.brimeren.woman.topics.solsarel.view.HomeFragment;
import jp.co.brimeren.woman.topics.solsarel.view.PlaceholderFragment;
import jp.co.brimeren.woman.topics.solsarel.view.PurchaseConflictFragment;
import jp.co.brimeren.woman.topics.solsarel.view.RelationFragment;
import jp.co.brimeren.woman.topics.pager.fragment.CategoryPagerFragment;
import jp.co.brimeren.woman.topics.search.SearchFragment;
import jp.co.brimeren.woman.topics.search.view2.SearchResultFragment;
import jp.co.brimeren.woman.topics.series.fragment.SeriesFragment;
import jp.co.brimeren.woman.topics.settings.view.ProfileFixFragment;
import jp.co.brimeren.woman.topics.settings.view.ProfileFormFragment;
import jp.co.brimeren.woman.topics.settings.view.ProfileSingleFragment;
import jp.co.brimeren.woman.topics.settings.view.SettingsFragment;
import app.article.fragment.ArticleFragment;

public interface FragmentComponent {

  /**
   * HomeFragment here is the solsarel.view class named in the imports.
   */
  void inject(HomeFragment fragment);

  void inject(ArticleListFragment fragment);

  void inject(SeriesListFragment fragment);

  void inject(FavoritePagerFragment fragment);

  void inject(TimelineFragment fragment);

  void inject(ClipListFragment fragment);

  void inject(SeriesFragment fragment);

  void inject(FollowSeriesFragment fragment);

  void inject(RankingFragment fragment);

  /**
   * This is app.article.fragment.ArticleFragment, the class ArticleActivity places in
   * R.id.article_container. The last overload takes a different class with the same simple name.
   */
  void inject(ArticleFragment fragment);

  void inject(SearchFragment fragment);

  void inject(SearchResultFragment fragment);

  void inject(SettingsFragment fragment);

  void inject(CategoryPagerFragment fragment);

  void inject(ProfileSingleFragment fragment);

  void inject(ProfileFormFragment fragment);

  void inject(ProfileFixFragment fragment);

  void inject(RelationFragment fragment);

  void inject(FamilyFragment fragment);

  void inject(EssenceFragment fragment);

  void inject(DetailContentFragment fragment);

  void inject(PurchaseConflictFragment fragment);

  void inject(EssenceSampleContentFragment fragment);

  /**
   * PlaceholderFragment here is the solsarel.view class. The magical package's class of the same
   * name has the fully qualified overload below.
   */
  void inject(PlaceholderFragment fragment);

  void inject(MagicalDetailContentFragment fragment);

  /**
   * Fully qualified because the simple name is already taken by the solsarel.view import; only a
   * reference typed as the magical class reaches this overload.
   */
  void inject(jp.co.brimeren.woman.topics.magical.fragment.PlaceholderFragment fragment);

  /**
   * Fully qualified because ArticleFragment is imported from app.article.fragment; which of the
   * two overloads runs depends only on the argument's declared type.
   */
  void inject(jp.co.brimeren.woman.topics.article.fragment.ArticleFragment fragment);
}
