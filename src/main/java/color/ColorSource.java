package color;

/**
 * Holds a colour and tells its observers when it changes.
 */
public interface ColorSource {
    void addObserver(ColorChangeListener observer);

    void removeObserver(ColorChangeListener observer);

    int getColor();
}
