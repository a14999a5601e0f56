/*
 * Draws dots that fade out, each with a growing ring, inside the view's inscribed circle. start
 * sets the running flag and invalidates the view. Each onDraw then may add one drop, draws the
 * live drops and removes expired ones, and posts the next frame, so the loop runs only while
 * running is true. reset clears the list and stops the loop, because onDraw returns before posting
 * another frame.
 */
package cn.obvetro.speedtest_tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 雷达上的"雨点"：start 后每隔一会儿在圆内随机处落下一点，点向外扩成一圈并渐渐淡去；
 * reset 清掉所有的点并停下。
 */
public class RainDropView extends View {

    /** 两个点之间的间隔 */
    private static final long DROP_INTERVAL_MS = 400;
    /** 一个点从落下到消失的时长 */
    private static final long DROP_LIFE_MS = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Drop> drops = new ArrayList<>();
    private final Random random = new Random();
    private boolean running;
    private long lastDropTime;

    public RainDropView(Context context) {
        this(context, null);
    }

    public RainDropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(cn.obvetro.lib_res.R.color.white));
    }

    public void start() {
        running = true;
        // Zero makes the first frame drop a dot at once, because uptime is far above the 400 ms
        // interval.
        lastDropTime = 0;
        invalidate();
    }

    public void reset() {
        running = false;
        drops.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Radius of the inscribed circle; no drops are added while the view has no size yet.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (now - lastDropTime >= DROP_INTERVAL_MS && radius > 0) {
            lastDropTime = now;
            // 圆内均匀取点：距圆心 r*sqrt(u)
            double angle = random.nextDouble() * 2 * Math.PI;
            // The square root of a uniform value spreads points evenly over the disc's area, and
            // 0.9 keeps them inside 90% of the radius; for example, u = 0.25 gives 0.45 × radius.
            double distance = radius * 0.9 * Math.sqrt(random.nextDouble());
            drops.add(new Drop(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                    getHeight() / 2f + (float) (distance * Math.sin(angle)), now));
        }
        float dotRadius = radius / 40f;
        Iterator<Drop> iterator = drops.iterator();
        while (iterator.hasNext()) {
            Drop drop = iterator.next();
            // Fraction of the drop's life used up: 750 ms after landing, age is 0.5, which gives
            // alpha 127 and a ring three times the dot radius.
            float age = (now - drop.time) / (float) DROP_LIFE_MS;
            if (age >= 1f) {
                // A drop is added at most once every 400 ms and lives 1500 ms, so at most four
                // stay in the list after this loop.
                iterator.remove();
                continue;
            }
            paint.setAlpha((int) ((1f - age) * 255));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(drop.x, drop.y, dotRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(drop.x, drop.y, dotRadius * (1f + 4f * age), paint);
        }
        // Requests the next frame; the running check at the top is what ends the loop.
        postInvalidateOnAnimation();
    }

    private static class Drop {
        final float x;
        final float y;
        final long time;

        Drop(float x, float y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }
}
