/*
 * Packs one of seven deferred actions into a single Runnable, so one posting or execution path can
 * carry all of them. The constructor overload picks kind, and run() casts target and payload back
 * to the types that kind expects. Kinds 0 to 2 report a request outcome to a RequestCallback: a
 * success value, a failed ResponseBean's message or an exception's message. Kind 3 finishes a job,
 * 4 and 5 hand a ValueProvider to a deferred provider or a lazy provider set, and any other kind
 * passes an event to the CallbackFactory held as a map entry's key.
 */
package ads;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

import java.util.Map;
import java.util.Set;

import components.DeferredProvider;
import components.LazyProviderSet;
import events.CallbackFactory;
import events.PublishedEvent;
import inject.DeferredValue;
import inject.ValueProvider;

/**
 * 回调任务
 */
public final class CallbackTask implements Runnable{

    public final Object target;
    public final Object payload;
    /**
     * Fixed by the constructor used. Overloads are chosen by static type, so in RequestTask an
     * error variable declared as Exception selects kind 2, not kind 0.
     */
    public final int kind;

    public final void run(){
        switch (this.kind) {
            case 0:
                ((RequestCallback)this.target).onSuccess(this.payload);
                return;
            case 1:
                ((RequestCallback)this.target).onFailure(new Throwable(((ResponseBean)this.payload).getMessage()));
                return;
            case 2:
                ((RequestCallback)this.target).onFailure(new Throwable(((Exception)this.payload).getMessage()));
                return;
            case 3: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.payload;
                // Passing false to jobFinished tells the scheduler not to reschedule the job.
                service.jobFinished(params, false);
                return;
            }
            case 4: {
                DeferredProvider supplier = (DeferredProvider) this.target;
                ValueProvider child = (ValueProvider) this.payload;
                // A second provide on the same supplier throws here, because delegate no longer
                // equals NOT_PROVIDED.
                if (supplier.delegate != DeferredProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Handler handler;
                // The handler is taken and cleared, and delegate is set, under the supplier's
                // lock. The handler then runs after the lock is released.
                synchronized (supplier) {
                    handler = supplier.handler;
                    supplier.handler = null;
                    supplier.delegate = child;
                }
                handler.handle(child);
                return;
            }
            case 5: {
                LazyProviderSet supplier = (LazyProviderSet) this.target;
                ValueProvider child = (ValueProvider) this.payload;
                Object item = child;
                synchronized (supplier) {
                    Set targetSet;
                    // 值集合尚未创建时先保存 provider，之后再取值
                    if (supplier.values == null) {
                        targetSet = supplier.pendingProviders;
                    } else {
                        targetSet = supplier.values;
                        // Once values exists, the provider is resolved at once with get() while
                        // the lock is held, and the value is stored in place of the provider.
                        item = child.get();
                    }
                    targetSet.add(item);
                }
                return;
            }
            // Reached by kind 6, the only kind the map-entry constructor sets.
            default: {
                Map.Entry entry = (Map.Entry) this.target;
                PublishedEvent event = (PublishedEvent) this.payload;
                ((CallbackFactory) entry.getKey()).handle(event);
                return;
            }
        }
    }

    public CallbackTask(RequestCallback call,Object result){
        this.kind = 0;
        this.target = call;
        this.payload = result;
    }

    /**
     * Used when the server answers with a code other than 1; run() forwards only the bean's
     * message.
     */
    public CallbackTask(RequestCallback call,ResponseBean result){
        this.kind = 1;
        this.target = call;
        this.payload = result;
    }


    public CallbackTask(RequestCallback call, Exception result){
        this.kind = 2;
        this.target = call;
        this.payload = result;
    }


    public CallbackTask(JobInfoSchedulerService service, JobParameters params) {
        this.kind = 3;
        this.target = service;
        this.payload = params;
    }


    public CallbackTask(DeferredProvider supplier, ValueProvider child) {
        this.kind = 4;
        this.target = supplier;
        this.payload = child;
    }

    public CallbackTask(LazyProviderSet supplier, ValueProvider child) {
        this.kind = 5;
        this.target = supplier;
        this.payload = child;
    }

    public CallbackTask(Map.Entry entry, PublishedEvent payload){
        this.kind = 6;
        this.target = entry;
        this.payload = payload;
    }




}
