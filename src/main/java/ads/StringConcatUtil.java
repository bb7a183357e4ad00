/*
 * Joins three strings in order; a null part shows up as "null".
 */
package ads;

public final class StringConcatUtil {

    public static String concat(String p,String c, String s){
        return p + c + s;
    }

}
