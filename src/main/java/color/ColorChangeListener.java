/*
 * Receives a new colour together with its animated and notify flags.
 */
package color;

public interface ColorChangeListener {
    void onColorChanged(int color, boolean animated, boolean notify);
}
