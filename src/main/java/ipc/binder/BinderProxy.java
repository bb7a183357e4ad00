/*
 * Wraps a remote IBinder for client-side calls. newRequestParcel starts a request with the
 * interface token, and one of the three transact methods sends it synchronously with flags 0 and
 * rethrows any exception the callee wrote into the reply. transact and transactForResult hand the
 * reply back to the caller, who then owns it and must recycle it;
 * transactAndReadExceptionReturnVoid recycles both parcels itself. Every transact method recycles
 * the request, so it must not be reused after the call.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
   // Variant tag; every variant behaves the same.
   public final int kind;
   public final IBinder remote;
   public final String descriptor;

   public BinderProxy(IBinder remote, String descriptor, int kind) {
      this.kind = kind;
      this.remote = remote;
      this.descriptor = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   public final Parcel newRequestParcel() {
      Parcel parcel = Parcel.obtain();
      // The token is what the receiving BinderStub checks with enforceInterface before handling
      // the call.
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   public Parcel transact(int method, Parcel request) {
      try {
         Parcel reply = Parcel.obtain();
         try {
            this.remote.transact(method, request, reply, 0);
            // readException throws if the callee reported an exception; the catch below then
            // recycles the reply, since the caller never receives it.
            reply.readException();
         } catch (RuntimeException e) {
            reply.recycle();
            throw e;
         } finally {
            request.recycle();
         }
         return reply;
      } catch (RemoteException e) {
         // The checked RemoteException escapes undeclared, so callers of transact need no throws
         // clause.
         throw sneakyThrow(e);
      }
   }

   /**
    * This uses flags 0 and waits for the reply. Both parcels are recycled here,
    * so nothing is returned.
    */
   public void transactAndReadExceptionReturnVoid(int method, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();
         try {
            this.remote.transact(method, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (RemoteException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Unlike transact, the RemoteException is declared here and propagates as is; a
    * RuntimeException still recycles the reply first.
    */
   public Parcel transactForResult(int method, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         this.remote.transact(method, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }
      return reply;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      // E is inferred as an unchecked type at the call site, so the compiler accepts the throw;
      // the RuntimeException return type only lets callers write throw sneakyThrow(e).
      throw (E) thrown;
   }
}
