/*
 * postNews reads the version through the context from init, and every call reads the device id
 * through SpUtils, so both inits must run first, as VApp does. Each public method names a path and
 * passes field pairs to post. post adds devid, builds the form and enqueues it on the shared
 * client. It then hands every outcome to the callback through the main-thread handler. Callbacks
 * therefore never run on OkHttp's threads.
 */
package io.virtualapp.mylibrary.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.util.SpUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's calls to its backend: each POSTs a form carrying the device id to the base URL and
 * parses the JSON answer into the callback's type.
 */
public class HttpUtils {
    /**
     * Created lazily on the first getInstance; the synchronized method keeps two threads from
     * creating two instances.
     */
    private static HttpUtils instance;
    private static Context context;
    /**
     * One client and one Gson serve every call, so connections and parser setup are reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        HttpUtils.context = context.getApplicationContext();
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** The backend's base URL, a setting (system property pay.base.url). */
    public static String getBaseUrl() {
        // Read on every call, so a changed property applies from the next request. Paths are
        // appended as they are, so the base must end with a slash.
        return System.getProperty("pay.base.url", "http://pay.example/");
    }

    public void postRegister(BaseCallback callback) {
        post("register", callback);
    }

    public void postUpdate(BaseCallback callback) {
        post("update", callback);
    }

    public void postNews(BaseCallback callback) {
        // If the package is not found, ver is still sent, as an empty string.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        post("news", callback, "ver", version);
    }

    public void postOrder(int type, int pid, float price, int payway, BaseCallback callback) {
        // The parameter pid is sent under the field name gid. String.valueOf formats price, so
        // 0.0f goes out as "0.0".
        post("order", callback, "type", String.valueOf(type), "gid", String.valueOf(pid),
                "price", String.valueOf(price), "payway", String.valueOf(payway));
    }

    public void postBackg(BaseCallback callback) {
        post("backg", callback);
    }

    public void postMusic(BaseCallback callback) {
        post("music", callback);
    }

    public void addLove(String title, String content, String name1, String name2, String img, String music, BaseCallback callback) {
        post("addLove", callback, "title", title, "content", content, "name1", name1, "name2", name2,
                "img", img, "music", music);
    }

    public void addSound(String sound, String filename, BaseCallback callback) {
        post("addSound", callback, "sound", sound, "filename", filename);
    }

    public void addSuggest(String type, String title, String content, BaseCallback callback) {
        post("addSuggest", callback, "type", type, "title", title, "content", content);
    }

    public void postSuggestList(BaseCallback callback) {
        post("suggestList", callback);
    }

    public void postReplyList(int id, BaseCallback callback) {
        post("replyList", callback, "id", String.valueOf(id));
    }

    /** The id registration sends and every later call carries: made once, kept with SpUtils. */
    private String deviceId() {
        // The first call stores a random UUID, and later calls read the same id back until the
        // app's data is cleared.
        String id = SpUtils.getInstance().getString("device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SpUtils.getInstance().putString("device_id", id);
        }
        return id;
    }

    private void post(String path, BaseCallback callback, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("devid", deviceId());
        // params are key and value pairs in order, so its length must be even: ("id", "7") adds
        // id=7.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(getBaseUrl() + path).post(form.build()).build();
        // Posted rather than called, so onRequestBefore runs on the main thread, queued before any
        // result of this call.
        handler.post(callback::onRequestBefore);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read once, in full, and serves both the error path and the
                    // success path, since OkHttp's string() consumes it.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        // A non-2xx status keeps the body text as the exception message, so
                        // onError can show what the server returned.
                        handler.post(() -> callback.onError(response, response.code(), new IOException(body)));
                        return;
                    }
                    // mType is the callback's own type argument. An empty body parses to null,
                    // which reaches onSuccess as null.
                    Object result = gson.fromJson(body, callback.mType);
                    handler.post(() -> callback.onSuccess(response, result));
                } catch (IOException | JsonParseException e) {
                    // A read failure or malformed JSON goes to onError with the HTTP code;
                    // onFailure is only for calls that got no response at all.
                    handler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
