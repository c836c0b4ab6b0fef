/*
 * Per-activity injection contract. ApplicationComponent.createActivityComponent builds it from an
 * ActivityHolder, and BaseActivity keeps the result for the activity's lifetime. Each inject
 * overload fills the dependency fields of one activity type. The overload is picked from the
 * argument's static type, so a screen must override BaseActivity.inject and call inject(this) from
 * its own class, as ArticleActivity does. getFragmentComponent hands the fragments of that
 * activity a child component.
 */
package jp.co.brimeren.woman.topics.application.component;

import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import jp.co.brimeren.woman.topics.magical.activity.MagicalDetailActivity;
import jp.co.brimeren.woman.topics.migration.view.AboutNotificationActivity;
import jp.co.brimeren.woman.topics.migration.view.MigratorActivity;
import jp.co.brimeren.woman.topics.migration.view.SolsarelWalkThroughActivity;
import jp.co.brimeren.woman.topics.solsarel.view.DetailActivity;
import jp.co.brimeren.woman.topics.solsarel.view.EssenceSampleActivity;
import jp.co.brimeren.woman.topics.solsarel.view.PurchaseEssenceActivity;
import jp.co.brimeren.woman.topics.solsarel.view.PurchasedEssenceActivity;
import jp.co.brimeren.woman.topics.prefectures.view.PrefectureActivity;
import jp.co.brimeren.woman.topics.search.view2.SearchResultActivity;
import jp.co.brimeren.woman.topics.series.activity.SeriesActivity;
import jp.co.brimeren.woman.topics.settings.activity.AboutAppActivity;
import jp.co.brimeren.woman.topics.settings.activity.PurchasesActivity;
import jp.co.brimeren.woman.topics.settings.view.ProfileReviewActivity;
import jp.co.brimeren.woman.topics.timeline.view.TimelineSettingsActivity;

public interface ActivityComponent {
  /**
   * Called by BaseFragment.onCreateView each time a fragment view is created, through
   * getComponent() on the hosting activity.
   */
  FragmentComponent getFragmentComponent();

  /**
   * An activity without an overload here cannot be injected, because its inject(this) call would
   * have no matching method.
   */
  void inject(HomeActivity activity);

  void inject(SeriesActivity activity);

  void inject(SearchResultActivity activity);

  void inject(ArticleActivity activity);

  void inject(MigratorActivity activity);

  void inject(PrefectureActivity activity);

  void inject(ProfileReviewActivity activity);

  void inject(SolsarelWalkThroughActivity activity);

  void inject(AboutNotificationActivity activity);

  void inject(PurchaseEssenceActivity activity);

  void inject(DetailActivity activity);

  void inject(EssenceSampleActivity activity);

  void inject(PurchasedEssenceActivity activity);

  void inject(PurchasesActivity purchasesActivity);

  void inject(AboutAppActivity activity);

  void inject(TimelineSettingsActivity activity);

  void inject(MagicalDetailActivity activity);
}
