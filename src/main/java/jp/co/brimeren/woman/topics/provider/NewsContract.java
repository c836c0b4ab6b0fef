/*
 * Defines the column names, query keys, content URIs, MIME types and API URLs shared by the
 * content provider, the database and the network code. Nested classes group these per kind of
 * data, each deriving its URIs from the one content root or the one API root. The build methods
 * add a HashMap's entries as query parameters in the map's iteration order. The getter methods
 * read an id back from the second path segment. Web also keeps a single static action bar title.
 */
package jp.co.brimeren.woman.topics.provider;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.util.RequestParams;

/**
 * Every member is static. The nested classes read BASE_CONTENT_URI and BASE_API_URI, declared near
 * the end, and those are set when NewsContract is initialized on first access from a nested class.
 */
public class NewsContract {

	// 一般的なQueries定義
	interface NewsQueries
	{
		// 記事
		static final String INCLUDE_ARTICLE = "article";
		
		// リレーテッドニュース
		static final String RELATED = "related";
		// 次の記事
		static final String NEXT_ARTICLE = "next";
		// 前の記事
		static final String PREVIOUS_ARTICLE = "previous";
		// Rawデータ
		static final String RAW_DATA = "raw";
		// レイジーロード
		static final String LAZY_LOAD = "lazy";
		
		/** 開始ページ数 */
		static final String PAGE = "p";
		
		/** 1ページあたり表示記事件数 */
		static final String PER_PAGE = "pp";	
		
	}
	
	/**
	 * WebのURLを参照するのに使用される
	 */
	interface WebColumns
	{
		/** URL */
		static final String WEB_URL = "url";
	}
	
	/**
	 * News/Photo/Rankingで一般的なコラム情報
	 *
	 */
	interface NewsColumns
	{
		/** タイトル */
		static final String TITLE = "title";
		
		/** 時間 */
		static final String DATE = "publish_start_date";
		
		/** 更新時間 */
		static final String UPDATE_TIME = "publish_start_date";
		
		/** 提供元 */
		static final String SOURCE_NAME = "source_name";
		
		/** イメージURL */
		static final String NEWS_IMAGE = "image";
		
		/** サムネールURL */
		static final String THUMBNAIL = "thumb";
		
		/** サムネールキャプション */
		static final String THUMBNAIL_CAPTION = "thumb";
		
		/** イメージキャプション */
		static final String IMAGE_CAPTION = "image";
		
		/** news記事のcode */
		static final String NEWSCODE = "article_code";
		
		/** 記事URL */
		static final String URL = "url";
		
		/** 記事パケージ */
		static final String PACKAGE = "package";
		
		/** 画面スタイル */
		static final String STYLE = "style";
		
		/** 有効期限 */
		static final String EXPIRE_DATE = "publish_end_date";
		
		/** ニュースの属するタイプ */
		static final String TYPE = "type";
		
		/** 広告 */
		static final String AD_TYPE = "ad";
		
		/** ソーシャル情報の含まれるか否か **/
		static final String SOCIAL_FLAG = "sbm_flg";
		/** ソーシャル情報の含まれるか否か（提供元） **/
		static final String SOCIAL_FLAG_SOURCE = "source_sbm_flg";
		/** 広告サポート*/
		static final String AD_SUPPORT = "adSupport";
		/** news記事のURL（PC版） */
		static final String URL_PC = "url";
		
		/** 記事 */
		static final String ARTICLE = "html";
		/** ジャンル */
		static final String CATEGORY = "package";
		/** 画像 */
		static final String IMAGE = "image";
		
		/** APIキー */
		static final String API_KEY = "key";

	}
	
	/**
	 * PingのQueries
	 *
	 */
	interface PingQueries
	{
		
		// NEWSCODE
		static final String NEWSCODE = "newscode";
		// カテゴリー
		static final String CATEGORY = "package_category";
		
		/** APIのパラメータKEY */	
		// ユニークID
    static final String UNIQUE_ID = "uid";
	}

	/**
	 * 保存キャッシュのカラム名情報
	 * 
	 *
	 */
	interface CacheColumns
	{
		/** キャッシュID */
		String CACHE_ID = "cache_id";
		
		/** 生産日時 */
		String CREATED_AT = "created_at";
		
		/** json */
		String CACHE_DATA = "cache_data";
		
		
	}
	
	/**
	 * ニュースクリップのカラム情報
	 * 
	 *
	 */
	 interface ClipColumns
	{
		
		/** CLIPのID */
		static final String CLIP_ID = "clip_id";
		
		// クリップのファイル名
		static final String FILE_NAME = "file_name";
		
		// クリップされた記事のcode
		static final String NEWSCODE = "article_code";

		// クリップされた記事のタイトル
		static final String TITLE = "title";

		// クリップされたニュースの記事時間（クリップではない）
		static final String DATE = "publish_start_date";

		// 記事原文のソース情報
		static final String SOURCE_NAME = "source_name";
		
		// 記事ジャンル
		static final String CATEGORY = "package";
		
		// サムネールURL
		static final String THUMBNAIL = "thumb";
		
		// 画面スタイル
		static final String STYLE = "style";
		
		// 記事保存期限
		static final String EXPIRE_DATE = "expire_date";
		
		// クリップした日付
		static final String CREATED_AT = "created_at";
		
		// クリップ項目のタイプ
		static final String TYPE = "type";
	
	}

	/**
	 * ニュース記事
	 *
	 */
	public static class News implements NewsColumns, BaseColumns, NewsQueries
	{
		/** コンテントURI */
		public static final Uri ROOT_URI =
			BASE_CONTENT_URI.buildUpon().build();
		
		/** news url */
		private static final String PATH_NEWS = "news";
		
		/** article url */
		private static final String PATH_DETAIL = "detail";
		
		
		/**
		 * コンテントパスURI
		 * (ニュースリスト)
		 */
		public static final Uri LIST_URI =
			News.ROOT_URI.buildUpon()
			.appendPath(PATH_NEWS).build();
		
		/**
		 * コンテントパスURI(ニュース本文)
		 */
		public static final Uri ARTICLE_URI =
			News.ROOT_URI.buildUpon()
			.appendPath(PATH_DETAIL).build();

		/**
		 * ニュース本文のアイテムデータタイプ
		 */
		public static final String CONTENT_ITEM_TYPE =
			"vnd.android.cursor.item/vnd.woman.topics.news";

		
		
		/**
		 * ニュース一覧のデータタイプ
		 */
		public static final String CONTENT_DIR_TYPE =
			"vnd.android.cursor.dir/vnd.woman.topics.news";
	    
		/**
		 * ニュース一覧ネットワークインタフェースURL
		 */
	  public static final String API_NEWS_LIST =
			NewsContract.BASE_API_URI.buildUpon()
			.appendPath("list").build().toString();
	  
	  /**
		 * ニュース本文ネットワークインタフェースURL
		 */
		public static final String API_NEWS_ID =
			NewsContract.BASE_API_URI.buildUpon()
			.appendPath("detail").build().toString();
		
		
		public static Uri buildNewsArticleUri(HashMap<String, String> keys) {
			Uri.Builder builder = ARTICLE_URI.buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				// appendQueryParameter encodes both the key and the value, so callers pass raw
				// strings.
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}
		
		/**
		 * Same loop as buildNewsArticleUri, but based on LIST_URI, whose path is /news.
		 */
		public static Uri buildNewsListUri(HashMap<String, String> keys) {
			Uri.Builder builder = LIST_URI.buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}
		
		/**
		 * Builds the HTTP detail API URL rather than a content URI: the API root plus /detail,
		 * then the map's entries as the query. For example, {p=1} gives <root>/detail?p=1.
		 */
		public static Uri buildNewsArticleHttpUri(HashMap<String, String> keys)
		{
			Uri.Builder builder = Uri.parse(API_NEWS_ID).buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}
		
		/**
		 * Returns the second path segment, so .../news/123 gives 123. A URI with fewer than two
		 * segments throws IndexOutOfBoundsException.
		 */
		public static String getNewsId(Uri uri) {
			return uri.getPathSegments().get(1);
		}

	}
	
	/**
	 * Photo記事
	 */
	public static class Photo implements NewsColumns, BaseColumns, NewsQueries
	{
		/** コンテントURI */
		public static final Uri ROOT_URI =
			BASE_CONTENT_URI.buildUpon().build();
		
		/** image url */
		private static final String PATH_IMAGE = "image";
		
		/**
		 * コンテントパスURI(写真リスト)
		 */
		public static final Uri LIST_URI =
			Photo.ROOT_URI.buildUpon()
			.appendPath(PATH_IMAGE).build();

		/**
		 * 写真一覧のデータタイプ
		 */
		public static final String CONTENT_DIR_TYPE =
			"vnd.android.cursor.dir/vnd.woman.topics.image";
		

		/**
		 * ニュース一覧ネットワークインタフェースURL
		 */
	  public static final String API_NEWS_LIST =
			NewsContract.BASE_API_URI.buildUpon()
			.appendPath("list").build().toString();
	  
	  /**
	   * Same query building, on the /image content path.
	   */
	  public static Uri buildNewsListUri(HashMap<String, String> keys) {
			Uri.Builder builder = LIST_URI.buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}
		
		/**
		 * Same second-segment rule as News.getNewsId.
		 */
		public static String getNewsId(Uri uri) {
			return uri.getPathSegments().get(1);
		}
	}
	
	/**
	 * ランキング記事
	 */
	public static class Ranking implements NewsColumns, BaseColumns, NewsQueries
	{
		/** コンテントURI */
		public static final Uri ROOT_URI =
			BASE_CONTENT_URI.buildUpon().build();
		
		/** ranking url */
		private static final String PATH_NEWS_RANKING = "ranking";
		
		/**
		 * コンテントパスURI(ニュースリスト)
		 */
		public static final Uri LIST_URI =
			Ranking.ROOT_URI.buildUpon()
			.appendPath(PATH_NEWS_RANKING).build();

		/**
		 * コンテントテータイプ
		 */
		public static final String CONTENT_DIR_TYPE =
			"vnd.android.cursor.dir/vnd.woman.topics.ranking";

		/**
		 * ニュース一覧ネットワークインタフェースURL
		 */
	  public static final String API_NEWS_LIST =
			NewsContract.BASE_API_URI.buildUpon()
			.appendPath(PATH_NEWS_RANKING).build().toString();
	  
	  /**
	   * Same query building, on the /ranking content path. Ranking's API_NEWS_LIST also ends in
	   * ranking, whereas News and Photo share the /list endpoint.
	   */
	  public static Uri buildNewsListUri(HashMap<String, String> keys) {
			Uri.Builder builder = LIST_URI.buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}
		
		public static String getNewsId(Uri uri) {
			return uri.getPathSegments().get(1);
		}

	}
		
	/**
	 * 記事クリップのデータ
	 * 
	 *
	 */	
	public static class Clip implements ClipColumns, BaseColumns, NewsQueries
	{

		/** コンテントURI */
		public static final Uri ROOT_URI =
			BASE_CONTENT_URI.buildUpon().build();
		
		/** クリップ_URL */
		private static final String PATH_NEWS_CLIP = "clip";
		/**
		 * LIST_URI and CONTENT_URI are both .../clip, because ROOT_URI equals the content root.
		 * ITEM_URI is .../clip/item and FILENAME_URI is .../clip/filename.
		 */
		private static final String PATH_NEWS_CLIP_ITEM = "item";
		private static final String PATH_NEWS_CLIP_FILENAME = "filename";
		
		/** クリップ用URI */
		public static final Uri CONTENT_URI =
			BASE_CONTENT_URI.buildUpon().appendPath(PATH_NEWS_CLIP).build();
		
		/** クリップ全データのURI */
		public static final Uri LIST_URI =
			ROOT_URI.buildUpon().appendPath(PATH_NEWS_CLIP).build();
		
		/** クリップ項目のURI */
		public static final Uri ITEM_URI = 
			LIST_URI.buildUpon().appendPath(PATH_NEWS_CLIP_ITEM).build();

		/** クリップファイル名のURI */
		public static final Uri FILENAME_URI = 
			LIST_URI.buildUpon().appendPath(PATH_NEWS_CLIP_FILENAME).build();
		
		/**
		 * クリップ一覧のデータタイプ
		 */
		public static final String CONTENT_DIR_TYPE =
			"vnd.android.cursor.dir/vnd.woman.topics.clip";
	    
		/**
		 * クリップ項目のアイテムデータタイプ
		 */
		public static final String CONTENT_ITEM_TYPE =
			"vnd.android.cursor.item/vnd.woman.topics.clip";

		/**
		 * Adds the map's entries as query parameters to .../clip.
		 */
		public static Uri buildNewsListUri(HashMap<String, String> keys) 
		{
			Uri.Builder builder = LIST_URI.buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}
		
		/**
		 * Adds the map's entries as query parameters to .../clip/filename.
		 */
		public static Uri buildClipFilenameUri(HashMap<String, String> keys) 
		{
			Uri.Builder builder = FILENAME_URI.buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}
		
		/**
		 * ニュースクリップ項目URIを作られる
		 * @param keys
		 * @return
		 */
		public static Uri buildClipItemUri(HashMap<String, String> keys) 
		{
			// The keys become query parameters, not path segments. As a result, getNewsId on this
			// URI returns the literal segment "item", since the segments are [clip, item].
			Uri.Builder builder = ITEM_URI.buildUpon();
			Iterator<String> keysIt = keys.keySet().iterator();
			while (keysIt.hasNext())
			{
				String key = keysIt.next();
				builder.appendQueryParameter(key, keys.get(key));
			}

			return builder.build();
		}

		/**
		 * クリップ項目のニュースIDを取得する
		 *
		 */
		public static String getNewsId(Uri uri) {
			return uri.getPathSegments().get(1);
		}
		
		/**
		 * ニュースIDとstyleよりクリップIDを取得する
		 * @param newsId
		 * @param style
		 * @return
		 */
		public static String getClipId(String newsId, String style) {
			// Plain concatenation with no separator: newsId 123 and style a give 123a. The result
			// is stored as clip_id, which the clips table keeps unique by replacing the older row.
			return newsId + style;
		}
	}

	
	/**
	 * 共通APIネットワークインタフェースのデータ
	 * 
	 */
	public static class Caches implements CacheColumns, BaseColumns
	{

		/** コンテントテータイプ */
		public static final String CONTENT_DIR_TYPE =
			"vnd.android.cursor.dir/vnd.woman.topics.cache";

		/** コンテントテータイプ */
		public static final String CONTENT_ITEM_TYPE =
			"vnd.android.cursor.item/vnd.woman.topics.cache";

		/** URL */
		private static final String PATH_CACHES = "caches";
		
		/** コンテントURI */
		public static final Uri CONTENT_URI =
			BASE_CONTENT_URI.buildUpon().appendPath(PATH_CACHES).build();

		// パスを元にキャッシュ類のURIを作成する
		public static Uri buildCacheUri(String cacheId)
		{
			return CONTENT_URI.buildUpon().appendPath(cacheId).build();
		}
		
		//　URIよりパスを元にキャッシュID名を取得する
		public static String getCacheId(Uri uri)
		{
			// getPathSegments decodes the segment that appendPath encoded in buildCacheUri. The
			// returned id is therefore exactly the string given to buildCacheUri, for example the
			// encoded output of generateCacheId.
			return uri.getPathSegments().get(1);
		}
		
		
	  /**
	   * Builds the cache key from an API path, adding "?" and the parameter string when params is
	   * non-null, then URL-encodes the whole key. Example: path /list with parameter string p=1
	   * gives /list?p=1, which becomes %2Flist%3Fp%3D1, a single path segment.
	   */
	  public static String generateCacheId(String path, RequestParams params)
	  {
	      String cacheId = path;
	      if (params != null) {
	          String paramString = params.getParamString();
	          cacheId += "?" + paramString;
	      }
	      try {
				cacheId = URLEncoder.encode(cacheId, RequestParams.ENCODING);
			} catch (UnsupportedEncodingException e) {
			}
	      return cacheId;
	  }
		
	}

	/**
	 * 端末設定のデータ
	 * 
	 */
	public static class Preference implements BaseColumns
	{

		/** コンテントテータイプ */
		public static final String CONTENT_DIR_TYPE =
			"vnd.android.cursor.dir/vnd.woman.topics.preference";

		/** URL */
		private static final String PATH_NEWS_PREFERENCE = "preference";
		
		/** ルートURI */
		public static final Uri ROOT_URI =
			BASE_CONTENT_URI.buildUpon().build();
		
		/** 設定 */
		public static final Uri PREFERENCE_URI =
		    Preference.ROOT_URI.buildUpon().appendPath(PATH_NEWS_PREFERENCE).build();
		
	}
	
	/**
	 * WebページのURI
	 * 
	 */
	public static class Web implements WebColumns, BaseColumns
	{

		/** コンテントテータイプ */
		public static final String CONTENT_ITEM_TYPE =
		    "vnd.android.cursor.item/vnd.woman.topics.web";

		/** URL */
		private static final String PATH_WEB = "web";

		/** ActionBar title */
		static String mActionBarTitle = "";
		
		/** Web用URI */
		public static final Uri CONTENT_URI =
			BASE_CONTENT_URI.buildUpon().appendPath(PATH_WEB).build();

		//　URIよりWebのURLを取得する
		public static String getWebId(Uri uri)
		{
			// Reverses buildWebUri. getPathSegments undoes appendPath's encoding and yields the
			// URLEncoder output, and URLDecoder.decode turns that back into the original URL.
			String id =  uri.getPathSegments().get(1);
			return URLDecoder.decode(id);
		}
		
		// URLを元にWebのURIを作成する
		public static Uri buildWebUri(String url)
		{
      Uri uri = null;
      try {
        // Encoding first turns ':' and '/' into %3A and %2F, so the whole URL stays one path
        // segment that getWebId can read at index 1.
        String urlEncode = URLEncoder.encode(url, RequestParams.ENCODING);
        uri = CONTENT_URI.buildUpon().appendPath(urlEncode).build();
      } catch (UnsupportedEncodingException e) {
        //NOP
      }
			return uri;
		}
		
		/**
        * Webへ移動するためのActionBarタイトル設定
        */
       public static void setActionBarTitle(String actionBarTitle) {
          // The title is a static field, so it is shared across the process. It starts as the
          // empty string, and the last value set stays until set again.
          mActionBarTitle = actionBarTitle;
       }
       
       /**
        * Webへ移動するためのActionBarタイトル取得
        */
       public static String getActionBarTitle() {
          return mActionBarTitle;
       }
	}

	/**
	 * カテゴリー
	 */
	public static class Category
	{
		// NewsDefine.CATEGORY はカテゴリーキーのリソースIDからカテゴリー名のリソースIDへの対応
		public static String getCategoryName(String key, Context context)
		{
			// Linear search: each key resource id in NewsDefine.CATEGORY is resolved to its
			// string, and on the first match with key the mapped name resource's string is
			// returned. No match, an empty map or a null key all give the empty string.
			Resources res = context.getResources();
			HashMap<Integer, Integer> categories = NewsDefine.CATEGORY;
			Iterator<Integer> keysIt = categories.keySet().iterator();
			while (keysIt.hasNext())
			{
				Integer current = keysIt.next();
				String categoryKey = res.getString(current.intValue());
				if (categoryKey.equals(key))
				{
					return res.getString(categories.get(current).intValue());
				}
			}
			return "";
		}
	}

	
	/**
	 * Android routes content URIs to a provider by this authority; every content URI in this class
	 * is built on it.
	 */
	public static final String CONTENT_AUTHORITY = "jp.co.brimeren.woman.topics";
	
	/** コンテントURI */
	private static final Uri BASE_CONTENT_URI =
		Uri.parse("content://" + CONTENT_AUTHORITY);

	/** Root */
	private static final Uri BASE_API_URI = Uri.parse("https://api.example/joshitopi");

	/**
	 * The URL to request for an API URL of this class: its root replaced by the system property
	 * "news.api" when that is set (a stand-in server in runs and tests).
	 */
	public static String toApiHost(String url) {
		// The root is matched as a plain string prefix, and everything after it, path and query,
		// is kept. With news.api set to B, <root>/detail?p=1 becomes B/detail?p=1. When the
		// property is unset, the && short-circuits and url is returned without being read.
		final String base = System.getProperty("news.api");
		final String root = BASE_API_URI.toString();
		return base != null && url.startsWith(root) ? base + url.substring(root.length()) : url;
	}

    /**
     * Builds the HTTP ping URL: the API root plus /ping, with each map entry as a query parameter.
     * For example, {uid=u1} gives <root>/ping?uid=u1. PATH_PING is a compile-time constant, so
     * reading it before its declaration is allowed.
     */
    public static class Ping implements PingQueries {
        public static Uri buildPingUri(HashMap<String, String> keys) {
            Uri.Builder builder = BASE_API_URI.buildUpon()
                    .appendPath(PATH_PING);
            for (Map.Entry<String, String> entry : keys.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
    }

    private static final String PATH_PING = "ping";
    
}
