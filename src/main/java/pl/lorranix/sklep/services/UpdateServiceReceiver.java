/*
 * Receives the periodic broadcast, then downloads notifications.json and schedules an alarm for
 * each notification whose date is still ahead. The work runs on its own thread while goAsync keeps
 * the broadcast open, and it always ends the broadcast when done.
 */
package pl.lorranix.sklep.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import pl.lorranix.sklep.database.models.Notification;
import pl.lorranix.sklep.utils.DynamicDownloadUtils;
import pl.lorranix.sklep.utils.Tools;

/**
 * Fired by the repeating alarm of Tools.startNotificationCheckService: fetches the server's
 * notifications and schedules each one still ahead under its own id, so a later check replaces
 * rather than duplicates it.
 */
public class UpdateServiceReceiver extends BroadcastReceiver {

    private static final String TAG = "UpdateServiceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // goAsync lets onReceive return at once while the thread works; the broadcast stays
        // pending until finish is called.
        final PendingResult result = goAsync();
        // The application context stays valid after this receiver call has returned, unlike the
        // context passed in.
        final Context appContext = context.getApplicationContext();
        // Network access is not allowed on the main thread, where onReceive runs.
        new Thread(() -> {
            try {
                JSONArray array = new JSONArray(new String(DynamicDownloadUtils.get(appContext, "notifications.json"), "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Notification notification = new Notification(json.getInt("id"), json.getString("title"),
                            json.getString("content"), json.getLong("date"));
                    // A date at or before now is skipped, so old notifications are not shown again
                    // on every check.
                    if (notification.getDate() > System.currentTimeMillis()) {
                        Tools.setNotification(appContext, notification, notification.getId());
                    }
                }
            } catch (IOException | JSONException e) {
                Log.e(TAG, "onReceive: cannot fetch notifications", e);
            } finally {
                // Runs on success and on failure so the pending broadcast is always released.
                result.finish();
            }
        }).start();
    }
}
