// Stand-in for the X5 document reader view: an empty FrameLayout that records the file type it is
// asked to open and the file it is given, and renders nothing.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {

        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private String fileType;
    private String filePath;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Records the type; any non-empty type is accepted. */
    public boolean preOpen(String type, boolean isInstall) {
        fileType = type;
        return type != null && !type.isEmpty();
    }

    /** Records the "filePath" of the bundle. */
    public void openFile(Bundle bundle) {
        filePath = bundle.getString("filePath");
    }

    public void onStop() {
    }

    public String getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }
}
