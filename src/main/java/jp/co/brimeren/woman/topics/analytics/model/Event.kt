/*
 * Catalog of analytics event names. Each constant's toString returns the snake_case string that is
 * logged, so the constant name and the logged text can differ and must be checked separately.
 * Entries are grouped by screen under the section comments. Renaming a constant leaves the logged
 * name unchanged, while editing a string changes what is logged.
 */
package jp.co.brimeren.woman.topics.analytics.model

enum class Event(private val stringValue: String) {
    // 下部タブパーナー
    TABBAR_ARTICLE_TAP("tabbar_article_tap"),
    /**
     * Logs tabbar_favorite_tap although the constant says CLIP, and the TOP_MAMAITEM entries below
     * log mamaitems, so queries must use the strings.
     */
    TABBAR_CLIP_TAP("tabbar_favorite_tap"),
    TABBAR_SOLSAREL_TAP("tabbar_solsarel_tap"),
    TABBAR_MYPAGE_TAP("tabbar_mypage_tap"),
    //トップ お気に入りナビ
    TOP_NAVILIST_SWIPE("top_navi_list_swipe"),
    // 新作ライフスタイル ピックアップ
    TOP_LIFESTYLE_PICKUP_ARTICLE_TAP("top_lifestyle_pickup_article_tap"),
    // 新作ライフスタイル 元記事一覧
    TOP_LIFESTYLE_LIST_ARTICLE_TAP("top_lifestyle_list_article_tap"),
    // 新作ママ必需品 ピックアップ
    TOP_MAMAITEM_PICKUP_ARTICLE_TAP("top_mamaitems_pickup_article_tap"),
    // 新作ママ必需品 元記事一覧
    TOP_MAMAITEM_LIST_ARTICLE_TAP("top_mamaitems_list_article_tap"),
    // 注目美容 ピックアップ
    TOP_BEAUTY_PICKUP_ARTICLE_TAP("top_beauty_pickup_article_tap"),
    // 注目美容 元記事一覧
    TOP_BEAUTY_LIST_ARTICLE_TAP("top_beauty_list_article_tap"),
    // お気に入りタブ
    TOP_FAVORITE_LIST_TAP("top_favorite_list_tap"),
    // タイムライン
    TOP_TIMELINE_PICKUP_ARTICLETAP("top_timeline_pickup_article_tap"),
    // アドバタイズ
    TOP_TIMELINE_BANNER_TAP("top_timeline_banner_tap"),
    // ビューポート記事タップ
    TOP_TIMELINE_LIST_ARTICLE_TAP("top_timeline_list_article_tap"),
    // コミックエッセイ
    TOP_COMMIC_ESSAY_LIST_ARTICLE_TAP("top_commic_essay_list_article_tap"),
    // シリーズ一覧
    TOP_SERIES_LIST_ARTICLE_TAP("top_series_list_article_tap"),
    // 子育て ポピュラー
    TOP_CHILD_PICKUP_ARTICLE_TAP("top_child_pickup_article_tap"),
    // 子育て 元記事一覧
    TOP_CHILD_LIST_ARTICLE_TAP("top_child_list_article_tap"),
    // ランキング
    TOP_RANKING_LIST_ARTICLE_TAP("top_ranking_list_article_tap"),
    // グルメ ポピュラー元記事１
    TOP_FOOD_PICKUP_ARTICLE_TAP("top_food_pickup_article_tap"),
    // グルメ 元記事一覧
    TOP_FOOD_LIST_ARTICLE_TAP("top_food_list_article_tap"),
    // 恋愛・夫婦 ポピュラー元記事１
    TOP_LOVE_PICKUP_ARTICLE_TAP("top_love_pickup_article_tap"),
    // 恋愛・夫婦 元記事一覧
    TOP_LOVE_LIST_ARTICLE_TAP("top_love_list_article_tap"),
    // フォロータブ記事一覧
    TOP_FOLLOW_LIST_ARTICLE_TAP("top_follow_list_article_tap"),
    // 記事詳細
    ARTICLE_DETAIL_SCROLL("article_detail_scroll"),
    /**
     * The logged string writes back_button with an underscore where the constant has BACKBUTTON.
     */
    ARTICLE_DETAIL_BACKBUTTON_TAP("article_detail_back_button_tap"),
    /**
     * Favorite and unfavorite are logged as two separate events rather than one event with a
     * label.
     */
    ARTICLE_DETAIL_FAVORITE("article_detail_favorite"),
    ARTICLE_DETAIL_UNFAVORITE("article_detail_unfavorite"),
    ARTICLE_DETAIL_SHAREBUTTON_TAP("article_detail_share_button_tap"),
    ARTICLE_DETAIL_SHARE_DONE("article_detail_share_done"),
    ARTICLE_DETAIL_RECOMMEND_ARTICLE_TAP("article_detail_recommend_article_tap"),
    /**
     * The constant reads REALTED while the logged string reads related, so search by the string
     * when tracing this event.
     */
    ARTICLE_DETAIL_REALTED_ARTICLE_TAP("article_detail_related_article_tap"),
    ARTICLE_DETAIL_CATEGORY_RANKING_TAP("article_detail_category_ranking_tap"),
    ARTICLE_DETAIL_KEYWORD_RELATED_TAP("article_detail_keyword_related_tap"),
    // シリーズ一覧カバー
    SERIES_COVER_BACK_BUTTON_TAP("series_cover_back_button_tap"),
    /**
     * The series cover has a follow event, while the comic essay cover below has only back and
     * list taps.
     */
    SERIES_COVER_LIST_TAP("series_cover_list_tap"),
    SERIES_COVER_FOLLOW_TAP("series_cover_follow_tap"),
    // シリーズページ
    // 上部ページャー
    SERIES_DETAIL_TOP_PAGER_PREV("series_detail_top_pager_prev"),
    /**
     * Top and bottom pagers log the same prev, all and next set, so the pager position is carried
     * only in the event name.
     */
    SERIES_DETAIL_TOP_PAGER_ALL("series_detail_top_pager_all"),
    SERIES_DETAIL_TOP_PAGER_NEXT("series_detail_top_pager_next"),
    // 下部ページャー
    SERIES_DETAIL_BOTTOM_PAGER_PREV("series_detail_bottom_pager_prev"),
    SERIES_DETAIL_BOTTOM_PAGER_ALL("series_detail_bottom_pager_all"),
    SERIES_DETAIL_BOTTOM_PAGER_NEXT("series_detail_bottom_pager_next"),
    // コミックエッセイ一覧カバー
    COMMIC_COVER_BACKBUTTON_TAP("commic_cover_back_button_tap"),
    /**
     * There is no cover follow event here, unlike the series cover entries above.
     */
    COMMIC_COVER_LIST_TAP("commic_cover_list_tap"),
    // コミックエッセイページ
    // 上部ページャー
    COMMIC_DETAIL_TOP_PAGER_PREV("commic_detail_top_pager_prev"),
    /**
     * The comic pager events repeat the series pager pattern with commic in place of series.
     */
    COMMIC_DETAIL_TOP_PAGER_ALL("commic_detail_top_pager_all"),
    COMMIC_DETAIL_TOP_PAGER_NEXT("commic_detail_top_pager_next"),
    // 下部ページャー
    COMMIC_DETAIL_BOTTOM_PAGER_PREV("commic_detail_bottom_pager_prev"),
    COMMIC_DETAIL_BOTTOM_PAGER_ALL("commic_detail_bottom_pager_all"),
    COMMIC_DETAIL_BOTTOM_PAGER_NEXT("commic_detail_bottom_pager_next"),
    // ウォークスルー記事ログ
    WALKTHROUGH_SWIPE_1_TO_2("walkthrough_swipe_1_to_2"),
    /**
     * Only the swipes from page 1 to 2 and from 2 to 3 are defined. The skip events that follow
     * log walktrough_skip_from_1, _2 and _3 as spelled in their strings, and the go-setting
     * constant is spelled WALKTHORUGH while it logs walkthrough_3_go_setting.
     */
    WALKTHROUGH_SWIPE_2_TO_3("walkthrough_swipe_2_to_3"),
    // スキップ ログ 1枚目スキップ
    WALKTHROUGH_SKIP_FROM_1("walktrough_skip_from_1"),
    // 2枚目
    WALKTHROUGH_SKIP_FROM_2("walktrough_skip_from_2"),
    // 3枚目
    WALKTHROUGH_SKIP_FROM_3("walktrough_skip_from_3"),
    // 3枚目キャラ設定ログ
    WALKTHORUGH_3_GO_SETTING("walkthrough_3_go_setting"),
    // ウォークスルー キャラ設定
    // 自分
    FIRST_SETTING_FAMILY_YOURSELF_TAP("first_setting_family_yourself_tap"),
    // 相手
    FIRST_SETTING_FAMILY_PARTNER_TAP("first_setting_family_partner_tap"),
    // 長男
    FIRST_SETTING_FAMILY_1ST_CHILD_TAP("first_setting_family_1st_child_tap"),
    // 次男
    FIRST_SETTING_FAMILY_2ND_CHILD_TAP("first_setting_family_2nd_child_tap"),
    // 末っ子
    FIRST_SETTING_FAMILY_3RD_CHILD_TAP("first_setting_family_3rd_child_tap"),
    // 興味カテゴリ
    FIRST_SETTING_GENRE_CATEGORY_SELECT("first_setting_genre_category_select"),
    // カテゴリー変更ログ
    SETTING_CATEGORY_SELECT("setting_category_select"),
    // マイページキャラ
    MYPAGE_FAMILY_YOURSELF_TAP("mypage_family_yourself_tap"),
    /**
     * These mypage family taps match the first-setting family taps one for one, with mypage_ in
     * place of first_setting_.
     */
    MYPAGE_FAMILY_PARTNER_TAP("mypage_family_partner_tap"),
    MYPAGE_FAMILY_1ST_CHILD_TAP("mypage_family_1st_child_tap"),
    MYPAGE_FAMILY_2ND_CHILD_TAP("mypage_family_2nd_child_tap"),
    MYPAGE_FAMILY_3RD_CHILD_TAP("mypage_family_3rd_child_tap"),
    // マイページシェアログ
    MYPAGE_SHARE("mypage_share"),
    // 親子タブ
    SOLSAREL_GUEST_GO_SETTING_TAP("solsarel_guest_go_setting_tap"),
    /**
     * Logs solsarel_navi_list_swipe, with an underscore the constant lacks, matching
     * top_navi_list_swipe.
     */
    SOLSAREL_NAVILIST_SWIPE("solsarel_navi_list_swipe"),
    // 今日の親子日付ページャー 次へ
    SOLSAREL_TODAY_DATE_PAGER_NEXT("solsarel_today_date_pager_next"),
    // 戻る
    SOLSAREL_TODAY_DATE_PAGER_PREV("solsarel_today_date_pager_prev"),
    /**
     * Logs solsarel_today_fortune_youreself_main_tap as written, so a search for yourself will not
     * find it.
     */
    SOLSAREL_TODAY_FORTUNE_YOURSELF_MAIN_TAP("solsarel_today_fortune_youreself_main_tap"),
    /**
     * Unlike the yourself entry above, the partner and child strings carry no _main part.
     */
    SOLSAREL_TODAY_FORTUNE_PARTNER_TAP("solsarel_today_fortune_partner_tap"),
    SOLSAREL_TODAY_FORTUNE_CHILD_TAP("solsarel_today_fortune_child_tap"),
    SOLSAREL_TODAY_GO_SETTING("solsarel_today_go_setting"),
    SOLSAREL_TODAY_GO_FAMILY_DIAGNOSIS("solsarel_today_go_family_diagnosis"),
    SOLSAREL_TODAY_ODEKAKE_SPOT_TAP("solsarel_today_odekake_spot_tap"),
    SOLSAREL_TODAY_ODEKAKE_SPOT_MORE_TAP("solsarel_today_odekake_spot_more_tap"),
    SOLSAREL_TODAY_TODAYS_MENU("solsarel_today_todays_menu"),
    /**
     * Logs solsarel_today_recommend_article_tao, ending in tao, so a search for the _tap suffix
     * misses this event.
     */
    SOLSAREL_TODAY_RECOMMEND_ARTICLE_TAP("solsarel_today_recommend_article_tao"),
    // 今日の運勢ページ自分

    SOLSAREL_TODAY_YOURSELF_BACK_TAP("solsarel_today_yourself_back_tap"),
    /**
     * The yourself and partner pages each log back, share and weekly, while the child page below
     * has no weekly event.
     */
    SOLSAREL_TODAY_YOURSELF_SHARE("solsarel_today_yourself_share"),
    SOLSAREL_TODAY_YOURSELF_WEEKLY_TAP("solsarel_today_yourself_weekly_tap"),
    // パートナー
    SOLSAREL_TODAY_PARTNER_BACK_TAP("solsarel_today_partner_back_tap"),
    SOLSAREL_TODAY_PARTNER_SHARE("solsarel_today_partner_share"),
    SOLSAREL_TODAY_PARTNER_WEEKLY_TAP("solsarel_today_partner_weekly_tap"),
    // 子供
    SOLSAREL_TODAY_CHILD_BACK_TAP("solsarel_today_child_back_tap"),
    SOLSAREL_TODAY_CHILD_SHARE("solsarel_today_child_share"),
    // 子育て エッセンス
    SOLSAREL_ESSENSE_TOP_ICON_TAP("solsarel_essense_top_icon_tap"),
    /**
     * Essense is spelled this way in both the constants and the logged strings, so queries must
     * use essense.
     */
    SOLSAREL_ESSENSE_GO_SETTING("solsarel_essense_go_setting"),
    SOLSAREL_ESSENSE_GO_PURCHASE("solsarel_essense_go_purchase"),
    SOLSAREL_ESSENSE_SEE_SAMPLE("solsarel_essense_see_sample"),
    SOLSAREL_ESSENSE_GO_HISTORY("solsarel_essense_go_history"),
    // 子育て 家庭診断
    SOLSAREL_DIAGNOSIS_SEE_OTHERS_TAP("solsarel_diagnosis_see_others_tap"),
    SOLSAREL_DIAGNOSIS_SHARE("solsarel_diagnosis_share"),
    SOLSAREL_DIAGNOSIS_GO_SETTING("solsarel_diagnosis_go_setting"),
    /**
     * The diagnosis page links to today's rate, as the today page links back to diagnosis through
     * its go_family_diagnosis event.
     */
    SOLSAREL_DIAGNOSIS_GO_TODAYS_RATE("solsarel_diagnosis_go_todays_rate"),
    SOLSAREL_DIAGNOSIS_RECOMMEND_ARTICLE_TAP("solsarel_diagnosis_recommend_article_tap"),
    // 記事からプッシュ通知
    PUSH_NOTIFICATION_OPEN_ARTICLE("push_notification_open_article"),
    // 親子からプッシュ通知
    PUSH_NOTIFICATION_OPEN_SOLSAREL("push_notification_open_solsarel"),
    // 記事からバナータップ
    BANNER_TAP_FROM_ARTICLE("banner_tap_from_article"),
    /**
     * Banner taps are split by source screen in the event name rather than by a label.
     */
    BANNER_TAP_FROM_SOLSAREL("banner_tap_from_solsarel"),
    // 記事検索
    SEARCH_TOP_SEARCH("search_top_search"),
    /**
     * The new-comic event spells comic with one m, unlike the COMMIC entries above, so a single
     * search does not find both.
     */
    SEARCH_TOP_KEYWORD_TAP("search_top_keyword_tap"),
    SEARCH_TOP_CATEGORY_TAP("search_top_category_tap"),
    SEARCH_TOP_NEW_COMIC_TAP("search_top_new_comic_tap"),
    // 検索結果
    SEARCH_RESULT_SEARCH("search_result_search"),
    /**
     * The semicolon ends the constants, so new events go before it; keep each string distinct,
     * since only the string is logged.
     */
    SEARCH_RESULT_ARTICLE_TAP("search_result_article_tap");

    /**
     * Returns the stored string instead of name, so string templates and concatenation produce the
     * logged name while name still gives the constant identifier.
     */
    override fun toString(): String = stringValue
}
