package app.list.presenter;

import g.b.c;

import app.analytics.tracking.AnalyticsTracker;
import app.api.ContentRepository;
import app.clip.ClipRepository;

public final class RecentArticleListPresenterFactory implements c<RecentArticleListPresenter> {
  private final j.a.a<AnalyticsTracker> trackerProvider;
  private final j.a.a<ContentRepository> articleRepositoryProvider;
  private final j.a.a<ClipRepository> clipRepositoryProvider;
  private final j.a.a<org.greenrobot.eventbus.c> eventBusProvider;

  public RecentArticleListPresenterFactory(
      j.a.a<AnalyticsTracker> trackerProvider,
      j.a.a<ContentRepository> articleRepositoryProvider,
      j.a.a<ClipRepository> clipRepositoryProvider,
      j.a.a<org.greenrobot.eventbus.c> eventBusProvider) {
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
  public RecentArticleListPresenter get() {
    return newInstance(
        trackerProvider.get(),
        articleRepositoryProvider.get(),
        clipRepositoryProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Public route to the package-private presenter constructor.
   */
  public static RecentArticleListPresenter newInstance(
      AnalyticsTracker tracker,
      ContentRepository articleRepository,
      ClipRepository clipRepository,
      org.greenrobot.eventbus.c eventBus) {
    return new RecentArticleListPresenter(
        tracker, articleRepository, clipRepository, eventBus);
  }
}
