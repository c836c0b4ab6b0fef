/*
 * Checks that the favorites intent for page 1 opens the home screen with two tabs, clips then
 * follows. The pager must rest on page 1, which shows a visible FollowSeriesFragment. Providers
 * are created and the looper settled before anything is read.
 */
package jp.co.brimeren.woman.topics.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.follow.fragment.FollowSeriesFragment;
import jp.co.brimeren.woman.topics.home.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritePagerTest extends ServerTest {
  @Test
  public void favoritesIntentOpensTheFavoritesTabOnTheRequestedPage() throws Exception {
    TestHost.installProviders();
    Context context = RuntimeEnvironment.getApplication();
    // The second argument selects the page, here index 1.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createFavoritesIntent(context, 1))
        .setup().get();
    TestHost.settle();

    ViewPager pager = home.findViewById(R.id.pager);
    TabLayout tabs = home.findViewById(R.id.tabs);
    assertEquals(2, tabs.getTabCount());
    assertEquals(context.getString(R.string.favorite_clip_title), tabs.getTabAt(0).getText());
    assertEquals(context.getString(R.string.favorite_follow_title), tabs.getTabAt(1).getText());
    assertEquals(1, pager.getCurrentItem());
    // Asks the adapter for the page-1 fragment to check its type and visibility.
    Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
    assertTrue(page instanceof FollowSeriesFragment && page.isVisible());
  }
}
