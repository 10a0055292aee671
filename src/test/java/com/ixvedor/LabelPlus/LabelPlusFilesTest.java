/*
 * Tests the LabelPlus functions that load a font or an image. Each is run with a bare name
 * resolved from the app's assets and with an absolute path to the same file. The font is detected
 * through monospaced(), whose width comparison needs the real text measuring that NATIVE graphics
 * mode gives. JUnit builds a new instance per test, so each test gets its own screen and
 * LabelPlus.
 */
package com.ixvedor.LabelPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.DrawableMarginSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import testscreen.RecordingScreen;

/** Fonts and images read from the app's assets by bare name and from a path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPlusFilesTest {
    /**
     * The path is resolved against the working directory, so the tests expect to run from the
     * project root.
     */
    private static final String FONT_PATH = new File("src/example/assets/font.ttf").getAbsolutePath();
    private static final String ICON_PATH = new File("src/example/assets/icon.png").getAbsolutePath();

    private final RecordingScreen screen = RecordingScreen.start();
    private final LabelPlus plus = new LabelPlus(screen);

    private static TextView view(Label label) {
        return (TextView) label.getView();
    }

    /** The example font is monospaced: narrow and wide letters take the same room. */
    private static boolean monospaced(TextPaint paint) {
        // Exact float equality holds only when every glyph has the same advance.
        return paint.measureText("iiii") == paint.measureText("WWWW");
    }

    @Test
    public void customFontAppliesKeepingStyleAndFalseRestoresDefault() {
        Label label = screen.label("Hello");
        // Bold is set first so the loop can check two things: the custom font keeps it, and
        // turning the font off restores the default typeface, still bold.
        plus.SetTextStyle(plus.TextStyleBold(), label);
        assertFalse(monospaced(view(label).getPaint()));
        for (String file : new String[] {"font.ttf", FONT_PATH}) {
            plus.SetCustomFont(true, file, label);
            assertTrue(monospaced(view(label).getPaint()));
            assertTrue(plus.IsBold(label));
            plus.SetCustomFont(false, file, label);
            assertFalse(monospaced(view(label).getPaint()));
            assertEquals(Typeface.create(Typeface.DEFAULT, Typeface.BOLD), view(label).getTypeface());
        }
    }

    @Test
    public void customFontInRangeMeasuresWithTheFont() {
        Label label = screen.label("plain mono text");
        plus.SetCustomFontInRange("font.ttf", "mono", 0, 0, label);
        // With an empty find text the range comes from the 1-based start and the length. Start 12,
        // length 4 in "plain mono text" covers "text".
        plus.SetCustomFontInRange(FONT_PATH, "", 12, 4, label);
        // A find text that does not occur adds no span, so two spans remain.
        plus.SetCustomFontInRange("font.ttf", "absent", 0, 0, label);
        Spanned text = (Spanned) view(label).getText();
        CustomTypefaceSpan[] spans = text.getSpans(0, text.length(), CustomTypefaceSpan.class);
        assertEquals(2, spans.length);
        assertEquals("mono", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("text", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        TextPaint paint = new TextPaint(view(label).getPaint());
        // A bold paint shows that the span swaps the family but keeps the style.
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        spans[0].updateMeasureState(paint);
        assertTrue(monospaced(paint));
        assertTrue(paint.getTypeface().isBold());
        float[] widths = new float[text.length()];
        view(label).getPaint().getTextWidths("plain mono text", widths);
        // Offsets 6 to 10 cover "mono". Its laid-out width must differ from the sum of the default
        // paint's widths, which shows the span takes part in layout.
        float monoWidth = view(label).getLayout().getPrimaryHorizontal(10) - view(label).getLayout().getPrimaryHorizontal(6);
        assertNotEquals(widths[6] + widths[7] + widths[8] + widths[9], monoWidth, 0.01f);
    }

    @Test
    public void iconGoesBeforeTheTextAndReplacesAnEarlierOne() {
        Label label = screen.label("Hello");
        plus.SetIcon("icon.png", 4, label);
        plus.SetIcon(ICON_PATH, 8, label);
        // A file that cannot be found makes SetIcon throw.
        assertThrows(IllegalArgumentException.class, () -> plus.SetIcon("missing.png", 4, label));
        Spanned text = (Spanned) view(label).getText();
        DrawableMarginSpan[] icons = text.getSpans(0, text.length(), DrawableMarginSpan.class);
        assertEquals(1, icons.length);
        assertEquals(0, text.getSpanStart(icons[0]));
        // DrawableMarginSpan's margin is the drawable width plus its padding. A single span with
        // padding 8 therefore shows that the second call replaced the first.
        assertEquals(16 + 8, icons[0].getLeadingMargin(true));
    }

    @Test
    public void imageInRangeReplacesTheRangeAtTheGivenSize() {
        Label label = screen.label("see [a] and [b]");
        plus.SetImageInRange("icon.png", 20, 30, "[a]", 0, 0, label);
        // An empty find text with start 13 and length 3 covers "[b]" at indexes 12 to 15.
        plus.SetImageInRange(ICON_PATH, 40, 10, "", 13, 3, label);
        plus.SetImageInRange("icon.png", 20, 30, "absent", 0, 0, label);
        Spanned text = (Spanned) view(label).getText();
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, images.length);
        assertEquals(4, text.getSpanStart(images[0]));
        assertEquals(7, text.getSpanEnd(images[0]));
        // Bounds are width by height, so the first number passed is the height and the second is
        // the width.
        assertEquals(new Rect(0, 0, 30, 20), images[0].getDrawable().getBounds());
        assertEquals(12, text.getSpanStart(images[1]));
        assertEquals(15, text.getSpanEnd(images[1]));
        assertEquals(new Rect(0, 0, 10, 40), images[1].getDrawable().getBounds());
    }
}
