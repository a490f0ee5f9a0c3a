// Small working replacement for ZBLibrary's DataKeeper (zuo.biao.library), written from the app's calls.
package zuo.biao.library.util;

/** Where downloaded files are kept; BaseApplication.onCreate sets it to the app's files folder. */
public class DataKeeper {

    public static String fileRootPath;
}
