/*
 * Starts a StringBuilder seeded with str, ready for further appends.
 */
package ads;

/**
 * 专门字符串拼接的util
 */
 public final class StringBuilderUtil {

    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

}
