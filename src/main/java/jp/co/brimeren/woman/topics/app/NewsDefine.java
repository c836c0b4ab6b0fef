/*
 * Holds the app-wide constants and lookup tables that the rest of the program reads statically.
 * These cover today's date parts, request header and parameter names, async task tokens, tab tags,
 * cache lifetimes, three WebView HTML templates and resource-id maps keyed by category. Static
 * fields initialize once, in textual order, when the class is first loaded, so the date values and
 * the files path reflect that moment and the application object returned then. The two methods
 * turn a Calendar day-of-week number into a localized day name through an Activity's string
 * resources. Nothing changes after loading unless a caller mutates the public Calendar or one of
 * the public collections, since final fixes only the references.
 */
package jp.co.brimeren.woman.topics.app;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import jp.co.brimeren.woman.topics.R;

/**
 * The warning is suppressed because the double-brace collections below are anonymous subclasses of
 * ArrayList and HashMap, which are Serializable, and those subclasses declare no serialVersionUID.
 */
@SuppressWarnings("serial")
public class NewsDefine {
	// ==========================================
	// アプリ基本情報
	// ==========================================

	// アプリケーション情報
	private static NewsApplication application = NewsApplication.getApplication();

	// ==========================================
	// 日付
	// ==========================================
	public static final Calendar cl = Calendar.getInstance();

	/**
	 * Every date field reads the shared cl, which is created with the default time zone and locale
	 * and never advanced, so these values stay at the day the class was loaded even if the process
	 * outlives midnight; cl sits above them because static fields initialize in textual order.
	 */
	public static final int THIS_YEAR = cl.get(Calendar.YEAR);
	/**
	 * Calendar.MONTH is zero-based, so adding one yields 1 for January through 12 for December; a
	 * raw MONTH of 2 becomes 3 here and "03" once formatted.
	 */
	public static final int THIS_MONTH = cl.get(Calendar.MONTH) + 1; // 1～12
	public static final int THIS_DAY = cl.get(Calendar.DATE);
	/**
	 * %04d pads with leading zeros to at least four digits, so the year part keeps a fixed width.
	 */
	public static final String THIS_STRING_YEAR = String.format("%04d",
			THIS_YEAR);
	/**
	 * %02d turns single-digit months and days into two characters, so 7 becomes "07" and the
	 * combined string below always has two-character month and day parts.
	 */
	public static final String THIS_STRING_MONTH = String.format("%02d",
			THIS_MONTH);
	public static final String THIS_STRING_DAY = String.format("%02d", THIS_DAY);
	/**
	 * Joins the padded parts with hyphens in year-month-day order; with month 3 and day 7 the tail
	 * is "-03-07". Like the other date fields, it is computed only once.
	 */
	public static final String THIS_TODAY = THIS_STRING_YEAR + "-"
			+ THIS_STRING_MONTH + "-" + THIS_STRING_DAY;

	/**
	 * 曜日の文字列を取得するメソッド
	 * 
	 * @return 曜日
	 */
	public static final String getDayYoubi(Activity activity) {
		// Reads the weekday from the shared cl rather than a fresh Calendar, so the result is the
		// weekday at class load, or whatever a caller last set on cl, not necessarily the current
		// day.
		int i = cl.get(Calendar.DAY_OF_WEEK);
		// youbi starts empty, but every reachable path either assigns it or throws, so an empty
		// string is never returned.
		String youbi = "";

		// DAY_OF_WEEK always yields SUNDAY through SATURDAY (1 to 7), so the default branch cannot
		// be reached from cl; each case resolves its string through the given Activity, so a null
		// activity throws NullPointerException.
		switch (i) {
		case Calendar.SUNDAY:
			youbi = activity.getString(R.string.text_sunday);
			break;
		case Calendar.MONDAY:
			youbi = activity.getString(R.string.text_monday);
			break;
		case Calendar.TUESDAY:
			youbi = activity.getString(R.string.text_tuesday);
			break;
		case Calendar.WEDNESDAY:
			youbi = activity.getString(R.string.text_wednesday);
			break;
		case Calendar.THURSDAY:
			youbi = activity.getString(R.string.text_thursday);
			break;
		case Calendar.FRIDAY:
			youbi = activity.getString(R.string.text_friday);
			break;
		case Calendar.SATURDAY:
			youbi = activity.getString(R.string.text_saturday);
			break;
		default:
			throw new IllegalStateException();
		}

		return youbi;
	}

	/**
	 * 曜日の文字列を取得するメソッド
	 * 
	 * @param position 曜日番号（Calendar.DAY_OF_WEEK の値）
	 * @return 曜日
	 */
	public static final String getSetDayYoubi(Activity activity, int position) {
		// Unlike getDayYoubi, takes the weekday number from the caller instead of cl, with the
		// same mapping: 1 (Calendar.SUNDAY) returns text_sunday and 7 (Calendar.SATURDAY) returns
		// text_saturday.
		int i = position;
		String youbi = "";

		switch (i) {
		case Calendar.SUNDAY:
			youbi = activity.getString(R.string.text_sunday);
			break;
		case Calendar.MONDAY:
			youbi = activity.getString(R.string.text_monday);
			break;
		case Calendar.TUESDAY:
			youbi = activity.getString(R.string.text_tuesday);
			break;
		case Calendar.WEDNESDAY:
			youbi = activity.getString(R.string.text_wednesday);
			break;
		case Calendar.THURSDAY:
			youbi = activity.getString(R.string.text_thursday);
			break;
		case Calendar.FRIDAY:
			youbi = activity.getString(R.string.text_friday);
			break;
		case Calendar.SATURDAY:
			youbi = activity.getString(R.string.text_saturday);
			break;
		// Any position outside 1 to 7, such as 0 or a zero-based index, lands here and throws
		// IllegalStateException instead of returning a placeholder.
		default:
			throw new IllegalStateException();
		}

		return youbi;
	}

	/**
	 * The same raw value getDayYoubi switches on, captured once as a Calendar constant (1 for
	 * Sunday to 7 for Saturday), so it can be passed straight to getSetDayYoubi.
	 */
	public static final int THIS_YOUBI = cl.get(Calendar.DAY_OF_WEEK);

	/**
	 * DAY_OF_WEEK_IN_MONTH counts occurrences of this weekday so far in the month, so day 8 gives
	 * 2; WEEK_OF_MONTH and WEEK_OF_YEAR below instead depend on the first-day-of-week and
	 * minimal-days settings of the default locale.
	 */
	public static final int THIS_WEEK_IN_MONTH = cl
			.get(Calendar.DAY_OF_WEEK_IN_MONTH);
	public static final int THIS_DAY_OF_YEAR = cl
			.get(Calendar.DAY_OF_YEAR);
	public static final int THIS_WEEK_OF_MONTH = cl
			.get(Calendar.WEEK_OF_MONTH);
	public static final int THIS_WEEK_OF_YEAR = cl
			.get(Calendar.WEEK_OF_YEAR);

	// 年月日表示
	public static final String DATE_FORMAT = "yyyy/MM/dd";
	// 日付値のフォーマット
	public static final String DATE_VALUE_FORMAT = "0000-00-00 00:00:00";

	// ファイル保存先（絶対パス/data/data/～/files/）
	public static final String FILE_PATH_DATA = String.format(
			"/data/data/%s/files/", application.getPackageName());

	/**
	 * The value ends with a space, so a suffix appended to it stays separated without adding one.
	 */
	public static final String USER_AGENT_VALUE = "Sample Woman topics for Android ";

	// レイアウトの幅・高さ指定
	public static final int FP = ViewGroup.LayoutParams.FILL_PARENT;
	/**
	 * FP and WC hold the platform's special negative layout sizes (FILL_PARENT is -1, the same as
	 * MATCH_PARENT; WRAP_CONTENT is -2), so they only work as layout parameters, never as pixel
	 * sizes.
	 */
	public static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

	// ==========================================
	// Progress 用ダイアログ
	// ==========================================

	// 進行状況の表示ダイアログのID
	public static final int DIALOG_ID_ZERO = 0;

	// ==========================================
	// メニューID
	// ==========================================

	public static final int MENU_ZERO = 0;
	/**
	 * Menu ids run consecutively from MENU_ZERO at 0 to MENU_NINTH at 9, so each id equals its
	 * ordinal name.
	 */
	public static final int MENU_FIRST = 1;
	public static final int MENU_SECOND = 2;
	public static final int MENU_THIRD = 3;
	public static final int MENU_FOURTH = 4;
	public static final int MENU_FIFTH = 5;
	public static final int MENU_SIXTH = 6;
	public static final int MENU_SEVENTH = 7;
	public static final int MENU_EIGHTH = 8;
	public static final int MENU_NINTH = 9;

	// ==========================================
	// 非同期タスク識別トークン
	// ==========================================

	public static final int ASYNC_TASK_TOKEN_HOME = 1;
	/**
	 * Tokens are written partly in decimal and partly in hexadecimal; all nine values are
	 * distinct, so a switch over them compiles without duplicate cases, and any new token must
	 * avoid every existing value in both notations.
	 */
	public static final int ASYNC_TASK_TOKEN_RANKING = 33;
	public static final int ASYNC_TASK_TOKEN_CLIP = 49;
	public static final int ASYNC_TASK_TOKEN_DETAIL = 0x41;
	public static final int ASYNC_TASK_TOKEN_PHOTO = 0x11;
	public static final int ASYNC_TASK_TOKEN_CLIP_DETAIL = 0x51;
	public static final int ASYNC_TASK_TOKEN_SPLASH = 0x71;
	public static final int ASYNC_TASK_TOKEN_PREF = 0x81;
	public static final int ASYNC_TASK_TOKEN_NEWS_WIDGET = 0x61;

	/**
	 * Tab tags are plain lowercase strings, and the photo tab's tag is "image", so code comparing
	 * tags must use these constants rather than strings guessed from the field names.
	 */
	public static final String GLOBAL_TAB_HOME = "news";
	public static final String GLOBAL_TAB_RANKING = "ranking";
	public static final String GLOBAL_TAB_CLIP = "clip";
	public static final String GLOBAL_TAB_PHOTO = "image";
	public static final String GLOBAL_TAB_PREFERENCE = "preference";

	// ==========================================
	// 通信ヘッダー系
	// ==========================================

	public static final String HEADER_USER_AGENT = "User-Agent";

	public static final String HEADER_VERSION = "X_EXNEWS_VERSION";

	public static final String HOST = "HOST";

	public static final String PATH = "PATH";

	// ==========================================
	// URL関係
	// ==========================================

	public static final int SSL_PORT = 443;

	/**
	 * 443 and "https" are the standard HTTPS port and scheme, kept together here.
	 */
	public static final String SSL_SCHEME_NAME = "https";

	// ==========================================
	// パラメーター関係
	// ==========================================

	public static final String FIRST_ID = "1";

	/**
	 * FIRST_ID and API_MUST_THUMB_ON are both the string "1", not the int 1, so comparisons
	 * against them need equals rather than ==.
	 */
	public static final String API_MUST_THUMB_ON = "1";

	/**
	 * The STR_* values are key names; STR_DOMAIN_VALUE is the single-letter value "w", and the key
	 * "domain" is also defined as DOMAIN further down.
	 */
	public static final String STR_START = "start";

	public static final String STR_SIZE = "size";

	public static final String STR_MUST_THUMBNAIL = "must_thumb";

	public static final String STR_DOMAIN = "domain";

	public static final String STR_DOMAIN_VALUE = "w";

	public static final String STR_VERSION = "version";

	public static final String STR_UID = "uid";

	// ログ表示用
	public static final String STR_DEFAULT_LOG = "********** LOG DISPLAY **********";

	/**
	 * Social flags are the strings "0" and "1", the same pair used for IS_NOT_CLIPPED and
	 * IS_CLIPPED below.
	 */
	public static final String DISABLE_SOCIAL_FLAG = "0";
	public static final String ENABLE_SOCIAL_FLAG = "1";

	// ==========================================
	// Widget系
	// ==========================================

	public static final String IS_WIDGET_NEEDS_UPDATE = "isWidgetNeedsUpdate";

	public static final String IS_WIDGET_ENBALED = "isWidgetEnabled";

	public static final String POSITION = "position";

	// ==========================================
	// DB用系
	// ==========================================

	// IDカラム名
	public static final String NAME_ID = "_id";

	// クリップステータスチェック
	public static final String IS_CLIPPED = "1";
	/**
	 * Clip status is kept as the strings "1" and "0"; SELECT_ALREADY and SELECT_NEW are separate
	 * word markers, not clip flags.
	 */
	public static final String IS_NOT_CLIPPED = "0";
	public static final String SELECT_ALREADY = "already";
	public static final String SELECT_NEW = "new";

	/**
	 * Same value as STR_DOMAIN, so either constant yields the identical key.
	 */
	public static final String DOMAIN = "domain";

	public static final String CATEGORY_KEY = "categoryKey";
	public static final String CATEGORY_NAME = "categoryName";

	// Cursor Put Key
	public static final String CURSOR_TOTAL = "total";
	public static final String NEWS_CURSOR_MAP = "newsCursorMap";

	// キャッシュ情報
	public static final long CACHE_LIMIT = 60 * 60 * 1000;

	// 画像ローダー
	public static final long IMAGE_LOADER_CACHE_LIMIT = 30 * 1024 * 1024;
	/**
	 * The two limits above evaluate to 3,600,000 and 31,457,280; each is multiplied in int
	 * arithmetic before widening to long, which stays correct only because both remain below
	 * Integer.MAX_VALUE.
	 */
	public static final int IMAGE_LOADER_TASK_LIMIT = 5;

	// キャッシュサイズ
	public static final long IMAGE_CACHE_LIMIT_SIZE = 500;

	// DB関連
	public static final int DB_VERSION = 1;

	// ==========================================
	// 外部参照系
	// ==========================================

	//サポートURL
	public static final String EXCITE_URL_SUPPORT = "https://support.topics-app.example/support/?service_id=SERVICE_ID&feid=FEID";
	//サポート電話番号
	public static final String EXCITE_TELL_NO = "05000000000";
	//サポートメール
	public static final String EXCITE_MAIL = "support@topics-app.example";
	// WebViewのベースURL
	public static final String WEBVIEW_BASE_URL = "http://woman.topics-app.example/";
	// WebViewのベースURL（広告用）
	public static final String WEBVIEW_BASE_URL_AD = "http://www.topics-app.example/";

	// サービスコード
	public static final String SERVICE_CODE = "excite_woman_topics";

	// ==========================================
	// HTML基本ソース(暗い背景用)
	// ==========================================
	public static final String WEBVIEW_DARK_FROMAT = "<!DOCTYPE html><html lang=\"ja\"><head><meta http-equiv=\"content-type\" content=\"%s; charset=%s\">"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=1.0, minimum-scale=1.0\">"
			+ "<style type=\"text/css\">body {color:#ffffff; margin: 0px; background: transparent; background-color: transparent;}</style></head>%s%s</body></html>";

	// ==========================================
	// HTML基本ソース(通常用)
	// ==========================================
	public static final String WEBVIEW_NORMAL_FROMAT = "<!DOCTYPE html><html lang=\"ja\"><head><meta http-equiv=\"content-type\" content=\"%s; charset=%s\">"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=1.0, minimum-scale=1.0\"></head>%s%s</body></html>";

	// ==========================================
	// HTML基本ソース(透過背景用)
	// ==========================================
	public static final String WEBVIEW_TRANSPARENT_FROMAT = "<!DOCTYPE html><html lang=\"ja\"><head><meta http-equiv=\"content-type\" content=\"%s; charset=%s\">"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=1.0, minimum-scale=1.0\">"
			+ "<style type=\"text/css\">body {color:#000000; margin: 0px; background: transparent; background-color: transparent;}</style></head>%s%s</body></html>";

	// ==========================================
	// フリックサイズ
	// ==========================================
	public static final int FLING_SIZE = 100;
	/**
	 * The small fling threshold is half the normal one, 50 against 100.
	 */
	public static final int FLING_SIZE_SMALL = 50;

	// ==========================================
	// ランキング画像
	// ==========================================
	public static final ArrayList<Integer> RANKING_IMAGES = new ArrayList<Integer>() {
		{
			// Insertion order fixes the index: index 0 holds ranking_num01 and index 24 holds
			// ranking_num25, so a one-based number n maps to get(n - 1), and any n above 25 throws
			// IndexOutOfBoundsException.
			add(R.drawable.ranking_num01);
			add(R.drawable.ranking_num02);
			add(R.drawable.ranking_num03);
			add(R.drawable.ranking_num04);
			add(R.drawable.ranking_num05);
			add(R.drawable.ranking_num06);
			add(R.drawable.ranking_num07);
			add(R.drawable.ranking_num08);
			add(R.drawable.ranking_num09);
			add(R.drawable.ranking_num10);
			add(R.drawable.ranking_num11);
			add(R.drawable.ranking_num12);
			add(R.drawable.ranking_num13);
			add(R.drawable.ranking_num14);
			add(R.drawable.ranking_num15);
			add(R.drawable.ranking_num16);
			add(R.drawable.ranking_num17);
			add(R.drawable.ranking_num18);
			add(R.drawable.ranking_num19);
			add(R.drawable.ranking_num20);
			add(R.drawable.ranking_num21);
			add(R.drawable.ranking_num22);
			add(R.drawable.ranking_num23);
			add(R.drawable.ranking_num24);
			add(R.drawable.ranking_num25);
		}
	};

	// 画像URLフォーマット
	public static final String IMAGEC_URL_FORMAT = "http://imgc.topics-app.example/?i=%s&small=%s";

	// ==========================================
	// カテゴリー名
	// ==========================================
	public static final HashMap<Integer, Integer> CATEGORY = new HashMap<Integer, Integer>() {
		{
			// Keys and values are both resource ids, not text: a lookup needs the
			// R.string.category_key_* id itself, and get() returns null for any other int,
			// including a color key id.
			put(R.string.category_key_all, R.string.category_all);
			put(R.string.category_key_gourmet, R.string.category_gourmet);
			put(R.string.category_key_beauty, R.string.category_beauty);
			put(R.string.category_key_fashion, R.string.category_fashion);
			put(R.string.category_key_love, R.string.category_love);
			put(R.string.category_key_lifestyle, R.string.category_lifestyle);
			put(R.string.category_key_odekake, R.string.category_odekake);
			put(R.string.category_key_entertainment,
					R.string.category_entertainment);
			put(R.string.category_key_digital, R.string.category_digital);


			// These five joshitopi keys also appear in all four title image maps but not in
			// CATEGORY_CIRCLE_IMAGE, NEWS_DETAIL_HEADER_BACKGROUND_IMAGE or WIDGET_TEXT_COLOR, so
			// those three maps return null for them.
			put(R.string.category_key_joshitopi_love, R.string.category_joshitopi_love);
			put(R.string.category_key_joshitopi_food, R.string.category_joshitopi_food);
			put(R.string.category_key_joshitopi_beauty, R.string.category_joshitopi_beauty);
			put(R.string.category_key_joshitopi_lifestyle, R.string.category_joshitopi_lifestyle);
			put(R.string.category_key_joshitopi_child, R.string.category_joshitopi_child);

		}
	};

	/**
	 * Keyed by the four color key ids rather than by category keys; the four
	 * CATEGORY_TITLE_IMAGE_* maps that follow cover the same four colors, one map each.
	 */
	public static final HashMap<Integer, Integer> CATEGORY_BACKGROUND_IMAGE = new HashMap<Integer, Integer>() {
		{
			put(R.string.category_key_black,
					R.drawable.category_bar_bg_black);
			put(R.string.category_key_pink,
					R.drawable.category_bar_bg_pink);
			put(R.string.category_key_blue,
					R.drawable.category_bar_bg_blue);
			put(R.string.category_key_green,
					R.drawable.category_bar_bg_green);

		}
	};
	// カテゴリーに応じたタイトルの画像id（black）
	public static final HashMap<Integer, Integer> CATEGORY_TITLE_IMAGE_BLACK = new HashMap<Integer, Integer>() {
		{
			// Each title map holds the same fourteen category keys as CATEGORY, so once a map is
			// picked by color, any key from CATEGORY resolves to a drawable.
			put(R.string.category_key_all,
					R.drawable.category_bar_title_all_black);
			put(R.string.category_key_gourmet,
					R.drawable.category_bar_title_gourmet_black);
			put(R.string.category_key_beauty,
					R.drawable.category_bar_title_beauty_black);
			put(R.string.category_key_fashion,
					R.drawable.category_bar_title_fashion_black);
			put(R.string.category_key_love,
					R.drawable.category_bar_title_love_black);
			put(R.string.category_key_lifestyle,
					R.drawable.category_bar_title_lifestyle_black);
			put(R.string.category_key_odekake,
					R.drawable.category_bar_title_odekake_black);
			put(R.string.category_key_entertainment,
					R.drawable.category_bar_title_entertainment_black);
			put(R.string.category_key_digital,
					R.drawable.category_bar_title_digital_black);


			put(R.string.category_key_joshitopi_love,
					R.drawable.category_bar_title_joshitopi_love_black);
			put(R.string.category_key_joshitopi_food,
					R.drawable.category_bar_title_joshitopi_food_black);
			put(R.string.category_key_joshitopi_beauty,
					R.drawable.category_bar_title_joshitopi_beauty_black);
			put(R.string.category_key_joshitopi_lifestyle,
					R.drawable.category_bar_title_joshitopi_lifestyle_black);
			put(R.string.category_key_joshitopi_child,
					R.drawable.category_bar_title_joshitopi_child_black);


		}
	};

	// カテゴリーに応じたタイトルの画像id（pink）
	public static final HashMap<Integer, Integer> CATEGORY_TITLE_IMAGE_PINK = new HashMap<Integer, Integer>() {
		{
			put(R.string.category_key_all, R.drawable.category_bar_title_all_pink);
			put(R.string.category_key_gourmet,
					R.drawable.category_bar_title_gourmet_pink);
			put(R.string.category_key_beauty,
					R.drawable.category_bar_title_beauty_pink);
			put(R.string.category_key_fashion,
					R.drawable.category_bar_title_fashion_pink);
			put(R.string.category_key_love,
					R.drawable.category_bar_title_love_pink);
			put(R.string.category_key_lifestyle,
					R.drawable.category_bar_title_lifestyle_pink);
			put(R.string.category_key_odekake,
					R.drawable.category_bar_title_odekake_pink);
			put(R.string.category_key_entertainment,
					R.drawable.category_bar_title_entertainment_pink);
			put(R.string.category_key_digital,
					R.drawable.category_bar_title_digital_pink);


			put(R.string.category_key_joshitopi_love,
					R.drawable.category_bar_title_joshitopi_love_pink);
			put(R.string.category_key_joshitopi_food,
					R.drawable.category_bar_title_joshitopi_food_pink);
			put(R.string.category_key_joshitopi_beauty,
					R.drawable.category_bar_title_joshitopi_beauty_pink);
			put(R.string.category_key_joshitopi_lifestyle,
					R.drawable.category_bar_title_joshitopi_lifestyle_pink);
			put(R.string.category_key_joshitopi_child,
					R.drawable.category_bar_title_joshitopi_child_pink);
		}
	};


	// カテゴリーに応じたタイトルの画像id（blue）
	public static final HashMap<Integer, Integer> CATEGORY_TITLE_IMAGE_BLUE = new HashMap<Integer, Integer>() {
		{
			put(R.string.category_key_all,
					R.drawable.category_bar_title_all_blue);
			put(R.string.category_key_gourmet,
					R.drawable.category_bar_title_gourmet_blue);
			put(R.string.category_key_beauty,
					R.drawable.category_bar_title_beauty_blue);
			put(R.string.category_key_fashion,
					R.drawable.category_bar_title_fashion_blue);
			put(R.string.category_key_love,
					R.drawable.category_bar_title_love_blue);
			put(R.string.category_key_lifestyle,
					R.drawable.category_bar_title_lifestyle_blue);
			put(R.string.category_key_odekake,
					R.drawable.category_bar_title_odekake_blue);
			put(R.string.category_key_entertainment,
					R.drawable.category_bar_title_entertainment_blue);
			put(R.string.category_key_digital,
					R.drawable.category_bar_title_digital_blue);

			put(R.string.category_key_joshitopi_love,
					R.drawable.category_bar_title_joshitopi_love_blue);
			put(R.string.category_key_joshitopi_food,
					R.drawable.category_bar_title_joshitopi_food_blue);
			put(R.string.category_key_joshitopi_beauty,
					R.drawable.category_bar_title_joshitopi_beauty_blue);
			put(R.string.category_key_joshitopi_lifestyle,
					R.drawable.category_bar_title_joshitopi_lifestyle_blue);
			put(R.string.category_key_joshitopi_child,
					R.drawable.category_bar_title_joshitopi_child_blue);
		}
	};

	// カテゴリーに応じたタイトルの画像id（green）
	public static final HashMap<Integer, Integer> CATEGORY_TITLE_IMAGE_GREEN = new HashMap<Integer, Integer>() {
		{
			put(R.string.category_key_all,
					R.drawable.category_bar_title_all_green);
			put(R.string.category_key_gourmet,
					R.drawable.category_bar_title_gourmet_green);
			put(R.string.category_key_beauty,
					R.drawable.category_bar_title_beauty_green);
			put(R.string.category_key_fashion,
					R.drawable.category_bar_title_fashion_green);
			put(R.string.category_key_love,
					R.drawable.category_bar_title_love_green);
			put(R.string.category_key_lifestyle,
					R.drawable.category_bar_title_lifestyle_green);
			put(R.string.category_key_odekake,
					R.drawable.category_bar_title_odekake_green);
			put(R.string.category_key_entertainment,
					R.drawable.category_bar_title_entertainment_green);
			put(R.string.category_key_digital,
					R.drawable.category_bar_title_digital_green);

			put(R.string.category_key_joshitopi_love,
					R.drawable.category_bar_title_joshitopi_love_green);
			put(R.string.category_key_joshitopi_food,
					R.drawable.category_bar_title_joshitopi_food_green);
			put(R.string.category_key_joshitopi_beauty,
					R.drawable.category_bar_title_joshitopi_beauty_green);
			put(R.string.category_key_joshitopi_lifestyle,
					R.drawable.category_bar_title_joshitopi_lifestyle_green);
			put(R.string.category_key_joshitopi_child,
					R.drawable.category_bar_title_joshitopi_child_green);
		}
	};

	/**
	 * Covers only the nine base categories; unboxing the null returned for a joshitopi key into an
	 * int throws NullPointerException.
	 */
	public static final HashMap<Integer, Integer> CATEGORY_CIRCLE_IMAGE = new HashMap<Integer, Integer>() {
		{
			put(R.string.category_key_all,
					R.drawable.category_selector_all);
			put(R.string.category_key_gourmet,
					R.drawable.category_selector_gourmet);
			put(R.string.category_key_beauty,
					R.drawable.category_selector_beauty);
			put(R.string.category_key_fashion,
					R.drawable.category_selector_fashion);
			put(R.string.category_key_love,
					R.drawable.category_selector_love);
			put(R.string.category_key_lifestyle,
					R.drawable.category_selector_lifestyle);
			put(R.string.category_key_odekake,
					R.drawable.category_selector_odekake);
			put(R.string.category_key_entertainment,
					R.drawable.category_selector_entertainment);
			put(R.string.category_key_digital,
					R.drawable.category_selector_digital);


		}
	};

	public static final HashMap<Integer, Integer> NEWS_DETAIL_HEADER_BACKGROUND_IMAGE = new HashMap<Integer, Integer>() {
		{
			// Same nine keys as CATEGORY_CIRCLE_IMAGE, with the same null result for joshitopi
			// keys.
			put(R.string.category_key_all,
					R.drawable.news_detail_header_bg_all);
			put(R.string.category_key_gourmet,
					R.drawable.news_detail_header_bg_gourmet);
			put(R.string.category_key_beauty,
					R.drawable.news_detail_header_bg_beauty);
			put(R.string.category_key_fashion,
					R.drawable.news_detail_header_bg_fashion);
			put(R.string.category_key_love,
					R.drawable.news_detail_header_bg_love);
			put(R.string.category_key_lifestyle,
					R.drawable.news_detail_header_bg_lifestyle);
			put(R.string.category_key_odekake,
					R.drawable.news_detail_header_bg_odekake);
			put(R.string.category_key_entertainment,
					R.drawable.news_detail_header_bg_entertainment);
			put(R.string.category_key_digital,
					R.drawable.news_detail_header_bg_digital);
		}
	};

	public static final HashMap<Integer, Integer> WIDGET_TEXT_COLOR = new HashMap<Integer, Integer>() {
		{
			// Values are color resource ids, not ARGB values, so they must be resolved through
			// Resources before being applied as a text color.
			put(R.string.category_key_all,
					R.color.category_color_all);
			put(R.string.category_key_gourmet,
					R.color.category_color_gourmet);
			put(R.string.category_key_beauty,
					R.color.category_color_beauty);
			put(R.string.category_key_fashion,
					R.color.category_color_fashion);
			put(R.string.category_key_love,
					R.color.category_color_love);
			put(R.string.category_key_lifestyle,
					R.color.category_color_lifestyle);
			put(R.string.category_key_odekake,
					R.color.category_color_odekake);
			put(R.string.category_key_entertainment,
					R.color.category_color_entertainment);
			put(R.string.category_key_digital,
					R.color.category_color_digital);
		}
	};

	/**
	 * The start category and event share the value "init", and the clip and preference categories
	 * reuse the same strings as GLOBAL_TAB_CLIP and GLOBAL_TAB_PREFERENCE.
	 */
	public static final String ANALYTICS_CATEGORY_START = "init";
	public static final String ANALYTICS_EVENT_START = "init";
	public static final String ANALYTICS_CATEGORY_CLIP = "clip";
	public static final String ANALYTICS_CATEGORY_PREF = "preference";

	public static final String ANALYTICS_EVENT_ADD = "add";
	public static final String ANALYTICS_EVENT_REMOVE = "remove";
	public static final String ANALYTICS_EVENT_CHANGE = "change";

	public static final String APP_PATH = "path";

	/**
	 * BUG_MAIL_TO already carries the mailto: scheme, and BUG_FILE_TYPE includes its leading dot,
	 * so name and type join with no separator.
	 */
	public static final String BUG_MAIL_TO = "mailto:support@topics-app.example";
	public static final String BUG_FILE_NAME = "bug";
	public static final String BUG_FILE_TYPE = ".txt";

	/**
	 * Lifetimes are built from one minute of 60,000 milliseconds: five minutes is 300,000 and one
	 * hour is 3,600,000, equal to CACHE_LIMIT; the L suffixes keep this arithmetic in long.
	 */
	public static final long CACHE_LIFE_1MIN = 60 * 1000L;
	public static final long CACHE_LIFE_5MIN = CACHE_LIFE_1MIN * 5L;
	public static final long CACHE_LIFE_1HOUR = 60L * CACHE_LIFE_1MIN;
	public static final String STRING_OK = "OK";
	public static final String STRING_NG = "NG";
	/**
	 * These match Boolean.toString output, so Boolean.parseBoolean(STRING_TRUE) is true and
	 * Boolean.parseBoolean(STRING_FALSE) is false.
	 */
	public static final String STRING_FALSE = "false";
	public static final String STRING_TRUE = "true";


	/**
	 * Each intent key's value is its own name in lowercase, so the two keys cannot collide.
	 */
	public static final String PRIVATE_INTENT_KEY_PAGE_ID = "private_intent_key_page_id";
	public static final String PRIVATE_INTENT_KEY_LIST_ID = "private_intent_key_list_id";
}
