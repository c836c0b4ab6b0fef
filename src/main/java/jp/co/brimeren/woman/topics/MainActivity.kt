/*
 * Sets up the Flutter engine for this activity. It opens a "migration" method channel that sends
 * the articleCode of every stored Clip to Dart as one string. It also registers two native ad
 * factories under "listTile" and "largeListTile", and cleanUpFlutterEngine unregisters them by
 * those ids.
 */
package jp.co.brimeren.woman.topics

import androidx.room.Room
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        migrateArticleIds(flutterEngine)

        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, "listTile", ListTileNativeAdFactory(context))
        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, "largeListTile", LargeListTileNativeAdFactory(context))
    }

    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        super.cleanUpFlutterEngine(flutterEngine)

        GoogleMobileAdsPlugin.unregisterNativeAdFactory(flutterEngine, "listTile")
        GoogleMobileAdsPlugin.unregisterNativeAdFactory(flutterEngine, "largeListTile")
    }

    private fun migrateArticleIds(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "migration").setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "save_old_favorite_article_ids" -> {
                    try {
                        val db = Room.databaseBuilder(
                            applicationContext,
                            ClipDatabase::class.java, "jp.co.brimeren.woman.topics.db"
                        ).allowMainThreadQueries().build()

                        val articleIds = try {
                            // Rows with codes a1 and b2 yield "a1,b2", and an empty table yields
                            // "".
                            db.clips().getClipList().map { it.articleCode }.joinToString(",")
                        } finally {
                            // Closed in finally, so the database is released even when the query
                            // throws.
                            db.close()
                        }
                        result.success(articleIds)
                    } catch(e: Exception) {
                        // Any exception while opening or reading replies "", the same reply as an
                        // empty table.
                        result.success("")
                    }
                }
            }
        }
    }
}
