/*
 * Checks the Flutter shell that MainActivity starts. The "migration" method channel answers with
 * the article codes of stored clips joined by commas, or an empty string when there are none. The
 * native ad factories registered with the Google Mobile Ads plugin fill their views from a
 * NativeAd. The activity removes those factories when it is destroyed.
 */
package jp.co.brimeren.woman.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import app.clip.ClipRepository;
import app.clip.ClipRepositoryFactory;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import io.flutter.embedding.engine.FlutterEngine;
import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FlutterShellTest {
  /** What the Dart side would get back from the "migration" channel. */
  static String migratedIds(FlutterEngine engine) {
    // Replies land in this list; the method expects the answer before invokeMethod returns,
    // otherwise get(0) has nothing to read.
    List<Object> answers = new ArrayList<>();
    new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "migration")
        .invokeMethod("save_old_favorite_article_ids", null, answers::add);
    return (String) answers.get(0);
  }

  @Test
  public void migrationChannelAnswersNoIdsWithoutClips() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // With no clips stored the reply is the empty string, not null.
    assertEquals("", migratedIds(activity.getFlutterEngine()));
  }

  @Test
  public void migrationChannelAnswersTheCodesOfClipsSavedByTheClipStore() {
    ClipRepository clips = ClipRepositoryFactory.newInstance(new DatabaseProvider(RuntimeEnvironment.getApplication()));
    // blockingGet waits for each insert, so both clips exist before the activity starts.
    clips.insertClip("a1", "pkg").blockingGet();
    clips.insertClip("b2", "pkg").blockingGet();

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Codes come back joined by commas in insert order: a1 then b2 gives "a1,b2".
    assertEquals("a1,b2", migratedIds(activity.getFlutterEngine()));
  }

  @Test
  public void nativeAdFactoriesBindTheAdAndLeaveOnCleanUp() {
    // The controller is kept so the activity can be destroyed later in the test.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    FlutterEngine engine = controller.get().getFlutterEngine();
    GoogleMobileAdsPlugin plugin = (GoogleMobileAdsPlugin) engine.getPlugins().get(GoogleMobileAdsPlugin.class);
    NativeAd ad = new NativeAd();
    ad.setHeadline("Headline");
    ad.setAdvertiser("Advertiser");
    ad.setCallToAction("Open");

    // The "listTile" factory is called with no custom options.
    NativeAdView small = plugin.nativeAdFactories.get("listTile").createNativeAd(ad, null);
    assertEquals("Headline", ((TextView) small.findViewById(R.id.tv_list_tile_native_ad_headline)).getText().toString());
    // The ad has no body text, so the body view is made invisible, keeping its space in the
    // layout.
    assertEquals(View.INVISIBLE, small.findViewById(R.id.tv_list_tile_native_ad_body).getVisibility());
    assertEquals("Open", ((TextView) small.getCallToActionView()).getText().toString());
    // The view must be bound to this ad for clicks and impressions to count against it.
    assertEquals(ad, small.getAd());

    NativeAdView large = plugin.nativeAdFactories.get("largeListTile").createNativeAd(ad, null);
    assertEquals("Advertiser",
        ((TextView) large.findViewById(R.id.tv_list_tile_native_ad_advertiser_text_text)).getText().toString());
    assertEquals("Headline", ((TextView) large.getHeadlineView()).getText().toString());

    // Running the rest of the lifecycle triggers the activity's cleanup, after which both factory
    // names are unregistered.
    controller.pause().stop().destroy();
    assertNull(plugin.nativeAdFactories.get("listTile"));
    assertNull(plugin.nativeAdFactories.get("largeListTile"));
  }
}
