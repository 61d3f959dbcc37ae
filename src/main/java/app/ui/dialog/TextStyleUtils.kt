/*
 * Helpers for text styling: resource lookups with process-wide caches, text sizes scaled by the
 * settings' textScale, colour choice by night mode, spans, theme backgrounds and keyboard hiding.
 * Colours and dimensions are cached by resource id in two top-level maps that are never cleared.
 * Each id is therefore read from resources once, and later changes to those resources are not
 * seen.
 */
package app.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.data.Settings
import com.norveza.biblenivbible.R

private val colorCache = mutableMapOf<Int, Int>()

private val dimenCache = mutableMapOf<Int, Float>()

fun TextView.setTextFromArray(typedArray: TypedArray, index: Int) {
    val resId: Int = typedArray.getResourceId(index, -1)
    // A resource id wins; otherwise a non-empty string is set, and a missing or empty value leaves
    // the current text.
    if (resId != -1) {
        setText(resId)
    } else {
        val text: String? = typedArray.getString(index)
        if (!TextUtils.isEmpty(text)) {
            setText(text)
        }
    }
}

fun Settings.captionSize(resources: Resources): Float {
    val baseSize: Float = getCachedDimension(resources, R.dimen.text_caption)
    // Example: a text_caption of 28 px is cached as 14, and with textScale 1.5 this returns 21.
    return baseSize * textScale
}

fun getDarkPrimaryColor(settings: Settings, resources: Resources): Int {
    return getCachedColor(
            resources = resources,
            dark = settings.nightModeOn,
            lightColorId = R.color.text_dark_primary,
            darkColorId = R.color.text_dark_primary,
    )
}

fun getLightPrimaryColor(settings: Settings, resources: Resources): Int {
    return getCachedColor(
            resources = resources,
            dark = settings.nightModeOn,
            lightColorId = R.color.text_light_primary,
            darkColorId = R.color.text_dark_primary,
    )
}

fun getLightSecondaryColor(settings: Settings, resources: Resources): Int {
    return getCachedColor(
            resources = resources,
            dark = settings.nightModeOn,
            lightColorId = R.color.text_light_secondary,
            darkColorId = R.color.text_dark_secondary,
    )
}

/**
 * A new span on each access, so one object is not reused across ranges.
 */
val boldSpan: StyleSpan
    get() = StyleSpan(Typeface.BOLD)

fun setBackgroundFromAttr(view: View, attrId: Int) {
    val typedValue = TypedValue()
    view.context.theme.resolveAttribute(attrId, typedValue, true)
    // The resolved resourceId is used directly; an unresolved attribute leaves it 0, which clears
    // the background.
    view.setBackgroundResource(typedValue.resourceId)
}

fun hideKeyboard(view: View) {
    // The keyboard is hidden only when this view holds focus; otherwise nothing happens.
    if (view.hasFocus()) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS,
        )
    }
}

val Settings.contrastColor: Int
    get() {
        // 0xFFFFFF.inv() is 0xFF000000, opaque black; 0x000000.inv() is -1, or 0xFFFFFFFF, opaque
        // white.
        val blackColor: Int = 0xFFFFFF.inv()
        val whiteColor: Int = 0x000000.inv()
        return if (nightModeOn) {
            blackColor
        } else {
            whiteColor
        }
    }

fun getCachedColor(
        resources: Resources,
        dark: Boolean,
        lightColorId: Int,
        darkColorId: Int,
): Int {
    val colorId: Int = if (dark) {
        lightColorId
    } else {
        darkColorId
    }
    // The cache is keyed by the chosen colour id alone, so the dark flag matters only through that
    // choice.
    val cachedColorValue: Int? = colorCache[colorId]
    return if (cachedColorValue == null) {
        val color: Int = resources.getColor(colorId)
        colorCache[colorId] = color
        color
    } else {
        cachedColorValue
    }
}

fun getCachedDimension(resources: Resources, id: Int): Float {
    val cachedDimenValue: Float? = dimenCache[id]
    return if (cachedDimenValue == null) {
        val dimen: Float = resources.getDimension(id)
        // The cached and returned value is half the resource dimension; for example, 32 px becomes
        // 16.
        val result: Float = dimen / 2
        dimenCache[id] = result
        result
    } else {
        cachedDimenValue
    }
}

fun Settings.bodySize(resources: Resources): Float {
    val baseSize: Float = getCachedDimension(resources, R.dimen.text_body)
    return baseSize * textScale
}

internal fun TextView.applyTextStyle(settings: Settings) {
    setTextColor(getLightPrimaryColor(settings, resources))
    // The size is given in pixels, so no further sp scaling is applied.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.bodySize(resources))
}

inline fun appendNumber(builder: SpannableStringBuilder, number: Int): SpannableStringBuilder {
    return builder.append(number.toString())
}

/**
 * A fresh span at 0.85 times the surrounding text size on every access.
 */
val relativeSizeSpan: RelativeSizeSpan
    get() = RelativeSizeSpan(.85f)

fun animateTextColor(textView: TextView, color: Int) {
    ObjectAnimator.ofArgb(textView, "textColor", color).start()
}
