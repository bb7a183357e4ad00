/*
 * Helpers for ripple colors. One checks whether a view state set is enabled and also focused,
 * pressed or hovered. The other replaces a null ColorStateList with transparent and logs a warning
 * about a transparent default color on some platform levels.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class RippleUtils {

    // The state set used to ask a color list for its enabled-and-pressed color.
    public static final int[] enabledPressedState = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    @VisibleForTesting
    public static final String TAG = RippleUtils.class.getSimpleName();

    // Returns true only if state_enabled and at least one of focused, pressed or hovered appear,
    // in any order; an empty array gives false. Example: {enabled, pressed} gives true, while
    // {pressed} alone gives false.
    public static boolean hasEnabledActiveState(@NonNull int[] stateSet) {
        boolean enabled = false;
        boolean activeState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                activeState = true;
            }
        }

        return enabled && activeState;
    }

    @NonNull
    public static ColorStateList sanitizeColor(@Nullable ColorStateList color) {
        if (color != null) {
            // The warning applies only from LOLLIPOP_MR1 through O_MR1, and only when the default
            // color is fully transparent while the enabled-pressed color is not; the list is
            // returned unchanged either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(color.getDefaultColor()) == 0 && Color.alpha(color.getColorForState(enabledPressedState, Color.TRANSPARENT)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }

            return color;
        } else {
            // Null becomes a list whose only color is transparent, so callers always get a
            // non-null value.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

}
