package pl.lorranix.sklep;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import pl.lorranix.sklep.activities.main.MainActivity;
import pl.lorranix.sklep.utils.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsActionBarContainerAndHiddenFabsAndSavesScreenshot() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Sklep", activity.getSupportActionBar().getTitle());
        assertNotNull(activity.findViewById(R.id.controller_container));
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_audio).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_youtube).getVisibility());
        TextView textView = new TextView(activity);
        Tools.changeFont(Tools.textStyles.bold, textView);
        assertNotSame(null, textView.getTypeface());

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
