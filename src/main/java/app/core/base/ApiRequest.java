package app.core.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the backend, run off the main thread. The reply is parsed as JSON into the
 * given type and handed to the callback on the main thread, or null when the request fails.
 * The system property "backend.url" replaces the backend's address when set.
 */
public class ApiRequest<T> {
    private static final String BACKEND = "https://backend.example";
    /** The session cookie the backend last set, sent with every later request. */
    private static String session;

    private final String url;
    private final Class<T> type;
    private final Callback<T> callback;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public ApiRequest(String url, Class<T> type, Callback<T> callback) {
        this.url = url.replace(BACKEND, System.getProperty("backend.url", BACKEND));
        this.type = type;
        this.callback = callback;
    }

    public void addParam(String name, Object value) {
        params.put(name, value);
    }

    /** Posts the parameters as a form. */
    public void send() {
        send(true);
    }

    public void send(boolean log) {
        run(true, log);
    }

    /** Gets the reply with the parameters in the query. */
    public void load(boolean log) {
        run(false, log);
    }

    private void run(final boolean post, final boolean log) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = AppState.json().a(fetch(post, log), type);
                } catch (Exception e) {
                    Log.e("ApiRequest", url + ": " + e);
                }
                final T response = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        }).start();
    }

    private String fetch(boolean post, boolean log) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
        if (session != null) {
            connection.setRequestProperty("Cookie", session);
        }
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        if (connection.getHeaderField("Set-Cookie") != null) {
            session = connection.getHeaderField("Set-Cookie");
        }
        if (log) {
            Log.d("ApiRequest", url + " -> " + body);
        }
        return body.toString("UTF-8");
    }

    public interface Callback<T> {
        void onResponse(T response);
    }
}
