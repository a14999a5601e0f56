/*
 * A text view that always reports itself as focused. Its three constructors only forward to
 * AppCompatTextView, and it adds no other behaviour.
 */
package cn.obvetro.speedtest_tv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }



    // 始终视为已获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
