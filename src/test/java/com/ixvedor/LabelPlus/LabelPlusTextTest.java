/*
 * Exercises the LabelPlus text functions on labels made by RecordingScreen, with NATIVE graphics
 * so that LONG really wraps. Lines and offsets given to or returned by LabelPlus are 1-based,
 * while those of the Layout are 0-based. Range calls take either a find text or, when it is empty,
 * a 1-based start and a length. Several tests read back the spans through spanned() to see which
 * characters each kind covers.
 */
package com.ixvedor.LabelPlus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testscreen.RecordingScreen.idle;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import testscreen.RecordingScreen;

/** Text functions on a Label of a screen; NATIVE graphics measure text for real, so it wraps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPlusTextTest {
    /**
     * The text must wrap to more than two lines at the screen's width for the metrics and justify
     * tests.
     */
    private static final String LONG = "The quick brown fox jumps over the lazy dog while the sleepy cat "
            + "watches from the warm window sill and the birds sing in the tall green trees outside";

    private final RecordingScreen screen = RecordingScreen.start();
    private final LabelPlus plus = new LabelPlus(screen);

    private static TextView view(Label label) {
        return (TextView) label.getView();
    }

    /** Each span of the type as "covered text", in the order of the text. */
    private static List<String> spanned(Label label, Class<?> type) {
        Spanned text = (Spanned) view(label).getText();
        List<String> covered = new ArrayList<>();
        for (Object span : text.getSpans(0, text.length(), type)) {
            covered.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return covered;
    }

    @Test
    public void alignmentRoundTrips() {
        Label label = screen.label("text");
        for (int alignment : new int[] {plus.AlignmentLeft(), plus.AlignmentCenter(), plus.AlignmentRight()}) {
            plus.SetAlignment(alignment, label);
            assertEquals(alignment, plus.GetAlignment(label));
        }
    }

    @Test
    public void metricsOfWrappedText() {
        Label label = screen.label(LONG);
        Layout layout = view(label).getLayout();
        int lines = plus.GetLinesCount(label);
        assertTrue(lines > 2);
        assertEquals(layout.getLineCount(), lines);
        int secondStart = plus.GetStartOffsetForLine(2, label);
        assertEquals(layout.getLineStart(1) + 1, secondStart);
        assertEquals(secondStart - 1, plus.GetEndOffsetForLine(1, label));
        assertEquals(2, plus.GetLineForOffset(secondStart, label));
        assertEquals(1, plus.GetLineForOffset(secondStart - 1, label));
        assertEquals(0, plus.GetHeightForLine(1, label));
        assertEquals(layout.getLineTop(2), plus.GetHeightForLine(3, label));
        assertEquals(layout.getHeight(), plus.GetHeightText(label));
        // The last line's top leaves out that line itself, so it stays below the full text height.
        assertTrue(plus.GetHeightText(label) > plus.GetHeightForLine(lines, label));
        assertEquals(view(label).getHeight(), plus.GetHeightLabel(label));
        assertTrue(plus.GetWidthLabel(label) > 0);
        assertEquals(view(label).getWidth(), plus.GetWidthLabel(label));
    }

    @Test
    public void lineLimitsAndSpacing() {
        Label label = screen.label(LONG);
        // A lines limit sets both the minimum and the maximum line count to the given number.
        plus.SetLinesLimit(2, label);
        idle();
        assertEquals(2, plus.GetLinesMaxLimit(label));
        assertEquals(2, view(label).getMinLines());
        plus.SetLinesMaxLimit(3, label);
        assertEquals(3, plus.GetLinesMaxLimit(label));
        plus.SetLinesNoLimit(label);
        // No limit reads back as Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, plus.GetLinesMaxLimit(label));
        plus.SetLineSpacing(1.5f, label);
        assertEquals(1.5f, view(label).getLineSpacingMultiplier(), 0f);
    }

    @Test
    public void offsetsListCountsOverlapsAndEmptyGivesNone() {
        Label label = screen.label("aaa b aa");
        // In "aaa b aa", "aa" starts at indexes 0, 1 and 6. Overlapping matches count, and they
        // are reported 1-based as 1, 2, 7.
        assertEquals(List.of(1, 2, 7), plus.GetOffsetsList("aa", label));
        // An empty search text, no match and an empty label all give an empty list.
        assertEquals(List.of(), plus.GetOffsetsList("", label));
        assertEquals(List.of(), plus.GetOffsetsList("z", label));
        assertEquals(List.of(), plus.GetOffsetsList("a", screen.label("")));
    }

    @Test
    public void decorationsLandOnTheirRangesAndKeepEarlierOnes() {
        Label label = screen.label("one two three four five six seven");
        plus.SetDecorationInRange(plus.TextDecorationStyle(), plus.TextStyleBold(), "two", 0, 0, label);
        // An empty find text with start 1 and length 3 covers "one".
        plus.SetDecorationInRange(plus.TextDecorationUnderline(), 0, "", 1, 3, label);
        plus.SetDecorationInRange(plus.TextDecorationStrikethrough(), 0, "three", 0, 0, label);
        plus.SetDecorationInRange(plus.TextDecorationFontSize(), 30, "four", 0, 0, label);
        plus.SetDecorationInRange(plus.TextDecorationColor(), 0xFFFF0000, "five", 0, 0, label);
        plus.SetDecorationInRange(plus.TextDecorationBgColor(), 0xFF00FF00, "six", 0, 0, label);
        plus.SetDecorationInRange(plus.TextDecorationStretchScale(), 2, "seven", 0, 0, label);
        // Start 5, length 3 covers "two", so the blur shares its range with the bold style.
        plus.SetBlurEffectInRange(3, plus.BlurEffectNormal(), "", 5, 3, label);
        plus.SetBulletInRange(4, 0xFF0000FF, 8, "four", 0, 0, label);
        plus.SetQuote(0xFF888888, 4, 6, label);

        // Each kind covers only its own range, so each call kept the spans of the calls before it.
        assertEquals(List.of("two"), spanned(label, StyleSpan.class));
        assertEquals(List.of("one"), spanned(label, UnderlineSpan.class));
        assertEquals(List.of("three"), spanned(label, StrikethroughSpan.class));
        assertEquals(List.of("four"), spanned(label, AbsoluteSizeSpan.class));
        assertEquals(List.of("five"), spanned(label, ForegroundColorSpan.class));
        assertEquals(List.of("six"), spanned(label, BackgroundColorSpan.class));
        assertEquals(List.of("seven"), spanned(label, ScaleXSpan.class));
        assertEquals(List.of("two"), spanned(label, MaskFilterSpan.class));
        assertEquals(List.of("four"), spanned(label, BulletSpan.class));
        assertEquals(List.of("o"), spanned(label, QuoteSpan.class));
    }

    @Test
    public void rangeCallsNeedTheFindTextAndBulletANonEmptyRange() {
        Label label = screen.label("one two");
        plus.SetBulletInRange(4, 0xFF0000FF, 8, "absent", 0, 0, label);
        plus.SetBlurEffectInRange(3, plus.BlurEffectNormal(), "absent", 0, 0, label);
        plus.SetDecorationInRange(plus.TextDecorationStyle(), plus.TextStyleBold(), "absent", 0, 0, label);
        plus.SetBulletInRange(4, 0xFF0000FF, 8, "", 2, 0, label);
        // None of the four calls may add a span, so the text never becomes Spanned: either the
        // find text is absent or, for the last bullet, the length is 0.
        assertFalse(view(label).getText() instanceof Spanned);
    }

    @Test
    public void styleKindReplacesEarlierStyleAndUnknownKindAddsNothing() {
        Label label = screen.label("one two");
        // Kind 0 is a style, and a second style on the same range replaces the first instead of
        // stacking.
        plus.SetDecorationInRange(0, plus.TextStyleBold(), "two", 0, 0, label);
        plus.SetDecorationInRange(0, plus.TextStyleItalic(), "two", 0, 0, label);
        StyleSpan[] styles = ((Spanned) view(label).getText()).getSpans(0, 7, StyleSpan.class);
        assertEquals(1, styles.length);
        assertEquals(plus.TextStyleItalic(), styles[0].getStyle());
        // 7 is no known kind, so the italic style stays the only character style.
        plus.SetDecorationInRange(7, 1, "one", 0, 0, label);
        assertEquals(1, ((Spanned) view(label).getText()).getSpans(0, 7, CharacterStyle.class).length);
    }

    @Test
    public void justifyStretchesSpacesOfAllButTheLastLineAndUndoes() {
        Label label = screen.label(LONG);
        Layout layout = view(label).getLayout();
        // This is read from the layout before justifying, and the spaces before this offset are
        // the ones expected to be stretched.
        int lastLineStart = layout.getLineStart(layout.getLineCount() - 1);
        plus.SetJustify(true, label);
        idle();
        assertTrue(plus.IsJustify(label));
        Spanned text = (Spanned) view(label).getText();
        ScaleXSpan[] spans = text.getSpans(0, text.length(), ScaleXSpan.class);
        // There must be one ScaleXSpan per space before the last line, each on a space with a
        // scale of at least 1. The last line is left as it is.
        assertEquals(LONG.substring(0, lastLineStart).chars().filter(c -> c == ' ').count(), spans.length);
        for (ScaleXSpan span : spans) {
            assertEquals(' ', text.charAt(text.getSpanStart(span)));
            assertTrue(text.getSpanStart(span) < lastLineStart);
            assertTrue(span.getScaleX() >= 1f);
        }
        plus.SetJustify(false, label);
        idle();
        assertFalse(plus.IsJustify(label));
        // Turning justify off must remove every ScaleXSpan.
        assertArrayEquals(new ScaleXSpan[0], ((Spanned) view(label).getText()).getSpans(0, LONG.length(), ScaleXSpan.class));
    }
}
