/*
 * Wraps the Google Analytics v3 EasyTracker in static methods that share one tracker and a started
 * flag. getTracker creates the tracker from the application context the first time it is needed
 * and calls activityStart once, until stop clears the flag. Before each send, trackEvent and
 * trackPageView set custom dimensions for app version, OS release, SDK level and device model.
 * dispatch pushes queued hits, and all sending is gated by TRACKING.
 */
package jp.co.brimeren.woman.topics.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Utils of Google Analytics for Android.
 */
public class AnalyticsUtils {

  private static AnalyticsUtils instance;
  private static EasyTracker tracker;
  private static final String TAG = AnalyticsUtils.class.getSimpleName();
  /**
   * Slot numbers passed to Fields.customDimension, one for each value set in
   * initTrackerWithUserData.
   */
  private static final int CUSTOM_VAR_INDEX_DEVICE = 1;
  private static final int CUSTOM_VAR_INDEX_APP_VERSION = 2;
  private static final int CUSTOM_VAR_INDEX_ANDROID_VERSION = 3;
  private static final int CUSTOM_VAR_INDEX_SDK_VERSION = 4;
  public static final int SCOPE_VISITOR_LEVEL = 1;
  public static final int SCOPE_SESSION_LEVEL = 2;
  public static final int SCOPE_PAGE_LEVEL = 3;
  private static boolean TRACKING = true;
  private static boolean trackerStarted = false;

  /**
   * The instance holds no fields; all state is static, so the singleton carries nothing of its
   * own.
   */
  public static AnalyticsUtils getInstance() {
    Log.v(TAG, "getInstance()");
	if (instance == null) {
      instance = new AnalyticsUtils();
	}
    return instance;
  }
  
  /**
   * Only the first activity to get here triggers activityStart; later activities reuse the started
   * tracker until stop resets the flag.
   */
  private static EasyTracker getTracker(Activity activity) {
    if (tracker == null) {
      Log.v(TAG, "Initializing the Google Analytics tracker...");
      tracker = EasyTracker.getInstance(activity.getApplicationContext());
    }
    if (!trackerStarted) {
    	Log.v(TAG, "Starting the Google Analytics tracker...");
        tracker.activityStart(activity);
        trackerStarted = true;
    }
    return tracker;
  }
  
  private static void initTrackerWithUserData(Activity activity) {
    Tracker tracker = getTracker(activity);
    try {
      Context context = activity.getApplicationContext();
      // If the package lookup fails, only the app version dimension is skipped and the others are
      // still set.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      String appVersion = packageInfo.versionName;
      Log.v(TAG, "app_version: " + appVersion);
      tracker.set(Fields.customDimension(CUSTOM_VAR_INDEX_APP_VERSION) , appVersion);
    } catch (PackageManager.NameNotFoundException e) {
    }
    String androidVersion = Build.VERSION.RELEASE;
    Log.v(TAG, "os_rel: " + androidVersion);
    tracker.set(Fields.customDimension(CUSTOM_VAR_INDEX_ANDROID_VERSION), androidVersion);
    // The API level as a string.
    String sdk = Build.VERSION.SDK;
    Log.v(TAG, "sdk_version: " + sdk);
    tracker.set(Fields.customDimension(CUSTOM_VAR_INDEX_SDK_VERSION), sdk);
    String device = Build.MODEL;
    Log.v(TAG, "device: " + device);
    tracker.set(Fields.customDimension(CUSTOM_VAR_INDEX_DEVICE), device);
  }
  
  public static void trackEvent(Activity activity, String category, String action, String label, int value) {
    Log.v(TAG, "trackEvent()");
    if (TRACKING) {
        initTrackerWithUserData(activity);
        // The int value is widened to long, as MapBuilder.createEvent needs.
        MapBuilder builder = MapBuilder.createEvent(category, action, label, (long)value);
      getTracker(activity).send(builder.build());
    }
  }
  
  public static void trackPageView(Activity activity, String page) {
    Log.v(TAG, "trackPageView(" + page + ")");
    if (TRACKING) {
      try {
        initTrackerWithUserData(activity);
        Tracker tracker = getTracker(activity);
        // 画面名をセット
        tracker.set("&cd" , page);
        tracker.send(MapBuilder.createAppView().build());
      } catch (Throwable t) {
        Log.w(TAG, "Error while tracing view.");
      }
    }
  }

  public static void dispatch(Context context) {
    Log.v(TAG, "dispatch()");
    if (TRACKING) {
      try {
    	  // Sends locally queued hits now instead of waiting for the next scheduled dispatch.
    	  GAServiceManager.getInstance().dispatchLocalHits();
      } catch (Throwable t) {
        Log.w(TAG, "Error while dispatching analytics data.");
      }
    }
  }
  
  public static void stop(Activity activity) {
    Log.v(TAG, "stop()");
    if (TRACKING) {
      // Clearing the flag makes the next getTracker call run activityStart again.
      getTracker(activity).activityStop(activity);
      trackerStarted = false;
    }
  }
  
}
