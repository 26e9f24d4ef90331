/*
 * Robolectric tests of MainActivity and of the Tools helpers that switch Conductor controllers,
 * set floating action button visibility and download pictures. Before each test, setUp gives a
 * freshly set-up activity. The nested controllers exist only to give the helpers distinct class
 * names, which the assertions read back from the activity's tag. Asynchronous work is driven by
 * idling the main looper, either directly or through waitFor, which NotificationsTest also uses.
 * Download tests run ContentServer over the stubs directory and stop it in a finally block.
 */
package pl.lorranix.sklep;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import pl.lorranix.sklep.activities.main.MainActivity;
import pl.lorranix.sklep.api.models.AppInfo;
import pl.lorranix.sklep.application.ThisApplication;
import pl.lorranix.sklep.stubs.ContentServer;
import pl.lorranix.sklep.utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Controller with an empty FrameLayout as its view; it and its subclasses differ only by class
     * name, which is what activity.getTag() is compared against, e.g. "ControllerHome".
     */
    public static class ControllerHome extends Controller {
        @Override
        protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
            return new FrameLayout(container.getContext());
        }
    }

    public static class ControllerNews extends ControllerHome {
    }

    public static class ControllerEvent extends ControllerHome {
    }

    public static class ControllerExhibitionDetail extends ControllerHome {
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the layout, the action bar and the controller
        // container exist before any test touches them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not Robolectric's looper clock, because download and
        // HTTP work runs on real threads; when it passes the loop simply returns and the caller's
        // own assertion reports the failure.
        long end = System.currentTimeMillis() + 5000;
        // The condition is tested before each idle, so an already true condition returns at once;
        // the 20 ms sleep gives background threads time to post their results to the looper.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed and ending the
                // wait early.
                throw new AssertionError(e);
            }
        }
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Expected values are View visibility constants, in the order main fab, audio fab, YouTube
     * fab.
     */
    private void assertFabs(int fab, int fabAudio, int fabYoutube) {
        assertEquals(fab, visibility(R.id.fab));
        assertEquals(fabAudio, visibility(R.id.fab_audio));
        assertEquals(fabYoutube, visibility(R.id.fab_youtube));
    }

    /**
     * NATIVE graphics mode makes Robolectric render real pixels, so drawing the decor view gives
     * an actual picture of the screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsActionBarContainerAndHiddenFabsAndSavesScreenshot() throws Exception {
        assertEquals("Sklep", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.findViewById(R.id.controller_container));
        assertFabs(View.GONE, View.GONE, View.GONE);
        TextView textView = new TextView(activity);
        // Only checks that changeFont leaves a typeface on the view; no particular font is
        // asserted.
        Tools.changeFont(Tools.textStyles.bold, textView);
        assertNotNull(textView.getTypeface());

        View decor = activity.getWindow().getDecorView();
        // The size comes from the layout done in setUp; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void fullDownloadModeShowsControllersAsRootOrPushedAndBackPops() {
        // The Context and Activity casts select the helper's two overloads, so both are exercised;
        // the test expects the call with the last two flags true to set a root with
        // SimpleSwapChangeHandler and the call with false, false to push with FadeChangeHandler.
        Tools.changeFragmentAndDownloadFilesIfShould((Context) activity, new ControllerNews(), "News", 1,
                Tools.downloadPictureType.allNews, true, true);
        Tools.changeFragmentAndDownloadFilesIfShould((Activity) activity, new ControllerHome(), "Home", 2,
                Tools.downloadPictureType.nothing, false, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Relies on attachRouter returning the router already attached to this container, so its
        // backstack is the one the helper built.
        List<RouterTransaction> backstack = Conductor.attachRouter(activity,
                (ViewGroup) activity.findViewById(R.id.controller_container), null).getBackstack();
        assertEquals(2, backstack.size());
        assertTrue(backstack.get(0).pushChangeHandler() instanceof SimpleSwapChangeHandler);
        assertTrue(backstack.get(1).pushChangeHandler() instanceof FadeChangeHandler);
        assertEquals("ControllerHome", activity.getTag());
        assertEquals("Home", activity.getTitle());
        assertEquals(View.GONE, visibility(R.id.fab));

        // Back pops Home and leaves News on top, so the activity keeps running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ControllerNews", activity.getTag());
        assertFalse(activity.isFinishing());

        // After this call the test expects a single backstack entry, so the next back press
        // finishes the activity; Event also shows the main fab.
        Tools.changeFragmentAndDownloadFilesIfShould((Context) activity, new ControllerEvent(), "Event", 3,
                Tools.downloadPictureType.nothing, true, true);
        assertEquals(View.VISIBLE, visibility(R.id.fab));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void partialDownloadFetchesPicturesThenOpensTheScreen() throws Exception {
        // Partial mode makes the helper fetch the pictures before switching controllers.
        ThisApplication.getUserPreferences().getAppInfo().downloadMode = AppInfo.DownloadMode.partial;
        // Serves files under stubs on localhost; a missing file gets a 404.
        HttpServer server = ContentServer.start(ContentServer.PORT, new File("stubs"));
        try {
            Tools.changeFragmentAndDownloadFilesIfShould((Context) activity, new ControllerEvent(), "Event", 5,
                    Tools.downloadPictureType.eventContent, true, true);
            // The controller switch follows the download, so the tag is polled rather than
            // asserted at once.
            waitFor(() -> activity.getTag() != null);
        } finally {
            // Stopping with zero delay in finally frees the port even when the wait or switch
            // fails.
            server.stop(0);
        }
        assertEquals("ControllerEvent", activity.getTag());
        // The file names follow the id 5 and the eventContent type passed above.
        assertTrue(AppInfo.getSVGFile("event_5_normal.svg").length() > 0);
        assertTrue(AppInfo.getSVGFile("event_5_pressed.svg").length() > 0);
    }

    @Test
    public void partialDownloadWithTheServerDownStillOpensTheScreen() throws Exception {
        ThisApplication.getUserPreferences().getAppInfo().downloadMode = AppInfo.DownloadMode.partial;
        // No server runs here, so the download fails.
        Tools.changeFragmentAndDownloadFilesIfShould((Activity) activity, new ControllerEvent(), "Event", 5,
                Tools.downloadPictureType.eventContent, true, true);
        waitFor(() -> activity.getTag() != null);
        assertEquals("ControllerEvent", activity.getTag());
        // A failed download leaves no file behind, yet the screen still opens.
        assertFalse(AppInfo.getSVGFile("event_5_normal.svg").exists());
    }

    @Test
    public void fabsFollowTheTopControllersTag() {
        // The test expects the three booleans given to fabsVisibility to be filtered by the top
        // controller: with News on top, all true shows only the main fab.
        Tools.changeFragmentAndDownloadFilesIfShould((Context) activity, new ControllerNews(), "News", 1,
                Tools.downloadPictureType.nothing, true, true);
        Tools.fabsVisibility(activity, true, true, true);
        assertFabs(View.VISIBLE, View.GONE, View.GONE);

        Tools.changeFragmentAndDownloadFilesIfShould((Context) activity, new ControllerExhibitionDetail(), "Detail", 2,
                Tools.downloadPictureType.nothing, true, true);
        // With ExhibitionDetail on top, false, true, false shows only the audio fab.
        Tools.fabsVisibility(activity, false, true, false);
        assertFabs(View.GONE, View.VISIBLE, View.GONE);

        // A bare tag string is enough; no ControllerTours instance is ever pushed.
        Tools.setFabVisibility(activity, "ControllerTours");
        assertEquals(View.VISIBLE, visibility(R.id.fab));
    }

    @Test
    public void scrollingHidesTheFabAndIdleShowsIt() {
        // One hundred rows of 100 px each make a list far taller than the screen, so a 300 px
        // scroll really moves it.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setHeight(100);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        ((ViewGroup) activity.findViewById(R.id.controller_container)).addView(recyclerView);
        FloatingActionButton fab = (FloatingActionButton) activity.findViewById(R.id.fab);
        // The fab is made visible first so that hiding it can be observed.
        fab.setVisibility(View.VISIBLE);
        Tools.setupRecyclerOnScrollListener(recyclerView, fab);
        // Lays out the list before scrolling so that it has rows to scroll.
        shadowOf(Looper.getMainLooper()).idle();

        recyclerView.scrollBy(0, 300);
        // Advancing the looper clock lets the fab's hide run to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fab.isShown());

        // The smooth scroll ends in an idle scroll state, which the listener answers by showing
        // the fab; three seconds cover both the scroll and the show.
        recyclerView.smoothScrollBy(0, -100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(fab.isShown());
    }
}
