/*
 * Shows the app's settings from R.xml.preferences under a five-tab global bar, in a colour theme
 * read from the stored theme preference before the activity is created. onCreate runs in a fixed
 * order: resource lookups, theme, super.onCreate, loading the preferences, building the tab bar,
 * then setup methods that attach change or click listeners. Widget and theme changes start
 * NewsService with an isWidgetNeedsUpdate extra, and a theme change also restarts this screen. A
 * cache change or a confirmed removal deletes cache rows through the shared async handler. Picking
 * another tab starts that tab's list screen.
 */
package jp.co.brimeren.woman.topics.ui.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;

import java.util.List;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.service.NewsService;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;

import roboguice.activity.RoboPreferenceActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;

/**
 * Preference screen with the global tab bar.
 */
@ContentView(R.layout.activity_news_preference)
public class NewsPreferenceActivity extends RoboPreferenceActivity implements TabHost.TabContentFactory, NotifyingAsyncQueryHandler.AsyncQueryListener {

  /**
   * These keys and texts for the preference entries and the removal dialog are filled from string
   * resources when super.onCreate runs.
   */
  @InjectResource(R.string.pref_cache_key)
  private String prefCacheKey;

  @InjectResource(R.string.pref_volume_key)
  private String prefVolumeKey;

  @InjectResource(R.string.pref_notification_key)
  private String prefNotificationKey;

  @InjectResource(R.string.pref_widget_category_key)
  private String prefWidgetKey;

  @InjectResource(R.string.pref_widget_cycle_key)
  private String prefWidgetCycleKey;

  @InjectResource(R.string.pref_cache_remove_key)
  private String prefCacheRemoveKey;

  @InjectResource(R.string.pref_cache_remove_title)
  private String prefCacheRemoveTitle;

  @InjectResource(R.string.msg_cache_confirm)
  private String prefCacheRemoveConfirmMessage;

  @InjectResource(R.string.msg_cache_complete)
  private String prefCacheRemoveCompleteMessage;

  @InjectResource(R.string.alert_dialog_cancel)
  private String alertDialogCancel;

  @InjectResource(R.string.alert_dialog_ok)
  private String alertDialogOk;

  private Resources resource;

  private String prefThemeKey;

  private String defaultTheme;

  @Inject
  private LayoutInflater layoutInflater;

  /**
   * Handler used to delete cached data in the background.
   */
  private NotifyingAsyncQueryHandler mAsyncHandler;

  /* (non-Javadoc)
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // These are read by hand because setTheme needs the theme key and default before
    // super.onCreate, which is where RoboGuice fills the injected fields.
    resource = this.getResources();

    prefThemeKey = resource.getString(R.string.pref_theme_key);

    defaultTheme = resource.getString(R.string.pref_theme_default_value);

    // Created before any listener can fire; the cache preference and the removal dialog both
    // delete through it.
    mAsyncHandler = new NotifyingAsyncQueryHandler(getContentResolver(), this);

    // The theme has to be set before super.onCreate
    setTheme();
    setWindowTitleStyle();
    super.onCreate(savedInstanceState);

    // Must run before the setup calls below, because each one finds its entry by key in this
    // hierarchy and findPreference returns null for a key that is not there.
    addPreferencesFromResource(R.xml.preferences);

    // Global tab bar
    onCreateView(layoutInflater, (ViewGroup)findViewById(R.id.root_container), savedInstanceState);

    setWidgetPref();

    setThemePref();

    setVolumePref();

    setCachePref();

    setCacheRemovePref();

    // For example "/jp.co.brimeren.woman.topics.ui.phone.NewsPreferenceActivity".
    String page = "/" + getClass().getName();
    AnalyticsUtils.trackPageView(this, page);
  }


  /**
   * Sets up the widget preferences; they are disabled when the app is installed on external storage.
   */
  private void setWidgetPref() {
    boolean installation = false;
    ListPreference widgetRef = (ListPreference)findPreference(prefWidgetKey);
    ListPreference cycleRef = (ListPreference)findPreference(prefWidgetCycleKey);
    installation = isInstalledExternalStorage();

    // Both summaries and both enabled states follow the one flag, so the two widget entries always
    // change together.
    int widgetText = installation ? R.string.pref_widget_category_invalid_summary : R.string.pref_widget_category_summary;
    int cycleText = installation ? R.string.pref_widget_cycle_invalid_summary : R.string.pref_widget_cycle_summary;
    String summaryText = resource.getString(widgetText);
    String summaryCycle = getResources().getString(cycleText);
    widgetRef.setSummary(summaryText);
    cycleRef.setSummary(summaryCycle);
    widgetRef.setEnabled(!installation);
    cycleRef.setEnabled(!installation);

    // The application context is what the widget listeners use to start NewsService.
    final Context context = getApplicationContext();

    widgetRef.setOnPreferenceChangeListener(new WidgetPreferenceChangeListener(context, this));
    cycleRef.setOnPreferenceChangeListener(new WidgetPreferenceChangeListener(context, this));
  }

  /**
   * Sets up the theme preference; a change restarts this activity.
   */
  private void setThemePref() {
    // Captured so that the restart intent below targets this same activity class.
    final String className = getClass().getName();
    ListPreference themeRef = (ListPreference)findPreference(prefThemeKey);
    final Activity activity = this;
    themeRef.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Update the widget
        Intent serviceIntent = new Intent(activity, NewsService.class);
        serviceIntent.putExtra("isWidgetNeedsUpdate", true);
        activity.startService(serviceIntent);
        // This listener records a widget event here and a theme event after the restart has been
        // started.
        AnalyticsUtils.trackEvent(activity, "preference", "change", "widget", 1);

        Toast.makeText(getApplicationContext(), R.string.msg_theme_changed, Toast.LENGTH_SHORT).show();

        // Restart this activity so the new theme applies
        Intent intent = new Intent();
        // NO_HISTORY keeps the restarted screen out of the activity stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(getPackageName(), className );
        startActivity(intent);
        // Finishing the current instance leaves only the new one, whose onCreate applies the theme
        // through setTheme.
        activity.finish();

        AnalyticsUtils.trackEvent(activity, "preference", "change", "theme", 1);

        // Returning true lets the ListPreference store newValue, which is the value setTheme
        // reads.
        return true;
      }
    });

  }

  /**
   * Sets up the volume preference.
   */
  private void setVolumePref() {
    ListPreference volumeRef = (ListPreference)findPreference(prefVolumeKey);
    final Activity activity = this;
    volumeRef.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Gives only feedback and tracking; the value itself is stored because the listener
        // returns true.
        Toast.makeText(getApplicationContext(), R.string.msg_volume_changed, Toast.LENGTH_SHORT).show();

        AnalyticsUtils.trackEvent(activity, "preference", "change", "volume", 1);
        return true;
      }
    });

  }
  /**
   * Sets up the cache preference; a change clears the cache.
   */
  private void setCachePref() {
    ListPreference cacheRef = (ListPreference)findPreference(prefCacheKey);
    final Activity activity = this;
    cacheRef.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
      @Override
      public boolean onPreferenceChange(Preference preference, Object newValue) {
        Toast.makeText(getApplicationContext(), R.string.msg_cache_changed, Toast.LENGTH_SHORT).show();

        AnalyticsUtils.trackEvent(activity, "preference", "change", "cache", 1);

        Uri caches = NewsContract.Caches.CONTENT_URI;
        // A null selection and null arguments target every row under the caches URI; 113 is the
        // same token the removal dialog passes.
        mAsyncHandler.startDelete(113, null, caches, null, null);
        return true;
      }
    });
  }
  /**
   * Sets up the cache removal entry, which asks for confirmation first.
   */
  private void setCacheRemovePref() {
    PreferenceScreen removeRef = (PreferenceScreen)findPreference(prefCacheRemoveKey);
    final Activity activity = this;
    removeRef.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

      public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(prefCacheRemoveTitle);
        builder.setMessage(prefCacheRemoveConfirmMessage);

        // The delete runs asynchronously, so the completion toast appears as soon as the delete is
        // started, not once the rows are gone.
        builder.setPositiveButton(alertDialogOk, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            Uri caches = NewsContract.Caches.CONTENT_URI;
            mAsyncHandler.startDelete(113, null, caches, null, null);
            Toast.makeText(activity, prefCacheRemoveCompleteMessage, Toast.LENGTH_SHORT).show();
          }
        });
        // Cancel does nothing beyond closing the dialog.
        builder.setNegativeButton(alertDialogCancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
          }
        }).show();

        // Returning true marks the click as handled.
        return true;
      }
    });
  }

  private void setNightNotificationPref() {
  }

  /**
   * Returns true if the app is installed on external storage (path starts with "mnt")
   * or its package info cannot be found.
   */
  private boolean isInstalledExternalStorage() {
    boolean resultFlg = false;
    PackageManager manager = getPackageManager();
    PackageInfo info = null;
    String apk_full_path = null;
    String packageName = getPackageName();
    try {
      info = manager.getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      // A package that cannot be found counts as external storage, which disables the widget
      // entries.
      return true;
    }
    apk_full_path = info.applicationInfo.sourceDir;
    String apkpath = apk_full_path;
    Uri uri = Uri.parse(apkpath);
    List<String> pathSegment = uri.getPathSegments();
    // Takes the first path segment: "/mnt/asec/app/pkg.apk" yields "mnt" and returns true, while
    // "/data/app/pkg.apk" yields "data" and returns false.
    String dev =pathSegment.get(0);

    if (dev == null || dev.equals("mnt") ) {
      resultFlg = true;
    }
    return resultFlg;
  }

  private void setWindowTitleStyle() {
  }

  /**
   * Maps the stored value to a style: "pink", "blue" and "green" pick their own styles, and any
   * other value picks ThemeBlack.
   */
  private void setTheme() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // String.valueOf turns a null result into "null", which falls through to the black theme.
    String theme = String.valueOf(prefs.getString(prefThemeKey, defaultTheme));
    if (theme.equals("pink")) {
      setTheme(R.style.ThemePink);
    } else if (theme.equals("blue")) {
      setTheme(R.style.ThemeBlue);
    } else if (theme.equals("green")) {
      setTheme(R.style.ThemeGreen);
    } else {
      setTheme(R.style.ThemeBlack);
    }
  }

  /**
   * Assigned in onCreateView during onCreate and used again in onResume, so onResume relies on
   * onCreate having built the bar.
   */
  private TabHost tabHost;

  /**
   * Called once from onCreate with the root container; it finds the TabHost there and fills it
   * with five tabs.
   */
  public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.tabHost = (TabHost)container.findViewById(R.id.global_tab);

    // setup() must be called before addTab when the TabHost comes from a layout rather than from a
    // TabActivity.
    this.tabHost.setup();

    addNewTab(this.tabHost, "news", resource.getDrawable(R.drawable.icon_home));
    addNewTab(this.tabHost, "image", resource.getDrawable(R.drawable.icon_photo));
    addNewTab(this.tabHost, "ranking", resource.getDrawable(R.drawable.icon_ranking));
    addNewTab(this.tabHost, "clip", resource.getDrawable(R.drawable.icon_clip));
    addNewTab(this.tabHost, "preference", resource.getDrawable(R.drawable.icon_setting));

    final OnGlobalTabSelectedListener listener = new OnGlobalTabSelectedListener();
    // Adding the tabs leaves "news" current, so switching to "preference" next fires this listener
    // with a tag that starts nothing.
    tabHost.setOnTabChangedListener(new OnTabChangeListener(listener));
    this.tabHost.setCurrentTabByTag("preference");
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reselects the preference tab when the user comes back after tapping another tab; the
    // listener then gets "preference", which opens nothing.
    this.tabHost.setCurrentTabByTag("preference");
  }

  private void addNewTab(TabHost tabHost, String tag, Drawable drawableImage) {
    TabHost.TabSpec tabSpec;
    tabSpec = tabHost.newTabSpec(tag);

    // Each tab gets its own inflated indicator view, holding only the icon.
    final View tabIndicator = View.inflate(this, R.layout.global_tab, null);

    final ImageView imageView = (ImageView)tabIndicator.findViewById(R.id.global_tab_image_view);
    imageView.setImageDrawable(drawableImage);

    // This activity is the TabContentFactory, so each tab's content comes from createTabContent.
    tabSpec.setIndicator(tabIndicator).setContent(this);

    tabHost.addTab(tabSpec);
  }

  @Override
  public View createTabContent(final String tag) {
    // The tabs only navigate, so each one gets an empty TextView as content.
    final TextView tv = new TextView(this);
    return tv;
  }


  /*
   * Opens the list screen that belongs to the selected global tab.
   */
  public class OnGlobalTabSelectedListener {

    /**
     * Four tags open their list screen through an ACTION_VIEW intent on the matching content URI,
     * without animation; "preference" and any other tag do nothing.
     */
    public void onGlobalTabSelected(String tag) {
      if (tag.equals("news")) {
        Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.News.LIST_URI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
      }

      if (tag.equals("image")) {
        Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Photo.LIST_URI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
      }

      if (tag.equals("ranking")) {
        Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Ranking.LIST_URI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
      }

      if (tag.equals("clip")) {
        Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Clip.LIST_URI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
      }

    }

  }

  private class OnTabChangeListener implements TabHost.OnTabChangeListener {

    private OnGlobalTabSelectedListener mListener;

    public OnTabChangeListener(OnGlobalTabSelectedListener listener) {
      mListener = listener;
    }

    @Override
    public void onTabChanged(String tabId) {
      // String.valueOf turns a null id into "null", so onGlobalTabSelected never calls equals on
      // null.
      mListener.onGlobalTabSelected(String.valueOf(tabId));
    }
  }



  @Override
  public void onQueryComplete(int token, Object cookie, Cursor cursor) {
  }

  /* **********************************************************************************
   * Widget Preferenceが変更された場合に呼ばれるPreferenceChangeListener。
   * ＜生成クラス＞
   *   PreferenceActivity
   * ********************************************************************************* */
  private class WidgetPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    /**
     * The application context is used to start NewsService; the activity is only needed for
     * analytics.
     */
    private Context context;
    private Activity activity;

    public WidgetPreferenceChangeListener(Context context, Activity activity) {
      this.context = context;
      this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      // ウィジェットの更新
      Intent serviceIntent = new Intent(context, NewsService.class);
      serviceIntent.putExtra("isWidgetNeedsUpdate", true);
      context.startService(serviceIntent);

      Toast.makeText(getApplicationContext(), R.string.msg_widget_changed, Toast.LENGTH_SHORT).show();

      AnalyticsUtils.trackEvent(activity, "preference", "change", "widget", 1);
      // Returning true lets the new widget category or cycle value be stored.
      return true;
    }
  }


  @Override
  public void onStop() {
    super.onStop();

    // Send queued analytics data
    AnalyticsUtils.dispatch(this);
  }

}
