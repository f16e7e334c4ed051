/*
 * Holds the paints, path and colours used for shadow drawing. setShadowColor derives three alpha
 * variants of one base colour.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class ShadowPainter {
    public final Path path = new Path();
    public Paint clearPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint blurPaint;
    public final Paint shadowPaint;
    public int ambientColor;
    public int spotColor;
    public int spotColorLight;

    public ShadowPainter() {
        // Runs before blurPaint exists. This works because the call only touches ambientPaint,
        // which its field initializer has already set.
        this.setShadowColor(Color.BLACK);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.blurPaint = new Paint(Paint.DITHER_FLAG);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // Copied from blurPaint, so the two paints can change independently.
        this.shadowPaint = new Paint(blurPaint);
    }

    public void setShadowColor(int color) {
        // The new alpha replaces the colour's own. For black, 68 gives 0x44000000, 20 gives
        // 0x14000000 and 0 gives fully transparent black.
        this.ambientColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 68);
        this.spotColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 20);
        this.spotColorLight = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0);
        this.ambientPaint.setColor(this.ambientColor);
    }

    public static final int[] AMBIENT_COLORS = new int[3];
    public static final float[] AMBIENT_POSITIONS = new float[]{0f, 0.5f, 1f};
    public static final int[] SPOT_COLORS = new int[4];
    public static final float[] SPOT_POSITIONS = new float[]{0f, 0f, 0.5f, 1f};
}
