/*
 * A vertical LinearLayout holding two TextViews. The XML attributes set their starting text once,
 * setDescriptionText later replaces the value, and refresh recolours both from the settings.
 * Horizontal padding is the padding dimen and vertical padding is half of it; for example, a value
 * of 16 gives 16, 8, 16, 8.
 */
package com.norveza.biblenivbible.settings.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.data.Settings
import app.ui.dialog.getLightPrimaryColor
import app.ui.dialog.getLightSecondaryColor
import app.ui.dialog.setBackgroundFromAttr
import app.ui.dialog.setTextFromArray
import com.norveza.biblenivbible.R

/**
 * A settings row: a title and, under it, a value (settingTitle and settingDescription in XML).
 */
class SettingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val description = TextView(context)

    init {
        orientation = VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.padding)
        setPadding(padding, padding / 2, padding, padding / 2)
        // Uses the theme's selectable background, so a tap shows feedback.
        setBackgroundFromAttr(this, android.R.attr.selectableItemBackground)
        addView(title)
        addView(description)
        // Attributes are read after both views are added. The typed array is recycled once both
        // texts are set.
        context.obtainStyledAttributes(attrs, R.styleable.SettingButton).apply {
            title.setTextFromArray(this, R.styleable.SettingButton_settingTitle)
            description.setTextFromArray(this, R.styleable.SettingButton_settingDescription)
            recycle()
        }
    }

    fun setDescriptionText(text: CharSequence) {
        description.text = text
    }

    fun refresh(settings: Settings) {
        // The colours depend on the settings, so refresh must be called again whenever the
        // settings change.
        title.setTextColor(getLightPrimaryColor(settings, resources))
        description.setTextColor(getLightSecondaryColor(settings, resources))
    }
}
