package jp.co.brimeren.woman.topics;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the server stand-in, then the app under Robolectric (the real
 * application class, the launcher activity of the manifest created, started and resumed) and prints the
 * screen's visible texts, with a PNG of it in target/screen.png.
 * -Dstart.activity=CLASS opens another activity, -Dstart.extras=key=value,... gives it string extras,
 * -Dstart.click=ID_NAME clicks the view with that id (a tab) once the screen is up.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {
  @Test
  public void start() throws Exception {
    TestHost.installProviders();
    android.content.Context context = RuntimeEnvironment.getApplication();
    String name = System.getProperty("start.activity");
    Intent intent;
    if (name == null || name.isEmpty()) {
      intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
      List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
      name = found.get(0).activityInfo.name;
    } else {
      intent = new Intent();
    }
    intent.setClassName(context, name);
    String extras = System.getProperty("start.extras", "");
    for (String pair : extras.split(",")) {
      if (pair.contains("=")) {
        intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
      }
    }
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
    TestHost.settle();
    Activity activity = controller.get();
    String click = System.getProperty("start.click", "");
    if (!click.isEmpty()) {
      activity.findViewById(context.getResources().getIdentifier(click, "id", context.getPackageName())).performClick();
      TestHost.settle();
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("=== " + activity.getClass().getName() + " ===");
    print(root);
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("=== screen drawn to target/screen.png ===");
  }

  private static void print(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }
}
