/*
 * Holds one integer constant, set to zero when the class loads.
 */
package app.dialog;

import android.graphics.Color;

public class ColorConstants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Color.parseColor("#20000000");
    }
}
