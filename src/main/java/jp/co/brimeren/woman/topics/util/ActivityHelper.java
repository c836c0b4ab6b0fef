/*
 * Gives each activity a helper that holds shared screen behavior, chosen by createInstance as
 * ActivityHelperHoneycomb when UIUtils.isHoneycomb() is true and this base class otherwise. The
 * hosting activity forwards its menu, key and post-create callbacks here. The base builds a
 * compatibility action bar by adding views to the activity's R.id.actionbar_compat ViewGroup: an
 * optional centred title, a theme-coloured home button and, when a menu resource is given, a
 * right-aligned row of buttons inflated from it, plus a header background picked from the theme
 * preference. setupOptionMenu stores a menu resource that onCreateOptionsMenu later inflates.
 */
package jp.co.brimeren.woman.topics.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ui.BaseActivity;
import jp.co.brimeren.woman.topics.ui.phone.NewsListActivity;

/**
 * 画面制御ヘルパー 共通処理などを提供します。
 */
public class ActivityHelper {
	/**
	 * The activity this helper acts for; every view lookup, inflater and intent goes through it.
	 */
	protected Activity mActivity;
	/**
	 * -1 means no option menu; onCreateOptionsMenu inflates only values above zero.
	 */
	protected int mOptionMenu = -1;
	
    /**
     * Filled only inside setupActionBar, and only when a menu resource is given.
     */
    private SharedPreferences pref;
    private String prefKeyTheme;
    private String defaultPrefTheme;
    
	/**
	 * instance
	 * 
	 * @param activity
	 * @return
	 */
	public static ActivityHelper createInstance(Activity activity) {
	    return UIUtils.isHoneycomb() ? new ActivityHelperHoneycomb(activity) : new ActivityHelper(activity);
	}

	/**
	 * constructor
	 * 
	 * @param activity
	 */
	protected ActivityHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 画面初期化後に実行。テーマの変更時など。 初回はonCreate後に、Activity復帰時においてはonRestroeInstaceState後に処理したい内容を記述。
	 * 
	 * @param savedInstanceState
	 */
	public void onPostCreate(Bundle savedInstanceState) {
	}

	/**
	 * オプションメニュー 生成
	 * 
	 * @param menu
	 * @return
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
		// With no menu resource set, false is returned and the activity shows no options menu.
		if (mOptionMenu > 0) {
			MenuInflater inflater = mActivity.getMenuInflater();
			inflater.inflate(mOptionMenu, menu);
			result = true;
		}
		return result;
	}

	/**
	 * オプションメニュー 選択
	 * 
	 * @param item
	 * @return
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base helper consumes no selections, so the activity's own handling always runs.
		return false;
	}

    /**
     * key down
     * 
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

	/**
	 * key long press
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
	    boolean handled = false;
		// Only a long press of Back is consumed, sending the user to the list screen; other keys
		// return false so the activity's default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goHome();
			handled = true;
		}
		return handled;
	}

    /**
     * ホーム画面用に画面設定
     */
    public void setupHomeActivity() {
    }

    /**
     * サブ画面用に画面設定
     */
    public void setupSubActivity() {
    }
	
	/**
	 * ホームに戻る
	 */
	public void goHome() {
		// Does nothing on the list screen itself; elsewhere CLEAR_TOP brings an existing list
		// activity forward and drops the activities above it, with custom enter and exit
		// animations.
		if (!(mActivity instanceof NewsListActivity)) {
			Intent intent = new Intent(mActivity, NewsListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        mActivity.startActivity(intent);
	        mActivity.overridePendingTransition(R.anim.home_enter, R.anim.home_exit);
		}
	}

	/**
	 * オプションメニューのリソースを設定
	 * 
	 * @param res_menu
	 */
	public void setupOptionMenu(int res_menu) {
		mOptionMenu = res_menu;
	}
    
    /**
     * アクションバーの設定
     * 
     * @param title
     * @param res_menu
     * @param res_id_header_background
     */
    public void setupActionBar(CharSequence title, int res_menu, int res_id_header_background) {
        // If the current layout has no actionbar_compat view, nothing is built.
        ViewGroup actionbar = getActionBarCompat();
        if (actionbar != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

            // 画面Title部分
            if (title != null) {
                // The id lets setActionBarTitle find and update this view later.
                TextView text = new TextView(mActivity, null, R.attr.actionbarCompatTextStyle);
                text.setId(R.id.actionbar_compat_text);
                text.setLayoutParams(lp);
                text.setGravity(Gravity.CENTER);
                text.setText(title);
                actionbar.addView(text);
            }

            // HOMEボタン
            final ImageButton home_button = new ImageButton(mActivity);
            // Width is the action bar height dimension and height fills the bar, so the button is
            // about square.
            ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams((int)mActivity.getResources().getDimension(R.dimen.actionbar_compat_height), ViewGroup.LayoutParams.FILL_PARENT);
            home_button.setLayoutParams(lp2);
            // The host must be a BaseActivity with a non-null theme, or the cast or equals call
            // throws; values other than pink, blue and green fall back to black.
            String theme = ((BaseActivity)mActivity).theme;
            if(theme.equals("pink")) {
                home_button.setImageResource(R.drawable.title_home_pink);
            } else if(theme.equals("blue")) {
                home_button.setImageResource(R.drawable.title_home_blue);
            } else if(theme.equals("green")) {
                home_button.setImageResource(R.drawable.title_home_green);
            } else {
                home_button.setImageResource(R.drawable.title_home_black);
            }
            home_button.setPadding(0, 0, 0, 0);
            home_button.setScaleType(ImageView.ScaleType.FIT_XY);
            // Removing the default button background leaves only the themed image visible.
            home_button.setBackgroundDrawable(null);
            // Unlike goHome, this click also fires on the list screen itself and uses no custom
            // animation.
            home_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, NewsListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.startActivity(intent);
                }
            });
            actionbar.addView(home_button);

			// ACTION BUTTONS メニュー指定あり
			if (res_menu != 0) {
				// メニュー作成
				SimpleMenu menu = new SimpleMenu(mActivity);
				mActivity.getMenuInflater().inflate(res_menu, menu);

				LinearLayout linearLayout = new LinearLayout(mActivity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT
					);
				// レイアウト設定
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

				// Items become buttons in menu order, placed left to right in the row.
				for (int i = 0; i < menu.size(); i++) {
					MenuItem item = menu.getItem(i);
					addActionButtonCompatFromMenuItem(item, linearLayout);

				}
				actionbar.addView(linearLayout);
					
                // テーマに応じたヘッダ色変更
                pref = PreferenceManager.getDefaultSharedPreferences(mActivity);        
                prefKeyTheme = mActivity.getResources().getString(R.string.pref_theme_key);
                defaultPrefTheme = mActivity.getResources().getString(R.string.pref_theme_default_value);
                // Reads the theme from preferences, overriding the activity value used for the
                // home button, and stores it in the theme field, which stays null if this branch
                // never runs.
                theme = this.theme = pref.getString(prefKeyTheme, defaultPrefTheme);
                Drawable headerBgDrawable = null;
                if(theme.equals("pink")) {
                    headerBgDrawable = mActivity.getResources().getDrawable(R.drawable.header_background_pink);
                } else if(theme.equals("blue")) {
                    headerBgDrawable = mActivity.getResources().getDrawable(R.drawable.header_background_blue);
                } else if(theme.equals("green")) {
                    headerBgDrawable = mActivity.getResources().getDrawable(R.drawable.header_background_green);
                } else {
                    headerBgDrawable = mActivity.getResources().getDrawable(R.drawable.header_background_black);
                }
                actionbar.setBackgroundDrawable(headerBgDrawable);
			}
        }
    }
    
    /**
     * Written only by setupActionBar above.
     */
    String theme;

    /**
     * タイトルを設定
     * 
     * @param title
     */
    public void setActionBarTitle(CharSequence title) {
        ViewGroup actionbar = getActionBarCompat();
        if (actionbar != null) {
            // The title view added by setupActionBar carries the id actionbar_compat_text.
            TextView text = (TextView) actionbar.findViewById(R.id.actionbar_compat_text);
            // When setupActionBar added no title view, this call changes nothing.
            if (text != null)
                text.setText(title);
        }
    }

    /**
     * アクションバーを取得
     * 
     * @return
     */
    public ViewGroup getActionBarCompat() {
        // Returns null when the current layout has no actionbar_compat view; every caller here
        // checks for that.
        return (ViewGroup) mActivity.findViewById(R.id.actionbar_compat);
    }

    /**
     * アクションボタンを追加
     * 
     * @param icons
     * @param res_id
     * @param listener
     * @param isActionbarRight
     */
    public View addActionButtonCompat(int icons, int res_id, View.OnClickListener listener, boolean isActionbarRight) {
        View result = null;

        ViewGroup actionbar = getActionBarCompat();
        if (actionbar!=null) {
            // ディバイダー追加
            ImageView separator = new ImageView(mActivity, null, R.attr.actionbarCompatSeparatorStyle);
            // The separator is 2 px wide and as tall as the bar.
            separator.setLayoutParams(new ViewGroup.LayoutParams(2, ViewGroup.LayoutParams.FILL_PARENT));

            // アクションボタン追加
            ImageButton button = new ImageButton(mActivity, null, R.attr.actionbarCompatButtonStyle);
            // Sized like the home button: as wide as the action bar height dimension and as tall
            // as the bar.
            ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams((int) mActivity.getResources().getDimension(R.dimen.actionbar_compat_height), ViewGroup.LayoutParams.FILL_PARENT);
            button.setLayoutParams(lp2);
            button.setImageResource(icons);
            button.setScaleType(ImageView.ScaleType.FIT_XY);
            button.setPadding(0, 0, 0, 0);
            button.setContentDescription(mActivity.getResources().getString(res_id));
            button.setOnClickListener(listener);

            // For left-side buttons the separator goes before the button; for right-side buttons
            // it goes after.
            if (!isActionbarRight)
                actionbar.addView(separator);
            actionbar.addView(button);
            if (isActionbarRight)
                actionbar.addView(separator);

            result = button;
        }
        // Null when there is no action bar, so callers must check before using the button.
        return result;
    }

	/**
	 * MenuItemからActionButtonを追加
	 * 
	 * @param item
	 * @param aLayout
	 * @return ActionButton Button
	 */
	private View addActionButtonCompatFromMenuItem(final MenuItem item, LinearLayout aLayout) {
	    
		View result = null;

		// ディバイダー作成
		ImageView separator = new ImageView(mActivity, null, R.attr.actionbarCompatSeparatorStyle);

		separator.setLayoutParams(new ViewGroup.LayoutParams(10, ViewGroup.LayoutParams.FILL_PARENT));

		// アクションボタン追加
		Button button = new Button(mActivity, null, R.attr.actionbarCompatButtonStyle);
		// Id
		button.setId(item.getItemId());
		// Layout
		ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(60,60);
		button.setLayoutParams(lp2);
		// Icon
		button.setBackgroundDrawable(item.getIcon());
		// Text
		button.setText(item.getTitle());
		button.setTextAppearance(mActivity, R.style.ActionBarCompatText);
		button.setPadding(0, 0, 0, 0);
		// 右寄せ
		button.setGravity(Gravity.RIGHT);
		// Listner
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Menu.NONE equals the options panel feature id, so the click is routed to the
				// activity's onOptionsItemSelected, just like a menu selection.
				mActivity.onMenuItemSelected(Menu.NONE, item);
			}
		});

		aLayout.addView(button);

		result = button;

		return result;
	}
	
    /**
     * 更新中状態を表示.
     * 
     * @param refreshing
     *            中状態ならtrue.
     */
    public void setRefreshActionButtonCompatState(boolean refreshing) {
        // Both ids are looked up across the whole activity; a view that is missing is skipped.
        // Refreshing hides the button and shows the progress view, and the reverse when not
        // refreshing.
        final View refreshButton = mActivity.findViewById(R.id.menu_refresh);
        final View refreshIndicator = mActivity.findViewById(R.id.menu_refresh_progress);
        if (refreshButton != null) {
            refreshButton.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        }
        if (refreshIndicator != null) {
            refreshIndicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }
}
