package jp.co.brimeren.woman.topics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.TopicsServer;

/**
 * What the device does for the app before and around its screens, for the start and the job tests: the server
 * stand-in on loopback with the app's settings pointed at it, the manifest's content providers created (as the
 * platform does when the process starts; Robolectric makes each only when a resolver first asks for it), and the main looper run until the app's
 * background work has come back to it.
 */
public final class TestHost {
  private TestHost() {
  }

  public static TopicsServer startServer() throws Exception {
    TopicsServer server = TopicsServer.start();
    System.setProperty("api.base_url", server.baseUrl());
    System.setProperty("news.api", server.newsApiUrl());
    return server;
  }

  public static void installProviders() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    ProviderInfo[] providers = context.getPackageManager()
        .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    for (ProviderInfo info : providers) {
      context.getContentResolver().acquireContentProviderClient(info.authority);
    }
    // and the device id that every device has (Robolectric's is null)
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
  }

  public static void settle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    ShadowLooper.idleMainLooper();
  }
}
