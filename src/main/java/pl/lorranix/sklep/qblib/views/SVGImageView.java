package pl.lorranix.sklep.qblib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The menu tiles' picture; Tools gives it a DynamicSelector of SVG files as its background.
 */
public class SVGImageView extends ImageView {

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
