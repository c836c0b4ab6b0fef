/*
 * SQLite helper that creates the two tables behind the provider. caches holds one JSON text per
 * cache id. clips holds saved article metadata, keyed both by clip id and by file name. Column
 * names come from NewsContract, so queries and schema share one source. Any version upgrade drops
 * both tables and recreates them, discarding every stored cache and clip.
 */
package jp.co.brimeren.woman.topics.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import jp.co.brimeren.woman.topics.provider.NewsContract.CacheColumns;
import jp.co.brimeren.woman.topics.provider.NewsContract.ClipColumns;

//データベース
public class NewsDatabase extends SQLiteOpenHelper {


	// DBバージョン
	private static final int VER_CURRENT = 1;

	// DB名
	private static final String DATABASE_NAME = "woman_topics.db";

	// バージョン
	private static final int DATABASE_VERSION = VER_CURRENT;

	/**
	 * Same names as Tables.CACHES and Tables.CLIPS. onCreate uses the Tables constants, so a
	 * rename has to change both places.
	 */
	public static final String TABLE_CACHE = "caches";
	public static final String TABLE_CLIPS = "clips";

	/**
	 * テーブル名
	 */
	public interface Tables {
		public static final String CACHES = "caches";
		public static final String CLIPS = "clips";
	}

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 */
	public NewsDatabase(Context context) {
		// A null CursorFactory means default cursors. The database file is only opened or created
		// on the first getWritableDatabase or getReadableDatabase call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// テーブルを作成
	@Override
	public void onCreate(SQLiteDatabase db) {
		// CACHES
		db.execSQL("CREATE TABLE " + Tables.CACHES + " ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ CacheColumns.CACHE_ID + " TEXT NOT NULL,"
				+ CacheColumns.CACHE_DATA + " TEXT NOT NULL,"
				+ CacheColumns.CREATED_AT + " INTEGER NOT NULL,"
				+ "UNIQUE (" + CacheColumns.CACHE_ID + ") ON CONFLICT REPLACE)");
		// ON CONFLICT REPLACE on cache_id means an insert with an existing id replaces the old
		// row, so cache writes act as upserts.
		db.execSQL("CREATE INDEX IDX_CACHES_CACHE_ID ON " + Tables.CACHES
				+ " (" + CacheColumns.CACHE_ID + ")");

		// CLIPS
		db.execSQL("CREATE TABLE " + Tables.CLIPS + " ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ ClipColumns.CLIP_ID + " TEXT NOT NULL,"
				+ ClipColumns.FILE_NAME + " TEXT NOT NULL,"
				+ ClipColumns.NEWSCODE + " TEXT NOT NULL,"
				+ ClipColumns.TITLE + " TEXT NOT NULL,"
				+ ClipColumns.DATE + " TEXT NOT NULL,"
				+ ClipColumns.SOURCE_NAME + " TEXT NOT NULL,"
				+ ClipColumns.CATEGORY + " TEXT DEFAULT NULL,"
				+ ClipColumns.THUMBNAIL + " TEXT DEFAULT NULL,"
				+ ClipColumns.STYLE + " TEXT DEFAULT NULL,"
				+ ClipColumns.EXPIRE_DATE + " INTEGER DEFAULT NULL,"
				+ ClipColumns.CREATED_AT + " INTEGER NOT NULL,"
				+ ClipColumns.TYPE + " TEXT DEFAULT NULL,"
				+ "UNIQUE (" + ClipColumns.CLIP_ID + ") ON CONFLICT REPLACE,"
				+ "UNIQUE (" + ClipColumns.FILE_NAME + ") ON CONFLICT REPLACE"
				+ ")");
		// An insert that matches existing rows on clip_id or on file_name deletes those rows
		// first. One new clip can therefore remove up to two older rows.
		db.execSQL("CREATE INDEX IDX_CLIPS_CLIP_ID ON " + Tables.CLIPS
				+ " (" + ClipColumns.CLIP_ID + ")");
		db.execSQL("CREATE INDEX IDX_CLIPS_FILE_NAME ON " + Tables.CLIPS
				+ " (" + ClipColumns.FILE_NAME + ")");
		db.execSQL("CREATE INDEX IDX_CLIPS_CATEGORY ON " + Tables.CLIPS
				+ " (" + ClipColumns.CATEGORY + ")");
		db.execSQL("CREATE INDEX IDX_CLIPS_STYLE ON " + Tables.CLIPS
				+ " (" + ClipColumns.STYLE + ")");
		db.execSQL("CREATE INDEX IDX_CLIPS_EXPIRE_DATE ON " + Tables.CLIPS
				+ " (" + ClipColumns.EXPIRE_DATE + ")");
		db.execSQL("CREATE INDEX IDX_CLIPS_CREATED_AT ON " + Tables.CLIPS
				+ " (" + ClipColumns.CREATED_AT + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only when the requested version exceeds the stored one. Because VER_CURRENT is 1,
		// this happens only after that constant is raised, and all stored data is then lost.
		db.execSQL("DROP TABLE IF EXISTS " + Tables.CACHES + "");
		db.execSQL("DROP TABLE IF EXISTS " + Tables.CLIPS + "");
		onCreate(db);
	}
}
