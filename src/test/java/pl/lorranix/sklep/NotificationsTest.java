/*
 * Robolectric tests of the Tools notification helpers, observed through the shadow AlarmManager
 * and NotificationManager captured in setUp. Each scheduling helper is checked by finding its
 * pending alarm by trigger time, firing that alarm and waiting for the notification it posts. The
 * check-service test also fires the service's repeating alarm while ContentServer is running and
 * expects alarms for the notifications it returns. MainActivityTest.waitFor covers the
 * asynchronous step between a fired alarm and the posted notification.
 */
package pl.lorranix.sklep;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pl.lorranix.sklep.application.ThisApplication;
import pl.lorranix.sklep.database.models.Event;
import pl.lorranix.sklep.stubs.ContentServer;
import pl.lorranix.sklep.utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Fixed epoch-millisecond instant used both as an event's start and as the expected trigger
     * time, so fire() can find the alarm by exact equality.
     */
    private static final long FUTURE = 4102444800000L;

    private Application context;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Fires the next alarm, expected at the given time, and returns the notification it posts. */
    private Notification fire(long at, int id) {
        // get() throws NoSuchElementException when no alarm has exactly this trigger time, which
        // fails the test.
        ScheduledAlarm alarm = alarms.getScheduledAlarms().stream().filter(a -> a.getTriggerAtMs() == at).findFirst().get();
        alarms.fireAlarm(alarm);
        // If nothing is posted under this id within the wait, null is returned and the caller's
        // text() call throws.
        MainActivityTest.waitFor(() -> notifications.getNotification(id) != null);
        return notifications.getNotification(id);
    }

    private static String text(Notification notification, String key) {
        // Reads a key such as EXTRA_TITLE from the extras; a missing key yields null.
        CharSequence text = notification.extras.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    @Test
    public void eventReminderFiresAtItsStartAndCanBeCancelled() {
        // The event id 42 doubles as the notification id, and the alarm is expected at the event's
        // start, not at its end one hour later.
        Tools.setNotification(context, new Event(42, "Concert", FUTURE, FUTURE + 3600000));
        assertEquals(context.getString(R.string.you_will_be_notified), ShadowToast.getTextOfLatestToast());
        assertEquals("Concert", text(fire(FUTURE, 42), Notification.EXTRA_TITLE));

        Tools.setNotification(context, new Event(43, "Lecture", FUTURE, FUTURE));
        Tools.cancelNotification(context, 43);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        try {
            // 2147483648L is Integer.MAX_VALUE + 1; the test expects an ArithmeticException rather
            // than a truncated id.
            Tools.cancelNotification(context, 2147483648L);
            fail();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void scheduledNotificationsCarryTheirTextOrTheAppName() {
        // The model class is fully qualified because android.app.Notification is imported; 7
        // becomes the posted notification's id.
        Tools.setNotification(context, new pl.lorranix.sklep.database.models.Notification(1, "Sale", "Half price", FUTURE), 7);
        Notification sale = fire(FUTURE, 7);
        assertEquals("Sale", text(sale, Notification.EXTRA_TITLE));
        assertEquals("Half price", text(sale, Notification.EXTRA_TEXT));

        // The DateTime overload carries no text, so the title falls back to the app name.
        Tools.setNotification(context, new DateTime(FUTURE + 1000), 8);
        assertEquals("Sklep", text(fire(FUTURE + 1000, 8), Notification.EXTRA_TITLE));
    }

    @Test
    public void uniqueIdsCountUpFromOne() {
        // Expects the counter to start at 1 in a fresh application and to rise by one per call.
        assertEquals(1, Tools.getUniqueNotificationId(context));
        assertEquals(2, Tools.getUniqueNotificationId(context));
    }

    @Test
    public void beaconNotificationIsOngoing() {
        // Posted at once under BEACON_NOTIFICATION_ID, with no alarm involved.
        Tools.setUncancelableNotification(context);
        Notification beacon = notifications.getNotification(Tools.BEACON_NOTIFICATION_ID);
        assertEquals("Sklep", text(beacon, Notification.EXTRA_TITLE));
        assertTrue((beacon.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // FLAG_AUTO_CANCEL is expected to be clear, so tapping the notification does not remove
        // it.
        assertEquals(0, beacon.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void notificationCheckSchedulesTheServersNotificationsStillAhead() throws Exception {
        // The frequency is a string of milliseconds; 900000 must become the check alarm's repeat
        // interval.
        ThisApplication.getUserPreferences().getAppInfo().notificationFrequency = "900000";
        assertFalse(Tools.isMyNotificationCheckServiceRunning(context));
        Tools.startNotificationCheckService(context);
        assertTrue(Tools.isMyNotificationCheckServiceRunning(context));
        // The test expects true for the id 987654321L and false for 5L.
        assertTrue(Tools.isMyNotificationCheckServiceRunning(context, 987654321L));
        assertFalse(Tools.isMyNotificationCheckServiceRunning(context, 5L));
        ScheduledAlarm check = alarms.peekNextScheduledAlarm();
        assertEquals(900000, check.getIntervalMs());

        HttpServer server = ContentServer.start(ContentServer.PORT, new File("stubs"));
        try {
            // Firing the check alarm makes the service query the server; the wait ends once a
            // second alarm appears.
            alarms.fireAlarm(check);
            MainActivityTest.waitFor(() -> alarms.getScheduledAlarms().size() > 1);
        } finally {
            server.stop(0);
        }
        // The test expects exactly the check alarm plus one alarm at FUTURE for id 7001, while
        // 7002 is never posted.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals("Night at the museum", text(fire(FUTURE, 7001), Notification.EXTRA_TITLE));
        assertNull(notifications.getNotification(7002));
    }

    @Test
    public void notificationCheckWithAFrequencyThatIsNoNumberSetsNoAlarm() {
        // A non-numeric frequency leaves no alarm and no exception reaches the caller.
        ThisApplication.getUserPreferences().getAppInfo().notificationFrequency = "often";
        Tools.startNotificationCheckService(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
