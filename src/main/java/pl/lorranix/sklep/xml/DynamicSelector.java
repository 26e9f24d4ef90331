package pl.lorranix.sklep.xml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pressed and focused states show the pressed drawable, every other state the normal one. A
 * missing drawable leaves its states out.
 */
public class DynamicSelector extends StateListDrawable {

    private static final String TAG = "DynamicSelector";

    public DynamicSelector(Context context, File svgNormal, File svgPressed) {
        this(context, svgNormal, svgPressed, 0, 0);
    }

    public DynamicSelector(Context context, File svgNormal, File svgPressed, int height, int width) {
        this(render(context, svgNormal, height, width), render(context, svgPressed, height, width));
    }

    public DynamicSelector(Drawable normal, Drawable pressed) {
        if (pressed != null) {
            addState(new int[]{android.R.attr.state_pressed}, pressed);
            addState(new int[]{android.R.attr.state_focused}, pressed);
        }
        if (normal != null) {
            addState(new int[]{}, normal);
        }
    }

    /**
     * Draws the SVG file on a bitmap, at the given size when both sides are above 0, else at the
     * file's own size. Returns null for a missing or unreadable file.
     */
    private static Drawable render(Context context, File file, int height, int width) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            SVG svg = SVG.getFromInputStream(in);
            Picture picture = width > 0 && height > 0 ? svg.renderToPicture(width, height) : svg.renderToPicture();
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawPicture(picture);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException | SVGParseException e) {
            Log.e(TAG, "render: cannot read " + file, e);
            return null;
        }
    }
}
