/*
 * Converts density-independent pixels to physical pixels, rounded to nearest; e.g. 14 dp at
 * density 2.0 gives 28 px.
 */
package pl.lorranix.sklep.utils;

import android.content.Context;

public class PixelUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
