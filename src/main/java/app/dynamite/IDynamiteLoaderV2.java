/*
 * Declares the two module loader calls of the second interface version, which take a client
 * context wrapper in addition to the first version's arguments; DynamiteLoaderV2Proxy implements
 * them.
 */
package app.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import ipc.wrapper.ObjectWrapper;

public interface IDynamiteLoaderV2 extends IInterface {
    ObjectWrapper createModuleContextV2(ObjectWrapper localContextReference, String moduleID, int version, ObjectWrapper clientContext) throws RemoteException;

    ObjectWrapper loadModuleV2(ObjectWrapper localContextReference, String moduleID, int version, ObjectWrapper clientContext) throws RemoteException;
}
