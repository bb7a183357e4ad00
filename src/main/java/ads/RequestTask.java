/*
 * Carries one of two background jobs, chosen by the constructor used. Kind 0 serializes the
 * payload with Gson, posts it through ApiClient.postJson and sends each outcome to the main thread
 * as a CallbackTask through MainThreadPoster. Kind 1 finds the event backend named by the
 * destination, decorates the event, persists it through the scheduler's guard and reports to the
 * ScheduleCallback on the current thread.
 */
package ads;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import backends.EventBackend;
import callbacks.ScheduleCallback;
import scheduling.EventScheduler;
import scheduling.PersistEventTask;
import transport.EventDestination;
import transport.EventRecord;

/**
 * 任务调度器
 */
public final class RequestTask implements Runnable{

    public final Object target;
    public final Object payload;
    public final Object argument;
    public final Object callback;
    /**
     * 0 for a network request, 1 for event scheduling.
     */
    public final int kind;

    public final void run(){
        switch (kind) {
            case 0: {
                ApiClient client = (ApiClient) target;
                String url = (String) argument;
                RequestCallback requestCallback = (RequestCallback) callback;
                Objects.requireNonNull(client);

                String json;
                // A null body is sent as "{}", so postJson still gets a JSON object to add the
                // package name to.
                if (payload != null) {
                    json = client.gson.toJson(payload);
                } else {
                    json = "{}";
                }

                try {
                    String response = client.postJson(url, json);
                    Exception error;
                    // A null or empty reply becomes a "request fail" failure.
                    if (TextUtils.isEmpty(response)) {
                        error = new Exception("request fail");
                    } else {
                        ResponseBean bean = client.gson.fromJson(response, ResponseBean.class);
                        // Any code other than 1 is a server-side failure, reported with the bean's
                        // own message.
                        if (bean.getCode() != 1) {
                            MainThreadPoster.postToMain(new CallbackTask(requestCallback, bean));
                            return;
                        }
                        // The raw reply is parsed again so data can be read as text. For
                        // {"code":1,"data":{"id":3}}, data becomes the string {"id":3}, which Gson
                        // then parses.
                        JSONObject object = new JSONObject(response);
                        String data = null;
                        if (object.has("data")) {
                            data = object.getString("data");
                        }

                        // A missing or empty data field falls through to "request fail", even when
                        // code is 1.
                        if (!TextUtils.isEmpty(data)) {
                            // 按回调方法的参数类型解析 data
                            for (Method method : requestCallback.getClass().getDeclaredMethods()) {
                                // Matches methods named onSuccess or a on the callback's own
                                // class.
                                if (method.getName().equals("onSuccess") || method.getName().equals("a")) {
                                    Class[] parameterTypes = method.getParameterTypes();
                                    // Skips methods whose first parameter is Object, such as the
                                    // erased bridge form of a generic override, so Gson targets
                                    // the concrete type.
                                    if (!parameterTypes[0].getSimpleName().equals("Object")) {
                                        Object result = client.gson.fromJson(data, parameterTypes[0]);
                                        MainThreadPoster.postToMain(new CallbackTask(requestCallback, result));
                                    }
                                }
                            }
                            return;
                        }

                        error = new Exception("request fail");
                    }

                    // Posted to the main thread, like every other outcome.
                    MainThreadPoster.postToMain(new CallbackTask(requestCallback, error));
                    return;
                } catch (IOException | JSONException | JsonParseException e) {
                    // Network errors and bodies that are not the expected JSON reach the callback
                    // as kind 2, because the caught variable is typed Exception.
                    MainThreadPoster.postToMain(new CallbackTask(requestCallback, e));
                    return;
                }
            }
            // Kind 1, event scheduling.
            default:
                EventScheduler scheduler = (EventScheduler) target;
                EventDestination destination = (EventDestination) payload;
                ScheduleCallback scheduleCallback = (ScheduleCallback) argument;
                EventRecord event = (EventRecord) callback;
                Objects.requireNonNull(scheduler);

                try {
                    EventBackend backend = scheduler.backendRegistry.get(destination.getBackendName());
                    // An unregistered backend is logged and reported as an
                    // IllegalArgumentException whose message names the backend.
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", destination.getBackendName());
                        EventScheduler.LOGGER.warning(message);
                        scheduleCallback.onScheduled(new IllegalArgumentException(message));
                    } else {
                        EventRecord decorated = backend.decorate(event);
                        // Persisting runs through the scheduler's guard, and onScheduled with null
                        // then signals success.
                        scheduler.guard.runGuarded(new PersistEventTask(scheduler, destination, decorated));
                        scheduleCallback.onScheduled((Exception) null);
                    }
                } catch (Exception e) {
                    EventScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onScheduled(e);
                }

        }

    }

    public RequestTask(ApiClient client, Object body, String url, RequestCallback callback) {
        this.kind = 0;
        this.target = client;
        this.payload = body;
        this.argument = url;
        this.callback = callback;
    }

    /**
     * Note the field reuse: payload holds the destination, argument the callback and callback the
     * event.
     */
    public RequestTask(EventScheduler scheduler, EventDestination destination, ScheduleCallback scheduleCallback, EventRecord event) {
        this.kind = 1;
        this.target = scheduler;
        this.payload = destination;
        this.argument = scheduleCallback;
        this.callback = event;
    }
}
