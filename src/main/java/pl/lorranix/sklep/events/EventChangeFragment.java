/*
 * A navigation request: the controller to show, its title and two flags.
 * MainActivity.replaceFragment reads them to choose root or push and swap or fade.
 * DynamicDownloadUtils creates one once a screen's pictures are ready.
 */
package pl.lorranix.sklep.events;

import com.bluelinelabs.conductor.Controller;

/**
 * Asks MainActivity to show a controller: as the root when isMain, without animation when isPlain.
 */
public class EventChangeFragment {

    private final Controller controller;
    private final String title;
    private final boolean isPlain;
    private final boolean isMain;

    public EventChangeFragment(Controller controller, String title, boolean isPlain, boolean isMain) {
        this.controller = controller;
        this.title = title;
        this.isPlain = isPlain;
        this.isMain = isMain;
    }

    public Controller getController() {
        return controller;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlain() {
        return isPlain;
    }

    public boolean isMain() {
        return isMain;
    }
}
