/*
 * Schedules one-shot wall-clock alarms and, when an alarm fires, posts the notification it
 * carries. Each alarm is a broadcast PendingIntent back to this receiver, keyed by an int id used
 * as the request code. Setting an alarm again under the same id replaces the earlier one, and
 * cancelAlarm removes it. onReceive posts under that id, so a repeated id also replaces a
 * notification already on screen. The public setupAlarm overloads only choose the time, title and
 * text before delegating to the private one.
 */
package pl.lorranix.sklep.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import org.joda.time.DateTime;

import pl.lorranix.sklep.R;
import pl.lorranix.sklep.database.models.Event;
import pl.lorranix.sklep.database.models.Notification;

/**
 * Sets alarms under an id and, when one fires, posts its notification under the same id.
 */
public class NotificationEventReceiver extends BroadcastReceiver {

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    public static void setupAlarm(Context context, Event event) {
        // The long event id is cast to int, and no content is passed, so the notification shows
        // the event title alone.
        setupAlarm(context, event.getStarts(), (int) event.getId(), event.getTitle(), null);
    }

    public static void setupAlarm(Context context, Notification notification, int id) {
        setupAlarm(context, notification.getDate(), id, notification.getTitle(), notification.getContent());
    }

    public static void setupAlarm(Context context, DateTime dateTime, int id) {
        // Used for reminders with no title of their own; the app's name stands in as the title.
        setupAlarm(context, dateTime.getMillis(), id, context.getString(R.string.app_name), null);
    }

    public static void cancelAlarm(Context context, int id) {
        // A PendingIntent matches an existing one by its request code and its intent, with extras
        // ignored, so the null extras here still find the alarm set under this id.
        PendingIntent pendingIntent = getPendingIntent(context, id, null, null);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
        // Cancelling the PendingIntent itself as well keeps a later lookup from reusing the stale
        // one.
        pendingIntent.cancel();
    }

    private static void setupAlarm(Context context, long when, int id, String title, String content) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, when, getPendingIntent(context, id, title, content));
    }

    private static PendingIntent getPendingIntent(Context context, int id, String title, String content) {
        Intent intent = new Intent(context, NotificationEventReceiver.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONTENT, content);
        // FLAG_UPDATE_CURRENT keeps the matching PendingIntent but replaces its extras, so a
        // second setupAlarm with the same id updates the title and text and AlarmManager.set moves
        // the alarm.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_CONTENT))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An intent without the id extra posts under 0; auto-cancel removes the notification once
        // tapped.
        manager.notify(intent.getIntExtra(EXTRA_ID, 0), builder.build());
    }
}
