/*
 * Holds an int and a list of ColorChangeListener observers, and updateColor passes each new value
 * with its animated and notify flags to every registered observer. The observers field is typed
 * Object. The int-mode constructor puts an empty list there and the other constructor puts a
 * String, and the list-casting methods only work in the first case. PlaylistState also reads this
 * list and the int as its play history and cursor.
 */
package media.playlist;

import color.ColorChangeListener;
import color.ColorSource;

import java.util.ArrayList;
import java.util.List;

public class ColorHolder<T> implements ColorSource {
    public int color;
    public Object observers;

    /**
     * Any mode other than 1 starts the color at -1, while mode 1 leaves it at 0; both modes create
     * an empty list.
     */
    public ColorHolder(int mode) {
        if (mode != 1) {
            color = -1;
            observers = new ArrayList<>();
            return;
        }
        observers = new ArrayList<>();
    }

    public ColorHolder(int color, String value) {
        this.color = color;
        this.observers = value;
    }

    @Override
    public void addObserver(ColorChangeListener observer) {
        // Null observers are ignored.
        if (observer != null) {
            ((List) observers).add(observer);
        }
    }

    @Override
    public void removeObserver(ColorChangeListener observer) {
        if (observer != null) {
            ((List) observers).remove(observer);
        }
    }

    @Override
    public int getColor() {
        return this.color;
    }

    public void updateColor(int color, boolean animated, boolean notify) {
        this.color = color;
        for (ColorChangeListener observer : (List<ColorChangeListener>) observers) {
            observer.onColorChanged(color, animated, notify);
        }
    }
}
