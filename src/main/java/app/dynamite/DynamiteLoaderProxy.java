/*
 * Client-side binder proxy for a remote module loader interface: each method packs its arguments
 * into a request parcel, sends it under a fixed transaction code and decodes the reply. Arguments
 * are written in the order the remote side reads them: the wrapper first, then the module id, then
 * the number. Each reply carries either an int or a binder that is turned back into an
 * ObjectWrapper. Every reply parcel is recycled after its value is read.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.binder.BinderProxy;
import ipc.binder.ParcelHelper;
import ipc.wrapper.ObjectWrapper;

public final class DynamiteLoaderProxy extends BinderProxy implements IDynamiteLoader {
    @Override
    public final ObjectWrapper createModuleContext(ObjectWrapper wrapper, String moduleId, int version) throws RemoteException {
        ObjectWrapper result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(version);
        // Transaction code 4 selects the remote method; the codes must match the service's
        // numbering, and changing one calls a different method.
        Parcel reply = transactForResult(4, parcel);
        result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getModuleVersion(ObjectWrapper wrapper, String moduleId, boolean selectLatest) throws RemoteException {
        int result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(moduleId);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(selectLatest ? 1 : 0);
        Parcel reply = transactForResult(3, parcel);
        result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int getRemoteModuleVersion(ObjectWrapper wrapper, String moduleId, boolean selectLatest) throws RemoteException {
        int result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(selectLatest ? 1 : 0);
        Parcel reply = transactForResult(5, parcel);
        result = reply.readInt();
        reply.recycle();
        return result;
    }

    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 0);
    }

    @Override
    public final int getLoadedVersion() throws RemoteException {
        int result;
        // Nothing is written after creating the request parcel, since this call takes no
        // arguments.
        Parcel parcel = newRequestParcel();
        Parcel reply = transactForResult(6, parcel);
        result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper loadModule(ObjectWrapper wrapper, String moduleId, int version) throws RemoteException {
        ObjectWrapper result;
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeWrapper(parcel, wrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(version);
        Parcel reply = transactForResult(2, parcel);
        result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
