/*
 * Sends JSON POST requests and runs them off the caller's thread. request() creates the shared
 * ExecutorManager on first use and queues a RequestTask, wrapped in a PriorityTask built with 0,
 * on its pool. That task later calls postJson on a pool thread, which adds the app package name to
 * the body and blocks until the reply arrives. getInstance hands out one shared client, created on
 * first call.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.api.RequestCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工具类
 */
 public class ApiClient {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * client.
     */
    public static volatile ApiClient INSTANCE;
    public final MediaType jsonType = MediaType.get("application/json; charset=utf-8");
    /**
     * One OkHttpClient serves every call made through this instance.
     */
    public final OkHttpClient httpClient = new OkHttpClient();
    public final Gson gson = new Gson();

    public ApiClient() {

    }

    /**
     * @param url  路径
     * @param json 参数
     */
    public final String postJson(String url, String json) throws IOException, JSONException {
        // json must be the text of a JSON object, or JSONException reaches the caller; "{}" from
        // RequestTask becomes {"app_package_name": ...}.
        JSONObject jsonObject = new JSONObject(json);
        Context context = AppContext.getContext();
        String packageName;
        // The package lookup runs while holding AdSizeUtil's class lock.
        synchronized (AdSizeUtil.class) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
                packageName = null;
            }
        }
        // If the lookup failed, packageName is null, and put with a null value leaves the key out
        // of the body.
        jsonObject.put("app_package_name", packageName);
        RequestBody body = RequestBody.create(jsonObject.toString(), jsonType);
        // url is a path appended to the base address, which the "pocket.api.base" property can set.
        Request request = new Request.Builder().url(System.getProperty("pocket.api.base", "https://ads-api.example/") + url).post(body).build();
        // execute() blocks this thread; try-with-resources closes the response once the body has
        // been read.
        try (Response response = httpClient.newCall(request).execute()) {
            if (request.body() == null) {
                return null;
            }
            return response.body().string();
        }
    }

    /**
     * A null or empty url is rejected before anything is queued.
     */
    public <T> void request(String url, Object obj, RequestCallback<T> call) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can't be null");
        }
        // Double-checked creation, so concurrent first calls share one ExecutorManager.
        if (ExecutorManager.INSTANCE == null) {
            synchronized (ExecutorManager.class) {
                if (ExecutorManager.INSTANCE == null) {
                    ExecutorManager.INSTANCE = new ExecutorManager();
                }
            }
        }
        ExecutorManager.INSTANCE.executor.execute(new PriorityTask(0, new RequestTask(this, obj, url, call)));
    }

    public static ApiClient getInstance() {
        if (INSTANCE == null) {
            synchronized (ApiClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApiClient();
                }
            }
        }

        return INSTANCE;
    }

}
