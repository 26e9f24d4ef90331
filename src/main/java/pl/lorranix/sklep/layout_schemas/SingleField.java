package pl.lorranix.sklep.layout_schemas;

import android.view.View;

/**
 * One menu tile: its title, the picture names of its normal (i) and pressed (h) states, its
 * background colour and what a click does.
 */
public class SingleField {

    private final String title;
    private final String iVersion;
    private final String hVersion;
    private final int backgroundColor;
    private final View.OnClickListener listener;

    public SingleField(String title, String iVersion, String hVersion, int backgroundColor, View.OnClickListener listener) {
        this.title = title;
        this.iVersion = iVersion;
        this.hVersion = hVersion;
        this.backgroundColor = backgroundColor;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getiVersion() {
        return iVersion;
    }

    public String gethVersion() {
        return hVersion;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
