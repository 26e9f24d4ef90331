/*
 * Robolectric tests that pin how Tools paints the app. They cover shape backgrounds, fonts,
 * server-driven colours, title text size, SVG selectors and the menu tiles built from a
 * SingleField. appInfo is the live AppInfo that Tools reads, so setting its fields changes what
 * Tools returns, and the colour tests depend on those fields being unset at first. setUp places
 * two stub SVG pictures where AppInfo.getSVGFile resolves picture names. Tools and the tiles then
 * read them as if they had been downloaded. Most checks select a state on a background drawable
 * and read the drawable chosen for it.
 */
package pl.lorranix.sklep;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.lorranix.sklep.api.models.AppInfo;
import pl.lorranix.sklep.application.ThisApplication;
import pl.lorranix.sklep.layout_schemas.SingleField;
import pl.lorranix.sklep.utils.PixelUtil;
import pl.lorranix.sklep.utils.Tools;
import pl.lorranix.sklep.xml.DynamicSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LookTest {

    /**
     * The pressed state, and the empty state set, which every state matches as a fallback.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NORMAL = {};
    /**
     * The bundled primary and alternative colours that Tools returns while AppInfo holds no colour
     * text.
     */
    private static final int PRIMARY = 0xFF1565C0;
    private static final int ALTERNATIVE = 0xFFFF8F00;

    private Application context;
    private AppInfo appInfo;
    private File normal;
    private File pressed;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        appInfo = ThisApplication.getUserPreferences().getAppInfo();
        normal = AppInfo.getSVGFile("normal.svg");
        pressed = AppInfo.getSVGFile("pressed.svg");
        // The copies carry the names that field() uses, so tiles built from it find both pictures.
        Files.copy(Paths.get("stubs/files/event_5_normal.svg"), normal.toPath());
        Files.copy(Paths.get("stubs/files/event_5_pressed.svg"), pressed.toPath());
    }

    /**
     * setState makes a StateListDrawable choose its child for that state, and getCurrent returns
     * the chosen child.
     */
    private static Drawable state(Drawable drawable, int[] state) {
        drawable.setState(state);
        return drawable.getCurrent();
    }

    private static int fill(Drawable drawable, int[] state) {
        ColorStateList color = ((GradientDrawable) state(drawable, state)).getColor();
        // A GradientDrawable without a fill colour reports null, read here as transparent, so
        // outline-only shapes compare as Color.TRANSPARENT.
        return color == null ? Color.TRANSPARENT : color.getDefaultColor();
    }

    @Test
    public void circleAndStampBackgrounds() {
        LinearLayout circle = new LinearLayout(context);
        LinearLayout blank = new LinearLayout(context);
        LinearLayout line = new LinearLayout(context);
        LinearLayout solid = new LinearLayout(context);
        LinearLayout filled = new LinearLayout(context);
        Tools.setupCircleBorderSelector(context, circle, Color.RED);
        Tools.setupStampBlank(context, blank, Color.GREEN);
        Tools.setupStampLine(context, line, Color.BLUE);
        Tools.setupStampSolidLine(context, solid, Color.YELLOW);
        Tools.setupCircleBorderFilledSelector(context, filled, Color.CYAN);

        // The circle fills with the given colour normally and with the alternative colour when
        // pressed.
        assertEquals(Color.RED, fill(circle.getBackground(), NORMAL));
        assertEquals(ALTERNATIVE, fill(circle.getBackground(), PRESSED));
        assertEquals(Color.GREEN, fill(blank.getBackground(), NORMAL));
        assertEquals(Color.TRANSPARENT, fill(blank.getBackground(), PRESSED));
        // The stamp line is an outline only, so its normal state has no fill.
        assertEquals(Color.TRANSPARENT, fill(line.getBackground(), NORMAL));
        assertEquals(Color.YELLOW, fill(solid.getBackground(), NORMAL));
        assertEquals(Color.CYAN, fill(filled.getBackground(), NORMAL));
        assertEquals(Color.TRANSPARENT, fill(filled.getBackground(), PRESSED));
        // The circle's clickability is not checked; only the stamp and filled backgrounds are.
        assertTrue(blank.isClickable() && line.isClickable() && solid.isClickable() && filled.isClickable());
    }

    @Test
    public void fontsFollowAppInfoFontAndStyleAndAnUnknownFontLeavesText() {
        TextView latoBold = new TextView(context);
        TextView latoItalic = new TextView(context);
        TextView robotoBold = new TextView(context);
        appInfo.font = "lato";
        // The typeface depends on both the AppInfo font and the requested style, so lato bold and
        // lato italic differ.
        Tools.changeFont(Tools.textStyles.bold, latoBold);
        Tools.changeFont(Tools.textStyles.italic, latoItalic);
        appInfo.font = null;
        // A null font gives a different typeface from lato bold.
        Tools.changeFont(Tools.textStyles.bold, robotoBold);
        assertNotNull(latoBold.getTypeface());
        assertNotSame(latoBold.getTypeface(), latoItalic.getTypeface());
        assertNotSame(latoBold.getTypeface(), robotoBold.getTypeface());

        Typeface before = latoBold.getTypeface();
        appInfo.font = "comicSans";
        // A font name Tools does not know leaves the view's current typeface unchanged, even
        // though a different style is asked for.
        Tools.changeFont(Tools.textStyles.regular, latoBold);
        assertSame(before, latoBold.getTypeface());
    }

    @Test
    public void appColorsComeFromServerTextOrBundledColours() {
        // With no colour text set, kolor1 comes back as half-transparent black and kolor2 as the
        // primary colour.
        assertEquals(PRIMARY, Tools.getAppColor(context, Tools.appColors.primaryColor));
        assertEquals(ALTERNATIVE, Tools.getAppColor(context, Tools.appColors.alternativeColor));
        assertEquals(0x80000000, Tools.getAppColor(context, Tools.appColors.kolor1));
        assertEquals(PRIMARY, Tools.getAppColor(context, Tools.appColors.kolor2));
        appInfo.primaryColor = "#112233";
        appInfo.alternativeColor = "#445566";
        appInfo.color1 = "#778899";
        appInfo.color2 = "#AABBCC";
        // Six-digit colour text gets an opaque alpha byte, e.g. "#112233" becomes 0xFF112233.
        assertEquals(0xFF112233, Tools.getAppColor(context, Tools.appColors.primaryColor));
        assertEquals(0xFF445566, Tools.getAppColor(context, Tools.appColors.alternativeColor));
        assertEquals(0xFF778899, Tools.getAppColor(context, Tools.appColors.kolor1));
        assertEquals(0xFFAABBCC, Tools.getAppColor(context, Tools.appColors.kolor2));

        TextView primary = new TextView(context);
        TextView alternative = new TextView(context);
        TextView states = new TextView(context);
        Tools.setDefaultTextViewColor(context, primary);
        Tools.setDefaultTextViewAlternativeColor(context, alternative);
        // The first colour is used for the pressed state and the second as the default.
        Tools.setDefaultTextViewColorStates(context, Color.RED, Color.BLUE, states);
        assertEquals(0xFF112233, primary.getCurrentTextColor());
        assertEquals(0xFF445566, alternative.getCurrentTextColor());
        assertEquals(Color.RED, states.getTextColors().getColorForState(PRESSED, 0));
        assertEquals(Color.BLUE, states.getTextColors().getDefaultColor());

        // Colour text that Color.parseColor cannot read makes getAppColor throw
        // IllegalArgumentException.
        appInfo.primaryColor = "not a colour";
        try {
            Tools.getAppColor(context, Tools.appColors.primaryColor);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void titleTextSizeFollowsTheStoredPreference() {
        float small = context.getResources().getDimension(R.dimen.text_title_size_small);
        float medium = context.getResources().getDimension(R.dimen.text_title_size_medium);
        float big = context.getResources().getDimension(R.dimen.text_title_size_big);
        // The first case stores nothing, so it reads the size of an empty preference; later cases
        // overwrite the same key in turn.
        Integer[] stored = {null, 0, 1, 2, -5};
        int[] sizes = {0, 1, 2, 0, -1};
        // With a factor of 2, nothing stored reads as size 0 (small). Stored 0 reads 1 (medium), 1
        // reads 2 (big) and 2 reads 0 (small), each doubled. Stored -5 reads -1 and leaves the 7
        // px already on the text.
        float[] expected = {small * 2, medium * 2, big * 2, small * 2, 7};
        for (int i = 0; i < stored.length; i++) {
            if (stored[i] != null) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("TEXT_SIZE_TAG", stored[i]).commit();
            }
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7);
            Tools.changeTitleTextSize(context, 2, textView);
            assertEquals(sizes[i], Tools.getTextSize(context));
            assertEquals(expected[i], textView.getTextSize(), 0.01);
        }
    }

    @Test
    public void svgSelectorsDrawNormalAndPressedPictures() {
        // Without a size the picture keeps the stub file's own width, 48.
        Drawable selector = Tools.getDefaultSelector(context, normal, pressed);
        assertNotSame(state(selector, NORMAL), state(selector, PRESSED));
        assertEquals(48, state(selector, PRESSED).getIntrinsicWidth());

        View view = new View(context);
        Tools.setDefaultSelector(context, view, normal, pressed);
        assertTrue(view.isClickable() && view.getBackground() instanceof DynamicSelector);
        // The two floats set the rendered width and then the height, e.g. 30 by 20.
        Tools.setDefaultSelector(context, view, normal, pressed, 30f, 20f);
        assertEquals(30, state(view.getBackground(), PRESSED).getIntrinsicWidth());
        assertEquals(20, state(view.getBackground(), PRESSED).getIntrinsicHeight());
        // setDefaultSelectorFromAsset sizes the picture the same way; here the normal state comes
        // out 40 wide.
        Tools.setDefaultSelectorFromAsset(context, view, normal, pressed, 40f, 10f);
        assertEquals(40, state(view.getBackground(), NORMAL).getIntrinsicWidth());
        Tools.setSelector(view, Tools.getSelector(context, normal, pressed, 24f, 12f));
        assertEquals(12, state(view.getBackground(), NORMAL).getIntrinsicHeight());
        Drawable plain = new GradientDrawable();
        // A ready drawable is set as the background as it is, with no copy made.
        Tools.setDefaultSelector(view, plain);
        assertSame(plain, view.getBackground());

        FloatingActionButton fab = new FloatingActionButton(new ContextThemeWrapper(context, R.style.AppTheme));
        Tools.setDefaultSelector(context, fab, normal, pressed);
        // On a floating button the selector becomes the image drawable rather than the background,
        // with or without a size.
        assertTrue(fab.getDrawable() instanceof DynamicSelector);
        Tools.setDefaultSelector(context, fab, normal, pressed, 16f, 16f);
        assertTrue(fab.getDrawable() instanceof DynamicSelector);

        RoboMenuItem item = new RoboMenuItem(context);
        Tools.setDefaultSelector(context, item, normal, pressed);
        assertTrue(item.getIcon() instanceof DynamicSelector);
        // A menu item gets the selector as its icon, rendered at 8 by 8 when a size is given.
        Tools.setDefaultSelector(context, item, normal, pressed, 8, 8);
        assertEquals(8, state(item.getIcon(), PRESSED).getIntrinsicWidth());
    }

    @Test
    public void aMissingPressedPictureLeavesTheNormalOneForEveryState() {
        // A missing file renders to no drawable, so only the normal state is added.
        StateListDrawable selector = (StateListDrawable) Tools.getDefaultSelector(context, normal, new File("missing.svg"));
        assertEquals(1, selector.getStateCount());
        // With the pressed entry left out, the pressed state falls back to the empty state set and
        // shows the same normal picture.
        assertSame(state(selector, NORMAL), state(selector, PRESSED));
    }

    @Test
    public void shapeSelectorsFillAndOutlineTheStates() {
        View transparent = new View(context);
        View radius = new View(context);
        View custom = new View(context);
        Tools.setTransparentSelector(transparent, Color.RED);
        Tools.setRadiusTransparentSelector(context, radius, Color.GREEN, 14);
        Tools.setCustomSelector(context, custom, Color.BLUE, Color.YELLOW, 6);
        assertEquals(Color.RED, fill(transparent.getBackground(), NORMAL));
        assertEquals(Color.TRANSPARENT, fill(transparent.getBackground(), PRESSED));
        assertEquals(Color.GREEN, fill(radius.getBackground(), NORMAL));
        assertEquals(Color.TRANSPARENT, fill(radius.getBackground(), PRESSED));
        // The corner radius is given in dp and stored in pixels, so it is compared against
        // PixelUtil.dpToPx of 14.
        assertEquals(PixelUtil.dpToPx(context, 14), ((GradientDrawable) state(radius.getBackground(), NORMAL)).getCornerRadius(), 0.01);
        assertEquals(Color.BLUE, fill(custom.getBackground(), NORMAL));
        assertEquals(Color.YELLOW, fill(custom.getBackground(), PRESSED));
        // Each selector also makes its view respond to touches, checked here as clickable or
        // focusable.
        assertTrue(transparent.isClickable() && radius.isFocusable() && custom.isClickable());

        // Turns both click and focus off on every view passed in.
        Tools.setFalseClickFocus(transparent, custom);
        assertTrue(!transparent.isClickable() && !custom.isFocusable());
    }

    private SingleField field(AtomicBoolean clicked) {
        // The picture names match the stub files copied in setUp, and the listener records each
        // click in the flag.
        return new SingleField("Tours", "normal.svg", "pressed.svg", Color.RED, v -> clicked.set(true));
    }

    private static void assertTile(View tile, int imageId, int textId, AtomicBoolean clicked) {
        TextView text = (TextView) tile.findViewById(textId);
        View image = tile.findViewById(imageId);
        assertEquals("Tours", text.getText().toString());
        assertEquals("Tours", image.getContentDescription());
        // The picture is not clickable, so a tap reaches the tile and its listener.
        assertTrue(image.getBackground() instanceof DynamicSelector && !image.isClickable());
        assertEquals(ALTERNATIVE, text.getTextColors().getColorForState(PRESSED, 0));
        assertEquals(PRIMARY, text.getTextColors().getDefaultColor());
        // Cleared before each click so one tile's earlier click cannot make the check pass.
        clicked.set(false);
        tile.performClick();
        assertTrue(clicked.get());
    }

    @Test
    public void circleTilesForEachSize() {
        AtomicBoolean clicked = new AtomicBoolean();
        // Sizes 1 to 3 each build a full tile whose background fills with the field's colour.
        for (int size = 1; size <= 3; size++) {
            View tile = Tools.setupCircleItem(context, field(clicked), size);
            assertTile(tile, R.id.layout_e_item_image, R.id.layout_e_item_text, clicked);
            assertEquals(Color.RED, fill(tile.getBackground(), NORMAL));
        }
        try {
            // A size outside 1 to 3 is expected to throw NullPointerException.
            Tools.setupCircleItem(context, field(clicked), 4);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void diamondTiles() {
        AtomicBoolean clicked = new AtomicBoolean();
        View tile = Tools.setupDiamondItem(field(clicked), context);
        assertTile(tile, R.id.layout_j_item_image, R.id.layout_j_item_text, clicked);
        // Only the inner content is turned 45 degrees to make the diamond; the tile itself is not
        // rotated.
        assertEquals(45, tile.findViewById(R.id.schema_j_item_linear_layout).getRotation(), 0);
        assertEquals(Color.RED, fill(tile.getBackground(), NORMAL));

        View outline = Tools.setupDiamondTriangleItem(field(clicked), context);
        assertEquals(45, outline.findViewById(R.id.schema_j_item_linear_layout).getRotation(), 0);
        // The triangle variant draws an outline, so its background has no fill.
        assertEquals(Color.TRANSPARENT, fill(outline.getBackground(), NORMAL));
    }

    @Test
    public void triangleTilesForEachCorner() {
        AtomicBoolean clicked = new AtomicBoolean();
        // Line rotation by corner: 1 and 2 give 135 degrees, 3 and 4 give 45, and 5 gives 0.
        float[] rotations = {135, 135, 45, 45, 0};
        for (int which = 1; which <= 5; which++) {
            View tile = Tools.setupTriangleItem(field(clicked), context, which, 9, 5);
            assertTile(tile, R.id.layout_j_item_image, R.id.layout_j_item_text, clicked);
            View line = tile.findViewById(R.id.schema_g_center_line);
            View content = tile.findViewById(R.id.schema_j_item_linear_layout);
            assertEquals(rotations[which - 1], line.getRotation(), 0);
            assertEquals(45, content.getRotation(), 0);
            int[] padding = {content.getPaddingLeft(), content.getPaddingRight(), content.getPaddingTop(), content.getPaddingBottom()};
            for (int side = 0; side < 4; side++) {
                // Corners 1 to 4 put the 9 px padding on left, right, top and bottom in that
                // order; corner 5 pads no side.
                assertEquals(side == which - 1 ? 9 : 0, padding[side]);
            }
            // The last argument, 5, becomes a negative left margin of -5 on the centre line for
            // every corner.
            assertEquals(-5, ((RelativeLayout.LayoutParams) line.getLayoutParams()).leftMargin);
        }
    }
}
