// Stand-in for the third-party colour picker view (top.defaults.colorpicker), which no registry
// serves: a plain view that picks a colour from a touch, with only the members the app calls.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import color.ColorChangeListener;
import media.playlist.ColorHolder;

/**
 * The hue runs from left to right and the saturation from the top (white) to the bottom (full).
 * Every touch position is emitted through d; the listeners in h hear the colour where the
 * finger lifts.
 */
public class ColorPickerView extends View {
    /** Emits each colour picked; starts at -1, opaque white. */
    public ColorHolder<Integer> d = new ColorHolder<>(0);
    public List<ColorChangeListener> h = new ArrayList<>();

    private final Paint paint = new Paint();

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColor(int color) {
        d.updateColor(color, false, false);
    }

    public int getColor() {
        return d.getColor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float hue = 360f * Math.min(Math.max(event.getX() / getWidth(), 0f), 1f);
        float saturation = Math.min(Math.max(event.getY() / getHeight(), 0f), 1f);
        int color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        d.updateColor(color, false, true);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (ColorChangeListener listener : h) {
                listener.onColorChanged(color, false, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
