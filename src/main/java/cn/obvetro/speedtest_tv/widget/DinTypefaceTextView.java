/*
 * A text view that always uses the kingBold.otf font from the assets fonts folder. Each of its
 * three constructors sets the font after the superclass has set up the view, so it replaces any
 * typeface given in XML.
 */
package cn.obvetro.speedtest_tv.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DinTypefaceTextView extends AppCompatTextView {

    public DinTypefaceTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public DinTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public DinTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * 应用assets中的自定义粗体字体
     *
     * @param context 上下文
     */
    private void applyFont(Context context) {
        //字体文件在assets/fonts文件夹下
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/kingBold.otf"));
    }
}
