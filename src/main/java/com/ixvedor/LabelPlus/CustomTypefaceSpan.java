package com.ixvedor.LabelPlus;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Measures and draws its range with the given typeface, keeping the bold/italic style that is
 * already on the text.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    /**
     * Drawing and measuring both use the font, so the laid-out widths match the drawn glyphs.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * The new font takes the style already on the paint, so bold text stays bold. A paint with no
     * typeface counts as normal.
     */
    private void apply(TextPaint paint) {
        Typeface old = paint.getTypeface();
        paint.setTypeface(Typeface.create(typeface, old == null ? Typeface.NORMAL : old.getStyle()));
    }
}
