/*
 * Downloads a URL on a new thread for each call and reports to OnDownloadListener from that
 * thread, so callbacks must not touch views directly. It opens an HttpURLConnection and fails
 * unless the status is 200. It then creates the folder under external storage and streams the body
 * into a file named after the URL's last path segment. Percent progress is reported when the
 * length is known, then the saved path. Any exception reports failure, and the connection is
 * disconnected on every exit.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在后台线程把 url 下载到外部存储的 saveDir 目录，回调也在该线程
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    /**
     * Lazy singleton with no fields of its own, so each download call is independent of the
     * others.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        listener.onDownloadFailed();
                        return;
                    }
                    File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                    dir.mkdirs();
                    String name = new URL(url).getPath();
                    // A path ending in '/' gives an empty name, so the output is the folder itself
                    // and opening it fails into onDownloadFailed. An existing file of the same
                    // name is overwritten.
                    File file = new File(dir, name.substring(name.lastIndexOf('/') + 1));
                    // This is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long sum = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Long math: 4096 of 8192 bytes gives 50. This runs after every
                                // read, so the same percent may be reported more than once.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public interface OnDownloadListener {
        /**
         * 下载完成，path 为文件路径
         */
        void onDownloadSuccess(String path);

        /**
         * 下载进度 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
