/*
 * Lists the screen names used for analytics. `toString` returns each constant's snake_case string
 * in place of its constant name, so `"$screen"` gives "top_lifestyle" rather than "TOP_LIFESTYLE".
 * The constants fall into groups: top list screens, article detail screens, walkthrough,
 * first-time setting, SOLSAREL_, other setting screens, my page, and search.
 */
package jp.co.brimeren.woman.topics.analytics.model

/**
 * `stringValue` is private, so `toString` is the only way to read it.
 */
enum class Screen private constructor(private val stringValue: String) {
    /**
     * There is one top screen per `ListCategory` except FAVORITE. Each value is "top_" plus that
     * category's `nameForAnalytics`, and `TOP_COMPLETED_COMIC` has no category counterpart.
     */
    TOP_LIFESTYLE("top_lifestyle"),
    TOP_MAMAITEMS("top_mamaitems"),
    TOP_BEAUTY("top_beauty"),
    TOP_TIMELINE("top_timeline"),
    TOP_COMMICESSAY("top_commic_essay"),
    TOP_SERIES("top_series"),
    TOP_CHILD("top_child"),
    TOP_RANKING("top_ranking"),
    TOP_FOOD("top_food"),
    TOP_LOVE("top_love"),
    TOP_COMPLETED_COMIC("top_completed_comic"),
    /**
     * All eleven categories appear here as "article_detail_" plus `nameForAnalytics`, along with
     * the two cover screens. Constant names and values can differ: `ARTICLE_DETAIL_MAMAITEM` is
     * "article_detail_mamaitems".
     */
    ARTICLE_DETAIL_LIFESTYLE("article_detail_lifestyle"),
    ARTICLE_DETAIL_MAMAITEM("article_detail_mamaitems"),
    ARTICLE_DETAIL_BEAUTY("article_detail_beauty"),
    ARTICLE_DETAIL_FAVORITE("article_detail_favorite"),
    ARTICLE_DETAIL_TIMELINE("article_detail_timeline"),
    ARTICLE_DETAIL_COMMICESSAYCOVER("article_detail_commic_essay_cover"),
    ARTICLE_DETAIL_COMMICESSAY("article_detail_commic_essay"),
    ARTICLE_DETAIL_SERIESCOVER("article_detail_series_cover"),
    ARTICLE_DETAIL_SERIES("article_detail_series"),
    ARTICLE_DETAIL_CHILD("article_detail_child"),
    ARTICLE_DETAIL_RANKING("article_detail_ranking"),
    ARTICLE_DETAIL_FOOD("article_detail_food"),
    ARTICLE_DETAIL_LOVE("article_detail_love"),


    /**
     * The walkthrough pages are numbered 1 to 3 in both the constant and its value.
     */
    WALKTHROUGH_1("walkthrough_1"),
    WALKTHROUGH_2("walkthrough_2"),
    WALKTHROUGH_3("walkthrough_3"),
    FAVORITE("favorite"),
    /**
     * The first-time setting screens are separate from the `MYPAGE_` screens that edit the same
     * kinds of data.
     */
    SETTING_FIRSTTIME_BIRTH("setting_firsttime_birth"),
    SETTING_FIRSTTIME_PREFECTURE("setting_firsttime_prefecture"),
    SETTING_FIRSTTIME_GENRE("setting_firsttime_genre"),
    SOLSAREL_GUEST("solsarel_guest"),
    SOLSAREL_TODAY("solsarel_today"),
    SOLSAREL_DIAGNOSIS("solsarel_diagnosis"),
    SOLSAREL_ESSENSE("solsarel_essense"),
    SOLSAREL_TODAY_YOURSELF("solsarel_today_yourself"),
    SOLSAREL_TODAY_PARTNER("solsarel_today_partner"),
    SOLSAREL_TODAY_CHILD("solsarel_today_child"),
    SETTING_BIRTHDAY("setting_birthday"),
    SETTING_SHARE("setting_share"),
    MYPAGE_TOP("mypage_top"),
    MYPAGE_PROFILE("mypage_profile"),
    MYPAGE_PREFECTURE("mypage_prefecture"),
    MYPAGE_GENRE("mypage_genre"),
    MYPAGE_HISTORY("mypage_history"),
    MYPAGE_RESTORE("mypage_restore"),
    MYPAGE_REVIEW("mypage_review"),
    MYPAGE_ABOUTAPP("mypage_about_app"),
    MYPAGE_COPYRIGHT("mypage_copyright"),
    MYPAGE_TRANSACTIONLAW("mypage_transaction_law"),
    MYPAGE_QUESTION("mypage_question"),
    MYPAGE_REPORTBUG("mypage_report_bug"),
    MYPAGE_PRIVACYPOLICY("mypage_privacy_policy"),

    /**
     * Search has a top screen and a result screen.
     */
    SEARCH_TOP("search_top"),
    SEARCH_RESULT("search_result");

    /**
     * Replaces `Enum.toString`, which would return the constant name.
     */
    override fun toString(): String {
        return stringValue
    }

}
