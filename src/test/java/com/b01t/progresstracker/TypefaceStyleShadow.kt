package com.b01t.progresstracker

import android.graphics.Typeface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyTypeface

/**
 * Robolectric's legacy Typeface keeps a font resource's weight (400, 600, ...) as its style, so
 * StyleSpan(font.style), as the progress texts use it, indexes past Typeface's four default styles
 * when the text is measured. Android gives such a font the style its weight implies; so does this.
 */
@Implements(Typeface::class)
class TypefaceStyleShadow : ShadowLegacyTypeface() {
    @Implementation
    override fun getStyle(): Int {
        val style = super.getStyle()
        return when {
            style <= Typeface.BOLD_ITALIC -> style
            style >= 600 -> Typeface.BOLD
            else -> Typeface.NORMAL
        }
    }
}
