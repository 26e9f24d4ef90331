/*
 * Static helpers for an Android app that style views, resolve theme colours and fonts, schedule
 * alarms and notifications, and keep small flags in SharedPreferences. Every colour-dependent
 * helper goes through getAppColor. getAppColor reads the stored AppInfo and falls back to colour
 * resources when a value is empty. Fonts rely on shared static state: initializeFonts fills
 * fontMap, and getTypeface reads it through changeFont, so initializeFonts must run first or
 * changeFont leaves text views unchanged. The item builders (diamond, triangle, circle) combine
 * the same steps: an SVG selector on the image, colour states and a bold font on the text, a
 * non-clickable image, a border selector on the root, and the item's click listener.
 */
package pl.lorranix.sklep.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluelinelabs.conductor.Controller;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

import pl.lorranix.sklep.R;
import pl.lorranix.sklep.activities.main.MainActivity;
import pl.lorranix.sklep.api.models.AppInfo;
import pl.lorranix.sklep.api.models.AppLang;
import pl.lorranix.sklep.application.ThisApplication;
import pl.lorranix.sklep.database.models.Event;
import pl.lorranix.sklep.database.models.Notification;
import pl.lorranix.sklep.events.EventChangeFragment;
import pl.lorranix.sklep.layout_schemas.SingleField;
import pl.lorranix.sklep.notifications.NotificationEventReceiver;
import pl.lorranix.sklep.qblib.views.SVGImageView;
import pl.lorranix.sklep.services.UpdateServiceReceiver;
import pl.lorranix.sklep.xml.DynamicSelector;

/**
 * Holds only static members, so every field below is process-wide state shared by all callers.
 */
public class Tools {

    private static final String TAG = "Tools";
    /**
     * Keys have the form "<font>-<style>", for example "lato-Bold". initializeFonts writes the map
     * and getTypeface reads it, with no locking around either.
     */
    private static Map<String, Typeface> fontMap = new HashMap<>();
    /**
     * Id under which setUncancelableNotification posts its ongoing notification. The same id is
     * needed to replace or cancel that notification through NotificationManager.
     */
    public static final Integer BEACON_NOTIFICATION_ID = 918273645;

    /**
     * Font family names serve both as asset file name prefixes ("fonts/<font>-<style>.ttf") and as
     * fontMap key prefixes. getTypeface compares them with appInfo.font.toString(), so all three
     * spellings must match.
     */
    private static final String FONT_ROBOTO = "roboto";
    private static final String FONT_MERRIWEATHER = "merriweather";
    private static final String FONT_LATO = "lato";
    private static final String FONT_OPEN_SANS = "openSans";
    private static final String FONT_SOURCE_SANS_PRO = "sourceSansPro";

    /**
     * Style suffixes joined to the font names to build asset paths and fontMap keys; getTypeface
     * maps each textStyles value to one of them.
     */
    private static final String STYLE_BOLD = "Bold";
    private static final String STYLE_ITALIC = "Italic";
    private static final String STYLE_REGULAR = "Regular";
    private static final String STYLE_BOLD_ITALIC = "BoldItalic";
    private static final String STYLE_LIGHT = "Light";
    private static final String STYLE_LIGHT_ITALIC = "LightItalic";

    /**
     * Process-wide flag, read and written only through the two accessors below.
     */
    private static boolean isAudioGuidePlaying = false;

    /**
     * Names compared against the activity tag or controller class name passed in. Only listed
     * screens may show the main floating action button; all others force it hidden.
     */
    private static final Set<String> fragmentsWithVisibleFAB =
            new HashSet<>(Arrays.asList(
                    "ControllerPlan",
                    "ControllerCalendar",
                    "ControllerNews",
                    "ControllerNewsDetail",
                    "ControllerEvent",
                    "ControllerExhibitionDetail",
                    "ControllerTours",
                    "ControllerExhibits"
            ));

    /**
     * The smaller set of screens on which the audio and YouTube buttons may appear.
     */
    private static final Set<String> fragmentsWithVisibleFABAudioAndYoutube =
            new HashSet<>(Arrays.asList(
                    "ControllerExhibitionDetail"
            ));


    /**
     * Selects which theme colour getAppColor resolves. kolor1 and kolor2 map to AppInfo's color1
     * and color2 fields.
     */
    public enum appColors {
        alternativeColor,
        primaryColor,
        kolor2,
        kolor1,
    }

    /**
     * Text weights that getTypeface translates into the STYLE_ suffixes.
     */
    public enum textStyles {
        light,
        lightItalic,
        bold,
        italic,
        boldItalic,
        regular,
    }

    /**
     * Starts at 1 so the first id handed out is never 0.
     */
    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Lock-free id source: it reads the counter, computes the next value, and stores it only if no
     * other thread changed the counter meanwhile, retrying otherwise. It returns the value from
     * before the increment. For example, with the counter at 0x00FFFFFF it returns 0x00FFFFFF and
     * stores 1.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }


    /**
     * Hides the FAB while the list scrolls vertically and shows it again once scrolling stops. The
     * listener keeps a reference to fab for as long as it stays attached to the RecyclerView.
     */
    public static void setupRecyclerOnScrollListener(RecyclerView recyclerView, final FloatingActionButton fab) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fab.show();
                }
                // Delegates to the base listener after the show call.
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // && binds tighter than ||, so downward scrolling (dy > 0) always hides the FAB,
                // while upward scrolling hides it only if it is currently shown. dy == 0 does
                // nothing.
                if (dy > 0 || dy < 0 && fab.isShown()) {
                    fab.hide();
                }
            }
        });
    }


    /**
     * Process-wide audio-guide state; nothing here synchronises the read with the setter.
     */
    public static boolean isAudioGuidePlaying() {
        return Tools.isAudioGuidePlaying;
    }

    public static void setIsAudioGuidePlaying(boolean isAudioGuidePlaying) {
        Tools.isAudioGuidePlaying = isAudioGuidePlaying;
    }

    /**
     * Rebuilds the typeface cache: clears it, then loads every font and style pair, 5 × 6 = 30
     * assets named "fonts/<font>-<style>.ttf". Typeface.createFromAsset throws on a missing asset,
     * so each of the 30 files must exist or loading stops with the map partly filled.
     */
    public static void initializeFonts(Context context) {
        fontMap.clear();
        Set<String> fontSet = new HashSet<>(Arrays.asList(FONT_ROBOTO,
                FONT_MERRIWEATHER, FONT_LATO, FONT_OPEN_SANS, FONT_SOURCE_SANS_PRO));
        Set<String> styleSet = new HashSet<>(Arrays.asList(STYLE_BOLD,
                STYLE_ITALIC, STYLE_REGULAR, STYLE_BOLD_ITALIC, STYLE_LIGHT, STYLE_LIGHT_ITALIC));
        for (String font : fontSet) {
            for (String style : styleSet) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/" + font + "-" + style + ".ttf");
                fontMap.put(font + "-" + style, typeface);
            }
        }
    }

    /**
     * Picks the font from appInfo.font, defaulting to roboto when null, maps the requested weight
     * to a suffix, and looks up the cached Typeface. For example, font null with bold looks up
     * "roboto-Bold". The result is null when initializeFonts has not run or the key was never
     * loaded.
     */
    private static Typeface getTypeface(Tools.textStyles textStyle) {

        String font = FONT_ROBOTO;
        String style;

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();


        if (appInfo.font != null) {
            font = appInfo.font.toString();
        }

        switch (textStyle) {
            case bold:
                style = STYLE_BOLD;
                break;
            case italic:
                style = STYLE_ITALIC;
                break;
            case boldItalic:
                style = STYLE_BOLD_ITALIC;
                break;
            case light:
                style = STYLE_LIGHT;
                break;
            case lightItalic:
                style = STYLE_LIGHT_ITALIC;
                break;
            case regular:
                style = STYLE_REGULAR;
                break;
            // Not reached by the current enum constants; any new constant would fall back to
            // Regular.
            default:
                style = STYLE_REGULAR;
                break;
        }

        Typeface typeface = fontMap.get(font + "-" + style);

        if (typeface == null) {
            // Only logs; the null is returned and changeFont then skips the views.
            Log.e(TAG, "FONT KEY " + font + "-" + style + " NOT FOUND");
        }

        return typeface;
    }

    /**
     * Reports true only when a Wi-Fi or mobile network is connected; other network types count as
     * offline. getNetworkInfo returns null for a type the device lacks, which the null checks
     * treat as not connected.
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConn = networkInfo != null && networkInfo.isConnected();
        networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConn = networkInfo != null && networkInfo.isConnected();
        return (isWifiConn || isMobileConn);
    }

    /**
     * Wraps the SVG default/pressed pair in a DynamicSelector without attaching it to any view.
     */
    public static Drawable getDefaultSelector(Context context, @NonNull File svgDefault, @Nullable File svgPressed) {
        return new DynamicSelector(context, svgDefault, svgPressed);
    }

    /**
     * Uses setBackground from Jelly Bean on and the older setBackgroundDrawable below it; the
     * deprecation warning comes from that branch.
     */
    @SuppressWarnings("deprecation")
    public static <T extends View> void setDefaultSelector(T view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Makes the view clickable and focusable so it actually enters the pressed and focused states
     * the selector reacts to. A FloatingActionButton gets the selector as its image; any other
     * view gets it as its background.
     */
    @SuppressWarnings("deprecation")
    public static <T extends View> void setDefaultSelector(Context context, T view, @Nullable File svgDefault, @Nullable File svgPressed) {
        view.setClickable(true);
        view.setFocusable(true);
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setImageDrawable(new DynamicSelector(context, svgDefault, svgPressed));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(new DynamicSelector(context, svgDefault, svgPressed));
            } else {
                view.setBackgroundDrawable(new DynamicSelector(context, svgDefault, svgPressed));
            }
        }
    }

    /**
     * Width and height are truncated to int and passed to DynamicSelector in the order height then
     * width. Callers must keep that order straight when changing either side. For example, 48.9f
     * becomes 48.
     */
    @SuppressWarnings("deprecation")
    public static <T extends View> void setDefaultSelector(Context context, T view, @Nullable File svgDefault, @Nullable File svgPressed, float width, float height) {
        view.setClickable(true);
        view.setFocusable(true);
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setImageDrawable(new DynamicSelector(context, svgDefault, svgPressed, (int) height, (int) width));
        } else {
            DynamicSelector dynamicSelector = new DynamicSelector(context, svgDefault, svgPressed, (int) height, (int) width);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(dynamicSelector);
            } else {
                view.setBackgroundDrawable(dynamicSelector);
            }
        }
    }

    /**
     * Performs exactly the same steps as the sized setDefaultSelector overload above: clickable
     * and focusable, image on a FAB, background otherwise.
     */
    public static <T extends View> void setDefaultSelectorFromAsset(Context context, T view, @Nullable File svgDefault, @Nullable File svgPressed, float width, float height) {
        view.setClickable(true);
        view.setFocusable(true);
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setImageDrawable(new DynamicSelector(context, svgDefault, svgPressed, (int) height, (int) width));
        } else {
            DynamicSelector dynamicSelector = new DynamicSelector(context, svgDefault, svgPressed, (int) height, (int) width);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(dynamicSelector);
            } else {
                view.setBackgroundDrawable(dynamicSelector);
            }
        }
    }


    /**
     * Builds the sized selector without attaching it, so the caller can reuse it through
     * setSelector. The same truncation and height-before-width order apply.
     */
    public static DynamicSelector getSelector(Context context, @Nullable File svgDefault, @Nullable File svgPressed, float width, float height) {
        return new DynamicSelector(context, svgDefault, svgPressed, (int) height, (int) width);
    }

    /**
     * Attaches an already built selector, with the same API-level branch as setDefaultSelector.
     */
    @SuppressWarnings("deprecation")
    public static <T extends View> void setSelector(T view, DynamicSelector selector) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(selector);
        } else {
            view.setBackgroundDrawable(selector);
        }
    }


    /**
     * Sets the selector as the menu icon and forces the item into the action bar instead of the
     * overflow menu.
     */
    public static void setDefaultSelector(Context context, MenuItem menuItem, File svgDefault, File svgPressed) {
        menuItem.setIcon(new DynamicSelector(context, svgDefault, svgPressed));
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    public static void setDefaultSelector(Context context, MenuItem menuItem, File svgDefault, File svgPressed, int width, int height) {
        menuItem.setIcon(new DynamicSelector(context, svgDefault, svgPressed, height, width));
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The first drawable carries the given colour and the second is fully transparent, the same
     * default-then-other order every DynamicSelector pair in this class uses.
     */
    public static void setTransparentSelector(View v, int color) {
        v.setClickable(true);
        v.setFocusable(true);

        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable defaultDrawable = new GradientDrawable();

        defaultDrawable.setColor(color);
        drawable.setColor(Color.TRANSPARENT);

        v.setBackground(new DynamicSelector(defaultDrawable, drawable));
    }

    /**
     * Builds one diamond tile: inflates the layout, rotates its inner layout 45 degrees, and wires
     * image selector, text, font, border and listener from the SingleField. The layout is inflated
     * with a null parent, so the caller must supply layout params when adding the view.
     */
    public static View setupDiamondItem(SingleField item, Context context) {

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.main_layout_schema_j_item, null);

        SVGImageView imageView = (SVGImageView) v.findViewById(R.id.layout_j_item_image);
        imageView.setContentDescription(item.getTitle());

        TextView textView = (TextView) v.findViewById(R.id.layout_j_item_text);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.schema_j_item_linear_layout);

        layout.setRotation(45);

        // The two SVG files come from the item's i and h versions through AppInfo.getSVGFile; they
        // become the default and pressed images.
        setDefaultSelector(context, imageView, AppInfo.getSVGFile(item.getiVersion()), AppInfo.getSVGFile(item.gethVersion()));

        textView.setText(item.getTitle());

        // Text uses the alternative colour when pressed or focused and the primary colour
        // otherwise. The pressed colour is read straight from appInfo rather than through
        // getAppColor, so it gets no resource fallback.
        setDefaultTextViewColorStates(context, appInfo.getAlternativeColor(), Tools.getAppColor(context, Tools.appColors.primaryColor), textView);

        Tools.changeFont(textStyles.bold, textView);

        // Must follow setDefaultSelector, which made the image clickable. Turning that off lets
        // touches on the image reach v and its listener.
        Tools.setFalseClickFocus(imageView);

        // 14 dp rounded border over the item's background colour.
        setRadiusTransparentSelector(context, v, item.getBackgroundColor(), 14);

        v.setOnClickListener(item.getListener());

        return v;
    }

    /**
     * Builds one triangle tile around a centre line. which (1–4) picks the line angle and which
     * side of the inner layout gets margin as padding; any other value leaves both unset. side
     * widens the line past the parent on each end through negative margins.
     */
    public static View setupTriangleItem(SingleField item, Context context, int which, int margin, int side) {

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.main_layout_schema_g_item_one, null);

        SVGImageView imageView = (SVGImageView) v.findViewById(R.id.layout_j_item_image);
        imageView.setContentDescription(item.getTitle());

        TextView textView = (TextView) v.findViewById(R.id.layout_j_item_text);

        View line = v.findViewById(R.id.schema_g_center_line);
        line.setClickable(true);
        line.setFocusable(true);

        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Both rings are stroked only: 2 dp in the primary colour for the first drawable and 6 dp
        // in the alternative colour for the second.
        defaultDrawable.setShape(GradientDrawable.RING);
        defaultDrawable.setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor));

        drawable.setShape(GradientDrawable.RING);
        drawable.setStroke(PixelUtil.dpToPx(context, 6), getAppColor(context, appColors.alternativeColor));

        // The line is 20 raw pixels tall, not dp, and stretches the full parent width before the
        // margins apply.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 20);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Negative left and right margins of side pixels let the line overhang the parent. For
        // example, side 30 extends it 30 px past each edge.
        params.setMargins(side * -1, 0, side * -1, 0);

        line.setLayoutParams(params);

        line.setBackground(new DynamicSelector(defaultDrawable, drawable));


        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.schema_j_item_linear_layout);


        switch (which) {
            case 1:
                line.setRotation(135);
                linearLayout.setPadding(margin, 0, 0, 0);
                break;
            case 2:
                line.setRotation(135);
                linearLayout.setPadding(0, 0, margin, 0);
                break;
            case 3:
                linearLayout.setPadding(0, margin, 0, 0);
                line.setRotation(45);
                break;
            case 4:
                linearLayout.setPadding(0, 0, 0, margin);
                line.setRotation(45);
                break;
        }

        // The inner layout is always rotated 45 degrees, whatever which is.
        linearLayout.setRotation(45);

        setDefaultSelector(context, imageView, AppInfo.getSVGFile(item.getiVersion()), AppInfo.getSVGFile(item.gethVersion()));

        textView.setText(item.getTitle());

        setDefaultTextViewColorStates(context, appInfo.getAlternativeColor(), Tools.getAppColor(context, appColors.primaryColor), textView);

        Tools.changeFont(textStyles.bold, textView);

        Tools.setFalseClickFocus(imageView);

        // Radius 0 gives square corners on the border selector.
        setRadiusTransparentSelector(context, v, item.getBackgroundColor(), 0);

        v.setOnClickListener(item.getListener());

        return v;
    }


    /**
     * Builds only the rotated diamond frame, with no image, text or listener. Colour 0 makes the
     * default fill fully transparent ARGB.
     */
    public static View setupDiamondTriangleItem(SingleField item, Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.main_layout_schema_j_item, null);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.schema_j_item_linear_layout);

        layout.setRotation(45);

        setRadiusTransparentSelector(context, v, 0, 14);

        return v;
    }

    /**
     * Builds a rounded-rectangle pair. The first shape is filled with color and has a 1 dp primary
     * stroke; the second is transparent with a thicker 3 dp alternative stroke. radius is in dp,
     * so 14 becomes PixelUtil.dpToPx(context, 14) pixels on both shapes.
     */
    public static void setRadiusTransparentSelector(Context context, View v, int color, int radius) {
        v.setClickable(true);
        v.setFocusable(true);

        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable defaultDrawable = new GradientDrawable();

        defaultDrawable.setShape(GradientDrawable.RECTANGLE);
        defaultDrawable.setCornerRadius(PixelUtil.dpToPx(context, radius));
        defaultDrawable.setStroke(PixelUtil.dpToPx(context, 1), getAppColor(context, appColors.primaryColor));

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(PixelUtil.dpToPx(context, radius));
        drawable.setStroke(PixelUtil.dpToPx(context, 3), getAppColor(context, appColors.alternativeColor));
        drawable.setColor(Color.TRANSPARENT);

        defaultDrawable.setColor(color);

        v.setBackground(new DynamicSelector(defaultDrawable, drawable));

    }

    /**
     * Same shape as setRadiusTransparentSelector, but both strokes are 1 dp and both fills come
     * from the caller: defaultColor for the first drawable and pressedColor for the second.
     */
    public static void setCustomSelector(Context context, View v, int defaultColor, int pressedColor, int radius) {
        v.setClickable(true);
        v.setFocusable(true);

        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable defaultDrawable = new GradientDrawable();

        defaultDrawable.setShape(GradientDrawable.RECTANGLE);
        defaultDrawable.setCornerRadius(PixelUtil.dpToPx(context, radius));
        defaultDrawable.setStroke(PixelUtil.dpToPx(context, 1), getAppColor(context, appColors.primaryColor));

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(PixelUtil.dpToPx(context, radius));
        drawable.setStroke(PixelUtil.dpToPx(context, 1), getAppColor(context, appColors.alternativeColor));

        drawable.setColor(pressedColor);
        defaultDrawable.setColor(defaultColor);

        v.setBackground(new DynamicSelector(defaultDrawable, drawable));
    }

    /**
     * Used after selector setup so inner views stop capturing touches and focus, leaving the
     * parent to react.
     */
    public static void setFalseClickFocus(View... views) {
        for (View v : views) {
            v.setClickable(false);
            v.setFocusable(false);
        }
    }

    /**
     * Applies a single flat primary colour with no pressed or focused state.
     */
    public static void setDefaultTextViewColor(Context context, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(getAppColor(context, appColors.primaryColor));
        }
    }

    /**
     * ColorStateList takes the first state set that matches. Pressed or focused therefore give
     * newColorPressed, and the empty set, which matches every state, gives newColor. The empty set
     * must stay last or it would shadow the other two.
     */
    public static void setDefaultTextViewColorStates(Context context,
                                                     int newColorPressed, int newColor, TextView... textViews) {
        for (TextView textView : textViews) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_focused},
                            new int[]{}
                    },
                    new int[]{
                            newColorPressed,
                            newColorPressed,
                            newColor
                    }
            );

            textView.setTextColor(colorStateList);
        }
    }

    /**
     * Flat alternative colour for each view, resolved once per view through getAppColor.
     */
    public static void setDefaultTextViewAlternativeColor(Context context, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(getAppColor(context, appColors.alternativeColor));
        }
    }

    /**
     * Resolves a theme colour from AppInfo. Primary and alternative are hex strings parsed by
     * Color.parseColor, which throws IllegalArgumentException on an unknown format. color1 and
     * color2 use AppInfo's own getters. Each empty value falls back to a colour resource, and
     * kolor2 falls back to the primary colour resource.
     */
    public static int getAppColor(Context context, appColors colorName) {

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();

        // Every current enum constant assigns a value in the switch, so this initial value is only
        // returned for a constant added later.
        int color = -1;

        switch (colorName) {
            case alternativeColor:
                if (TextUtils.isEmpty(appInfo.alternativeColor))
                    color = ContextCompat.getColor(context, R.color.alternative_color);
                else
                    color = Color.parseColor(appInfo.alternativeColor);
                break;
            case primaryColor:
                if (TextUtils.isEmpty(appInfo.primaryColor))
                    color = ContextCompat.getColor(context, R.color.primary_color);
                else
                    color = Color.parseColor(appInfo.primaryColor);
                break;
            case kolor1:
                if (TextUtils.isEmpty(appInfo.color1))
                    color = ContextCompat.getColor(context, R.color.news_dim);
                else
                    color = appInfo.getColor1();
                break;
            case kolor2:
                if (TextUtils.isEmpty(appInfo.color2))
                    color = ContextCompat.getColor(context, R.color.primary_color);
                else
                    color = appInfo.getColor2();
                break;
        }

        return color;
    }

    /**
     * The stored index is shifted by one and reduced modulo 3. A missing value (-1) gives 0
     * (small), 0 gives 1 (medium), 1 gives 2 (big), and 2 wraps back to 0. The dimension is in
     * pixels and scaled by ratio; a stored value below -1 gives a negative index that matches no
     * case and leaves the size untouched.
     */
    public static void changeTitleTextSize(Context context, float ratio, TextView... textViews) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        int toput = (preferences.getInt("TEXT_SIZE_TAG", -1) + 1) % 3;

        for (TextView textView : textViews) {
            switch (toput) {
                case 0:
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.text_title_size_small) * ratio);
                    break;
                case 1:
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.text_title_size_medium) * ratio);
                    break;
                case 2:
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.text_title_size_big) * ratio);
                    break;
            }
        }
    }

    /**
     * Uses the same formula as changeTitleTextSize, so callers see the index that method applies.
     */
    public static int getTextSize(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (preferences.getInt("TEXT_SIZE_TAG", -1) + 1) % 3;
    }

    /**
     * A null typeface, whether the fonts are not loaded or the key is unknown, leaves every view's
     * font as it was.
     */
    public static void changeFont(@NonNull Tools.textStyles textStyle, TextView... textViews) {
        Typeface typeface = getTypeface(textStyle);

        if (typeface != null) {
            for (TextView textView : textViews) {
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * Preference key for the counter kept by getUniqueNotificationId.
     */
    private static final String UNIQUE_NOTIFICATION_ID = "uniqueNotificationId";

    /**
     * Reads a separate named preferences file, not the default one used by the other flags here.
     * It reports true until setFirstRun stores false.
     */
    public static boolean isFirstRun(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pl.lorranix.sklep", Context.MODE_PRIVATE);
        return prefs.getBoolean("firstRun", true);
    }

    public static void setFirstRun(Context context, boolean firstRun) {
        SharedPreferences prefs = context.getSharedPreferences("pl.lorranix.sklep", Context.MODE_PRIVATE);
        // apply writes asynchronously, but later reads in the same process already see the new
        // value.
        prefs.edit().putBoolean("firstRun", firstRun).apply();
    }

    /**
     * Opens the system calendar's insert screen prefilled with the event and marked busy; the user
     * still confirms it there. CalendarContract reads the begin and end extras as milliseconds
     * since the epoch.
     */
    public static void addEventToCalendar(Context activity, Event event) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStarts())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEnds())
                .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        activity.startActivity(intent);
    }

    /**
     * Only this overload shows the confirmation toast; the Notification and DateTime overloads
     * schedule silently.
     */
    public static void setNotification(Context context, Event event) {
        NotificationEventReceiver.setupAlarm(context, event);
        Toast.makeText(context, context.getString(R.string.you_will_be_notified), Toast.LENGTH_LONG).show();
    }

    public static void setNotification(Context context, Notification notification, int id) {
        NotificationEventReceiver.setupAlarm(context, notification, id);
    }

    public static void setNotification(Context context, DateTime dateTime, int id) {
        NotificationEventReceiver.setupAlarm(context, dateTime, id);
    }

    /**
     * intValueExact throws ArithmeticException for an id outside the int range instead of
     * truncating it. For example, 3_000_000_000L throws rather than cancelling some other alarm.
     */
    public static void cancelNotification(Context context, long idLong) {
        final int id = new BigDecimal(idLong).intValueExact();
        NotificationEventReceiver.cancelAlarm(context, id);
    }


    /**
     * Ongoing and not auto-cancelled, so the user cannot swipe it away. Posting under the fixed
     * BEACON_NOTIFICATION_ID replaces any earlier copy, and removing it needs a cancel with that
     * id.
     */
    public static void setUncancelableNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(context.getString(R.string.app_name))
                .setColor(ContextCompat.getColor(context, R.color.notifiaction_bg_color))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentText(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notification_beacon)))
                .setAutoCancel(false)
                .setOngoing(true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(BEACON_NOTIFICATION_ID, builder.build());
    }

    /**
     * Shows the main FAB only for screen names in fragmentsWithVisibleFAB and hides it everywhere
     * else.
     */
    public static void setFabVisibility(MainActivity activity, String className) {
        if (fragmentsWithVisibleFAB.contains(className)) {
            activity.showFAB(true);
        } else {
            activity.showFAB(false);
        }
    }

    /**
     * Takes the screen name from activity.getTag(). Each button shows only when its flag is true
     * and the screen is listed in the matching set. For example, tag "ControllerNews" with all
     * flags true shows the main FAB and hides audio and YouTube.
     */
    public static void fabsVisibility(MainActivity activity, boolean fab, boolean fabAudio, boolean fabYoutube) {

        String className = activity.getTag();

        if (fragmentsWithVisibleFAB.contains(className)) {
            activity.showFAB(fab);
        } else {
            activity.showFAB(false);
        }

        if (fragmentsWithVisibleFABAudioAndYoutube.contains(className)) {
            activity.showFABAudio(fabAudio);
        } else {
            activity.showFABAudio(false);
        }

        if (fragmentsWithVisibleFABAudioAndYoutube.contains(className)) {
            activity.showFABYoutube(fabYoutube);
        } else {
            activity.showFABYoutube(false);
        }

    }

    /**
     * Pairs names and locales by index, keeping their order. locales must be at least as long as
     * names or indexing throws; extra locales are ignored.
     */
    public static List<AppLang> getAppLangList(String[] names, String[] locales) {
        List<AppLang> appLangs = new LinkedList<>();
        for (int i = 0; i < names.length; i++) {
            AppLang newAppLang = new AppLang();
            newAppLang.setName(names[i]);
            newAppLang.setLocale(locales[i]);
            appLangs.add(newAppLang);
        }
        return appLangs;
    }

    /**
     * Maps a language name to the locale code the app uses, sending unknown names to "en". A
     * switch on a null String throws NullPointerException.
     */
    public static String getLangLocale(String name) {
        switch (name) {
            case "en":
                return "en";
            case "de":
                return "de";
            case "pl":
                return "pl";
            case "dk":
                return "dan";
            case "rus":
                return "ru";
            case "no":
                return "nor";
            default:
                return "en";
        }
    }

    /**
     * commit writes synchronously, so the flag is on disk when the method returns. Callers must
     * use this exact method name, spelling included.
     */
    public static void setDidFullDownladOnce(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("didFullDownloadOnce", true);
        editor.commit();
    }

    public static boolean didFullDownloadOnce(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("didFullDownloadOnce", false);
    }

    /**
     * synchronized on Tools.class keeps two threads in this process from reading the same stored
     * value. commit makes the new value visible before the next call. The first call returns 1;
     * past Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
     */
    public synchronized static int getUniqueNotificationId(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        final int currentSavedId = sharedPreferences.getInt(UNIQUE_NOTIFICATION_ID, 0);
        final int idToReturn = currentSavedId + 1;
        editor.putInt(UNIQUE_NOTIFICATION_ID, idToReturn);
        editor.commit();
        return idToReturn;
    }


    /**
     * Schedules UpdateServiceReceiver on a repeating inexact RTC_WAKEUP alarm, first firing about
     * 30 seconds from now. The interval is appInfo.notificationFrequency parsed as milliseconds.
     * FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same request code, so calling
     * again reschedules rather than doubling the alarm.
     */
    public static void startNotificationCheckService(Context context) {

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();

        Log.e(TAG, "onReceive: za 30 sekund startuje serwis!");
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, UpdateServiceReceiver.class);
        final PendingIntent pending = PendingIntent.getBroadcast(context, 987654321, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 30);
        try {
            // Long.valueOf throws NumberFormatException for a non-numeric or null string; the
            // catch then logs it and no alarm is set.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), Long.valueOf(appInfo.notificationFrequency), pending);
            // Milliseconds divided by 1000 and by 60 give minutes, for example "900000" logs 15.
            Log.e(TAG, "startNotificationCheckService: rozpoczynam pobieranie notyfikacji co " + (Long.valueOf(appInfo.notificationFrequency) / 1000 / 60) + " minut!");
        } catch (NumberFormatException e) {
            Log.e(TAG, "startNotificationCheckService: Check if <powiadomienia></powiadomienia> is number", e);
        }
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this reports whether
     * the scheduled broadcast is still registered rather than whether a service runs. The request
     * code and intent must stay identical to those in startNotificationCheckService.
     */
    public static boolean isMyNotificationCheckServiceRunning(Context context) {
        return PendingIntent.getBroadcast(context,
                987654321,
                new Intent(context, UpdateServiceReceiver.class),
                PendingIntent.FLAG_NO_CREATE)
                != null;
    }

    /**
     * Same check for an arbitrary request code; intValueExact throws ArithmeticException if
     * uniqueId does not fit in an int.
     */
    public static boolean isMyNotificationCheckServiceRunning(Context context, long uniqueId) {
        final int intUniqueId = new BigDecimal(uniqueId).intValueExact();
        return PendingIntent.getBroadcast(context,
                intUniqueId,
                new Intent(context, UpdateServiceReceiver.class),
                PendingIntent.FLAG_NO_CREATE)
                != null;
    }

    /**
     * In partial download mode, it hands everything to DynamicDownloadUtils to fetch pictures
     * asynchronously; otherwise it replaces the current fragment straight away. id and
     * downloadType matter only in the partial branch, and the cast requires context to be a
     * MainActivity.
     */
    public static <T extends Controller> void changeFragmentAndDownloadFilesIfShould(Context context, T controller, String title, long id, downloadPictureType downloadType, boolean isPlain, boolean isMain) {

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();

        if (appInfo.downloadMode == AppInfo.DownloadMode.partial)
            DynamicDownloadUtils.getInstance().downloadPicturesAsync(context, controller, title, id, downloadType, isPlain, isMain);
        else
            ((MainActivity) context).replaceFragment(new EventChangeFragment(controller, title, isPlain, isMain));
    }

    /**
     * The Activity overload, chosen at compile time when the argument's static type is Activity;
     * its behaviour matches the Context version.
     */
    public static <T extends Controller> void changeFragmentAndDownloadFilesIfShould(Activity activity, T controller, String title, long id, downloadPictureType downloadType, boolean isPlain, boolean isMain) {

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();

        if (appInfo.downloadMode == AppInfo.DownloadMode.partial)
            DynamicDownloadUtils.getInstance().downloadPicturesAsync(activity, controller, title, id, downloadType, isPlain, isMain);
        else
            ((MainActivity) activity).replaceFragment(new EventChangeFragment(controller, title, isPlain, isMain));
    }

    /**
     * Returns the result of enable() or disable(), which only reports whether the asynchronous
     * change was started. It returns true when the adapter is already in the requested state.
     * Changing the adapter needs the Bluetooth admin permission.
     */
    public static boolean setBluetooth(boolean enable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isEnabled = bluetoothAdapter.isEnabled();
        if (enable && !isEnabled) {
            return bluetoothAdapter.enable();
        } else if (!enable && isEnabled) {
            return bluetoothAdapter.disable();
        }

        return true;
    }

    /**
     * Reads the default display size in pixels and optionally scales both sides. The compound *=
     * casts back to int, truncating, so 1081 × 0.5f gives 540.
     */
    public static Point getScreenSize(Activity activity, @Nullable Float factor) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);

        if (factor != null) {
            size.y *= factor;
            size.x *= factor;
        }

        return size;

    }


    /**
     * The shapes that get a stroke or fill are mutated first: drawables of one resource share
     * their state, so one view's fill would otherwise show on every other.
     */
    public static void setupCircleBorderSelector(Context context, LinearLayout v, int background) {
        // This shape is only referenced, never modified, so it needs no mutate.
        Drawable filledCircle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled);
        Drawable circle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();

        ((GradientDrawable) circle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                PixelUtil.dpToPx(context, 2), PixelUtil.dpToPx(context, 4));

        ((GradientDrawable) circle).setColor(background);

        // The dotted circle with the caller's fill goes first and the plain filled resource
        // second.
        v.setBackground(new DynamicSelector(circle, filledCircle));
    }

    /**
     * Both shapes come from one resource and both are changed, hence both mutate calls. Each gets
     * a 2 dp dashed primary stroke with 2 dp dashes and 4 dp gaps. The first is filled with
     * background and the second stays transparent.
     */
    public static void setupStampBlank(Context context, LinearLayout v, int background) {
        v.setClickable(true);
        v.setFocusable(true);
        Drawable filledCircle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();
        Drawable circle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();

        ((GradientDrawable) circle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                PixelUtil.dpToPx(context, 2), PixelUtil.dpToPx(context, 4));

        ((GradientDrawable) filledCircle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                PixelUtil.dpToPx(context, 2), PixelUtil.dpToPx(context, 4));

        ((GradientDrawable) circle).setColor(background);
        ((GradientDrawable) filledCircle).setColor(Color.TRANSPARENT);

        v.setBackground(new DynamicSelector(circle, filledCircle));
    }

    /**
     * Dash width and gap of 0 give a solid 2 dp stroke. The view gets a plain drawable rather than
     * a selector: the transparent-filled circle.
     */
    public static void setupStampLine(Context context, LinearLayout v, int background) {
        v.setClickable(true);
        v.setFocusable(true);
        Drawable filledCircle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();
        Drawable circle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();

        ((GradientDrawable) circle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                0, 0);

        ((GradientDrawable) filledCircle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                0, 0);

        ((GradientDrawable) circle).setColor(background);
        ((GradientDrawable) filledCircle).setColor(Color.TRANSPARENT);

        v.setBackground(filledCircle);
    }

    /**
     * A single solid 2 dp primary ring filled with background, set as a plain background with no
     * pressed state.
     */
    public static void setupStampSolidLine(Context context, LinearLayout v, int background) {
        v.setClickable(true);
        v.setFocusable(true);
        Drawable filledCircle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border).mutate();

        ((GradientDrawable) filledCircle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                0, 0);

        ((GradientDrawable) filledCircle).setColor(background);

        v.setBackground(filledCircle);
    }

    /**
     * Uses two different circle resources, both given a solid 2 dp primary stroke. The first is
     * filled with background and the second is transparent, combined in a selector.
     */
    public static void setupCircleBorderFilledSelector(Context context, LinearLayout v, int background) {
        v.setClickable(true);
        v.setFocusable(true);
        Drawable filledCircle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled).mutate();
        Drawable circle = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled_1).mutate();

        ((GradientDrawable) circle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                0, 0);

        ((GradientDrawable) filledCircle).setStroke(PixelUtil.dpToPx(context, 2), getAppColor(context, appColors.primaryColor),
                0, 0);

        ((GradientDrawable) circle).setColor(background);
        ((GradientDrawable) filledCircle).setColor(Color.TRANSPARENT);

        v.setBackground(new DynamicSelector(circle, filledCircle));
    }

    /**
     * size 1 inflates the large layout, and 2 or 3 inflate the small one. size must be one of
     * these three, because v is used right after the switch. The remaining wiring matches
     * setupDiamondItem, except that the border is the dotted circle selector.
     */
    public static View setupCircleItem(Context context, SingleField item, int size) {

        AppInfo appInfo = ThisApplication.getUserPreferences().getAppInfo();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout v = null;

        switch (size) {
            case 1:
                v = (LinearLayout) inflater.inflate(R.layout.main_layout_schema_e_item, null);
                break;
            case 2:
                v = (LinearLayout) inflater.inflate(R.layout.main_layout_schema_e_item_small, null);
                break;
            case 3:
                v = (LinearLayout) inflater.inflate(R.layout.main_layout_schema_e_item_small, null);
                break;
        }

        SVGImageView imageView = (SVGImageView) v.findViewById(R.id.layout_e_item_image);
        imageView.setContentDescription(item.getTitle());

        TextView textView = (TextView) v.findViewById(R.id.layout_e_item_text);

        setDefaultSelector(context, imageView, AppInfo.getSVGFile(item.getiVersion()), AppInfo.getSVGFile(item.gethVersion()));

        textView.setText(item.getTitle());

        setDefaultTextViewColorStates(context, appInfo.getAlternativeColor(), Tools.getAppColor(context, appColors.primaryColor), textView);

        Tools.changeFont(textStyles.bold, textView);

        // Must follow setDefaultSelector, which made the image clickable; otherwise the image
        // would take touches meant for v.
        Tools.setFalseClickFocus(imageView);

        setupCircleBorderSelector(context, v, item.getBackgroundColor());

        v.setOnClickListener(item.getListener());

        return v;
    }

    /**
     * Tells DynamicDownloadUtils which content set to fetch; it is passed through only when the
     * download mode is partial.
     */
    public enum downloadPictureType {
        allTours,
        allExhibitsByTourId,
        exhibitContent,
        plans,
        allNews,
        newsContent,
        eventContent,
        subpage,
        allQuizzes,
        quizContent,
        coupons,
        nothing
    }
}
