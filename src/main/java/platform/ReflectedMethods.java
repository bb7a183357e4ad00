package platform;

import java.lang.reflect.Method;

public final class ReflectedMethods {

    /**
     * Throwable.addSuppressed(Throwable), looked up once when first used; null where the platform
     * has no such method.
     */
    public static final class AddSuppressed {
        public static final Method method;

        static {
            Method found = null;
            try {
                found = Throwable.class.getMethod("addSuppressed", Throwable.class);
            } catch (NoSuchMethodException ignored) {
            }
            method = found;
        }
    }
}
