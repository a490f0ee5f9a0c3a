// Small working replacement for ZBLibrary's HttpManager (zuo.biao.library), written from the app's calls.
package zuo.biao.library.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import zuo.biao.library.base.BaseApplication;
import zuo.biao.library.base.BaseBean;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.interfaces.OnHttpResultListener;
import zuo.biao.library.model.Parameter;

/**
 * HTTP over HttpURLConnection. get/getDate send GET with a query string, post/saasPost send POST
 * with a form body. Each request runs on its own thread; the listener is called on the main
 * thread with the reply body as it is, or with null and the exception when the request failed or
 * the status was not 200. The token given to saveToken is kept in SharedPreferences and sent as
 * header "token" on every request.
 */
public class HttpManager {

    private static final String PREFS = "http";
    private static final String KEY_TOKEN = "token";

    private static HttpManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void saveToken(String token) {
        prefs(PREFS).edit().putString(KEY_TOKEN, token).apply();
    }

    public void get(List<Parameter> list, String url, int requestCode, OnHttpResponseListener listener) {
        request("GET", list, url, null, requestCode, listener);
    }

    public void getDate(List<Parameter> list, String url, int requestCode, OnHttpResponseListener listener) {
        request("GET", list, url, null, requestCode, listener);
    }

    public void post(List<Parameter> list, String url, int requestCode, OnHttpResponseListener listener) {
        request("POST", list, url, null, requestCode, listener);
    }

    /**
     * POSTs to the SaaS host with the token saved under "saas"/"Authorization" as header
     * Authorization, parses the reply with Gson into type (a BaseBean) and hands its data to
     * onSuccess when code is 1, else its msg to onError.
     */
    @SuppressWarnings("unchecked")
    public <T> void saasPost(List<Parameter> list, String url, int requestCode,
                             final OnHttpResultListener<T> listener, final Type type) {
        String authorization = prefs("saas").getString("Authorization", null);
        request("POST", list, url, authorization, requestCode, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                if (resultJson == null) {
                    listener.onError(e == null ? null : e.getMessage(), e);
                    return;
                }
                BaseBean<T> bean;
                try {
                    bean = new Gson().fromJson(resultJson, type);
                } catch (RuntimeException parseError) {
                    listener.onError(parseError.getMessage(), parseError);
                    return;
                }
                if (bean != null && bean.getCode() == 1) {
                    listener.onSuccess(requestCode, bean.getData());
                } else {
                    listener.onError(bean == null ? null : bean.getMsg(), null);
                }
            }
        });
    }

    private SharedPreferences prefs(String name) {
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void request(final String method, List<Parameter> list, String url, final String authorization,
                         final int requestCode, final OnHttpResponseListener listener) {
        final String query = encode(list);
        final String target = "GET".equals(method) && !query.isEmpty()
                ? url + (url.contains("?") ? "&" : "?") + query : url;
        final String token = prefs(PREFS).getString(KEY_TOKEN, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    body = send(method, target, "POST".equals(method) ? query : null, token, authorization);
                } catch (Exception e) {
                    error = e;
                }
                final String result = body;
                final Exception exception = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onHttpResponse(requestCode, result, exception);
                    }
                });
            }
        }, "HttpManager").start();
    }

    private static String send(String method, String url, String form, String token, String authorization)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            if (form != null) {
                byte[] bytes = form.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(List<Parameter> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        try {
            for (Parameter parameter : list) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(parameter.key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(parameter.value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
