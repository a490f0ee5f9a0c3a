// Small working replacement for ZBLibrary's OnHttpResponseListener (zuo.biao.library), written from the app's calls.
package zuo.biao.library.interfaces;

/** Gets the reply body of a request, or null and the exception when it failed. Called on the main thread. */
public interface OnHttpResponseListener {

    void onHttpResponse(int requestCode, String resultJson, Exception e);
}
