package pl.lorranix.sklep.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bluelinelabs.conductor.Controller;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.lorranix.sklep.R;
import pl.lorranix.sklep.activities.main.MainActivity;
import pl.lorranix.sklep.api.models.AppInfo;
import pl.lorranix.sklep.events.EventChangeFragment;

/**
 * Fetches the pictures of one piece of content from the server before its screen opens, for the
 * partial download mode.
 */
public class DynamicDownloadUtils {

    private static final String TAG = "DynamicDownloadUtils";
    private static final DynamicDownloadUtils instance = new DynamicDownloadUtils();

    public static DynamicDownloadUtils getInstance() {
        return instance;
    }

    /**
     * Off the main thread, downloads each picture of the content that is not yet in its file, then
     * opens the screen on the main thread. A failed download is logged and the screen still opens.
     */
    public <T extends Controller> void downloadPicturesAsync(final Context context, final T controller, final String title, final long id,
                                                              final Tools.downloadPictureType type, final boolean isPlain, final boolean isMain) {
        new Thread(() -> {
            try {
                if (type != Tools.downloadPictureType.nothing) {
                    JSONArray names = new JSONArray(new String(get(context, "pictures/" + type + "/" + id + ".json"), "UTF-8"));
                    for (int i = 0; i < names.length(); i++) {
                        File file = AppInfo.getSVGFile(names.getString(i));
                        if (!file.exists()) {
                            byte[] data = get(context, "files/" + names.getString(i));
                            try (OutputStream out = new FileOutputStream(file)) {
                                out.write(data);
                            }
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                Log.e(TAG, "downloadPicturesAsync: " + type + " " + id, e);
            }
            new Handler(Looper.getMainLooper()).post(() ->
                    ((MainActivity) context).replaceFragment(new EventChangeFragment(controller, title, isPlain, isMain)));
        }).start();
    }

    /**
     * The body of the server's answer for path, relative to the server_url setting.
     */
    public static byte[] get(Context context, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.server_url) + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
