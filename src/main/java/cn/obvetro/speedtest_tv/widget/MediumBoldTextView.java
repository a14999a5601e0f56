/*
 * Thickens glyphs by stroking their outlines as well as filling them. Before every draw, onDraw
 * sets the view's TextPaint stroke width to boldWidth and its style to FILL_AND_STROKE. It then
 * lets TextView do the drawing.
 */
package cn.obvetro.speedtest_tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 中等加粗的字体
 */

public class MediumBoldTextView extends TextView {

    /**
     * Stroke width in pixels, reapplied to the paint on each onDraw.
     */
    private int boldWidth = 2;
    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setStrokeWidth(boldWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    /**
     * 设置加粗描边的宽度
     *
     * @param boldWidth 粗细
     */
    public void setBoldWidth(int boldWidth) {
        // Takes effect on the next draw; this setter does not request a redraw itself.
        this.boldWidth = boldWidth;
    }
}
