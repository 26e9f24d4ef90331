/*
 * Robolectric tests that pin how Tools talks to the device. They cover the calendar intent, the
 * language lists, the stored first-run and download flags, the connectivity check, Bluetooth
 * switching, screen size and two counters. Each test runs on a fresh Robolectric application, so
 * stored preferences start empty. That is why the flag test can expect its starting values.
 */
package pl.lorranix.sklep;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import pl.lorranix.sklep.activities.main.MainActivity;
import pl.lorranix.sklep.api.models.AppLang;
import pl.lorranix.sklep.database.models.Event;
import pl.lorranix.sklep.utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * Robolectric's application for the current test, also the context the shadows below act on.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void addEventToCalendarAsksACalendarAppToInsertIt() {
        // setup drives the activity through create, start and resume, so its router exists before
        // Tools uses it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tools.addEventToCalendar(activity, new Event(3, "Vernissage", 1000L, 5000L));
        // Tools starts the calendar app through the activity, and the shadow records that intent
        // instead of launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
        assertEquals(1000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(5000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Vernissage", intent.getStringExtra(CalendarContract.Events.TITLE));
    }

    @Test
    public void languagesPairNamesWithLocalesAndUnknownNamesFallBackToEnglish() {
        // One AppLang per name, so the spare third locale "de" is ignored and the list has 2
        // entries.
        List<AppLang> langs = Tools.getAppLangList(new String[]{"English", "Polski"}, new String[]{"en", "pl", "de"});
        assertEquals(2, langs.size());
        assertEquals("Polski", langs.get(1).getName());
        assertEquals("pl", langs.get(1).getLocale());
        try {
            // Fewer locales than names is expected to throw when the second name looks up its
            // locale.
            Tools.getAppLangList(new String[]{"English", "Polski"}, new String[]{"en"});
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }

        // Each name maps to the locale at the same index; "fr" has no entry of its own and reads
        // back as "en".
        String[] names = {"en", "de", "pl", "dk", "rus", "no", "fr"};
        String[] locales = {"en", "de", "pl", "dan", "ru", "nor", "en"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(locales[i], Tools.getLangLocale(names[i]));
        }
    }

    @Test
    public void firstRunAndFullDownloadFlagsAreKept() {
        // Nothing is stored yet in a fresh application, so it counts as the first run.
        assertTrue(Tools.isFirstRun(context));
        Tools.setFirstRun(context, false);
        assertFalse(Tools.isFirstRun(context));

        // The full-download flag starts unset and stays set once written.
        assertFalse(Tools.didFullDownloadOnce(context));
        Tools.setDidFullDownladOnce(context);
        assertTrue(Tools.didFullDownloadOnce(context));
    }

    @Test
    public void connectedOnlyThroughWifiOrMobile() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With neither network registered, the device is offline.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(Tools.isConnected(context));

        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Tools.isConnected(context));

        // The Wi-Fi entry is disconnected here, so the true result below must come from the mobile
        // network alone.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Tools.isConnected(context));
    }

    @Test
    public void bluetoothIsSwitchedToTheRequestedState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Switching on returns true and enables the adapter.
        assertTrue(Tools.setBluetooth(true));
        assertTrue(adapter.isEnabled());
        // Asking for the state already in place still returns true.
        assertTrue(Tools.setBluetooth(true));
        assertTrue(Tools.setBluetooth(false));
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void screenSizeIsScaledByTheFactor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null factor gives the display size unscaled.
        Point full = Tools.getScreenSize(activity, null);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size, full);
        // Scaling works on floats and truncates, e.g. a width of 480 gives 160 and 481 also gives
        // 160.
        Point third = Tools.getScreenSize(activity, 1 / 3f);
        assertEquals(new Point((int) (size.x / 3f), (int) (size.y / 3f)), third);
    }

    @Test
    public void audioGuideFlagIsKept() {
        Tools.setIsAudioGuidePlaying(true);
        assertTrue(Tools.isAudioGuidePlaying());
        Tools.setIsAudioGuidePlaying(false);
        assertFalse(Tools.isAudioGuidePlaying());
    }

    @Test
    public void viewIdsCountUp() {
        // Ids are positive and each call returns the previous one plus 1.
        int first = Tools.generateViewId();
        assertTrue(first > 0);
        assertEquals(first + 1, Tools.generateViewId());
    }
}
