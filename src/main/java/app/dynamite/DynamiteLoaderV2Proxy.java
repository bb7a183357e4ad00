/*
 * Binder proxy for the second version of the module loader interface, whose two calls add a client
 * context wrapper after the arguments used by the first version. Each call writes the wrapper,
 * module id, version and client context in that order and sends them under its transaction code.
 * It then converts the reply binder into an ObjectWrapper before recycling the reply.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.BinderProxy;
import ipc.binder.ParcelHelper;
import ipc.wrapper.ObjectWrapper;

public final class DynamiteLoaderV2Proxy extends BinderProxy implements IDynamiteLoaderV2 {

    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 0);
    }

    @Override
    public final ObjectWrapper createModuleContextV2(ObjectWrapper wrapper, String moduleId, int version, ObjectWrapper clientContext) throws RemoteException {
        ObjectWrapper result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(version);
        // The client context goes last, after the fields shared with DynamiteLoaderProxy's calls.
        ParcelHelper.writeWrapper(parcel, clientContext);
        Parcel reply = transactForResult(3, parcel);
        result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper loadModuleV2(ObjectWrapper wrapper, String moduleId, int version, ObjectWrapper clientContext) throws RemoteException {
        ObjectWrapper result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(version);
        ParcelHelper.writeWrapper(parcel, clientContext);
        Parcel reply = transactForResult(2, parcel);
        result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
