/*
 * Keeps the running Application and a single UserPreferences in static fields, so code without a
 * Context can reach both. Fonts are loaded once at start-up.
 */
package pl.lorranix.sklep.application;

import android.app.Application;
import android.content.Context;

import pl.lorranix.sklep.utils.Tools;

public class ThisApplication extends Application {

    private static ThisApplication instance;
    private static UserPreferences userPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics stay null until this runs, so getContext and getUserPreferences must not be
        // used before the application is created.
        instance = this;
        userPreferences = new UserPreferences();
        Tools.initializeFonts(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static UserPreferences getUserPreferences() {
        return userPreferences;
    }
}
