/*
 * Fills its whole drawing area with a checkerboard. The constructor paints one 2x2 tile of
 * tileSize squares into a bitmap, and a repeating BitmapShader on paint tiles it across any canvas
 * size. Alpha and color filter changes are passed straight to that paint.
 */
package ui.checker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckerDrawable extends Drawable {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int tileSize=40;
    public int colorA = 0xFFC2C2C2;
    public int colorB = 0xFFF3F3F3;


    public CheckerDrawable(CheckerDrawable.Config config) {
        // The bitmap is built from the field defaults, because field initializers run before the
        // constructor body; changing tileSize or the colors afterwards does not redraw it.
        final Bitmap bitmap = Bitmap.createBitmap(tileSize * 2, tileSize * 2, Bitmap.Config.ARGB_8888);
        final Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setStyle(Paint.Style.FILL);

        final Canvas canvas = new Canvas(bitmap);
        // The rect starts on the top-left square, and each offset is relative to the previous
        // square. With tileSize 40 it goes from (0,0) to (40,40), then (0,40), then (40,0).
        final Rect rect = new Rect(0, 0, tileSize, tileSize);

        // Draw the top-left square.
        pt.setColor(colorA);
        canvas.drawRect(rect, pt);

        // Draw the bottom-right square.
        rect.offset(tileSize, tileSize);
        canvas.drawRect(rect, pt);

        // Draw the bottom-left square.
        pt.setColor(colorB);
        rect.offset(-tileSize, 0);
        canvas.drawRect(rect, pt);

        // Draw the top-right square.
        rect.offset(tileSize, -tileSize);
        canvas.drawRect(rect, pt);

        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public static final class Config {

    }

    @Override
    public void draw(final @NonNull Canvas canvas) {
            // drawPaint fills the whole clip rather than just the bounds, with the shader tiles
            // anchored to the canvas origin.
            canvas.drawPaint(paint);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
