// Small working replacement for ZBLibrary's OnHttpResultListener (zuo.biao.library), written from the app's calls.
package zuo.biao.library.interfaces;

/** Gets the parsed data of a SaaS reply, or its message on failure. Called on the main thread. */
public interface OnHttpResultListener<T> {

    void onSuccess(int requestCode, T result);

    void onError(String error, Exception exception);
}
