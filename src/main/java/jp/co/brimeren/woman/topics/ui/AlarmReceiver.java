/*
 * Shows a notification when a broadcast arrives, but only if the notification setting in the
 * default shared preferences equals the "on" value. Tapping the notification opens the news list
 * with the night category passed in the "category" extra. The receiver keeps no state of its own.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ui.phone.NewsListActivity;

/**
 * 夜間起動のアラームのreceiver
 *
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String notificationSetting = pref.getString(
                context.getString(R.string.pref_notification_key),
                context.getString(R.string.pref_notification_default_value));
        // Any stored value other than the "on" string, including a default that differs from it,
        // suppresses the notification.
        if (notificationSetting.equals(context.getString(R.string.pref_notification_on_key))) {
            // 通知設定がオンならば通知
            notification(context);
        }
    }

    /**
     * 夜間起動通知を表示する
     *
     * @param context コンテキスト
     */
    private void notification(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        // The "category" extra carries the night category key, so the list opens on that category.
        intent.putExtra("category", context
                .getString(R.string.category_key_night));
        // FLAG_CANCEL_CURRENT cancels an existing pending intent with request code 0 for this
        // activity, so the extras from this call take effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.icon);
        String message = context.getString(R.string.night_notification_message);
        builder.setTicker(message);
        builder.setContentText(message);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling and then notifying with the same id 0 replaces the earlier night notification
        // instead of adding a second one.
        manager.cancel(0);
        manager.notify(0, builder.build());
    }

}
