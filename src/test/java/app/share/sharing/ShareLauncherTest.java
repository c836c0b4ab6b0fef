/*
 * Opens an article and checks the toolbar's share action and every ShareMedia path of the
 * fragment's ShareLauncher. Some apps are marked as installed, and the test checks what each
 * medium starts: a mail or app-link intent, the chooser, the Facebook share dialog, or a toast
 * when the target app is missing. Started activities are read newest first from the activity's
 * shadow.
 */
package app.share.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import androidx.appcompat.widget.Toolbar;
import app.article.fragment.ArticleFragment;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import java.util.List;
import java.util.Map;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ServerTest;
import jp.co.brimeren.woman.topics.TestHost;
import jp.co.brimeren.woman.topics.analytics.model.Event;
import jp.co.brimeren.woman.topics.article.activity.ArticleActivity;
import jp.co.brimeren.woman.topics.share.model.ShareMedia;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest extends ServerTest {
  /**
   * The publisher web URL of article a001 in Joshitopi_love; the chooser text should end with it.
   */
  private static final String URL = "https://www.publisher.example/article/Joshitopi_love/rid_a001";
  private ArticleActivity activity;
  private ShadowActivity shadow;

  /**
   * Opens article a001 and waits for the background work to settle before the test starts reading
   * started activities.
   */
  private void open() throws Exception {
    activity = Robolectric.buildActivity(ArticleActivity.class,
        ArticleActivity.newIntent(RuntimeEnvironment.getApplication(), "a001", "Joshitopi_love")).setup().get();
    TestHost.settle();
    shadow = shadowOf(activity);
    shadow.getNextStartedActivity(); // the migrator
  }

  @Test
  public void shareMenuOpensTheChooserWithTitleAndUrl() throws Exception {
    open();
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    // the article came back before the menu was built: share is enabled and the toolbar hands it on
    assertTrue(toolbar.getMenu().findItem(R.id.action_share).isEnabled());
    // performIdentifierAction returns true only if the share item was handled.
    assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
    Intent chooser = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps an inner intent whose text is the article title, a space, and the URL.
    assertEquals("初デートで気をつけたい5つのこと " + URL,
        chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void mediaIntentsCarryTheTextWhereTheAppIsInstalled() throws Exception {
    open();
    // Registers these two packages with the package manager so that their media count as
    // installed; the Twitter app is left out.
    for (String name : List.of("jp.naver.line.android", "com.facebook.katana")) {
      PackageInfo info = new PackageInfo();
      info.packageName = name;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = name;
      shadowOf(activity.getPackageManager()).installPackage(info);
    }
    // The ShareLauncher is taken from the article fragment so the test shares through the same
    // instance the screen uses.
    ShareLauncher sharer = ((ArticleFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.article_container)).getSharer();
    for (ShareMedia media : ShareMedia.values()) {
      // Each media is shared with the tag love; the text below shows it written as #love after the
      // title.
      sharer.share(activity, "title", URL, media, List.of("love"), Event.ARTICLE_DETAIL_SHARE_DONE, Map.of());
    }
    // started (latest first): mail, LINE, the chooser (ANY); Facebook through its dialog; Twitter, not installed, gets a toast
    Intent mail = shadow.getNextStartedActivity();
    assertEquals("mailto:", mail.getData().toString());
    // Mail text is the title, the hashtag and the URL, each separated by a space.
    assertEquals("title #love " + URL, mail.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("line://msg/text/title #love " + URL, shadow.getNextStartedActivity().getData().toString());
    assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    ShareLinkContent content = ShareDialog.shown.get(ShareDialog.shown.size() - 1);
    // The Facebook dialog gets the title and hashtag as quote, and the URL separately as
    // contentUrl.
    assertEquals("title #love", content.quote);
    assertEquals(URL, content.contentUrl.toString());
    // Facebook and Twitter started no activities, so after the three popped above nothing is left.
    assertNull(shadow.getNextStartedActivity());
    assertEquals("Twitterがインストールされていません", ShadowToast.getTextOfLatestToast());
  }
}
