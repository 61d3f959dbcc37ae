/*
 * A bold text view in the accent colour. It reads its text from the settingTitle attribute through
 * SettingButton's styleable, so the same XML attribute serves both rows and headers.
 */
package com.norveza.biblenivbible.settings.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.dialog.setTextFromArray
import com.norveza.biblenivbible.R

/**
 * The title of a group of settings rows (settingTitle in XML), in the accent colour.
 */
class SettingSectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.padding)
        // Full padding on top and on both sides, half below; for example, 16 gives 16, 16, 16, 8,
        // so the header sits closer to the rows under it.
        setPadding(padding, padding, padding, padding / 2)
        // Keeps the current typeface and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.accent))
        context.obtainStyledAttributes(attrs, R.styleable.SettingButton).apply {
            setTextFromArray(this, R.styleable.SettingButton_settingTitle)
            recycle()
        }
    }
}
