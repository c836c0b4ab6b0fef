/*
 * Lists share destinations, each with a display name and an optional Android package name; ANY and
 * MAIL carry none.
 */
package jp.co.brimeren.woman.topics.share.model

enum class ShareMedia(private val stringValue: String, val mediaName: String, val packageName: String?) {

    /**
     * 指定なし
     */
    ANY("any", "指定なし", null),

    /**
     * LINE
     */
    LINE("line", "LINE", "jp.naver.line.android"),

    /**
     * Twitter
     */
    TWITTER("twitter", "Twitter", "com.twitter.android"),

    /**
     * Facebook
     */
    FACEBOOK("facebook", "Facebook", "com.facebook.katana"),

    /**
     * メール
     */
    MAIL("mail", "メール", null);

    /**
     * Returns the lowercase identifier, such as "line", instead of the constant name.
     */
    override fun toString(): String {
        return stringValue
    }
}
