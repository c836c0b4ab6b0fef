/*
 * Drives the settings screen's preference listeners directly. It checks that changing the widget
 * category starts NewsService with the update flag, and that confirming cache removal empties the
 * cache table. A cache row is inserted first, so the final count of zero shows that a row was
 * actually deleted.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.service.NewsService;
import jp.co.brimeren.woman.topics.ui.phone.NewsPreferenceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class)
public class NewsPreferenceTest {
  @Test
  public void aWidgetChangeUpdatesTheWidgetAndCacheRemovalEmptiesTheCache() throws Exception {
    NewsPreferenceActivity activity = Robolectric.setupActivity(NewsPreferenceActivity.class);
    ContentValues cache = new ContentValues();
    cache.put("cache_id", "id");
    cache.put("cache_data", "{}");
    cache.put("created_at", System.currentTimeMillis());
    // Without this row, an empty table at the end would prove nothing.
    activity.getContentResolver().insert(NewsContract.Caches.CONTENT_URI, cache);

    Preference widget = activity.findPreference(activity.getString(R.string.pref_widget_category_key));
    // Calls the change listener directly with the value "love" instead of going through the
    // preference dialog.
    widget.getOnPreferenceChangeListener().onPreferenceChange(widget, "love");
    // The change is expected to start a service, not to update the widget in place.
    Intent update = Shadows.shadowOf(activity.getApplication()).getNextStartedService();
    assertEquals(NewsService.class.getName(), update.getComponent().getClassName());
    assertTrue(update.getBooleanExtra("isWidgetNeedsUpdate", false));

    Preference remove = activity.findPreference(activity.getString(R.string.pref_cache_remove_key));
    // The click listener only opens a confirm dialog; the positive button on the next line does
    // the removal.
    remove.getOnPreferenceClickListener().onPreferenceClick(remove);
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The deletion finishes asynchronously, so the looper has to run before counting.
    NewsListActivityTest.settle();
    assertEquals(0, activity.getContentResolver().query(NewsContract.Caches.CONTENT_URI, null, null, null, null).getCount());
  }
}
