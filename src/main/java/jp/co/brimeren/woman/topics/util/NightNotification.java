/*
 * Schedules a daily RTC_WAKEUP broadcast to AlarmReceiver at the next 21:00 local time. It can
 * also cancel notification 0 without touching the alarm.
 */
package jp.co.brimeren.woman.topics.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import jp.co.brimeren.woman.topics.ui.AlarmReceiver;

/**
 * The nightly alarm that lets {@link AlarmReceiver} post the night notification (id 0).
 */
public class NightNotification {

	/** the hour of the day the alarm goes off */
	private static final int NIGHT_HOUR = 21;

	public void start(Context context) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, NIGHT_HOUR);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// A time already past, or exactly now, moves the first alarm to tomorrow. For example,
		// start() at 22:30 first fires at 21:00 the next day, while start() at 20:00 fires the
		// same evening.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		// The same request code and an equal intent give the same PendingIntent on every call, so
		// a repeated start() replaces the alarm instead of adding a second one.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// After the first time the alarm repeats every INTERVAL_DAY, measured in wall-clock time,
		// and wakes the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, operation);
	}

	/**
	 * Only removes a notification already shown; the repeating alarm stays scheduled.
	 */
	public void removeNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
	}
}
