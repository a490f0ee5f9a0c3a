// Small replacement for the UpdateAppUtils library: update() downloads the APK at the given URL on
// a background thread into the app's external files dir (the cache dir when there is none) and
// hands it to the system installer.
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int serverVersionCode;
    private String serverVersionName;
    private String apkPath;

    private UpdateAppUtils(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /**
     * Unlike the library, which updates only when this is above the installed version code, the
     * stub never compares the two; here the code only names the downloaded file,
     * update_<code>.apk.
     */
    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    /**
     * The download starts at once, with no dialog first as the library shows; the version name
     * appears only in the failure log.
     */
    public void update() {
        Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        final File apk = new File(dir, "update_" + serverVersionCode + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apkPath).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(apk);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "download of version " + serverVersionName + " failed: " + e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "新版本下载失败", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                install(apk);
            }
        });
    }

    private void install(File apk) {
        // There is no FileProvider, so the installer gets a file:// Uri; the default VM policy
        // would refuse to let it leave the app on API 24 and later.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
