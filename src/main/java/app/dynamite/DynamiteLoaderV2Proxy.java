package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.BinderProxy;
import ipc.binder.ParcelHelper;
import ipc.wrapper.ObjectWrapper;

/**
 * Same call pattern as the V1 proxy, but the codes belong to the V2 descriptor.
 */
public final class DynamiteLoaderV2Proxy extends BinderProxy implements IDynamiteLoaderV2 {

    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 0);
    }

    @Override
    public final ObjectWrapper createModuleContextV2(ObjectWrapper wrapper, String param1, int param2, ObjectWrapper wrapper1) throws RemoteException {
        ObjectWrapper result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(param1);
        parcel.writeInt(param2);
        // The client context is written last, after id and version; the remote side reads in this
        // order.
        ParcelHelper.writeWrapper(parcel, wrapper1);
        // Code 3 under the V2 descriptor.
        Parcel parcel1 = transactForResult(3, parcel);
        result = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper loadModuleV2(ObjectWrapper wrapper, String param1, int param2, ObjectWrapper wrapper1) throws RemoteException {
        ObjectWrapper result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(param1);
        parcel.writeInt(param2);
        ParcelHelper.writeWrapper(parcel, wrapper1);
        // Code 2; reply is recycled once its binder is read.
        Parcel parcel1 = transactForResult(2, parcel);
        result = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return result;
    }
}
