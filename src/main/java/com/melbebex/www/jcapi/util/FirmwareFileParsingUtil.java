package com.melbebex.www.jcapi.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirmwareFileParsingUtil {

    /**
     * Reads the firmware image at path: a file on the device or, failing that, an asset of the
     * app. Returns null when neither can be read or the image is empty; the printer takes the
     * bytes as they are, in 200-byte blocks.
     */
    public static byte[] FileParsing(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream in = null;
        try {
            File file = new File(path);
            in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.size() == 0 ? null : out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
