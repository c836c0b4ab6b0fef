package app.api

import app.api2.TopicsApi
import app.clip.ClipRepository
import io.reactivex.Single
import jp.co.brimeren.woman.topics.article.model.Article
import jp.co.brimeren.woman.topics.list.model.ArticleListItem
import jp.co.brimeren.woman.topics.list.model.ListResponse
import jp.co.brimeren.woman.topics.list.model.SeriesListItem
import jp.co.brimeren.woman.topics.search.model.KeywordContainer
import jp.co.brimeren.woman.topics.series.model.FollowState
import jp.co.brimeren.woman.topics.series.model.FollowingSeries
import jp.co.brimeren.woman.topics.series.model.Series
import jp.co.brimeren.woman.topics.series.model.UserId
import okhttp3.ResponseBody

/**
 * The screens' reads and writes of the TOPICS API. Pages count from 1 and hold PAGE_SIZE items
 * (page 2 starts at 20); the followed and recommended series take a page index from 0 and a size.
 */
class ContentRepository(private val api: TopicsApi, private val clips: ClipRepository) {

    fun loadArticle(articleCode: String?, expubPackage: String?, userCode: String?): Single<Article> =
            api.getArticleDetail(articleCode, expubPackage, userCode)

    fun loadArticleList(category: String?, page: Int): Single<MutableList<ArticleListItem>> =
            api.getArticleList(category, start(page), PAGE_SIZE).map { items(it) }

    /** Articles holding the keyword. */
    fun searchArticles(keyword: String?, page: Int): Single<MutableList<ArticleListItem>> =
            api.searchArticles(keyword, start(page), PAGE_SIZE).map { items(it) }

    /** The timeline of the selected genres, sent as one comma-separated value. */
    fun loadTimelineArticles(genres: List<String>, page: Int): Single<MutableList<ArticleListItem>> =
            api.getTimelineArticles(genres.joinToString(","), start(page), PAGE_SIZE).map { items(it) }

    /** The ranking. */
    fun loadRankingArticles(page: Int): Single<MutableList<ArticleListItem>> =
            api.getRankingArticles(start(page), PAGE_SIZE).map { items(it) }

    /**
     * The clipped articles of one page of stored clips, newest clip first; a page without clips
     * asks the API nothing.
     */
    fun loadClippedArticles(page: Int): Single<MutableList<ArticleListItem>> =
            clips.selectClipPage(page).toList().flatMap { clipPage ->
                if (clipPage.isEmpty()) Single.just(mutableListOf<ArticleListItem>())
                else api.getPickList(clipPage.joinToString(",") { it.articleCode },
                        clipPage.joinToString(",") { it.expubPackage }).map { items(it) }
            }

    fun loadSeries(seriesId: String?, page: Int): Single<Series> =
            api.getSeriesDetail(seriesId, start(page), PAGE_SIZE)

    /** The series of a type; the "completed_comic" page lists the completed comic essays. */
    fun loadSeriesList(type: String?, page: Int): Single<MutableList<SeriesListItem>> =
            (if (type == "completed_comic") api.getComicEssaySeriesList(start(page), PAGE_SIZE)
            else api.getSeriesList(type, start(page), PAGE_SIZE)).map { items(it) }

    fun loadRecommendedKeywords(sort: String?): Single<MutableList<KeywordContainer>> =
            api.getRecommendedKeywords(sort, KEYWORD_COUNT).map { items(it) }

    fun loadFollowingSeries(userId: String?, index: Int, size: Int): Single<FollowingSeries> =
            api.getFollowingSeries(userId, index * size, size)

    /** The recommended series; the API takes no user code. */
    fun loadRecommendedSeries(userId: String?, index: Int, size: Int): Single<FollowingSeries> =
            api.getRecommendedSeries(index * size, size)

    fun loadFollowState(seriesId: String?, userId: String?): Single<FollowState> =
            api.isSeriesFollowed(seriesId, userId)

    /** Follows the series. */
    fun followSeries(seriesId: String?, userId: String?): Single<ResponseBody> =
            api.followSeries(seriesId, userId)

    /** Unfollows the series. */
    fun unfollowSeries(seriesId: String?, userId: String?): Single<ResponseBody> =
            api.unfollowSeries(seriesId, userId)

    /** Issues a new user code. */
    fun issueUserId(): Single<UserId> = api.getUserIssue()

    /** Registers the push token (or "NO_PUSH") of this device for the user. */
    fun registerPushToken(userId: String?, deviceId: String?, token: String?): Single<ResponseBody> =
            api.registerPushToken(userId, deviceId, token)

    private fun start(page: Int) = (page - 1) * PAGE_SIZE

    private fun <T> items(response: ListResponse<T>): MutableList<T> = response.list

    companion object {
        const val PAGE_SIZE = 20
        const val KEYWORD_COUNT = 20
    }
}
