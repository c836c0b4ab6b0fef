/*
 * Declares the HTTP endpoints the app calls through Retrofit, each returning an RxJava Single that
 * emits one parsed response or an error. List endpoints page with start and size, and series
 * follow state is read and changed per user_code. Paths without a leading slash resolve under the
 * base URL's path, while paths starting with "/" resolve from the host root.
 */
package app.api2;

import io.reactivex.Single;

import jp.co.brimeren.woman.topics.article.model.Article;
import jp.co.brimeren.woman.topics.list.model.ArticleListItem;
import jp.co.brimeren.woman.topics.list.model.ListResponse;
import jp.co.brimeren.woman.topics.list.model.SeriesListItem;
import jp.co.brimeren.woman.topics.search.model.KeywordContainer;
import jp.co.brimeren.woman.topics.series.model.FollowState;
import jp.co.brimeren.woman.topics.series.model.FollowingSeries;
import jp.co.brimeren.woman.topics.series.model.Series;
import jp.co.brimeren.woman.topics.series.model.UserId;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * TOPICS APIから取得する
 */
public interface TopicsApi {

    /**
     * タイムライン記事一覧
     *
     * @param genres ジャンルID
     * @param start  記事取得開始位置
     * @param size   一度に取得する記事の数
     */
    @GET("joshitopi/timeline/")
    Single<ListResponse<ArticleListItem>> getTimelineArticles(
            @Query("genres") String genres,
            @Query("start") int start,
            @Query("size") int size
    );

    /**
     * カテゴリ記事一覧
     *
     * @param pkg   パッケージ
     * @param start 記事取得開始位置
     * @param size  一度に取得する記事の数
     */
    @GET("joshitopi/list/?set_listdata=on")
    Single<ListResponse<ArticleListItem>> getArticleList(
            @Query("package") String pkg,
            @Query("start") int start,
            @Query("size") int size
    );

    /**
     * ランキング記事
     *
     * @param start 記事取得開始位置
     * @param size  一度に取得する記事の数
     */
    @GET("joshitopi/ranking/")
    Single<ListResponse<ArticleListItem>> getRankingArticles(
            @Query("start") int start,
            @Query("size") int size
    );

    /**
     * シリーズ一覧
     *
     * @param start 取得開始位置
     * @param size  一度に取得する数
     */
    @GET("joshitopi/series/{type}/list/")
    Single<ListResponse<SeriesListItem>> getSeriesList(
            @Path("type") String type,
            @Query("start") int start,
            @Query("size") int size
    );

    // 完結したコミックエッセイのシリーズ一覧
    @GET("joshitopi/series/comic_essay/complete/list/")
    Single<ListResponse<SeriesListItem>> getComicEssaySeriesList(
            @Query("start") int start,
            @Query("size") int size);

    /**
     * シリーズ詳細
     *
     * @param seriesId シリーズID
     * @param start    取得開始位置
     * @param size     一度に取得する数
     */
    @GET("joshitopi/series/detail/")
    Single<Series> getSeriesDetail(
            @Query("series_id") String seriesId,
            @Query("start") int start,
            @Query("size") int size
    );

    /**
     * 記事詳細
     *
     * @param code 記事のcode
     */
    @GET("joshitopi/detail/")
    Single<Article> getArticleDetail(
            @Query("article_code") String code,
            @Query("package") String pkg,
            @Query("user_code") String userCode
    );

    /**
     * キーワードを含む記事検索
     */
    @GET("/search/article/list/?set_listdata=on")
    Single<ListResponse<ArticleListItem>> searchArticles(
            @Query("keywords") String keyword,
            @Query("start") int start,
            @Query("size") int size
    );

    /**
     * Returns keywords wrapped in a ListResponse of KeywordContainer; the sort string is passed
     * through unchanged, and a null sort is left out of the URL because Retrofit skips null query
     * values.
     */
    @GET("/search/recommended_keyword/list/")
    Single<ListResponse<KeywordContainer>> getRecommendedKeywords(
            @Query("sort") String sort,
            @Query("size") int size
    );

    /**
     * Returns a FollowingSeries, the same body type as getFollowingSeries, but is paged only by
     * start and size and sends no user code.
     */
    @GET("/joshitopi/series/recommended_series/list/")
    Single<FollowingSeries> getRecommendedSeries(
            @Query("start") int start,
            @Query("size") int size);

    /**
     * FormUrlEncoded sends series_id and user_code as a form body in the POST; the raw
     * ResponseBody comes back unparsed, so the caller gets no model, only success or error.
     */
    @FormUrlEncoded
    @POST("/user/follow/series/")
    Single<ResponseBody> followSeries(
            @Field("series_id") String seriesId,
            @Field("user_code") String userCode);

    /**
     * Asks whether the given user code follows the series; the answer arrives parsed as a
     * FollowState.
     */
    @GET("/user/is_followed/series/")
    Single<FollowState> isSeriesFollowed(
            @Query("series_id") String seriesId,
            @Query("user_code") String userCode);

    @GET("/user/issue/")
    Single<UserId> getUserIssue();

    /**
     * Counterpart of followSeries, with the same two form fields and the same unparsed
     * ResponseBody.
     */
    @FormUrlEncoded
    @POST("/user/unfollow/series/")
    Single<ResponseBody> unfollowSeries(
            @Field("series_id") String seriesId,
            @Field("user_code") String UserCode);


    /**
     * Series followed by the given user code, paged by start and size.
     */
    @GET("/user/series/list/")
    Single<FollowingSeries> getFollowingSeries(
            @Query("user_code") String userCode,
            @Query("start") int start,
            @Query("size") int size);
    /**
     * Posts user code, device id and push token as form fields; all three are Strings, so swapped
     * arguments at the call site still compile and must be checked by hand.
     */
    @FormUrlEncoded
    @POST("/user/push/token/")
    Single<ResponseBody> registerPushToken(
            @Field("user_code") String userCode,
            @Field("device_id") String deviceId,
            @Field("token") String token);

    /**
     * Sends the codes as a single article_codes value together with package; there are no start or
     * size parameters, so this reply is not paged.
     */
    @GET("joshitopi/pick_list/")
    Single<ListResponse<ArticleListItem>> getPickList(
            @Query("article_codes") String code,
            @Query("package") String pkg);
}
