// Stand-in for the google_mobile_ads Flutter plugin's GoogleMobileAdsPlugin (pub.dev only): keeps the native ad
// factories registered with an engine, by factory id, for the Dart side to build ad views with.
package io.flutter.plugins.googlemobileads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class GoogleMobileAdsPlugin implements FlutterPlugin {
    public final Map<String, NativeAdFactory> nativeAdFactories = new HashMap<>();

    public interface NativeAdFactory {
        NativeAdView createNativeAd(NativeAd nativeAd, Map<String, Object> customOptions);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        nativeAdFactories.clear();
    }

    private static GoogleMobileAdsPlugin of(FlutterEngine engine) {
        GoogleMobileAdsPlugin plugin = (GoogleMobileAdsPlugin) engine.getPlugins().get(GoogleMobileAdsPlugin.class);
        if (plugin == null) engine.getPlugins().add(plugin = new GoogleMobileAdsPlugin());
        return plugin;
    }

    /**
     * This adds the plugin when the engine lacks it and overwrites a duplicate factory id, always
     * returning true; the plugin returns false in both cases.
     */
    public static boolean registerNativeAdFactory(FlutterEngine engine, String factoryId, NativeAdFactory factory) {
        of(engine).nativeAdFactories.put(factoryId, factory);
        return true;
    }

    public static NativeAdFactory unregisterNativeAdFactory(FlutterEngine engine, String factoryId) {
        return of(engine).nativeAdFactories.remove(factoryId);
    }
}
