/*
 * Java entry point that writes a PublisherAdRequest into DfpArticleAdView's adRequest property,
 * which load() later passes to the ad.
 */
package jp.co.brimeren.woman.topics.ad.view;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public final class DfpArticleAdViewInjector {
  public static void injectAdRequest(DfpArticleAdView instance, PublisherAdRequest adRequest) {
    instance.setAdRequest(adRequest);
  }
}
