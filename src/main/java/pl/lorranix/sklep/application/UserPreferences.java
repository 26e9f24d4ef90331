package pl.lorranix.sklep.application;

import pl.lorranix.sklep.api.models.AppInfo;

/**
 * The user's settings held for the app's lifetime; AppInfo is filled from the server's answers.
 */
public class UserPreferences {

    private final AppInfo appInfo = new AppInfo();

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
