package ipc.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import ipc.binder.BinderProxy;
import ipc.binder.BinderStub;

/**
 * An object handed across a binder as an opaque token.
 */
public interface ObjectWrapper extends IInterface {

    class Stub extends BinderStub implements ObjectWrapper {
        public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public Stub() {
            super(DESCRIPTOR);
        }

        /**
         * A binder from this process gives back its own stub; a remote one is wrapped in a proxy.
         * A null binder gives null.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy implements ObjectWrapper {
            public Proxy(IBinder remote) {
                super(remote, DESCRIPTOR, 0);
            }
        }
    }
}
