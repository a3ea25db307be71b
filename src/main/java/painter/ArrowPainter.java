package painter;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a tiled texture as an arrow from one view's centre towards another's, in the coordinates of
 * a host view. The views may sit in other windows, so positions are taken on screen.
 */
public class ArrowPainter {
    private Drawable texture;
    private View host;
    private int width;
    private View from;
    private int fromMargin;
    private View to;
    private int toMargin;
    private final int[] location = new int[2];

    public void setTexture(Drawable texture) {
        this.texture = texture;
    }

    public ArrowPainter host(View host) {
        this.host = host;
        return this;
    }

    /** The arrow's thickness in pixels. */
    public ArrowPainter width(int width) {
        this.width = width;
        return this;
    }

    /** The arrow starts this many pixels outside the start view. */
    public ArrowPainter from(View view, int margin) {
        this.from = view;
        this.fromMargin = margin;
        return this;
    }

    /** The arrow ends this many pixels outside the end view. */
    public ArrowPainter to(View view, int margin) {
        this.to = view;
        this.toMargin = margin;
        return this;
    }

    public void draw(Canvas canvas) {
        if (texture == null || host == null || from == null || to == null || width <= 0) {
            return;
        }
        host.getLocationOnScreen(location);
        float hostX = location[0];
        float hostY = location[1];
        from.getLocationOnScreen(location);
        float sx = location[0] + from.getWidth() / 2f - hostX;
        float sy = location[1] + from.getHeight() / 2f - hostY;
        to.getLocationOnScreen(location);
        float ex = location[0] + to.getWidth() / 2f - hostX;
        float ey = location[1] + to.getHeight() / 2f - hostY;

        float dx = ex - sx;
        float dy = ey - sy;
        float distance = (float) Math.hypot(dx, dy);
        float start = from.getWidth() / 2f + fromMargin;
        float end = distance - to.getWidth() / 2f - toMargin;
        if (end <= start) {
            return;
        }

        canvas.save();
        canvas.translate(sx, sy);
        canvas.rotate((float) Math.toDegrees(Math.atan2(dy, dx)));
        canvas.clipRect(start, -width / 2f, end, width / 2f);
        int tile = texture.getIntrinsicHeight() > 0
                ? Math.max(1, width * texture.getIntrinsicWidth() / texture.getIntrinsicHeight())
                : width;
        for (float x = start; x < end; x += tile) {
            texture.setBounds((int) x, -width / 2, (int) x + tile, width / 2);
            texture.draw(canvas);
        }
        canvas.restore();
    }
}
