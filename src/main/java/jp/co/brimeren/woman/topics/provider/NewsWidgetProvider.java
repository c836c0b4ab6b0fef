/*
 * Forwards widget lifecycle broadcasts to NewsService.
 */
package jp.co.brimeren.woman.topics.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import jp.co.brimeren.woman.topics.service.NewsService;

/**
 * The headline widget: {@link NewsService} fills and rotates it.
 */
public class NewsWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Any update, for any set of widget ids, starts the same service; the ids are not passed
		// on.
		context.startService(new Intent(context, NewsService.class));
	}

	@Override
	public void onDisabled(Context context) {
		// Runs when the last widget instance is removed. The isWidgetEnabled=false extra is what
		// marks this start apart from an update start.
		context.startService(new Intent(context, NewsService.class).putExtra("isWidgetEnabled", false));
	}
}
