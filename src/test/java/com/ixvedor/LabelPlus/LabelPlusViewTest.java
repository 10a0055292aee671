/*
 * Tests the LabelPlus view functions and the events they raise. RecordingScreen records each event
 * as its name followed by its argument list. tapAt turns a text offset into view coordinates and
 * sends a real touch down and up, so clickable ranges are hit through the TextView's touch
 * handling rather than through performClick. Most tests set a property, then read it back through
 * LabelPlus and through the TextView itself.
 */
package com.ixvedor.LabelPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testscreen.RecordingScreen.idle;

import android.graphics.LinearGradient;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testscreen.RecordingScreen;

/** View functions and events on a Label of a screen; the events reach the screen's handler. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPlusViewTest {
    private final RecordingScreen screen = RecordingScreen.start();
    private final LabelPlus plus = new LabelPlus(screen);

    private static TextView view(Label label) {
        return (TextView) label.getView();
    }

    private static void tapAt(TextView view, int offset) {
        Layout layout = view.getLayout();
        // Layout positions are relative to the text area, so the padding is added. The point lands
        // 2 px right of the character's leading edge and 2 px above its baseline, inside its
        // glyph.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 2;
        float y = view.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(offset)) - 2;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 10 ms, which makes a short tap rather than a long press. The idle
        // runs any click work posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void clickableLabelFiresClickAndLongClickUntilTurnedOff() {
        Label label = screen.label("Tap me");
        plus.SetClickable(true, label);
        assertTrue(plus.IsClickable(label));
        view(label).performClick();
        view(label).performLongClick();
        // A plain click carries the label and an empty text, while a long click carries only the
        // label.
        assertEquals(List.of("Click " + List.of(label, ""), "LongClick " + List.of(label)), screen.events);
        plus.SetClickable(false, label);
        assertFalse(plus.IsClickable(label));
        view(label).performClick();
        view(label).performLongClick();
        // Once clicking is turned off, neither kind of click adds an event.
        assertEquals(2, screen.events.size());
    }

    @Test
    public void noClickWhileTextIsSelected() {
        Label label = screen.label("Tap me");
        plus.SetClickable(true, label);
        plus.SetSelectable(true, label);
        Selection.setSelection((Spannable) view(label).getText(), 0, 3);
        view(label).performClick();
        // While part of the text is selected, a click raises no Click event.
        assertEquals(List.of(), screen.events);
    }

    @Test
    public void tapOnClickableRangeGivesItsTextOrHiddenLink() {
        Label label = screen.label("go to page or home now");
        // In "go to page or home now", "page" is at indexes 6 to 10. The empty find text with
        // start 15 and length 4 covers "home" at 14 to 18, with a link.
        plus.SetClickableTextInRange("", "page", 0, 0, label);
        plus.SetClickableTextInRange("https://home.example", "", 15, 4, label);
        plus.SetClickableTextInRange("", "absent", 0, 0, label);
        idle();
        tapAt(view(label), 7);
        tapAt(view(label), 16);
        // Offsets 7 and 16 fall inside "page" and "home". A range without a link reports its text,
        // and one with a link reports the link.
        assertEquals(List.of("Click " + List.of(label, "page"), "Click " + List.of(label, "https://home.example")), screen.events);
    }

    @Test
    public void focusEventsFollowRequestAndClear() {
        Label first = screen.label("first");
        Label label = screen.label("second");
        plus.SetFocusable(true, first);
        plus.SetFocusable(true, label);
        plus.RequestFocus(label);
        plus.RequestFocus(first);
        // Moving focus from one label to another raises LostFocus on the first before GotFocus on
        // the second.
        assertEquals(List.of("GotFocus " + List.of(label), "LostFocus " + List.of(label), "GotFocus " + List.of(first)),
                screen.events);
        plus.ClearFocus(first);
        assertEquals("LostFocus " + List.of(first), screen.events.get(3));
    }

    @Test
    public void selectionAndHighlight() {
        Label label = screen.label("select some text");
        plus.SetSelectable(true, label);
        assertTrue(plus.IsSelectable(label));
        assertFalse(plus.IsHighlighted(label));
        Selection.setSelection((Spannable) view(label).getText(), 7, 11);
        assertTrue(plus.IsHighlighted(label));
        // Selection offsets 7 to 11 read back as 8 and 12, each one more than the Selection
        // values.
        assertEquals(8, plus.GetSelectionStart(label));
        assertEquals(12, plus.GetSelectionEnd(label));
        plus.SetHighlightColor(0x6600FF00, label);
        assertEquals(0x6600FF00, plus.GetHighlightColor(label));
        plus.SetSelectable(false, label);
        assertFalse(plus.IsSelectable(label));
    }

    @Test
    public void linksFollowTheMaskAndColour() {
        Label label = screen.label("see https://a.example or mail b@c.example");
        plus.SetLinksShow(plus.LinkTypeWebUrls(), label);
        // Web URLs read back as mask 1, and only the web address becomes a URLSpan, not the mail
        // address.
        assertEquals(1, plus.GetTypeLinksShow(label));
        URLSpan[] links = ((Spanned) view(label).getText()).getSpans(0, view(label).length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://a.example", links[0].getURL());
        plus.SetLinksShow(plus.LinkTypeNone(), label);
        assertEquals(0, plus.GetTypeLinksShow(label));
        // LinkTypeNone must also remove the existing URLSpans.
        assertEquals(0, ((Spanned) view(label).getText()).getSpans(0, view(label).length(), URLSpan.class).length);
        plus.SetLinksColor(0xFFFF00FF, label);
        assertEquals(0xFFFF00FF, view(label).getLinkTextColors().getDefaultColor());
    }

    @Test
    public void scrollingMovesTheTextAndReportsTheLine() {
        Label label = screen.label("1\n2\n3\n4\n5\n6\n7\n8");
        // Eight lines under a three-line limit leave room to scroll.
        plus.SetLinesLimit(3, label);
        plus.SetScrollable(label);
        assertTrue(view(label).getMovementMethod() instanceof ScrollingMovementMethod);
        plus.SetScrollDetection(label);
        idle();
        int third = view(label).getLayout().getLineTop(2);
        plus.ScrollToLine(3, label);
        idle();
        assertEquals(third, view(label).getScrollY());
        // Scrolled carries the label, the 1-based line at the scroll position and the scroll
        // offset in px.
        assertEquals(List.of("Scrolled " + List.of(label, 3, third)), screen.events);
        plus.ScrollToHeight(5, label);
        idle();
        assertEquals(5, view(label).getScrollY());
        // 5 px is still within the first line, so the line reported is 1.
        assertEquals("Scrolled " + List.of(label, 1, 5), screen.events.get(1));
    }

    @Test
    public void shortenTypeRoundTripsAndNoneUndoes() {
        Label label = screen.label("a long text");
        plus.SetShortenText(plus.ShortenTypeMiddle(), label);
        assertEquals("MIDDLE", plus.GetTypeShortenText(label));
        // Middle shortening expects a single line and a selected view, and NONE clears both the
        // ellipsize and the selection.
        assertEquals(1, view(label).getMaxLines());
        assertTrue(view(label).isSelected());
        plus.SetShortenText(plus.ShortenTypeNone(), label);
        assertEquals("NONE", plus.GetTypeShortenText(label));
        assertNull(view(label).getEllipsize());
        assertFalse(view(label).isSelected());
    }

    @Test
    public void textStyleSetsBoldAndItalic() {
        Label label = screen.label("styled");
        plus.SetTextStyle(plus.TextStyleBold(), label);
        assertTrue(plus.IsBold(label));
        assertFalse(plus.IsItalic(label));
        plus.SetTextStyle(plus.TextStyleBoldAndItalic(), label);
        assertTrue(plus.IsBold(label) && plus.IsItalic(label));
    }

    @Test
    public void oneColourFillsSeveralMakeAGradientOnOneBackground() {
        Label label = screen.label("shape");
        // With one colour the background is a solid GradientDrawable, with 6 as the padding and 8
        // as the corner radius.
        plus.SetColorAndShape(YailList.makeList(List.of(0xFF112233)), "", 2, 0xFF000000, 6, 8f, label);
        GradientDrawable background = (GradientDrawable) view(label).getBackground();
        assertEquals(0xFF112233, background.getColor().getDefaultColor());
        assertEquals(6, view(label).getPaddingTop());
        assertEquals(8f, background.getCornerRadius(), 0f);
        plus.SetColorAndShape(YailList.makeList(List.of(0xFF112233, 0xFF445566)), plus.OrientationTopLeftToBottomRight(), 2, 0xFF000000, 6, 8f, label);
        // A second call with two colours reuses the same drawable, now as a top-left to
        // bottom-right gradient.
        assertSame(background, view(label).getBackground());
        assertEquals(GradientDrawable.Orientation.TL_BR, background.getOrientation());
        assertEquals(List.of(0xFF112233, 0xFF445566), List.of(background.getColors()[0], background.getColors()[1]));
    }

    @Test
    public void textGradientShadowAndElevation() {
        Label label = screen.label("colour");
        plus.SetGradientColorText(YailList.makeList(List.of(0xFFFF0000, 0xFF0000FF)), label);
        // A gradient on the text is set as a LinearGradient shader on the paint.
        assertTrue(view(label).getPaint().getShader() instanceof LinearGradient);
        plus.SetShadow(3f, 1f, 2f, 0xFF000000, label);
        // The arguments go in as radius, dx, dy and colour.
        assertEquals(List.of(3f, 1f, 2f, 0xFF000000), List.of(view(label).getShadowRadius(),
                view(label).getShadowDx(), view(label).getShadowDy(), view(label).getShadowColor()));
        plus.SetElevation(4f, label);
        assertEquals(4f, view(label).getElevation(), 0f);
    }

    @Test
    public void transformsReachTheView() {
        Label label = screen.label("turn");
        TextView view = view(label);
        plus.SetRotationX(10, label);
        plus.SetRotationY(20, label);
        plus.SetRotationZ(30, label);
        plus.SetPivotX(5, label);
        plus.SetPivotY(6, label);
        plus.SlideHorizontally(7, label);
        plus.SlideVertically(8, label);
        plus.StretchHorizontally(2, label);
        plus.StretchVertically(3, label);
        // RotationZ is the view's plain rotation, the slides are translations and the stretches
        // are scales.
        assertEquals(List.of(10f, 20f, 30f, 5f, 6f, 7f, 8f, 2f, 3f), List.of(view.getRotationX(), view.getRotationY(),
                view.getRotation(), view.getPivotX(), view.getPivotY(), view.getTranslationX(), view.getTranslationY(),
                view.getScaleX(), view.getScaleY()));
    }
}
