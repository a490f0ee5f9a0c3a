// Small working replacement for ZBLibrary's BaseApplication (zuo.biao.library), written from the app's calls.
package zuo.biao.library.base;

import android.app.Application;

import zuo.biao.library.util.DataKeeper;

/**
 * Keeps the running application for the library's own use (HttpManager's stored tokens) and sets
 * the folder that downloads go to.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DataKeeper.fileRootPath = getFilesDir().getAbsolutePath();
    }

    /** The application, or null before onCreate has run. */
    public static BaseApplication getInstance() {
        return instance;
    }
}
