/*
 * Holds the Application and hands it out as the Context. The other providers are static and take
 * the context or database they need as arguments; they return platform or library singletons, or
 * lookups built from string-array resources.
 */
package jp.co.brimeren.woman.topics.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import org.greenrobot.eventbus.EventBus;

import genre.cache.GenreRepository;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;

/**
 * Application-wide objects of the graph.
 */
public class AppModule {
  /**
   * Only provideContext reads this field, so the static providers work without an AppModule
   * instance.
   */
  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  public Context provideContext() {
    return application;
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // getSystemService returns Object, hence the cast; a null result is rejected later by the null
    // check in ConnectivityManagerFactory.
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static EventBus provideEventBus() {
    // EventBus.getDefault returns the process-wide default bus, so each call hands out that same
    // bus.
    return EventBus.getDefault();
  }

  public static FirebaseDynamicLinks provideDynamicLinks() {
    return FirebaseDynamicLinks.getInstance();
  }

  /**
   * The category tabs: the timeline is the default tab, the ranking the selected one, and the
   * series lists are hidden keys.
   */
  public static CategoryLookup provideCategoryLookup(Context context) {
    // Both string arrays are read from resources on every call, so each call builds a new lookup;
    // two hidden keys come from ListCategory and one is a plain string.
    return new CategoryLookup(
        context.getResources().getStringArray(R.array.category_keys),
        context.getResources().getStringArray(R.array.category_names),
        ListCategory.RANKING.getKey(),
        ListCategory.TIMELINE.getKey(),
        new String[] {ListCategory.COMICESSAY.getKey(), ListCategory.SERIES.getKey(), "completed_comic"},
        null);
  }

  public static GenreRepository provideGenreRepository(Context context, DatabaseProvider database) {
    // Genre keys and names come from their own resource arrays, read on each call, and the
    // repository also receives the DatabaseProvider passed in.
    return new GenreRepository(
        context.getResources().getStringArray(R.array.genre_keys),
        context.getResources().getStringArray(R.array.genre_names),
        database);
  }
}
