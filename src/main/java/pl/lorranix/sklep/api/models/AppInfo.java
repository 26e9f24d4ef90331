/*
 * Holds the look and behaviour settings the server sends. The colours, font and download mode are
 * kept as public fields that Tools reads and that tests set directly. Its helpers turn colour text
 * into Android colour ints and turn a picture name into the file where downloaded pictures are
 * kept.
 */
package pl.lorranix.sklep.api.models;

import android.graphics.Color;

import java.io.File;

import pl.lorranix.sklep.application.ThisApplication;
import pl.lorranix.sklep.utils.Tools;

/**
 * The app's look and behaviour as the server sends them; colours are text such as "#FF0000".
 */
public class AppInfo {

    /**
     * partial is the mode in which DynamicDownloadUtils fetches a screen's pictures just before
     * that screen opens.
     */
    public enum DownloadMode {
        full,
        partial
    }

    public String font;
    public String primaryColor;
    public String alternativeColor;
    public String color1;
    public String color2;
    public String notificationFrequency;
    public DownloadMode downloadMode;

    public int getColor1() {
        // Color.parseColor accepts forms like "#RRGGBB", giving an opaque int, and throws
        // IllegalArgumentException for text it cannot read.
        return Color.parseColor(color1);
    }

    public int getColor2() {
        return Color.parseColor(color2);
    }

    public int getAlternativeColor() {
        // Unlike getColor1 and getColor2, this goes through Tools.getAppColor, which LookTest
        // shows falling back to a bundled colour when the field is unset.
        return Tools.getAppColor(ThisApplication.getContext(), Tools.appColors.alternativeColor);
    }

    public static File getSVGFile(String name) {
        if (name == null) {
            return null;
        }
        // Pictures are looked up by bare name in the app's private files directory, the same place
        // DynamicDownloadUtils writes them.
        return new File(ThisApplication.getContext().getFilesDir(), name);
    }
}
