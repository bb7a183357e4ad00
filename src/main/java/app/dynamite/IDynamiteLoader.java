/*
 * Declares the calls of the remote module loader that DynamiteLoaderProxy implements over binder,
 * each able to throw RemoteException when the remote call fails.
 */
package app.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import ipc.wrapper.ObjectWrapper;

public interface IDynamiteLoader extends IInterface {

    ObjectWrapper createModuleContext(ObjectWrapper localContextReference, String moduleId, int version) throws RemoteException;

    /**
     * DynamiteLoaderProxy sends selectLatest as the int 1 or 0.
     */
    int getModuleVersion(ObjectWrapper localContextReference, String moduleId, boolean selectLatest) throws RemoteException;

    ObjectWrapper loadModule(ObjectWrapper localContextReference, String moduleId, int version) throws RemoteException;

    int getLoadedVersion() throws RemoteException;

    int getRemoteModuleVersion(ObjectWrapper localContextReference, String moduleId, boolean selectLatest) throws RemoteException;
}
