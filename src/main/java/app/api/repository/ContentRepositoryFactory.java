/*
 * Supplies ContentRepository by reading the TopicsApi and ClipRepository providers on each get()
 * and passing them, API first, to its constructor. Each call makes a new repository, but
 * ContentRepository keeps no state beyond those two references, so separate instances behave
 * alike.
 */
package app.api.repository;

import app.api.ContentRepository;
import app.api2.TopicsApi;
import app.clip.ClipRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory<ContentRepository> {
  private final Provider<TopicsApi> apiProvider;
  private final Provider<ClipRepository> clipsProvider;

  public ContentRepositoryFactory(Provider<TopicsApi> apiProvider, Provider<ClipRepository> clipsProvider) {
    this.apiProvider = apiProvider;
    this.clipsProvider = clipsProvider;
  }

  @Override
  public ContentRepository get() {
    return newInstance(apiProvider.get(), clipsProvider.get());
  }

  public static ContentRepositoryFactory create(Provider<TopicsApi> apiProvider, Provider<ClipRepository> clipsProvider) {
    return new ContentRepositoryFactory(apiProvider, clipsProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the repository directly.
   */
  public static ContentRepository newInstance(TopicsApi api, ClipRepository clips) {
    return new ContentRepository(api, clips);
  }
}
