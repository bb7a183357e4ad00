/*
 * Server side of the binder pair. onTransact lets Binder answer system codes, checks the interface
 * token on ordinary call codes, and then falls through to handleTransaction, which returns false
 * unless a subclass overrides it.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
   public BinderStub(String descriptor) {
      // Attaching this with the descriptor lets queryLocalInterface return this object to callers
      // in the same process.
      this.attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   public boolean handleTransaction(int methodCode, Parcel in, Parcel reply, int flags) {
      return false;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean ret;
      // Codes above IBinder.LAST_CALL_TRANSACTION are system transactions that Binder itself
      // handles.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         ret = super.onTransact(code, data, reply, flags);
      } else {
         // enforceInterface throws on a token mismatch, so handleTransaction only sees call
         // requests started with this descriptor.
         data.enforceInterface(this.getInterfaceDescriptor());
         ret = false;
      }
      return ret || this.handleTransaction(code, data, reply, flags);
   }
}
