/*
 * Drags one row of the category list to a lower place with raw touch events, confirms the order
 * with the OK button, and checks the order saved in the default shared preferences. The preference
 * value is a JSON-style array of category keys, so only its first four entries are compared.
 */
package jp.co.brimeren.woman.topics.news;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.ui.phone.NewsCategoryListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewsApplication.class)
public class CategoryOrderTest {
  @Test
  public void aDraggedCategoryIsSavedInItsNewPlace() {
    NewsCategoryListActivity activity = Robolectric.setupActivity(NewsCategoryListActivity.class);
    View list = activity.findViewById(R.id.list);
    // The list has no size until it is laid out, so without this the touches would hit no rows.
    list.layout(0, 0, 480, 800);
    // One row is taken as 48 dp; at density 1.0 that is 48 px.
    float rowHeight = list.getResources().getDisplayMetrics().density * 48;

    // Pressing at 24 px lands in the middle of the first row.
    list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, rowHeight / 2));
    // At density 1.0 the move goes to 96 px and the release to 120 px, which is the middle of the
    // third row.
    list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, rowHeight * 2));
    list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, rowHeight * 2.5f));
    activity.findViewById(R.id.ok_button).performClick();
    // Lets work that the click posted to the main looper run before the saved value is read.
    ShadowLooper.idleMainLooper();

    String saved = PreferenceManager.getDefaultSharedPreferences(activity)
        .getString(activity.getString(R.string.pref_category_key), null);
    // The saved string is passed as the assertion message, so a failure shows the whole order.
    assertTrue(saved, saved.startsWith("[\"all\",\"gourmet\",\"top\",\"beauty\""));
    assertTrue(activity.isFinishing());
  }

  private static MotionEvent touch(int action, float y) {
    long now = SystemClock.uptimeMillis();
    return MotionEvent.obtain(now, now, action, 100, y, 0);
  }
}
