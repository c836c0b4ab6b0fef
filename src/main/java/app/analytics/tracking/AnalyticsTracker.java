/*
 * Turns app user actions and screen views into analytics calls on three outputs: Google Analytics
 * hits through the Tracker, Firebase Analytics events logged directly, and Event or Screen values
 * handed to the AnalyticsSender dispatcher. Public track methods pick fixed labels or build
 * parameter maps from list items. They then funnel into trackEvent, trackScreen, logCategoryEvent
 * or logContentSelect, or into dispatcher.sendEvent and setCurrentScreen, and some feed more than
 * one output. The Tracker keeps the screen name set by trackScreen, so Google Analytics events
 * sent afterwards go out under that screen until it changes. Several methods map an index onto a
 * fixed array, so callers must stay within its range.
 */
package app.analytics.tracking;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.profile.event.EventCategory;
import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.analytics.model.Event;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.analytics.model.Parameter;
import jp.co.brimeren.woman.topics.analytics.model.Screen;
import jp.co.brimeren.woman.topics.analytics.model.SeriesType;
import jp.co.brimeren.woman.topics.analytics.model.TrackableEvent;
import jp.co.brimeren.woman.topics.analytics.model.TrackableScreenView;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import jp.co.brimeren.woman.topics.article.model.ArticleScreen;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;
import jp.co.brimeren.woman.topics.list.model.SeriesListItem;
import jp.co.brimeren.woman.topics.profile.model.Relationship;

public class AnalyticsTracker {

    private Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Used only by buildListTitle, to turn a category key into the display name that labels list
     * events.
     */
    private CategoryLookup appSettings;
    /**
     * Takes typed Event and Screen values with keyed parameter maps; every method that takes an
     * Activity reports through it.
     */
    private AnalyticsSender dispatcher;

    /**
     * Package-private, so instances come from AnalyticsTrackerFactory.newAnalyticsTracker. The
     * collaborators are stored without null checks, so a null one fails only when a method that
     * uses it is called.
     */
    AnalyticsTracker(Tracker tracker,
                     FirebaseAnalytics firebaseAnalytics,
                     CategoryLookup setting,
                     AnalyticsSender dispatcher) {
        this.tracker = tracker;
        this.firebaseAnalytics = firebaseAnalytics;
        this.appSettings = setting;
        this.dispatcher = dispatcher;
    }

    /**
     * Tracks into Google Analytics as an event
     *
     * @param category a category
     * @param action an action
     * @param label a label
     */
    private void trackEvent(String category, String action, String label) {
        Tracker tracker = this.tracker;

        HitBuilders.EventBuilder dBuilder = new HitBuilders.EventBuilder();
        dBuilder.setCategory(category);
        dBuilder.setAction(action);
        dBuilder.setLabel(label);

        // The hit goes out under whatever screen name trackScreen last set on this tracker.
        tracker.send(dBuilder.build());

        // Logged after the send, so the debug line appears only if send returned normally.
        timber.log.Timber.d("an event tracked: [%s, %s, %s]", category, action, label);
    }

    /**
     * Creates an expression for the list
     *
     * @param key a key to look up
     * @return an expression for the list
     */
    private String buildListTitle(String key) {
        // Looks up the display name for the category key and appends the list suffix. The result
        // is the Google Analytics event category in the list clip and item-tap methods.
        return String.format("%s一覧", appSettings.nameFor(key));
    }

    /**
     * Logs a Firebase event whose name is the action and whose only parameter is ITEM_CATEGORY;
     * every caller here passes the fixed category "article".
     */
    private void logCategoryEvent(String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);

        firebaseAnalytics.logEvent(action, bundle);
    }

    /**
     * Logs a Firebase event named by action, with ITEM_ID and CONTENT_TYPE. The list-tap callers
     * pass the list position as the id string, so index 3 gives ITEM_ID "3".
     */
    private void logContentSelect(String type, String action, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);

        firebaseAnalytics.logEvent(action, bundle);
    }

    /**
     * Tracks a new screen into Google Analytics
     *
     * @param sname a screen name to track
     */
    private void trackScreen(String sname) {
        Tracker tracker = this.tracker;

        // setScreenName changes the tracker's state before the screen-view hit is built. This hit,
        // and every later event hit sent through the same tracker, reports this name.
        tracker.setScreenName(sname);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        timber.log.Timber.d("a screen tracked: %s", sname);
    }

    /**
     * The push subscribe and unsubscribe methods below differ only in the fixed action and label
     * passed to trackEvent, and reach Google Analytics only.
     */
    public void trackSolsarelSubscribe() {
        trackEvent("プッシュ通知", "購読", "おやこ診断");
    }

    /**
     * Goes only to the dispatcher, while the other solsarel push methods nearby go only to GA.
     */
    public void trackSolsarelTabTap() {
        dispatcher.sendEvent(Event.TABBAR_SOLSAREL_TAP, null);
    }

    public void trackSolsarelUnsubscribe() {
        trackEvent("プッシュ通知", "購読解除", "おやこ診断");
    }

    public void trackRankingSubscribe() {
        trackEvent("プッシュ通知", "購読", "ランキング記事");
    }

    public void trackRankingUnsubscribe() {
        trackEvent("プッシュ通知", "購読解除", "ランキング記事");
    }

    public void trackSeriesUnsubscribe() {
        trackEvent("プッシュ通知", "購読解除", "連載");
    }

    public void trackPushArticleSubscribe() {
        trackEvent("プッシュ通知", "購読", "おすすめ記事");
    }

    public void trackPushArticleUnsubscribe() {
        trackEvent("プッシュ通知", "購読解除", "おすすめ記事");
    }

    /**
     * The caller's action becomes the label, under the fixed push category and the tap action.
     */
    public void trackPushTapEvent(String action) {
        trackEvent("プッシュ通知", "タップ", action);
    }

    /**
     * Search methods build a fresh map per call, holding only the keys that event needs, and send
     * it through the dispatcher alone.
     */
    public void trackSearchTopKeywordTap(String keyword) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.KEYWORD, keyword);

        dispatcher.sendEvent(Event.SEARCH_TOP_KEYWORD_TAP, params);
    }

    public void trackSearchTopSearch(String text) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.SEARCH_TEXT, text);

        dispatcher.sendEvent(Event.SEARCH_TOP_SEARCH, params);
    }

    /**
     * The series id goes under ITEM_ID here, while trackSeriesTap sends it under SERIES_ID.
     */
    public void trackSearchTopNewComicTap(SeriesListItem item) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, item.getCategory());
        params.put(Parameter.Companion.Key.ITEM_ID, item.getSeriesId());
        params.put(Parameter.Companion.Key.ITEM_NAME, item.getTitle());

        dispatcher.sendEvent(Event.SEARCH_TOP_NEW_COMIC_TAP, params);
    }

    public void trackSearchTopCategoryTap(ListCategory category) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, category.getNameForAnalytics());

        dispatcher.sendEvent(Event.SEARCH_TOP_CATEGORY_TAP, params);
    }

    public void trackSearchResultSearch(String text) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.SEARCH_TEXT, text);

        dispatcher.sendEvent(Event.SEARCH_RESULT_SEARCH, params);
    }

    public void trackSearchResultArticleTap(ArticleListItem item) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_NAME, item.getTitle());
        params.put(Parameter.Companion.Key.ITEM_ID, item.getArticleCode());
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, item.getCategory());

        dispatcher.sendEvent(Event.SEARCH_RESULT_ARTICLE_TAP, params);
    }

    /**
     * Screen methods that take an Activity pass it to setCurrentScreen together with the screen.
     */
    public void trackSearchTopScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.SEARCH_TOP, activity);
    }

    public void trackSearchResultScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.SEARCH_RESULT, activity);
    }

    public void trackBannerTapFromSolsarel(String bannerName) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.BANNER, bannerName);

        dispatcher.sendEvent(Event.BANNER_TAP_FROM_SOLSAREL, params);
    }

    public void trackBannerTapFromArticle(String bannerName) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.BANNER, bannerName);

        dispatcher.sendEvent(Event.BANNER_TAP_FROM_ARTICLE, params);
    }

    /**
     * ArticleScreen resolves the category key to the Screen; this method adds nothing else.
     */
    public void trackArticleScreenFor(Activity activity, String categoryKey) {
        Screen screen = ArticleScreen.Companion.getScreenForAnalytics(categoryKey);

        dispatcher.setCurrentScreen(screen, activity);
    }

    /**
     * Reports one share twice: a Google Analytics event with fixed labels, and a Firebase "share"
     * event with CONTENT_TYPE "article".
     */
    public void trackArticleShare() {
        trackEvent("記事詳細", "シェア", "シェア");

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "article");
        firebaseAnalytics.logEvent("share", bundle);
    }

    /**
     * Unlike trackArticleClip, the Google Analytics category is the list title derived from
     * category, so the clip counts under the list it came from. Firebase gets the same event
     * either way.
     */
    public void trackArticleClipTap(String articleId, String category) {
        String title = buildListTitle(category);

        trackEvent(title, "クリップ", articleId);
        logCategoryEvent("article", "クリップ");
    }

    public void trackArticleUnclipTap(String articleId, String category) {
        String title = buildListTitle(category);

        trackEvent(title, "クリップ解除", articleId);
        logCategoryEvent("article", "クリップ解除");
    }

    public void trackArticleClip(String articleId) {
        trackEvent("記事詳細", "クリップ", articleId);
        logCategoryEvent("article", "クリップ");
    }

    public void trackArticleUnclip(String articleId) {
        trackEvent("記事詳細", "クリップ解除", articleId);
        logCategoryEvent("article", "クリップ解除");
    }

    /**
     * Bottom-bar taps go both to Google Analytics and to the dispatcher; the dispatcher event has
     * no parameters and gets null.
     */
    public void trackArticleListTabTap() {
        trackEvent("ボトムバー", "タップ", "記事一覧");
        dispatcher.sendEvent(Event.TABBAR_ARTICLE_TAP, null);
    }

    public void trackClipTabTap() {
        trackEvent("ボトムバー", "タップ", "クリップ一覧");
        dispatcher.sendEvent(Event.TABBAR_CLIP_TAP, null);
    }

    public void trackMypageTabTap() {
        trackEvent("ボトムバー", "タップ", "設定");
        dispatcher.sendEvent(Event.TABBAR_MYPAGE_TAP, null);
    }

    public void trackCategorySelect() {
        dispatcher.sendEvent(Event.SETTING_CATEGORY_SELECT, null);
    }

    /**
     * index is zero-based: 0 to 2 pick the three walkthrough screens, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void trackWalkthroughScreenAt(Activity activity, int index) {
        Screen[] screens = { Screen.WALKTHROUGH_1,Screen.WALKTHROUGH_2,Screen.WALKTHROUGH_3 };

        dispatcher.setCurrentScreen(screens[index], activity);
    }

    public void trackTopTimelineBannerTap() {
        dispatcher.sendEvent(Event.TOP_TIMELINE_BANNER_TAP, null);
    }

    public void trackClipListScreen() {
        trackScreen("クリップ一覧");
    }

    public void trackListScreen(String name) {
        // Unlike buildListTitle, name is used as given, with no lookup, before the list suffix is
        // appended.
        trackScreen(String.format("%s一覧", name));
    }

    public void trackFavoriteScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.FAVORITE, activity);
    }

    /**
     * Sends one tap to three outputs. These are a Google Analytics event under the list title with
     * the index as label, a Firebase select_content, and a dispatcher event with index, article
     * code, title and category name.
     */
    public void trackArticleListItemTap(int index, String category, ArticleListItem item) {
        String title = buildListTitle(category);

        trackEvent(title, "タップ", String.valueOf(index));
        logContentSelect("article", "select_content", String.valueOf(index));

        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_INDEX, index);
        params.put(Parameter.Companion.Key.ITEM_ID, item.getArticleCode());
        params.put(Parameter.Companion.Key.ITEM_NAME, item.getTitle());
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, ListCategory.Companion.formPackageKey(item.getArticleCode()).getNameForAnalytics());

        // The event is chosen by ListCategory from the package key of the item's expub package and
        // from index.
        dispatcher.sendEvent(ListCategory.Companion.formPackageKey(item.getExpubPackage()).getTopEventForAnalytics(index), params);
    }

    public void trackClipListArticleClip(String articleId) {
        trackEvent("クリップ一覧", "クリップ",articleId);
        logCategoryEvent("article", "クリップ");
    }

    public void trackClipListArticleUnclip(String articleId) {
        trackEvent("クリップ一覧", "クリップ解除",articleId);
        logCategoryEvent("article", "クリップ解除");
    }

    /**
     * Same three outputs as trackArticleListItemTap, but under the fixed clip-list category and
     * the fixed TOP_FAVORITE_LIST_TAP event.
     */
    public void trackFavoriteListTap(ArticleListItem item, int index) {
        trackEvent("クリップ一覧", "タップ", String.valueOf(index));
        logContentSelect("article", "select_content", String.valueOf(index));

        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_INDEX, index);
        params.put(Parameter.Companion.Key.ITEM_ID, item.getArticleCode());
        params.put(Parameter.Companion.Key.ITEM_NAME, item.getTitle());
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, ListCategory.Companion.formPackageKey(item.getArticleCode()).getNameForAnalytics());

        dispatcher.sendEvent(Event.TOP_FAVORITE_LIST_TAP, params);
    }

    public void trackTopCategoryScreen(Activity activity, String category) {
        // The order here must match R.array.category_names. A new category needs its Screen at the
        // same position as its name in that resource.
        Screen[] screens = {
                Screen.TOP_TIMELINE,
                Screen.TOP_CHILD,
                Screen.TOP_RANKING,
                Screen.TOP_COMMICESSAY,
                Screen.TOP_FOOD,
                Screen.TOP_LOVE,
                Screen.TOP_LIFESTYLE,
                Screen.TOP_MAMAITEMS,
                Screen.TOP_BEAUTY,
                Screen.TOP_SERIES,
                Screen.TOP_COMPLETED_COMIC
        };

        // the category's position in the category name resource selects the screen
        String[] cats = activity.getResources().getStringArray(R.array.category_names);
        // indexOf compares with equals and returns -1 when category is absent, so screens[-1] then
        // throws ArrayIndexOutOfBoundsException. A name listed twice resolves to its first
        // position.
        int index = Arrays.asList(cats).indexOf(category);

        dispatcher.setCurrentScreen(screens[index], activity);
    }

    public void trackTopNaviListSwipe(String title) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.NAVITAB_TITLE, title);

        dispatcher.sendEvent(Event.TOP_NAVILIST_SWIPE, params);
    }

    public void trackRankingListTap(ArticleListItem item, int index) {
        trackEvent("ランキング一覧", "タップ", String.valueOf(index));
        logContentSelect("article", "select_content", String.valueOf(index));

        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        // RANK is one-based, while the Google Analytics label and Firebase id keep the zero-based
        // index: index 0 sends label "0" and RANK 1.
        params.put(Parameter.Companion.Key.RANK, index + 1);
        params.put(Parameter.Companion.Key.ITEM_ID, item.getArticleCode());
        params.put(Parameter.Companion.Key.ITEM_NAME, item.getTitle());
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, ListCategory.Companion.formPackageKey(item.getArticleCode()).getNameForAnalytics());

        dispatcher.sendEvent(Event.TOP_RANKING_LIST_ARTICLE_TAP, params);
    }

    public void trackSeriesTap(SeriesListItem item, int index, String seriesType) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_INDEX, index);
        params.put(Parameter.Companion.Key.SERIES_ID, item.getSeriesId());
        params.put(Parameter.Companion.Key.ITEM_NAME, item.getTitle());
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, item.getCategory());

        // SeriesType.fromType maps the seriesType string to the type whose event is sent; index
        // goes into ITEM_INDEX unchanged.
        dispatcher.sendEvent(SeriesType.fromType(seriesType).getEventForAnalytics(), params);
    }

    /**
     * Tracks the article detail screen
     *
     * @param articleId an article id
     */
    public void trackArticleDetailScreen(String articleId) {

        // The article id is embedded in the screen name, so each article counts as its own screen;
        // id 123 gives a name ending in "-123".
        trackScreen(String.format("記事詳細-%s", articleId));

    }

    /**
     * The favorite, unfavorite, back-tap and push-open methods build the same map from the article
     * id and category's package key; only the Event differs.
     */
    public void trackArticleFavorite(String articleId, String category) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_ID, articleId);
        params.put(Parameter.Companion.Key.ITEM_NAME, "");
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, ListCategory.Companion.formPackageKey(category).getNameForAnalytics());

        dispatcher.sendEvent(Event.ARTICLE_DETAIL_FAVORITE, params);
    }

    public void trackArticleUnfavorite(String articleId, String category) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_ID, articleId);
        params.put(Parameter.Companion.Key.ITEM_NAME, "");
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, ListCategory.Companion.formPackageKey(category).getNameForAnalytics());

        dispatcher.sendEvent(Event.ARTICLE_DETAIL_UNFAVORITE, params);
    }

    public void trackArticleBackTap(String articleId, String category) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_ID, articleId);
        params.put(Parameter.Companion.Key.ITEM_NAME, "");
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, ListCategory.Companion.formPackageKey(category).getNameForAnalytics());

        dispatcher.sendEvent(Event.ARTICLE_DETAIL_BACKBUTTON_TAP, params);
    }

    public void trackPushOpenArticle(String articleId, String category) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_ID, articleId);
        params.put(Parameter.Companion.Key.ITEM_NAME, "");
        params.put(Parameter.Companion.Key.ITEM_CATEGORY, ListCategory.Companion.formPackageKey(category).getNameForAnalytics());

        dispatcher.sendEvent(Event.PUSH_NOTIFICATION_OPEN_ARTICLE, params);
    }

    public void trackMypageTopScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.MYPAGE_TOP, activity);
    }

    public void trackMypageProfile(Relationship relationship) {
        // The Relationship value supplies the event; no parameters are attached.
        dispatcher.sendEvent(relationship.getMypageProfileEventForAnalytics(), null);
    }

    public void trackMypageHistoryScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.MYPAGE_HISTORY, activity);
    }
    
    public void trackMypagePrefectureScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.MYPAGE_PREFECTURE, activity);
    }

    public void trackMypageGenreScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.MYPAGE_GENRE, activity);
    }

    public void trackMypageAboutAppScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.MYPAGE_ABOUTAPP, activity);
    }

    public void trackSolsarelNaviListSwipe(EventCategory category) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        // The tab title sent is the category's key, not a display name.
        params.put(Parameter.Companion.Key.NAVITAB_TITLE, category.toKey());

        dispatcher.sendEvent(Event.SOLSAREL_NAVILIST_SWIPE, params);
    }

    public void trackSolsarelDiagnosisScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.SOLSAREL_DIAGNOSIS, activity);
    }

    public void trackSolsarelDiagnosisRecommendTap(String articleId) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_ID, articleId);

        dispatcher.sendEvent(Event.SOLSAREL_DIAGNOSIS_RECOMMEND_ARTICLE_TAP, params);
    }

    public void trackSolsarelDiagnosisRateTap() {
        dispatcher.sendEvent(Event.SOLSAREL_DIAGNOSIS_GO_TODAYS_RATE, null);
    }

    public void trackSolsarelDiagnosisSettingTap() {
        dispatcher.sendEvent(Event.SOLSAREL_DIAGNOSIS_GO_SETTING, null);
    }

    public void trackSolsarelDiagnosisOthersTap() {
        dispatcher.sendEvent(Event.SOLSAREL_DIAGNOSIS_SEE_OTHERS_TAP, null);
    }

    /**
     * A web link in a reading page, tracked as the family reading tracks its web links.
     */
    public void trackSolsarelWebTap() {
        dispatcher.sendEvent(Event.SOLSAREL_DIAGNOSIS_SEE_OTHERS_TAP, null);
    }

    public void trackSolsarelDiagnosisDetailTap() {
        trackEvent("プッシュ通知", "タップ", "おやこ診断-詳細");
    }

    public void trackSolsarelGuestScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.SOLSAREL_GUEST, activity);
    }

    public void trackSolsarelGuestSettingTap() {
        dispatcher.sendEvent(Event.SOLSAREL_GUEST_GO_SETTING_TAP, null);
    }

    /**
     * Tracks the setting screen into Google Analytics
     */
    public void trackSettingScreen() {
        trackScreen("設定");
    }

    public void trackSettingReviewTap() {
        trackEvent("設定", "タップ", "レビュー");
    }

    public void trackSettingInviteTap() {
        trackEvent("設定", "タップ", "友だちに教える");
    }

    public void trackSolsarelTodayScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.SOLSAREL_TODAY, activity);
    }

    public void trackSolsarelRecommendArticleTap(String articleId) {
        Map<Parameter.Companion.Key, Object> params = new HashMap<>();
        params.put(Parameter.Companion.Key.ITEM_ID, articleId);

        dispatcher.sendEvent(Event.SOLSAREL_TODAY_RECOMMEND_ARTICLE_TAP, params);
    }

    public void trackSolsarelTodaysMenuTap() {
        dispatcher.sendEvent(Event.SOLSAREL_TODAY_TODAYS_MENU, null);
    }

    public void trackSolsarelDatePager(Boolean isNext) {
        // isNext picks the next or previous pager event. Because it is a Boolean, a null argument
        // throws NullPointerException when unboxed.
        Event event = isNext ? Event.SOLSAREL_TODAY_DATE_PAGER_NEXT : Event.SOLSAREL_TODAY_DATE_PAGER_PREV;

        dispatcher.sendEvent(event, null);
    }

    public void trackSolsarelTodaySettingTap() {
        dispatcher.sendEvent(Event.SOLSAREL_TODAY_GO_SETTING, null);
    }

    public void trackSolsarelEssenseScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.SOLSAREL_ESSENSE, activity);
    }

    /**
     * 0 maps to SOLSAREL_ESSENSE, 1 to SOLSAREL_TODAY and 2 to SOLSAREL_DIAGNOSIS. Other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public void trackSolsarelScreenAt(Activity activity, int index) {
        Screen[] screens = {
                Screen.SOLSAREL_ESSENSE,
                Screen.SOLSAREL_TODAY,
                Screen.SOLSAREL_DIAGNOSIS
        };

        dispatcher.setCurrentScreen(screens[index], activity);
    }

    public void trackSolsarelEssenseHistoryTap() {
        dispatcher.sendEvent(Event.SOLSAREL_ESSENSE_GO_HISTORY, null);
    }

    public void trackSolsarelEssenseSampleTap() {
        dispatcher.sendEvent(Event.SOLSAREL_ESSENSE_SEE_SAMPLE, null);
    }

    public void trackSolsarelEssensePurchaseTap() {
        dispatcher.sendEvent(Event.SOLSAREL_ESSENSE_GO_PURCHASE, null);
    }

    public void trackSolsarelEssenseSettingTap() {
        dispatcher.sendEvent(Event.SOLSAREL_ESSENSE_GO_SETTING, null);
    }

    public void trackSolsarelEssenseTopIconTap() {
        dispatcher.sendEvent(Event.SOLSAREL_ESSENSE_TOP_ICON_TAP, null);
    }

    public void trackSolsarelEvent(Relationship relationship) {
        // The relationship decides which event is sent, as it decides the screen in
        // trackRelationshipScreen.
        dispatcher.sendEvent(relationship.getSolsarelEventForAnalytics(), null);
    }

    public void trackRelationshipScreen(Activity activity, Relationship relationship) {
        dispatcher.setCurrentScreen(relationship.getScreenForAnalytics(), activity);
    }

    public void trackWalkthroughSwipe(int page) {
        // page is the page being left, counted from 1: page 1 sends 1-to-2 and page 2 sends
        // 2-to-3. Any other page sends nothing.
        switch (page) {
            case 1:
                dispatcher.sendEvent(Event.WALKTHROUGH_SWIPE_1_TO_2, null);
                break;
            case 2:
                dispatcher.sendEvent(Event.WALKTHROUGH_SWIPE_2_TO_3, null);
        }
    }

    public void trackWalkthroughSkip(int page) {
        // page is zero-based here, unlike trackWalkthroughSwipe: 0 sends SKIP_FROM_1, 1
        // SKIP_FROM_2, 2 SKIP_FROM_3, and other values throw ArrayIndexOutOfBoundsException.
        Event[] events = {
                Event.WALKTHROUGH_SKIP_FROM_1,
                Event.WALKTHROUGH_SKIP_FROM_2,
                Event.WALKTHROUGH_SKIP_FROM_3,
        };

        dispatcher.sendEvent(events[page], null);
    }

    public void trackWalkthroughSettingTap() {
        dispatcher.sendEvent(Event.WALKTHORUGH_3_GO_SETTING, null);
    }

    public void trackSettingFirstBirthScreen(Activity activity) {
        dispatcher.setCurrentScreen(Screen.SETTING_FIRSTTIME_BIRTH, activity);
    }

    public void trackInternalBrowserLaunch() {
        trackEvent("内部ブラウザ", "起動", "内部ブラウザ");
    }

    /**
     * Each of the four logEvent variants forwards event and params to dispatcher.sendEvent
     * unchanged, with no mapping; params may be null, as other callers here pass.
     */
    public void logEvent(Event event, Map<Parameter.Companion.Key, Object> params) {
        dispatcher.sendEvent(event, params);
    }

    public void logEventParams(Event event, Map<Parameter.Companion.Key, Object> params) {
        dispatcher.sendEvent(event, params);
    }

    public void logEventWithParams(Event event, Map<Parameter.Companion.Key, Object> params) {
        dispatcher.sendEvent(event, params);
    }

    public void logEventMap(Event event, Map<Parameter.Companion.Key, Object> params) {
        dispatcher.sendEvent(event, params);
    }

    public void trackTrackableEvent(TrackableEvent event) {
        // Each part is converted with toString before reaching trackEvent, so a null category,
        // action or label throws NullPointerException here.
        trackEvent(event.getCategory().toString(), event.getAction().toString(), event.getLabel().toString());
    }

    public void trackTrackableScreen(TrackableScreenView screen) {
        // The screen's toString becomes the tracker's current screen name, which later Google
        // Analytics events also carry.
        trackScreen(screen.toString());
    }
}
