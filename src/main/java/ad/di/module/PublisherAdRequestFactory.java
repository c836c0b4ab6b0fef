/*
 * Supplies a PublisherAdRequest to Dagger by calling createRequest on the AdRequests module each
 * time get() runs, so no request is reused; a null request throws NullPointerException with the
 * given message.
 */
package ad.di.module;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublisherAdRequestFactory implements Factory<PublisherAdRequest> {
  private final AdRequests module;

  public PublisherAdRequestFactory(AdRequests module) {
    this.module = module;
  }

  @Override
  public PublisherAdRequest get() {
    return providePublisherAdRequest(module);
  }

  public static PublisherAdRequest providePublisherAdRequest(AdRequests instance) {
    return Preconditions.checkNotNull(instance.createRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
