/*
 * Adds extra Label features to App Inventor blocks as a non-visible component: each block function
 * that takes a Label unwraps it to its Android TextView through toView and reads or changes that
 * view directly. The InRange methods locate text either by the first occurrence of a find string
 * or, when find is empty, by a 1-based start offset and a length, then attach a span to the
 * label's Spannable text and write it back. Block events are raised from Android listeners
 * installed by SetClickable, SetClickableTextInRange, SetFocusable and SetScrollDetection.
 * Per-label state lives in two maps: background drawables reused by SetColorAndShape, and the
 * labels that SetJustify has justified, which IsJustify reads. Fonts and images come from packaged
 * assets, or from a device path that getPath resolves when running in the companion or when a path
 * is given.
 */
package com.ixvedor.LabelPlus;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.DrawableMarginSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The designer registration marks the class as a non-visible extension, so it sits outside the
 * screen layout and acts only on Label components passed to its blocks.
 */
@DesignerComponent(version = 8,
        description = "Additional methods for the Label component by Sample_Dev.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABIAAAASCAQAAAD8x0bcAAAAh0lEQVQoz2NgoD2QZFAgrCiVoR5diJuhCCgIgUVAU+oZNjHsB5JqyIpiGdYzxENhGIMwkJwPFpHFbzgW6yBCrUArQHAmdodDFIkBJUBQEsiOZMjHrmghwzMw3IHPOmUGYzDUwKeolmEzGPbjU0TAdxHgoEOGm4CBigZYgUEYjwIjGXgYBgYAAM02LI1yuqohAAAAAElFTkSuQmCC",
        helpUrl = "https://community.appinventor.mit.edu/t/under-construction-labelplus-additional-methods-for-the-label-component/34194"
)

@SimpleObject(external = true)
@UsesLibraries(
        libraries = ""
)
public class LabelPlus extends AndroidNonvisibleComponent {
    Layout layout;
    /**
     * Scratch reference to the drawable being edited by the current SetColorAndShape call; it is
     * reassigned on every call and holds no meaning between calls.
     */
    GradientDrawable myDrawable;
    /**
     * One GradientDrawable per label, so later SetColorAndShape calls on the same label change the
     * drawable already set as its background instead of creating a new one.
     */
    HashMap<Label, GradientDrawable> saveDrawable = new HashMap<>();
    /**
     * A label present as a key means SetJustify has added space-stretching spans to it; only the
     * key is checked, the Boolean value is never read.
     */
    HashMap<Label, Boolean> saveJustify = new HashMap<>();
    /**
     * True when running inside the live-testing companion, where font and image files are read
     * from device storage through getPath instead of from the app's packaged assets.
     */
    boolean isRepl = false;

    Context context;

    /**
     * The form and context come from the container, and the form's type decides isRepl once, at
     * construction.
     */
    public LabelPlus(ComponentContainer container) {
        super(container.$form());

        context = container.$context();

        if (form instanceof ReplForm) {
            isRepl = true;
        }
    }

    /**
     * Resolves a file name for storage access: a name without '/' is treated as an asset and
     * prefixed with the companion's asset folder, while anything containing '/' is returned
     * unchanged as a full path. For example "font.ttf" on a device below Android 10 under App
     * Inventor becomes "/storage/emulated/0/AppInventor/assets/font.ttf".
     */
    private String getPath(String path) {
        String assets;

        if (!path.contains("/")) {
            // Below Android 10 the folder is in shared storage; from Android 10 on it is the
            // companion package's app-specific files folder. In each case IsAppInventor chooses
            // between the two builders' folders.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (IsAppInventor()) {
                    assets = "/storage/emulated/0/AppInventor/assets/";
                } else {
                    assets = "/storage/emulated/0/Kodular/assets/";
                }
            } else {
                if (IsAppInventor()) {
                    assets = "/storage/emulated/0/Android/data/edu.mit.appinventor.aicompanion3/files/assets/";
                } else {
                    assets = "/storage/emulated/0/Android/data/io.makeroid.companion/files/assets/";
                }
            }
            path = assets + path;
        }
        return path;
    }

    /**
     * Every block unwraps the Label to its Android TextView here; the cast relies on the Label's
     * view being a TextView.
     */
    private TextView toView(Label label) {
        return (TextView) label.getView();
    }

    /**
     * These three values only have meaning as arguments to SetAlignment, which passes them
     * straight to setGravity; GetAlignment returns the gravity in the same form.
     */
    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Center")
    public int AlignmentCenter() {
        return 49;
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Left")
    public int AlignmentLeft() {
        return 51;
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Right")
    public int AlignmentRight() {
        return 53;
    }

    /**
     * The blur constants 0 to 3 are the codes that SetBlurEffectInRange maps to NORMAL, INNER,
     * OUTER and SOLID blur.
     */
    @SimpleProperty(description = "Returns the inner blur style")
    public int BlurEffectInner() {
        return 1;
    }

    @SimpleProperty(description = "Return the normal blur style")
    public int BlurEffectNormal() {
        return 0;
    }

    @SimpleProperty(description = "Returns the outer blur style")
    public int BlurEffectOuter() {
        return 2;
    }

    @SimpleProperty(description = "Returns the solid blur style")
    public int BlurEffectSolid() {
        return 3;
    }

    @SimpleFunction(description = "Clear the focus on the label by software.")
    public void ClearFocus(Label label) {
        toView(label).clearFocus();
    }

    /**
     * Raised with an empty text by the whole-label listener from SetClickable, and with the tapped
     * text or a hidden link by spans from SetClickableTextInRange.
     */
    @SimpleEvent(description = "An event that occurs when an label or text is clicked.")
    public void Click(Label label, String text) {
        EventDispatcher.dispatchEvent(this, "Click", label, text);
    }

    /**
     * Returns the whole gravity value, so it equals an Alignment constant only when the gravity
     * was last set to that value.
     */
    @SimpleFunction(description = "Returns horizontally alignment.")
    public int GetAlignment(Label label) {
        return toView(label).getGravity();
    }

    @SimpleFunction(description = "Get the text offset for the last character on the line.")
    public int GetEndOffsetForLine(int line, Label label) {
        return toView(label).getLayout().getLineEnd(line - 1);
    }

    /**
     * Returns getLineTop for the 1-based line, the pixel position of that line's top edge within
     * the text layout, so the difference between two neighbouring lines' values gives one line's
     * height.
     */
    @SimpleFunction(description = "Returns the height in PX for the specified line.")
    public int GetHeightForLine(int lineNumber, Label label) {
        return toView(label).getLayout().getLineTop(lineNumber - 1);
    }

    @SimpleFunction(description = "Returns the height of the label, in PX.")
    public int GetHeightLabel(Label label) {
        return toView(label).getHeight();
    }

    /**
     * Measures the laid-out text itself, which can be taller than the view when lines are limited,
     * or shorter when the view is stretched.
     */
    @SimpleFunction(description = "Returns the height of all text on the label, in PX.")
    public int GetHeightText(Label label) {
        return toView(label).getLayout().getHeight();
    }

    @SimpleFunction(description = "Return a selection color.")
    public int GetHighlightColor(Label label) {
        return toView(label).getHighlightColor();
    }

    /**
     * Uses 1-based numbering on both sides: offset 1 is looked up as index 0, and the 0-based line
     * found is returned plus one, so any character on the first line gives 1.
     */
    @SimpleFunction(description = "Get line with text offset")
    public int GetLineForOffset(int offset, Label label) {
        return toView(label).getLayout().getLineForOffset(offset - 1) + 1;
    }

    @SimpleFunction(description = "Return the lines current count.")
    public int GetLinesCount(Label label) {
        return toView(label).getLineCount();
    }

    @SimpleFunction(description = "Return the lines maximum limit.")
    public int GetLinesMaxLimit(Label label) {
        return toView(label).getMaxLines();
    }

    /**
     * Collects the 1-based start positions of every occurrence of find, overlapping ones included,
     * because each search restarts one character after the previous match. For text "aaa" and find
     * "aa" the matches at indexes 0 and 1 return [1, 2]; empty text or an empty find returns an
     * empty list.
     */
    @SimpleFunction(description = "Gets a list of the offsets of the text occurrence in the label.")
    public YailList GetOffsetsList(String find, Label label) {
        List<Integer> offsetIndices = new ArrayList<>();
        String text = toView(label).getText().toString();
        if (text.isEmpty() || find.isEmpty()) {
            return YailList.makeList(offsetIndices);
        }
        // Starting at -1 makes the first indexOf search begin at index 0.
        int indexStart = -1;
        if (text.contains(find)) {
            while ((indexStart = text.indexOf(find, indexStart + 1)) >= 0) {
                offsetIndices.add((indexStart + 1));
            }
        }
        return YailList.makeList(offsetIndices);
    }

    /**
     * TextView reports -1 when nothing is selected, so both selection getters return 0 in that
     * case and 1-based positions otherwise.
     */
    @SimpleFunction(description = "Returns the final position of the selected text.")
    public int GetSelectionEnd(Label label) {
        return toView(label).getSelectionEnd() + 1;
    }

    @SimpleFunction(description = "Returns the initial position of the selected text.")
    public int GetSelectionStart(Label label) {
        return toView(label).getSelectionStart() + 1;
    }

    @SimpleFunction(description = "Get the text offset for the first character on the line.")
    public int GetStartOffsetForLine(int line, Label label) {
        return toView(label).getLayout().getLineStart(line - 1) + 1;
    }

    /**
     * Returns the Linkify bit mask set by SetLinksShow; 0 means no automatic links.
     */
    @SimpleFunction(description = "Returns the type of detected links.")
    public int GetTypeLinksShow(Label label) {
        return toView(label).getAutoLinkMask();
    }

    /**
     * A null ellipsize setting is reported as "NONE"; otherwise the enum name such as "END" or
     * "MARQUEE" is returned, the same strings SetShortenText accepts, so the value can be fed
     * back.
     */
    @SimpleFunction(description = "Returns the type of shortening of a long text.")
    public String GetTypeShortenText(Label label) {
        TextUtils.TruncateAt truncate = toView(label).getEllipsize();
        if (truncate == null) {
            return "NONE";
        } else {
            return "" + truncate;
        }
    }

    @SimpleFunction(description = "Returns the width of the label, in PX.")
    public int GetWidthLabel(Label label) {
        return toView(label).getWidth();
    }

    /**
     * Raised together with LostFocus by the focus listener installed in SetFocusable.
     */
    @SimpleEvent(description = "An event that occurs when an label got focus.")
    public void GotFocus(Label label) {
        EventDispatcher.dispatchEvent(this, "GotFocus", label);
    }

    /**
     * Decides the host builder by probing for a class named MakeroidNotification: if it loads the
     * result is false, and if the lookup throws ClassNotFoundException the result is true. getPath
     * uses the answer to pick the companion asset folder.
     */
    public boolean IsAppInventor() {
        boolean IsAI;
        try {
            Class.forName("com.google.appinventor.components.runtime.MakeroidNotification");
            IsAI = false;
        } catch (ClassNotFoundException e) {
            IsAI = true;
        }
        return IsAI;
    }

    @SimpleFunction(description = "Returns whether the text on the label is bold or not")
    public final boolean IsBold(Label label) {
        return toView(label).getTypeface().isBold();
    }

    /**
     * Reports whether any click listener is attached, which SetClickable(true) adds and
     * SetClickable(false) removes; setClickable alone does not change this answer.
     */
    @SimpleFunction(description = "Returns whether the label should be clickable or not.")
    public boolean IsClickable(Label label) {
        return toView(label).hasOnClickListeners();
    }

    /**
     * True only while a selection exists, which needs the text to be selectable, as SetSelectable
     * or SetFocusable make it.
     */
    @SimpleFunction(description = "Returns whether the label contains a highlighted text")
    public boolean IsHighlighted(Label label) {
        return toView(label).hasSelection();
    }

    @SimpleFunction(description = "Returns whether the text on the label is italic or not")
    public final boolean IsItalic(Label label) {
        return toView(label).getTypeface().isItalic();
    }

    /**
     * Reads the justification state from saveJustify rather than from the text, so it reflects
     * SetJustify calls and not spans added in other ways.
     */
    @SimpleFunction(description = "Justification by stretching word spacing.")
    public boolean IsJustify(Label label) {
        if (saveJustify.containsKey(label)) {
            return true;
        } else {
            return false;
        }

    }

    @SimpleFunction(description = "Returns whether the text should be selectable or not.")
    public boolean IsSelectable(Label label) {
        return toView(label).isTextSelectable();
    }

    /**
     * The link type constants are Linkify bit flags for SetLinksShow; distinct flags can be added
     * together, for example web URLs plus email addresses.
     */
    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "All")
    public int LinkTypeAll() {
        return Linkify.ALL;
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Email address")
    public int LinkTypeEmailAddresses() {
        return Linkify.EMAIL_ADDRESSES;
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "No show")
    public int LinkTypeNone() {
        return 0;
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Phone numbers")
    public int LinkTypePhoneNumbers() {
        return Linkify.PHONE_NUMBERS;
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Web Urls")
    public int LinkTypeWebUrls() {
        return Linkify.WEB_URLS;
    }

    @SimpleEvent(description = "An event that occurs when an label or text is long clicked.")
    public void LongClick(Label label) {
        EventDispatcher.dispatchEvent(this, "LongClick", label);
    }

    @SimpleEvent(description = "An event that occurs when an label lost focus.")
    public void LostFocus(Label label) {
        EventDispatcher.dispatchEvent(this, "LostFocus", label);
    }

    /**
     * These strings are GradientDrawable.Orientation names that SetColorAndShape resolves with
     * valueOf when it is given more than one color.
     */
    @SimpleProperty(description = "Return the orientation from right to left.")
    public String OrientationLeftToRight() {
        return "LEFT_RIGHT";
    }

    @SimpleProperty(description = "Returns the orientation from top-left to bottom-right")
    public String OrientationTopLeftToBottomRight() {
        return "TL_BR";
    }

    @SimpleProperty(description = "Returns the orientation from bottom-left to top-right")
    public String OrientationTopRightToBottomLeft() {
        return "TR_BL";
    }

    @SimpleProperty(description = "Returns the orientation from top to bottom")
    public String OrientationTopToBottom() {
        return "TOP_BOTTOM";
    }

    @SimpleFunction(description = "Focus on the label programmatically.")
    public void RequestFocus(Label label) {
        toView(label).requestFocus();
    }

    /**
     * Installing a ScrollingMovementMethod lets the view scroll its content; the scroll itself is
     * posted, so it runs on the UI thread after pending layout, for example right after the text
     * changed.
     */
    @SimpleFunction(description = "Scroll the text to the height specified in PX.")
    public void ScrollToHeight(int pixels, Label label) {
        toView(label).setMovementMethod(new ScrollingMovementMethod());
        toView(label).post(new Runnable() {
            @Override
            public void run() {
                toView(label).scrollTo(0, pixels);
            }
        });
    }

    /**
     * Scrolls so the 1-based line's top sits at the top of the view; the lookup runs inside the
     * posted task because getLayout is only available after the label has been laid out.
     */
    @SimpleFunction(description = "Scroll the text to the specified line.")
    public void ScrollToLine(int line, Label label) {
        toView(label).setMovementMethod(new ScrollingMovementMethod());
        toView(label).post(new Runnable() {
            @Override
            public void run() {
                int y = toView(label).getLayout().getLineTop(line - 1);
                toView(label).scrollTo(0, y);
            }
        });
    }

    /**
     * Raised by the listener from SetScrollDetection with a 1-based line and the vertical scroll
     * in pixels.
     */
    @SimpleEvent(description = "The event that occurs when text is moved to the selected line.")
    public void Scrolled(Label label, int line, int y) {
        EventDispatcher.dispatchEvent(this, "Scrolled", label, line, y);
    }

    @SimpleFunction(description = "Set horizontally alignment.")
    public void SetAlignment(int alignment, Label label) {
        toView(label).setGravity(alignment);
    }

    /**
     * Applies a blur mask to a range chosen by the first occurrence of find or, when find is
     * empty, by a 1-based start and a length. With find empty, start_Offset 3 and range 4 give
     * indexes 2 to 6, the third to sixth characters. A missing find or a start below 1 returns
     * without changes.
     */
    @SimpleFunction(description = "Set blur effect in label")
    public void SetBlurEffectInRange(float radius, int blur, String find, int start_Offset, int range, Label label) {
        CharSequence original = toView(label).getText();
        Spannable copy;
        // Reusing spannable text keeps spans added by earlier calls; plain text is wrapped in a
        // new SpannableString so it can take spans.
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) original;
        } else {
            copy = new SpannableString(original);
        }

        int indexBegin;
        int indexEnd;
        if ("".equals(find)) {
            indexBegin = start_Offset - 1;
            indexEnd = indexBegin + range;
        } else {
            indexBegin = original.toString().indexOf(find);
            indexEnd = indexBegin + find.length();
        }
        if (indexBegin < 0) {
            return;
        }

        MaskFilter filter = null;
        if (blur == 0) {
            filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        } else if (blur == 1) {
            filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.INNER);
        } else if (blur == 2) {
            filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);
        } else if (blur == 3) {
            filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID);
        }

        copy.setSpan(new MaskFilterSpan(filter), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Writing the text back with the SPANNABLE buffer type keeps it spannable for the next
        // range call.
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    /**
     * Locates the range like the other InRange methods but also returns when find does not occur,
     * since both indexes are then 0, or when a range of 0 or less leaves the range empty. Radius,
     * color and gap width go to BulletSpan.
     */
    @SimpleFunction(description = "Set bullets in label.")
    public void SetBulletInRange(int radius, int color, int gapWidth, String find, int start_Offset, int range, Label label) {
        CharSequence original = toView(label).getText();
        Spannable copy;
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) original;
        } else {
            copy = new SpannableString(original);
        }

        int indexBegin;
        int indexEnd;

        if ("".equals(find)) {
            indexBegin = start_Offset - 1;
            indexEnd = indexBegin + range;
        } else if (original.toString().contains(find)) {
            indexBegin = original.toString().indexOf(find);
            indexEnd = indexBegin + find.length();
        } else {
            indexBegin = 0;
            indexEnd = 0;
        }

        if (indexBegin < 0 || indexEnd <= indexBegin) {
            return;
        }
        copy.setSpan(new BulletSpan(gapWidth, color, radius), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    /**
     * Installs both listeners only when click is true and clears them otherwise, so IsClickable
     * follows this flag.
     */
    @SimpleFunction(description = "Specifies whether the label should be clickable or not.")
    public void SetClickable(boolean click, final Label label) {
        toView(label).setClickable(click);
        if (click) {
            toView(label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both selection ends are -1 only when no selection exists, so taps used while
                    // selecting text do not raise Click.
                    if (toView(label).getSelectionStart() == -1 && toView(label).getSelectionEnd() == -1) {
                        Click(label, "");
                    }
                }
            });
            toView(label).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (toView(label).getSelectionStart() == -1 && toView(label).getSelectionEnd() == -1) {
                        LongClick(label);
                    }
                    // Returning true consumes the long press, so the view's default long-press
                    // handling does not run after LongClick.
                    return true;
                }
            });
        } else {
            toView(label).setOnClickListener(null);
            toView(label).setOnLongClickListener(null);
        }
    }

    /**
     * LinkMovementMethod routes taps on the text to ClickableSpans; without it the span's onClick
     * is never called.
     */
    @SimpleFunction(description = "Set clicable text in label.")
    public void SetClickableTextInRange(String hide_Link, String find, int start_Offset, int range, final Label label) {
        toView(label).setMovementMethod(LinkMovementMethod.getInstance());

        // The cast requires the label's text to already be a SpannableString, as it is after
        // another span method such as SetDecorationInRange has written it back.
        final SpannableString copy = (SpannableString) toView(label).getText();
        String original = toView(label).getText().toString();

        final int indexBegin;
        final int indexEnd;

        if ("".equals(find)) {
            indexBegin = start_Offset - 1;
            indexEnd = indexBegin + range;
        } else {
            indexBegin = original.indexOf(find);
            indexEnd = indexBegin + find.length();
        }
        if (indexBegin < 0) {
            return;
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With an empty hide_Link, Click receives the characters under the span, read from
                // the current text; otherwise it receives hide_Link, so the block can get a value
                // other than the visible text.
                if ("".equals(hide_Link)) {
                    Click(label, toView(label).getText().toString().substring(indexBegin, indexEnd));
                } else {
                    Click(label, hide_Link);
                }
            }
        };
        copy.setSpan(clickableSpan, indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    /**
     * Each list item is parsed as an integer color, so items must be numeric strings. One color
     * gives a solid fill; two or more give a gradient along the named orientation, such as
     * "TL_BR". The stroke width and color, equal padding on all four sides and the corner radius
     * apply in both cases.
     */
    @SimpleFunction(description = "Sets the color and shape of the label.")
    public void SetColorAndShape(YailList colors, String orientation, int strokes, int stroke_Color, int padding, float roundedCorner, Label label) {
        String[] colorStrings = colors.toStringArray();
        int[] colorValues = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            colorValues[i] = Integer.parseInt(colorStrings[i]);
        }
        if (saveDrawable.containsKey(label)) {
            myDrawable = saveDrawable.get(label);
        } else {
            myDrawable = new GradientDrawable();
            saveDrawable.put(label, myDrawable);
        }
        // setBackground exists only from Jelly Bean, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            toView(label).setBackgroundDrawable(myDrawable);
        } else {
            toView(label).setBackground(myDrawable);
        }
        if (colorStrings.length > 1) {
            myDrawable.setOrientation(GradientDrawable.Orientation.valueOf(orientation));
            myDrawable.setColors(colorValues);
        } else {
            myDrawable.setColor(colorValues[0]);
        }
        myDrawable.setStroke(strokes, stroke_Color);
        toView(label).setPadding(padding, padding, padding, padding);

        myDrawable.setShape(GradientDrawable.RECTANGLE);
        myDrawable.setCornerRadius(roundedCorner);
        saveDrawable.replace(label, myDrawable);
    }

    /**
     * Keeps the label's current style, such as bold, by reading it first and passing it to
     * Typeface.create with the chosen family. With clear true the loaded font is applied; with
     * false the label returns to the default family in the same style, although the font file is
     * still loaded.
     */
    @SimpleFunction(description = "Sets a custom font for the label.")
    public void SetCustomFont(boolean clear, String file, Label label) {
        int type = toView(label).getTypeface().getStyle();

        Typeface typeface;
        // In the companion every font is read from storage through getPath; in a built app a bare
        // name is opened from the packaged assets and a name with '/' from the file system.
        if (isRepl || file.contains("/")) {
            typeface = Typeface.createFromFile(new File(getPath(file)));
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), file);
        }

        if (clear) {
            toView(label).setTypeface(Typeface.create(typeface, type));
        } else {
            toView(label).setTypeface(Typeface.create(Typeface.DEFAULT, type));
        }
    }

    @SimpleFunction(description = "Sets a custom font in text range. The font file must be in the app assets.")
    public void SetCustomFontInRange(String file, String find, int start_Offset, int range, Label label) {
        CharSequence original = toView(label).getText();
        Spannable copy;
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) original;
        } else {
            copy = new SpannableString(original);
        }

        int indexBegin;
        int indexEnd;

        if ("".equals(find)) {
            indexBegin = start_Offset - 1;
            indexEnd = indexBegin + range;
        } else {
            indexBegin = original.toString().indexOf(find);
            indexEnd = indexBegin + find.length();
        }
        if (indexBegin < 0) {
            return;
        }

        Typeface typeface;
        if (isRepl || file.contains("/")) {
            typeface = Typeface.createFromFile(new File(getPath(file)));
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), file);
        }
        // CustomTypefaceSpan is built with an empty family name and the loaded typeface, covering
        // only the located range.
        copy.setSpan(new CustomTypefaceSpan("", typeface), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    /**
     * Adds one decoration chosen by kind, using the codes of the TextDecoration constants. Here
     * end_Offset is a length, like range elsewhere: start_Offset 2 and end_Offset 3 cover indexes
     * 1 to 4. value is the style for kind 0, a size in dp for 3, a color for 4 and 5, and a
     * horizontal scale for 6.
     */
    @SimpleFunction(description = "Set decoration text in label")
    public void SetDecorationInRange(int kind, float value, String find, int start_Offset, int end_Offset, Label label) {
        CharSequence original = toView(label).getText();
        Spannable copy;
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) original;
        } else {
            copy = new SpannableString(original);
        }

        int indexBegin;
        int indexEnd;
        if ("".equals(find)) {
            indexBegin = start_Offset - 1;
            indexEnd = indexBegin + end_Offset;
        } else {
            indexBegin = original.toString().indexOf(find);
            indexEnd = indexBegin + find.length();
        }
        if (indexBegin < 0) {
            return;
        }

        if (kind == 0) {
            // Before a new style is added, the first StyleSpan found from the range start to the
            // end of the text is removed, so repeated style changes replace that span rather than
            // stacking.
            StyleSpan[] list = copy.getSpans(indexBegin, original.length(), StyleSpan.class);
            if (list.length > 0) {
                copy.removeSpan(list[0]);
                toView(label).setText(copy, TextView.BufferType.SPANNABLE);
            }
            copy.setSpan(new StyleSpan((int) value), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (kind == 1) {
            copy.setSpan(new UnderlineSpan(), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (kind == 2) {
            copy.setSpan(new StrikethroughSpan(), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (kind == 3) {
            copy.setSpan(new AbsoluteSizeSpan((int) value, true), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (kind == 4) {
            copy.setSpan(new ForegroundColorSpan((int) value), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (kind == 5) {
            copy.setSpan(new BackgroundColorSpan((int) value), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (kind == 6) {
            copy.setSpan(new ScaleXSpan(value), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            toView(label).setText(copy, TextView.BufferType.SPANNABLE);
            return;
        }
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    /**
     * Elevation draws a shadow beneath the view; invalidate asks for a redraw so it shows at once.
     */
    @SimpleFunction(description = "Sets the shadow under the label, creating the effect of a raised label.")
    public void SetElevation(float value, Label label) {
        toView(label).setElevation(value);
        toView(label).invalidate();
    }

    /**
     * The label always becomes focusable and its text always becomes selectable; bool only decides
     * whether a touch can give focus. The listener raises GotFocus or LostFocus on each change.
     */
    @SimpleFunction(description = "Set the label with focus.")
    public void SetFocusable(boolean bool, final Label label) {
        toView(label).setTextIsSelectable(true);
        toView(label).setFocusable(true);
        toView(label).setFocusableInTouchMode(bool);
        toView(label).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    GotFocus(label);
                } else {
                    LostFocus(label);
                }
            }
        });
    }

    /**
     * Replaces the paint's solid color with a vertical gradient, which also colors links because
     * they share the paint. The gradient runs from a tenth of the line height to 1.1 times it and
     * repeats: for a 50 px line height it spans 5 to 55 px and then repeats every 50 px, roughly
     * once per line. Colors are spaced evenly because positions are null.
     */
    @SimpleFunction(description = "Sets the text color to a gradient of several colors. It also changes the color of the links.")
    public void SetGradientColorText(YailList colors, Label label) {
        String[] colorStrings = colors.toStringArray();
        int[] colorValues = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            colorValues[i] = Integer.parseInt(colorStrings[i]);
        }
        Shader textShader = new LinearGradient(0, toView(label).getLineHeight() / 10, 0, toView(label).getLineHeight() * 1.1f, colorValues, null, Shader.TileMode.REPEAT);
        TextPaint labelPaint = toView(label).getPaint();
        labelPaint.setShader(textShader);
        toView(label).invalidate();
    }

    @SimpleFunction(description = "Set a selection color.")
    public void SetHighlightColor(int color, Label label) {
        toView(label).setHighlightColor(color);
    }

    /**
     * Loads an image and draws it as a leading-margin icon at the start of the text, with padding
     * between icon and text. An image that cannot be loaded, including an asset whose open throws
     * IOException, raises IllegalArgumentException.
     */
    @SimpleFunction(description = "Set image in label")
    public void SetIcon(String file, int padding, Label label) {
        CharSequence original = toView(label).getText();
        Spannable copy;
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) original;
        } else {
            copy = new SpannableString(original);
        }
        Drawable image = null;
        if (isRepl || file.contains("/")) {
            image = Drawable.createFromPath(getPath(file));
        } else {
            try {
                image = Drawable.createFromStream(context.getAssets().open(file), null);
            } catch (IOException ignored) {
            }
        }
        if (image == null) {
            throw new IllegalArgumentException("Cannot load image " + file);
        }

        // Only the first DrawableMarginSpan is removed, so a repeated call replaces the icon from
        // the previous call instead of adding a second.
        DrawableMarginSpan[] list = copy.getSpans(0, original.length(), DrawableMarginSpan.class);
        if (list.length > 0) {
            copy.removeSpan(list[0]);
            toView(label).setText(copy, TextView.BufferType.SPANNABLE);
        }
        copy.setSpan(new DrawableMarginSpan(image, padding), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    /**
     * The image is drawn in place of the located characters while the text itself stays unchanged;
     * width and height set its drawn bounds. Loading follows SetIcon, including the exception when
     * nothing loads.
     */
    @SimpleFunction(description = "Set image in label")
    public void SetImageInRange(String file, int height, int width, String find, int start_Offset, int range, Label label) {
        CharSequence original = toView(label).getText();
        Spannable copy;
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) original;
        } else {
            copy = new SpannableString(original);
        }

        int indexBegin;
        int indexEnd;

        if ("".equals(find)) {
            indexBegin = start_Offset - 1;
            indexEnd = indexBegin + range;
        } else {
            indexBegin = original.toString().indexOf(find);
            indexEnd = indexBegin + find.length();
        }
        if (indexBegin < 0) {
            return;
        }

        Drawable result = null;
        if (isRepl || file.contains("/")) {
            result = Drawable.createFromPath(getPath(file));
        } else {
            try {
                result = Drawable.createFromStream(context.getAssets().open(file), null);
            } catch (IOException ignored) {
            }
        }
        if (result == null) {
            throw new IllegalArgumentException("Cannot load image " + file);
        }

        result.setBounds(0, 0, width, height);
        copy.setSpan(new ImageSpan(result), indexBegin, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    /**
     * Justifies every line but the last by widening spaces with ScaleXSpan, and removes those
     * spans when bool is false. The space width is measured once, from the first space in the
     * text, as the distance between its two horizontal edges. saveJustify stops a second justify
     * of the same label, and an unjustify of a label that was never justified.
     */
    @SimpleFunction(description = "Returns whether the text is justified by stretching a space.")
    public void SetJustify(final boolean bool, final Label label) {
        final String text = toView(label).getText().toString();
        int findPos = text.indexOf("\u0020");

        float spaceWidth = toView(label).getLayout().getPrimaryHorizontal(findPos + 1) - toView(label).getLayout().getPrimaryHorizontal(findPos);
        final SpannableString copy;
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) toView(label).getText();
        } else {
            copy = new SpannableString(toView(label).getText());
        }

        // The work is posted so it runs after layout, when line breaks and the view width reflect
        // the current text.
        toView(label).post(new Runnable() {
            @Override
            public void run() {
                if (bool) {
                    if (saveJustify.containsKey(label)) {
                        return;
                    }
                    TextPaint labelPaint = toView(label).getPaint();
                    int line = toView(label).getLineCount();
                    int specWidth = toView(label).getWidth();
                    for (int i = 0; i < line; i++) {
                        int startLine = toView(label).getLayout().getLineStart(i);
                        int endLine = toView(label).getLayout().getLineEnd(i);
                        String lineString = text.substring(startLine, endLine);
                        String trimmedLine = lineString.trim();
                        String lineWithoutSpaces = lineString.replaceAll("\u0020", "");
                        // Free width is the view width minus the non-space glyphs and one space;
                        // the remainder is shared among the interior spaces. For width 300, glyphs
                        // 240 and a 10 px space, freeWidth is 50; with 2 interior spaces each gets
                        // 25 px, a scale of 2.5.
                        float freeWidth = specWidth - (labelPaint.measureText(lineWithoutSpaces) + spaceWidth);
                        // Counts only interior spaces, because trailing spaces are trimmed from
                        // trimmedLine but the space-free string is built from the whole line.
                        int spaceCount = trimmedLine.length() - lineWithoutSpaces.length();
                        float spaceScale = (freeWidth / spaceCount) / spaceWidth;
                        // Stopping here leaves the last line unstretched, after its measurement
                        // but before any spans are added to it.
                        if (i == line - 1) {
                            break;
                        }
                        // Every space in the line's range is scaled, including a trailing one at
                        // the break.
                        for (int j = startLine; j < endLine; j++) {
                            if (text.charAt(j) == ' ') {
                                copy.setSpan(new ScaleXSpan(spaceScale), j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    saveJustify.put(label, true);
                } else {
                    if (!saveJustify.containsKey(label)) {
                        return;
                    }
                    // All ScaleXSpans are removed, including stretch decorations added by
                    // SetDecorationInRange kind 6. When none exist the method returns early and
                    // the label stays recorded as justified.
                    ScaleXSpan[] spans = copy.getSpans(0, text.length(), ScaleXSpan.class);
                    if (spans.length > 0) {
                        for (int i = 0; i < spans.length; i++) {
                            copy.removeSpan(spans[i]);
                        }
                    } else {
                        return;
                    }
                    saveJustify.remove(label);
                }
                toView(label).setText(copy);
            }
        });
    }

    @SimpleFunction(description = "Set the line spacing.")
    public void SetLineSpacing(float space, Label label) {
        toView(label).setLineSpacing(0, space);
    }

    /**
     * setLines fixes the height to exactly that many lines, whereas SetLinesMaxLimit only caps it;
     * SetLinesNoLimit lifts that cap with Integer.MAX_VALUE.
     */
    @SimpleFunction(description = "Specifies the lines limit.")
    public void SetLinesLimit(int lines, Label label) {
        toView(label).setLines(lines);
    }

    @SimpleFunction(description = "Specifies the lines maximum limit.")
    public void SetLinesMaxLimit(int lines, Label label) {
        toView(label).setMaxLines(lines);
    }

    @SimpleFunction(description = "Reset the lines limit.")
    public void SetLinesNoLimit(Label label) {
        toView(label).setMaxLines(Integer.MAX_VALUE);
    }

    @SimpleFunction(description = "Set a links color.")
    public void SetLinksColor(int color, Label label) {
        toView(label).setLinkTextColor(color);
    }

    /**
     * Setting the text again after changing the mask makes the TextView rescan the current text
     * for links of the new types.
     */
    @SimpleFunction(description = "Specifies which links are to be detected.")
    public void SetLinksShow(int type, Label label) {
        if (type == 0) {
            toView(label).setAutoLinkMask(16);
            toView(label).setText(toView(label).getText());
        }
        toView(label).setAutoLinkMask(type);
        toView(label).setText(toView(label).getText());
    }

    @SimpleFunction(description = "Set pivot in X axle.")
    public void SetPivotX(float pivot, Label label) {
        toView(label).setPivotX(pivot);
    }

    @SimpleFunction(description = "Set pivot in Y axle.")
    public void SetPivotY(float pivot, Label label) {
        toView(label).setPivotY(pivot);
    }

    /**
     * Draws a quote stripe beside the paragraph holding the first character. From Android 9 the
     * stripe and gap widths are used; before that only the color is, as the older QuoteSpan
     * constructor takes just the color.
     */
    @SimpleFunction(description = "Set quote effect in label")
    public void SetQuote(int color, int stripeWidth, int gapWidth, Label label) {
        CharSequence original = toView(label).getText();
        Spannable copy;
        if (toView(label).getText() instanceof Spannable) {
            copy = (SpannableString) original;
        } else {
            copy = new SpannableString(original);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            copy.setSpan(new QuoteSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            copy.setSpan(new QuoteSpan(color, stripeWidth, gapWidth), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        toView(label).setText(copy, TextView.BufferType.SPANNABLE);
    }

    @SimpleFunction(description = "Rotate text around the X axis.")
    public void SetRotationX(float degrees, Label label) {
        toView(label).setRotationX(degrees);
        toView(label).requestLayout();
    }

    @SimpleFunction(description = "Rotate text around the Y axis.")
    public void SetRotationY(float degrees, Label label) {
        toView(label).setRotationY(degrees);
        toView(label).requestLayout();
    }

    /**
     * setRotation turns the view in its own plane around the pivot from SetPivotX and SetPivotY;
     * the X and Y variants tilt it around those axes.
     */
    @SimpleFunction(description = "Rotate text around the Z axis.")
    public void SetRotationZ(float degrees, Label label) {
        toView(label).setRotation(degrees);
        toView(label).requestLayout();
    }

    /**
     * Reports each scroll change through Scrolled with the 1-based line at the vertical scroll
     * position, found by getLineForVertical. The text only scrolls once a ScrollingMovementMethod
     * is set, as SetScrollable, ScrollToHeight and ScrollToLine do.
     */
    @SimpleFunction(description = "Activate scroll detection, values will be returned in the Scrolled event.")
    public void SetScrollDetection(final Label label) {
        toView(label).setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int line = toView(label).getLayout().getLineForVertical(scrollY);
                Scrolled(label, line + 1, scrollY);
            }
        });
    }

    /**
     * The ScrollingMovementMethod lets a user drag text that is taller than the view, for example
     * after SetLinesLimit.
     */
    @SimpleFunction(description = "Set a scrollable label.")
    public void SetScrollable(Label label) {
        toView(label).setMovementMethod(new ScrollingMovementMethod());
    }

    @SimpleFunction(description = "Specifies whether the text should be selectable or not.")
    public void SetSelectable(boolean selectable, Label label) {
        toView(label).setTextIsSelectable(selectable);
    }

    @SimpleFunction(description = "Sets the color shadow under the text, moved horizontally with the value of 'dx', vertically to 'dy'.")
    public void SetShadow(float size, float dx, float dy, int color, Label label) {
        toView(label).setShadowLayer(size, dx, dy, color);
    }

    /**
     * "NONE" restores multi-line text with no ellipsis. Any other type makes the label single-line
     * and selected, since a marquee only scrolls while the view is selected, with endless repeats;
     * an unrecognized type gets those settings but keeps its previous ellipsize mode.
     */
    @SimpleFunction(description = "Specifies the type of shortening of a long text.")
    public void SetShortenText(String type, Label label) {
        TextView textView = toView(label);
        if ("NONE".equals(type)) {
            textView.setEllipsize(null);
            textView.setSelected(false);
            textView.setSingleLine(false);
        } else {
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setMarqueeRepeatLimit(-1);
            if ("MARQUEE".equals(type)) {
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else if ("START".equals(type)) {
                textView.setEllipsize(TextUtils.TruncateAt.START);
            } else if ("MIDDLE".equals(type)) {
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else if ("END".equals(type)) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * Applies a style from the TextStyle constants to the current font family, so a font set by
     * SetCustomFont is kept.
     */
    @SimpleFunction(description = "Set style text of label")
    public void SetTextStyle(int style, Label label) {
        toView(label).setTypeface(Typeface.create(toView(label).getTypeface(), style));
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Cut off the end of the text.")
    public String ShortenTypeEnd() {
        return "END";
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Scrolling text")
    public String ShortenTypeMarquee() {
        return "MARQUEE";
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Cut off the center of the text.")
    public String ShortenTypeMiddle() {
        return "MIDDLE";
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Don't cut")
    public String ShortenTypeNone() {
        return "NONE";
    }

    @SimpleProperty(category = PropertyCategory.APPEARANCE, description = "Cut off the beginning of the text.")
    public String ShortenTypeStart() {
        return "START";
    }

    /**
     * Translation moves only where the view is drawn; its slot in the layout stays in place.
     */
    @SimpleFunction(description = "Move the label horizontally.")
    public void SlideHorizontally(float value, Label label) {
        toView(label).setTranslationX(value);
        toView(label).requestLayout();
    }

    @SimpleFunction(description = "Move the label verically.")
    public void SlideVertically(float value, Label label) {
        toView(label).setTranslationY(value);
        toView(label).requestLayout();
    }

    /**
     * Scaling is around the pivot set by SetPivotX and SetPivotY.
     */
    @SimpleFunction(description = "Stretch the label horizontally.")
    public void StretchHorizontally(float value, Label label) {
        toView(label).setScaleX(value);
        toView(label).requestLayout();
    }

    @SimpleFunction(description = "Stretch the label vertically.")
    public void StretchVertically(float value, Label label) {
        toView(label).setScaleY(value);
        toView(label).requestLayout();
    }

    /**
     * The TextDecoration values are the kind codes read by SetDecorationInRange.
     */
    @SimpleProperty(description = "Return the background text color decoration text type")
    public int TextDecorationBgColor() {
        return 5;
    }

    @SimpleProperty(description = "Return the text color decoration text type")
    public int TextDecorationColor() {
        return 4;
    }

    @SimpleProperty(description = "Return the font size decoration text type")
    public int TextDecorationFontSize() {
        return 3;
    }

    @SimpleProperty(description = "Return the stretch scale decoration text type")
    public int TextDecorationStretchScale() {
        return 6;
    }

    @SimpleProperty(description = "Return the strikethrough decoration text type")
    public int TextDecorationStrikethrough() {
        return 2;
    }

    @SimpleProperty(description = "Return the style decoration text type")
    public int TextDecorationStyle() {
        return 0;
    }

    @SimpleProperty(description = "Return the underline decoration text type")
    public int TextDecorationUnderline() {
        return 1;
    }

    /**
     * These Typeface style constants serve SetTextStyle and the kind 0 value of
     * SetDecorationInRange.
     */
    @SimpleProperty(description = "Returns the bold text style")
    public int TextStyleBold() {
        return Typeface.BOLD;
    }

    @SimpleProperty(description = "Returns the bold and italic text style")
    public int TextStyleBoldAndItalic() {
        return Typeface.BOLD_ITALIC;
    }

    @SimpleProperty(description = "Returns the italic text style")
    public int TextStyleItalic() {
        return Typeface.ITALIC;
    }

    @SimpleProperty(description = "Return the normal text style")
    public int TextStyleNormal() {
        return Typeface.NORMAL;
    }
}
