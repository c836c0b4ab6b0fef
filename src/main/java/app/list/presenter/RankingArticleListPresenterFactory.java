/*
 * Supplies RankingArticleListPresenter by gathering its tracker, content repository, clip
 * repository and EventBus from providers. A new presenter is made on each get(), so state the
 * presenter keeps, such as the view it shows pages on, belongs to that one injection.
 */
package app.list.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics.tracking.AnalyticsTracker;
import app.api.ContentRepository;
import app.clip.ClipRepository;

/**
 * The factory has to live in the presenter's package, because the constructor newInstance calls is
 * visible only there.
 */
public final class RankingArticleListPresenterFactory implements Factory<RankingArticleListPresenter> {
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<ContentRepository> articleRepositoryProvider;
  private final Provider<ClipRepository> clipRepositoryProvider;
  /**
   * The EventBus goes, with the clip repository, to the base presenter's constructor; the tracker
   * and content repository stay in the ranking presenter itself.
   */
  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  public RankingArticleListPresenterFactory(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<ContentRepository> articleRepositoryProvider,
      Provider<ClipRepository> clipRepositoryProvider,
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    this.trackerProvider = trackerProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every get() reads all four providers and builds a new presenter. The argument order is
   * tracker, article repository, clip repository, event bus.
   */
  @Override
  public RankingArticleListPresenter get() {
    return newInstance(
        trackerProvider.get(),
        articleRepositoryProvider.get(),
        clipRepositoryProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Public route to the package-private presenter constructor.
   */
  public static RankingArticleListPresenter newInstance(
      AnalyticsTracker tracker,
      ContentRepository articleRepository,
      ClipRepository clipRepository,
      org.greenrobot.eventbus.EventBus eventBus) {
    return new RankingArticleListPresenter(
        tracker, articleRepository, clipRepository, eventBus);
  }
}
