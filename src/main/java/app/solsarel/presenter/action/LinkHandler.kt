/*
 * Declares the callbacks that receive one parsed deep-link request for each destination, with each
 * callback taking the request type of its matching link parser. Every callback except onWeb has an
 * empty default body that returns Unit. An implementer therefore overrides only the destinations
 * it handles, and it must always supply onWeb. Requests whose callback is not overridden are
 * accepted and silently dropped.
 */
package app.solsarel.presenter.action

import app.deeplink.routes.ArticleLinkParser.ArticleRequest
import app.deeplink.routes.DateRelationLinkParser.TargetDateRequest
import app.deeplink.routes.FamilyLinkParser.FamilyType
import app.deeplink.routes.FollowLinkParser.FollowRequest
import app.deeplink.routes.PurchaseLinkParser.PurchaseRequested
import app.deeplink.routes.PurchaseSampleLinkParser.SampleRequested
import app.deeplink.routes.RelationshipLinkParser.RelationshipRequest
import app.deeplink.routes.SeriesLinkParser.SeriesRequest
import app.deeplink.routes.SettingsLinkParser.SettingsRequest
import app.deeplink.routes.ShareArticleLinkParser.ShareArticleRequest
import app.deeplink.routes.ShareLinkParser.ShareRequest
import app.deeplink.routes.TransitionLinkParser.TransitionRequest
import app.deeplink.routes.WebUriParser.WebParameters

/**
 * DeepLinkRouter never calls these callbacks by name: it passes the handler to the accept method
 * of whichever parse result matched, and that result picks the callback.
 */
interface LinkHandler {

    /**
     * 親子コンテンツに遷移
     */
    fun onSolsarel(parameters: FamilyType) = Unit

    /**
     * 記事に遷移
     */
    fun onArticle(parameters: ArticleRequest) = Unit

    /**
     * シリーズに遷移
     */
    fun onSeries(parameters: SeriesRequest) = Unit

    /**
     * 親子詳細ページに遷移
     */
    fun onSolsarelDetail(parameters: RelationshipRequest) = Unit

    /**
     * 親子関係ページに遷移
     */
    fun onSolsarelRelation(parameters: TargetDateRequest) = Unit

    /**
     * カテゴリー記事リストページに遷移する
     */
    fun onCategory(parameters: TransitionRequest) = Unit

    /**
     * フォローページに遷移する
     */
    fun onFollow(parameters: FollowRequest) = Unit

    /**
     * 親子課金ページに遷移
     */
    fun onSolsarelPurchase(parameters: PurchaseRequested) = Unit

    /**
     * 親子課金サンプルページに遷移
     */
    fun onSolsarelPurchaseSample(parameters: SampleRequested) = Unit

    /**
     * シェアページに遷移する
     */
    fun onShare(parameters: ShareRequest) = Unit

    /**
     * 記事シェアのリンクを処理する
     */
    fun onShareArticle(parameters: ShareArticleRequest) = Unit

    /**
     * ウェブにする
     */
    fun onWeb(parameters: WebParameters)

    /**
     * 設定画面にする
     */
    fun onSettings(parameters: SettingsRequest) = Unit
}
