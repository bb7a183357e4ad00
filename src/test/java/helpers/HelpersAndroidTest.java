/*
 * Runs helpers that need Android classes under Robolectric, with each test building its own
 * objects and calling the helper directly in the test thread. A binder proxy is answered by an
 * in-process stub that records what it reads. Parcel writers are checked by reading their headers
 * and lengths back. Event scheduling and CallbackTask are driven by calling run() themselves.
 * packageLookupsAndInstantAppCheck also resets the static CompatUtils.instantAppCache, so its
 * result depends on that shared state.
 */
package helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.CallbackTask;
import ads.RequestTask;
import app.dynamite.DynamiteLoaderProxy;
import app.dynamite.DynamiteLoaderV2Proxy;
import backends.EventBackend;
import callbacks.ScheduleCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.velbeno.kuaishou.addfp.android.command.CommandResult;
import components.DeferredProvider;
import components.LazyProviderSet;
import events.CallbackFactory;
import events.PublishedEvent;
import inject.DeferredValue;
import inject.ValueProvider;
import ipc.binder.BinderStub;
import ipc.wrapper.ObjectWrapper;
import scheduling.EventScheduler;
import transport.EventDestination;
import transport.EventRecord;
import ui.ripple.RippleUtils;
import util.CompatUtils;
import util.PackageQuery;
import util.PackageQueryHolder;

/** The helpers that run on Android classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersAndroidTest {

    /** The loader's remote side, in this process: loadModule (code 2) and getLoadedVersion (6). */
    static final class LoaderStub extends BinderStub {
        /**
         * Holds the loadModule arguments in the order they are read: the unwrapped context, the
         * module name, then the boxed version.
         */
        final List<Object> seen = new ArrayList<>();
        /**
         * Its binder is the reply to loadModule, and the test expects this very object back from
         * the proxy.
         */
        final ObjectWrapper.Stub module = new ObjectWrapper.Stub();

        LoaderStub() {
            // The descriptor is the interface token this stub answers to, and the V2 proxy call at
            // the end of the test expects a SecurityException because of it.
            super("com.google.android.gms.dynamite.IDynamiteLoader");
        }

        @Override
        public boolean handleTransaction(int code, Parcel in, Parcel reply, int flags) {
            // Arguments must be read in the order the proxy writes them (binder, string, int), or
            // each read lands on the wrong bytes. writeNoException goes before the result because
            // a caller's readException reads that header first.
            if (code == 2) {
                seen.add(ObjectWrapper.Stub.asInterface(in.readStrongBinder()));
                seen.add(in.readString());
                seen.add(in.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(module.asBinder());
                return true;
            }
            if (code == 6) {
                reply.writeNoException();
                // A fixed version, so getLoadedVersion must return 7.
                reply.writeInt(7);
                return true;
            }
            // Any other code is reported as not handled.
            return false;
        }
    }

    @Test
    public void loaderProxyIsAnsweredByStub() throws Exception {
        LoaderStub stub = new LoaderStub();
        DynamiteLoaderProxy loader = new DynamiteLoaderProxy(stub);
        ObjectWrapper context = new ObjectWrapper.Stub();
        // Traced: the stub records context, "mod" and 3, and replies with module's binder, which
        // the proxy turns back into the same module object.
        assertSame(stub.module, loader.loadModule(context, "mod", 3));
        assertEquals(3, stub.seen.size());
        assertSame(context, stub.seen.get(0));
        assertEquals("mod", stub.seen.get(1));
        // The literal 3 is boxed to Integer, so it equals the value readInt stored.
        assertEquals(3, stub.seen.get(2));
        assertEquals(7, loader.getLoadedVersion());
        // A caller with another interface token is refused.
        try {
            new DynamiteLoaderV2Proxy(stub).loadModuleV2(context, "mod", 3, null);
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void assetIsCopiedUnlessSameSizeCopyExists() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = "a1_song_hushlittlebaby.mp3";
        ByteArrayOutputStream asset = new ByteArrayOutputStream();
        // The asset comes from the test application's assets, and its bytes are read in full first
        // so the copy can be compared with them.
        try (InputStream in = context.getAssets().open(name)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which stops the loop; a read of 0 would
            // stop it too.
            for (int n; (n = in.read(buffer)) > 0; ) asset.write(buffer, 0, n);
        }
        // The copy lands in getFilesDir under the asset's own name, and its absolute path is
        // returned.
        String path = CompatUtils.copyAssetToFiles(context, name);
        assertEquals(new File(context.getFilesDir(), name).getAbsolutePath(), path);
        assertArrayEquals(asset.toByteArray(), Files.readAllBytes(new File(path).toPath()));

        // A copy of the same size is kept as it is; one of another size is replaced.
        byte[] sameSize = new byte[asset.size()];
        // Overwrites the copy with zeros of the asset's length, so only the content differs;
        // copyAssetToFiles then leaves it alone.
        try (FileOutputStream out = new FileOutputStream(path)) { out.write(sameSize); }
        CompatUtils.copyAssetToFiles(context, name);
        assertArrayEquals(sameSize, Files.readAllBytes(new File(path).toPath()));
        // write(int) stores a single byte, so the file is 1 byte long and differs in size from the
        // asset, which makes the next call copy again.
        try (FileOutputStream out = new FileOutputStream(path)) { out.write(1); }
        CompatUtils.copyAssetToFiles(context, name);
        assertArrayEquals(asset.toByteArray(), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void parcelWritersRecordPayloadLengths() {
        Parcel parcel = Parcel.obtain();
        // Each field begins with a header int holding the field id in its low 16 bits. With 0xffff
        // in the high 16 bits a separate length int follows, so this string field starts with 8
        // header bytes.
        CompatUtils.writeString(parcel, 3, "abc", false);
        int stringEnd = parcel.dataPosition();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        CompatUtils.writeParcelableArray(parcel, 4, new Bundle[]{null, bundle}, 0, false);
        CompatUtils.writeString(parcel, 5, null, true);
        CompatUtils.writeBundle(parcel, 6, null, false);
        int end = parcel.dataPosition();

        parcel.setDataPosition(0);
        assertEquals(0xffff0003, parcel.readInt());
        // The payload starts after the 8 header bytes at position 0, so its length is stringEnd -
        // 8.
        assertEquals(stringEnd - 8, parcel.readInt());
        assertEquals("abc", parcel.readString());
        assertEquals(0xffff0004, parcel.readInt());
        // The array's payload runs from after its header to the 4-byte header that follows it.
        assertEquals(end - 4 - (stringEnd + 8), parcel.readInt());
        // The array payload is its element count, 2, then an int per element: 0 for the null slot,
        // and for the bundle its written length followed by the bundle itself.
        assertEquals(2, parcel.readInt());
        assertEquals(0, parcel.readInt());
        int itemLength = parcel.readInt();
        int itemStart = parcel.dataPosition();
        assertEquals("v", parcel.readBundle().getString("k"));
        // The length word matches the bytes readBundle consumed.
        assertEquals(itemLength, parcel.dataPosition() - itemStart);
        // A null string with allowNull is a short header of size 0; a refused null writes nothing.
        assertEquals(5, parcel.readInt());
        // Reaching end here confirms field 6 added no bytes.
        assertEquals(end, parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void smallCompatHelpers() {
        Calendar time = Calendar.getInstance();
        // Calendar.getInstance keeps the current milliseconds, which neither format prints; the
        // expected strings assume a US English default locale.
        time.set(2020, Calendar.JANUARY, 2, 15, 4, 5);
        assertEquals("Jan 2, 2020 3:04 PM", CompatUtils.getDateTimeFormat(DateFormat.MEDIUM, DateFormat.SHORT).format(time.getTime()));
        assertEquals("1/2/20 3:04:05 PM", CompatUtils.getDateTimeFormat(DateFormat.SHORT, DateFormat.MEDIUM).format(time.getTime()));
        // 10 + (20 - 10) * 0.25 = 12.5, compared with zero tolerance.
        assertEquals(12.5f, CompatUtils.lerp(10f, 20f, 0.25f), 0f);
        // Characters alternate, starting with the first string: a, x, b, y, c.
        assertEquals("axbyc", CompatUtils.interleave("abc", "xy"));
        try {
            // A second string longer than the first is refused here.
            CompatUtils.interleave("a", "xyz");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Primitive classes map to their boxed class, and other classes come back unchanged.
        assertSame(Integer.class, CompatUtils.getWrapperClass(int.class));
        assertSame(String.class, CompatUtils.getWrapperClass(String.class));

        Exception main = new Exception("main");
        Exception other = new Exception("other");
        CompatUtils.addSuppressed(main, other);
        // Throwable.addSuppressed throws IllegalArgumentException when given itself, so the helper
        // has to drop self-suppression; only other is recorded.
        CompatUtils.addSuppressed(main, main);
        assertArrayEquals(new Throwable[]{other}, main.getSuppressed());
    }

    @Test
    public void packageLookupsAndInstantAppCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A second call with the same context returns the same PackageQuery instance.
        PackageQuery query = PackageQueryHolder.getPackageQuery(context);
        assertSame(query, PackageQueryHolder.getPackageQuery(context));
        assertEquals(context.getPackageName(), query.getPackageInfo(context.getPackageName(), 0).packageName);
        assertEquals(context.getPackageName(), query.getApplicationInfo(context.getPackageName(), 0).packageName);
        // The Robolectric package starts without the instant flag.
        assertFalse(query.isInstantAppCaller());
        // Sets the instant-app private flag on the package info that the shadow package manager
        // keeps for this package.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        // The answer is cached for this application context.
        assertFalse(CompatUtils.isInstantApp(context));
        // The cache is static, so clearing it makes the next call read the package again and see
        // the flag.
        CompatUtils.instantAppCache = null;
        assertTrue(CompatUtils.isInstantApp(context));
    }

    /**
     * A destination whose backend name is the registry key RequestTask looks up.
     */
    static final class Destination implements EventDestination {
        final String name;

        Destination(String name) {
            this.name = name;
        }

        @Override
        public String getBackendName() {
            return name;
        }
    }

    @Test
    public void eventIsScheduledOnlyToRegisteredBackend() {
        EventScheduler scheduler = new EventScheduler();
        final EventRecord decorated = new EventRecord();
        // decorate returns a fixed record, so the stored event can be told apart from the one
        // submitted.
        scheduler.backendRegistry.put("cct", new EventBackend() {
            @Override
            public EventRecord decorate(EventRecord event) {
                return decorated;
            }
        });
        final List<Exception> results = new ArrayList<>();
        ScheduleCallback callback = new ScheduleCallback() {
            @Override
            public void onScheduled(Exception error) {
                results.add(error);
            }
        };
        EventDestination cct = new Destination("cct");
        // run() is called directly, so scheduling finishes before the asserts.
        new RequestTask(scheduler, cct, callback, new EventRecord()).run();
        assertEquals(1, results.size());
        // A null error reports success.
        assertNull(results.get(0));
        // The store is keyed by the destination object and holds the decorated record, not the
        // original.
        assertEquals(1, scheduler.eventStore.get(cct).size());
        assertSame(decorated, scheduler.eventStore.get(cct).get(0));

        EventDestination unknown = new Destination("none");
        new RequestTask(scheduler, unknown, callback, new EventRecord()).run();
        // An unknown backend name reaches the callback as an IllegalArgumentException rather than
        // being thrown, and nothing is stored for that destination.
        assertTrue(results.get(1) instanceof IllegalArgumentException);
        assertEquals("Transport backend 'none' is not registered", results.get(1).getMessage());
        assertNull(scheduler.eventStore.get(unknown));
    }

    @Test
    public void callbackTaskKindsThreeToSix() {
        JobInfoSchedulerService service = new JobInfoSchedulerService();
        // With the job service and a null second argument, the task finishes the job and asks for
        // no reschedule, as the shadow records.
        new CallbackTask(service, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());

        final List<Object> handled = new ArrayList<>();
        DeferredProvider<String> deferred = new DeferredProvider<>();
        // The handler is set before any provider arrives, and it is called once the provider is
        // set.
        deferred.handler = new DeferredValue.Handler<String>() {
            @Override
            public void handle(ValueProvider<String> provider) {
                handled.add(provider);
            }
        };
        ValueProvider<String> provider = new ValueProvider<String>() {
            @Override
            public String get() {
                return "value";
            }
        };
        new CallbackTask(deferred, provider).run();
        // The first run stores provider as the delegate and hands it to the handler.
        assertSame(provider, deferred.delegate);
        assertEquals(1, handled.size());
        assertSame(provider, handled.get(0));
        try {
            // A second provider for the same DeferredProvider throws IllegalStateException.
            new CallbackTask(deferred, provider).run();
            fail();
        } catch (IllegalStateException expected) {
        }

        LazyProviderSet<String> set = new LazyProviderSet<>();
        // While values is still null, the provider is only queued, not resolved.
        new CallbackTask(set, provider).run();
        assertTrue(set.pendingProviders.contains(provider));
        set.values = new HashSet<>();
        // Once values exists, the provider is resolved at once and its "value" is added.
        new CallbackTask(set, provider).run();
        assertTrue(set.values.contains("value"));

        PublishedEvent event = new PublishedEvent();
        CallbackFactory subscriber = new CallbackFactory() {
            @Override
            public void handle(PublishedEvent published) {
                handled.add(published);
            }
        };
        // The entry's key is the subscriber and its value is unused here. The event goes to handle
        // and lands at index 1, after the provider stored earlier.
        new CallbackTask(new AbstractMap.SimpleEntry<Object, Object>(subscriber, null), event).run();
        assertSame(event, handled.get(1));
    }

    @Test
    public void rippleStatesAndNullColor() {
        int enabled = android.R.attr.state_enabled;
        // Pressed or hovered together with enabled counts as active.
        assertTrue(RippleUtils.hasEnabledActiveState(new int[]{android.R.attr.state_pressed, enabled}));
        assertTrue(RippleUtils.hasEnabledActiveState(new int[]{enabled, android.R.attr.state_hovered}));
        // Checked is not an active state, even with enabled.
        assertFalse(RippleUtils.hasEnabledActiveState(new int[]{enabled, android.R.attr.state_checked}));
        // Focused alone, without enabled, is not active.
        assertFalse(RippleUtils.hasEnabledActiveState(new int[]{android.R.attr.state_focused}));
        // Null becomes a ColorStateList whose default colour is 0.
        assertEquals(0, RippleUtils.sanitizeColor(null).getDefaultColor());
        ColorStateList color = ColorStateList.valueOf(0xFF00FF00);
        // A non-null list comes back as the same instance.
        assertSame(color, RippleUtils.sanitizeColor(color));
        // A null errorMsg is printed as 'null' inside the quotes.
        assertEquals("CommandResult{result=1, successMsg='ok', errorMsg='null'}", new CommandResult(1, "ok", null).toString());
    }
}
