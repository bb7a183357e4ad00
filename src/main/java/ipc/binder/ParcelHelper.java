package ipc.binder;

import android.os.Parcel;

import ipc.wrapper.ObjectWrapper;

public final class ParcelHelper {
    /**
     * Writes the wrapper's binder, or a null binder for a null wrapper.
     */
    public static void writeWrapper(Parcel parcel, ObjectWrapper wrapper) {
        parcel.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
