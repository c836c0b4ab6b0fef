/*
 * Base class for the app's activities. Before super.onCreate runs, it applies one of four styles
 * chosen from the stored theme setting, then tries to center the platform title. It forwards
 * post-create and key handling to an ActivityHelper. When the volume setting allows it, the volume
 * keys go to an optional listener. It also converts between intents and fragment argument bundles
 * through the "_uri" key, and starts the screen that matches a global tab name. The preferences
 * field is assigned in onCreate, so dispatchKeyEvent depends on onCreate having run first.
 */
package jp.co.brimeren.woman.topics.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.util.ActivityHelper;

import roboguice.activity.RoboFragmentActivity;
import roboguice.inject.InjectResource;

public abstract class BaseActivity extends RoboFragmentActivity {

    /**
     * Created in the constructor, so it exists before any lifecycle callback forwards to it.
     */
    public final ActivityHelper mActivityHelper;

    private SharedPreferences pref;
    private String prefKeyTheme;
    private String defaultPrefTheme;
    /**
     * Public so that fragments such as the category bar can read the theme chosen here; it holds
     * the raw preference string.
     */
    public String theme;

    @InjectResource(R.string.pref_volume_default_value)
    String defaultPrefVolume;

    @InjectResource(R.string.pref_volume_key)
    String prefKeyVolume;

    /**
     * When the stored volume setting equals this value, volume keys fall through to the default
     * handling.
     */
    @InjectResource(R.string.pref_volume_off_key)
    String ignoreVolumeFlag;

    public BaseActivity() {
        mActivityHelper = ActivityHelper.createInstance(this);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {

        pref = PreferenceManager.getDefaultSharedPreferences(this);

        prefKeyTheme = getResources().getString(R.string.pref_theme_key);
        defaultPrefTheme = getResources().getString(R.string.pref_theme_default_value);
        theme = pref.getString(prefKeyTheme, defaultPrefTheme);

        // "pink", "blue" and "green" map to their own styles; any other stored value falls back to
        // the black style.
        if (theme.equals("pink")) {
            this.setTheme(R.style.ThemePink);
        } else if (theme.equals("blue")) {

            this.setTheme(R.style.ThemeBlue);
        } else if (theme.equals("green")) {

            this.setTheme(R.style.ThemeGreen);
        } else {

            this.setTheme(R.style.ThemeBlack);
        }

        // setTheme has to come before super.onCreate so the style is in place before the window
        // and its views are built.
        super.onCreate(savedInstance);

        // タイトルを強制的に中央寄せしている
        try {
            // タイトルバーのTextView
            final TextView titleTv =
                    (TextView) ((ViewGroup) getWindow().getDecorView()).findViewById(android.R.id.title);
            // If the title view is not found, the null reference raises the caught
            // NullPointerException. If it is not a TextView, the cast above raises the caught
            // ClassCastException. In both cases the title keeps its default look.
            titleTv.setGravity(Gravity.CENTER);
            // タイトルバーのView
            final View parentView = (View) titleTv.getParent();
            parentView.setBackgroundColor(Color.GRAY);
        } catch (ClassCastException e) {
        } catch (NullPointerException e) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mActivityHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // The helper gets the first chance; the framework handles the key only when the helper
        // returns false.
        return mActivityHelper.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode,
                event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mActivityHelper.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public ActivityHelper getActivityHelper() {
        return mActivityHelper;
    }

    public void openActivityOrFragment(Intent intent) {
        // Launch activity to view detail
        startActivity(intent);
    }

    /**
     * Stores the intent's data URI under "_uri" and copies all extras into the bundle. A null
     * intent gives an empty bundle.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }

        final Uri data = intent.getData();
        if (data != null) {
            arguments.putParcelable("_uri", data);
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            arguments.putAll(intent.getExtras());
        }

        return arguments;
    }

    /**
     * Reverses intentToFragmentArguments. The "_uri" entry becomes the intent data, and every
     * other entry is copied as an extra. The "_uri" extra is removed afterwards so it does not
     * appear twice. Null arguments give an empty intent.
     */
    public static Intent fragmentArgumentsToIntent(Bundle arguments) {
        Intent intent = new Intent();
        if (arguments == null) {
            return intent;
        }

        final Uri data = arguments.getParcelable("_uri");
        if (data != null) {
            intent.setData(data);
        }

        intent.putExtras(arguments);
        intent.removeExtra("_uri");
        return intent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // ボタン押下が無効の場合
        String isUseVolumeButton = pref.getString(prefKeyVolume, defaultPrefVolume);
        // If the setting says to ignore volume keys, or no listener is registered, every key goes
        // to the default dispatcher.
        if (isUseVolumeButton.equals(ignoreVolumeFlag) || vButtonListener == null) {
            return super.dispatchKeyEvent(event);
        }

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Volume-key events in both directions are consumed by returning true, so the system
        // volume does not change. Up is reported on ACTION_UP and down on ACTION_DOWN, so each
        // press fires its callback once.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    vButtonListener.onVolumeUpButtonPressed();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    vButtonListener.onVolumeDownButtonPressed();
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Set through setVolumeButtonPressedListener; while it is null, volume keys behave normally.
     */
    private OnVolumeButtonPressedListener vButtonListener = null;

    public interface OnVolumeButtonPressedListener {
        public void onVolumeDownButtonPressed();

        public void onVolumeUpButtonPressed();
    }

    public void setVolumeButtonPressedListener(OnVolumeButtonPressedListener listener) {
        this.vButtonListener = listener;
    }

    /**
     * Navigates to the tab selected by the user.
     *
     * @param location "news", "image", "ranking", "clip" or "preference"
     */
    public void onGlobalTabSelected(String location) {

        // Each name is tested on its own. Because the names are distinct, at most one branch runs,
        // and an unknown name starts nothing. The four content lists open through ACTION_VIEW on
        // their list URIs, with no animation.
        if (location.equals("news")) {

            final Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.News.LIST_URI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        if (location.equals("image")) {

            final Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Photo.LIST_URI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        if (location.equals("ranking")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Ranking.LIST_URI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        if (location.equals("clip")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.Clip.LIST_URI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        // Settings are opened in a new task, using a class name built from the package name.
        if (location.equals("preference")) {
            Intent addIntent = new Intent();
            addIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            addIntent.setClassName(getPackageName(), getPackageName() + ".ui.phone.NewsPreferenceActivity");
            startActivity(addIntent);
        }
    }

    /**
     * 現在のカテゴリを返す。サブクラスでオーバーライドする。
     * @return 基底クラスでは null
     */
    public String getCurrentTab() {
        return null;
    }

}
