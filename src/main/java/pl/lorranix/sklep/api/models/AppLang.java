/*
 * A selectable language: a display name paired with its locale code, built by Tools.getAppLangList
 * as DeviceTest shows.
 */
package pl.lorranix.sklep.api.models;

public class AppLang {

    private String name;
    private String locale;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
