package ad.di.module;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublisherAdRequestFactory implements Factory<PublisherAdRequest> {
  @Override
  public PublisherAdRequest get() {
    return providePublisherAdRequest(null);
  }

  /**
   * Throws NullPointerException with this message if createRequest returns null.
   */
  public static PublisherAdRequest providePublisherAdRequest(AdRequests instance) {
    return Preconditions.checkNotNull(instance.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
