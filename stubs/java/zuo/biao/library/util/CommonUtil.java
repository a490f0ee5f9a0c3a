// Small working replacement for ZBLibrary's CommonUtil (zuo.biao.library), written from the app's calls.
package zuo.biao.library.util;

import android.app.Activity;

import zuo.biao.library.base.BaseActivity;

public class CommonUtil {

    /** Closes the progress dialog that the screen's showProgressDialog opened. */
    public static void dismissProgressDialog(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgressDialog();
        }
    }
}
