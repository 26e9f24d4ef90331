/*
 * Hosts every screen of the app as a Conductor controller inside one container view and owns the
 * three floating buttons. Other code asks for a screen by passing an EventChangeFragment to
 * replaceFragment. That method picks the animation and whether the back stack is reset, then sets
 * the title. Last, it hands the new top controller's tag to Tools.setFabVisibility, which shows or
 * hides the buttons for that screen. The Router created in onCreate is the only navigation state,
 * so onCreate must run before replaceFragment, getTag or onBackPressed.
 */
package pl.lorranix.sklep.activities.main;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler;

import java.util.List;

import pl.lorranix.sklep.R;
import pl.lorranix.sklep.events.EventChangeFragment;
import pl.lorranix.sklep.utils.Tools;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; holds the back stack that getTag reads and that back presses pop.
     */
    private Router router;
    private FloatingActionButton fab;
    private FloatingActionButton fabAudio;
    private FloatingActionButton fabYoutube;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fabAudio = (FloatingActionButton) findViewById(R.id.fab_audio);
        fabYoutube = (FloatingActionButton) findViewById(R.id.fab_youtube);
        // Passing savedInstanceState lets Conductor rebuild the previous back stack after the
        // activity is recreated, instead of starting empty.
        router = Conductor.attachRouter(this, (ViewGroup) findViewById(R.id.controller_container), savedInstanceState);
    }

    /**
     * Shows the event's controller, tagged with its class's simple name: as the new root when
     * isMain, else pushed on the back stack; swapped plainly when isPlain, else faded in.
     */
    public void replaceFragment(EventChangeFragment event) {
        Controller controller = event.getController();
        RouterTransaction transaction = RouterTransaction.with(controller)
                .tag(controller.getClass().getSimpleName());
        if (event.isPlain()) {
            transaction.pushChangeHandler(new SimpleSwapChangeHandler()).popChangeHandler(new SimpleSwapChangeHandler());
        } else {
            transaction.pushChangeHandler(new FadeChangeHandler()).popChangeHandler(new FadeChangeHandler());
        }
        if (event.isMain()) {
            // setRoot drops the whole back stack, so a main screen cannot be left with the back
            // button to an older one.
            router.setRoot(transaction);
        } else {
            router.pushController(transaction);
        }
        setTitle(event.getTitle());
        // This must come after setRoot or pushController, so that getTag already sees the new
        // controller on top and the buttons match the screen just shown.
        Tools.setFabVisibility(this, getTag());
    }

    /**
     * The tag of the controller on top, or null when none is shown.
     */
    public String getTag() {
        List<RouterTransaction> backstack = router.getBackstack();
        return backstack.isEmpty() ? null : backstack.get(backstack.size() - 1).tag();
    }

    public void showFAB(boolean show) {
        fab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFABAudio(boolean show) {
        fabAudio.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFABYoutube(boolean show) {
        fabYoutube.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // handleBack returns false when the router has nothing left to pop; only then does the
        // system back action close the activity.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }
}
