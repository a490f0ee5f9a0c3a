// Small working replacement for ZBLibrary's DownloadUtil (zuo.biao.library), written from the app's calls.
package zuo.biao.library.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil {

    private static final String TAG = "DownloadUtil";

    /**
     * Fetches url into DataKeeper.fileRootPath/fileName on the calling thread (not the main
     * thread). A failed download is logged and leaves no file behind.
     */
    public static void downLoadFile(Context context, String fileName, String url) {
        File file = new File(DataKeeper.fileRootPath, fileName);
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        out.write(chunk, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            file.delete();
            Log.e(TAG, "downLoadFile " + url + " failed: " + e.getMessage());
        }
    }
}
