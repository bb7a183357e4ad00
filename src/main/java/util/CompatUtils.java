/*
 * Static helpers of several kinds: reflective addSuppressed, copying an asset into the app's files
 * directory, fixed US-locale date-time formats, tagged logging, instant-app detection with a
 * one-entry cache, and small math and string routines. The Parcel writers share a header scheme.
 * beginObjectHeader writes a placeholder length and returns the payload start, and
 * finishObjectHeader must then be called with that start to patch the real length in. appContext
 * and instantAppCache are the only shared state, and the shown code touches them only inside the
 * synchronized isInstantApp.
 */
package util;

import ads.AdSourceRegistry;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import compat.ApiLevel;
import platform.ReflectedMethods;
import platform.ThrowableSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class CompatUtils {
    /**
     * Application context that instantAppCache was computed for. A null instantAppCache means
     * nothing is cached yet.
     */
    public static Context appContext;
    public static Boolean instantAppCache;

    /**
     * Adds exception as suppressed to throwable through the reflected method. Anything
     * thrown on the way, checked or not, is rethrown without being declared.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        try {
            AdSourceRegistry.checkNotNull(throwable, "$this$addSuppressed");
            AdSourceRegistry.checkNotNull(exception, "exception");
            // Skipped when both are the same object, because Throwable.addSuppressed rejects
            // self-suppression with IllegalArgumentException.
            if (throwable != exception) {
                Objects.requireNonNull(ThrowableSupport.instance);
                AdSourceRegistry.checkNotNull(throwable, "cause");
                AdSourceRegistry.checkNotNull(exception, "exception");
                Method addSuppressedMethod = ReflectedMethods.AddSuppressed.method;
                // If the reflected method is null, nothing is recorded and no error is raised.
                if (addSuppressedMethod != null) {
                    addSuppressedMethod.invoke(throwable, exception);
                }
            }
        } catch (Throwable thrown) {
            // An exception thrown inside the reflected call arrives here wrapped in
            // InvocationTargetException, and it is rethrown in that wrapped form.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always returns the files-directory path for assetFileName. If an IOException occurs, it is
     * only printed, so the returned path may name a partial or missing file.
     */
    public static String copyAssetToFiles(Context context, String assetFileName) {
        File outputFile = new File(context.getFilesDir(), assetFileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = context.getAssets().open(assetFileName);

            // A missing output file has length 0, so an empty asset counts as already copied and
            // no file is created.
            if (outputFile.length() == inputStream.available()) {
                // 文件存在 且大小一致
                return context.getFilesDir().getAbsolutePath() + File.separator + assetFileName;
            }

            // FileOutputStream truncates any existing file of a different size before the copy
            // starts.
            outputStream = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }

            outputStream.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Each close is in its own try block, so a failure closing the output stream still
            // lets the input stream be closed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return context.getFilesDir().getAbsolutePath() + File.separator + assetFileName;
    }

    /**
     * Joins a date pattern, a space and a time pattern, always for Locale.US. Example: MEDIUM and
     * SHORT give "MMM d, yyyy h:mm a". FULL and LONG time styles share "h:mm:ss a z". Any other
     * style throws IllegalArgumentException. A new SimpleDateFormat is built on every call, so
     * callers never share one mutable formatter.
     */
    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        StringBuilder sb = new StringBuilder();
        switch (dateStyle) {
            case DateFormat.FULL:
                sb.append("EEEE, MMMM d, yyyy");
                break;
            case DateFormat.LONG:
                sb.append("MMMM d, yyyy");
                break;
            case DateFormat.MEDIUM:
                sb.append("MMM d, yyyy");
                break;
            case DateFormat.SHORT:
                sb.append("M/d/yy");
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        sb.append(" ");
        switch (timeStyle) {
            case DateFormat.FULL:
            case DateFormat.LONG:
                sb.append("h:mm:ss a z");
                break;
            case DateFormat.MEDIUM:
                sb.append("h:mm:ss a");
                break;
            case DateFormat.SHORT:
                sb.append("h:mm a");
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }


    /**
     * The layout is an object header, then the element count, then for each element either a
     * single 0 for null or a byte length followed by the element's bytes. A null array writes a
     * zero-size header only when allowNullArrays is set, and otherwise writes nothing.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel out, int id, T[] value, int options, boolean allowNullArrays) {

        if (value == null) {
            if (allowNullArrays)
                writeSimpleHeader(out, id, 0);
            return;
        }
        int start = beginObjectHeader(out, id);
        int arraySize = value.length;
        out.writeInt(arraySize);
        for (int i = 0; i < arraySize; i++) {
            T item = value[i];
            if (item == null) {
                out.writeInt(0);
            } else {
                int lengthSlot = out.dataPosition();
                // The 1 is a placeholder that is overwritten below with the element's byte size.
                // Example: if writeToParcel adds 12 bytes, the slot ends up holding 12 and writing
                // resumes right after the element.
                out.writeInt(1);
                int startItem = out.dataPosition();
                item.writeToParcel(out, options);
                int finishItem = out.dataPosition();
                out.setDataPosition(lengthSlot);
                out.writeInt(finishItem - startItem);
                out.setDataPosition(finishItem);
            }
        }
        finishObjectHeader(out, start);
    }

    /**
     * Throws {@link IllegalArgumentException} if {@code condition} is not <code>true</code>.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Logs a debug message.
     *
     * @param tag    The Android logcat tag.
     * @param format The message format.
     * @param arg    The format argument.
     */
    public static void logDebug(String tag, String format, Object arg) {
        Log.d(buildTag(tag), String.format(format, arg));
    }

    /**
     * Logs a debug message.
     *
     * @param tag    The Android logcat tag.
     * @param format The message format.
     * @param args   The format arguments.
     */
    public static void logDebugArgs(String tag, String format, Object... args) {
        Log.d(buildTag(tag), String.format(format, args));
    }

    /**
     * Math.hypot avoids overflow in the squared terms. Example: (0,0) to (3,4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Example: "Foo" becomes "TransportRuntime.Foo"; every log helper here routes its tag through
     * this method.
     */
    public static String buildTag(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(buildTag(tag), message, e);
    }

    public static void logInfo(String tag, String message) {
        Log.i(buildTag(tag), message);
    }

    /**
     * Returns whether the current application package belongs to an instant app. The result is cached
     * for the application context it was computed for.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A cache hit needs the same application context object, compared by reference, and a
        // stored value.
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }
        // Cleared first so that if a lookup below throws, no stale value stays paired with
        // appContext and the next call computes again.
        instantAppCache = null;
        Boolean tmpCached;
        // When ApiLevel.isAtLeastO() holds, the PackageManager answers. Otherwise the app counts
        // as instant exactly when the instant-apps runtime class can be loaded.
        if (ApiLevel.isAtLeastO()) {
            tmpCached = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                tmpCached = true;
            } catch (ClassNotFoundException e) {
                tmpCached = false;
            }
        }
        instantAppCache = tmpCached;
        appContext = applicationContext;
        return instantAppCache;
    }

    /**
     * Linearly interpolates between a and b.
     *
     * @param a     The start value.
     * @param b     The end value.
     * @param alpha The coefficient. Typically in the range of 0.0 and 1.0.
     * @return The linear interpolation between a and b.
     */
    public static float lerp(float a, float b, float alpha) {
        // Example: a=10, b=20, alpha=0.25 gives 0.25*20 + 0.75*10 = 12.5. Values of alpha outside
        // 0..1 extrapolate instead of clamping.
        return alpha * b + (1.f - alpha) * a;
    }

    /**
     * qualifier must be as long as languageTag or exactly one character longer, and characters
     * alternate starting with qualifier. Example: "abc" and "xy" give "axbyc", while "ab" and
     * "xyz" throw.
     */
    public static String interleave(String qualifier, String languageTag) {
        int qualifierLength = qualifier.length();
        int delta = qualifierLength - languageTag.length();
        if (delta < 0 || delta > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder working = new StringBuilder(qualifierLength + languageTag.length());
        for (int i = 0; i < qualifier.length(); i++) {
            working.append(qualifier.charAt(i));
            if (languageTag.length() > i) {
                working.append(languageTag.charAt(i));
            }
        }

        return working.toString();
    }

    /**
     * Returns the appropriate set of boxed {@link Class} objects associated witch {@code Type}.
     *
     * @param type Get wrapper class for {@code type}. This {@code type} should be primitive types,
     *             otherwise it will be returned directly.
     * @param <T>  Wrapper class.
     * @return Wrapper class for {@code type}.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getWrapperClass(Class<T> type) {
        if (type == Integer.TYPE) {
            return (Class<T>) Integer.class;
        } else if (type == Float.TYPE) {
            return (Class<T>) Float.class;
        } else if (type == Byte.TYPE) {
            return (Class<T>) Byte.class;
        } else if (type == Double.TYPE) {
            return (Class<T>) Double.class;
        } else if (type == Long.TYPE) {
            return (Class<T>) Long.class;
        } else if (type == Character.TYPE) {
            return (Class<T>) Character.class;
        } else if (type == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        } else if (type == Short.TYPE) {
            return (Class<T>) Short.class;
        } else if (type == Void.TYPE) {
            return (Class<T>) Void.class;
        } else {
            return type;
        }
    }

    /**
     * Uses the same null rule and header pairing as writeParcelableArray, with the Bundle as the
     * payload.
     */
    public static void writeBundle(Parcel out, int id, Bundle value, boolean allowNullBundle) {

        if (value == null) {
            if (allowNullBundle)
                writeSimpleHeader(out, id, 0);
            return;
        }
        int start = beginObjectHeader(out, id);
        out.writeBundle(value);
        finishObjectHeader(out, start);
    }

    /**
     * The payload is whatever value.writeToParcel writes; its length is patched in afterwards.
     */
    public static void writeParcelable(Parcel out, int id, Parcelable value, int options, boolean allowNullParcelable) {

        if (value == null) {
            if (allowNullParcelable)
                writeSimpleHeader(out, id, 0);
            return;
        }
        int start = beginObjectHeader(out, id);
        value.writeToParcel(out, options);
        finishObjectHeader(out, start);
    }

    /**
     * A null string writes a zero-size header only when allowNullString is set.
     */
    public static void writeString(Parcel out, int id, String value, boolean allowNullString) {

        if (value == null) {
            if (allowNullString)
                writeSimpleHeader(out, id, 0);
            return;
        }
        int start = beginObjectHeader(out, id);
        out.writeString(value);
        finishObjectHeader(out, start);
    }

    public static int beginObjectHeader(Parcel out, int id) {
        // The upper 16 bits set to ones mark that the length follows in a separate int. Only the
        // low 16 bits of id survive, and the 0 is the placeholder that finishObjectHeader later
        // fills.
        out.writeInt(0xffff0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void finishObjectHeader(Parcel out, int start) {
        int end = out.dataPosition();
        // The length slot sits one int (4 bytes) before start. Example: start 8 and end 20 write
        // 12 at position 4, then writing resumes at 20.
        out.setDataPosition(start - 4);
        out.writeInt(end - start);         // total object length
        out.setDataPosition(end);
    }

    public static void writeSimpleHeader(Parcel out, int id, int size) {
        // Sizes of 0xffff or more use the marker-plus-length form. Smaller sizes are packed as
        // size in the high 16 bits and id in the low 16 bits, so id must fit in 16 bits; id 3 with
        // size 0 gives the single int 3.
        if (size >= 0xffff) {
            out.writeInt(0xffff0000 | id);
            out.writeInt(size);
        } else {
            out.writeInt(id | (size << 16));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so the cast checks nothing and the original throwable
        // propagates unchanged. The return type lets callers write throw sneakyThrow(...) even
        // though the method never returns.
        throw (T) thrown;
    }
}
