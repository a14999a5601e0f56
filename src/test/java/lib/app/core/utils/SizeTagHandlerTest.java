/*
 * Parses HTML that holds a custom size tag through Html.fromHtml with SizeTagHandler. It checks
 * that each size tag puts exactly one AbsoluteSizeSpan starting at its own text, that text before
 * any tag gets no size, and that a font colour nested inside a size tag still applies.
 */
package lib.app.core.utils;

import static org.junit.Assert.assertEquals;

import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizeTagHandlerTest {

    /** The video screens' form: a coloured font inside a size tag, after plain text. */
    @Test
    public void eachSizeTagSizesItsOwnText() {
        Spanned text = Html.fromHtml("3 <font><size value='12'><font color=\"#50E3C2\">Good</font></size></font>"
                + "<br><size value='18'>Title</size>", null, new SizeTagHandler());

        assertEquals(12, sizeAt(text, "Good"));
        assertEquals(18, sizeAt(text, "Title"));
        // The leading "3" lies outside every size tag, so it must carry no size span.
        assertEquals(0, text.getSpans(0, 1, AbsoluteSizeSpan.class).length);
        int good = text.toString().indexOf("Good");
        assertEquals(1, text.getSpans(good, good + 4, ForegroundColorSpan.class).length);
    }

    private static int sizeAt(Spanned text, String part) {
        int at = text.toString().indexOf(part);
        // Exactly one size span may cover the part.
        AbsoluteSizeSpan[] spans = text.getSpans(at, at + part.length(), AbsoluteSizeSpan.class);
        assertEquals(1, spans.length);
        // The span must start at the part itself and not earlier, for example at position 0 or at
        // the preceding text.
        assertEquals(at, text.getSpanStart(spans[0]));
        return spans[0].getSize();
    }
}
