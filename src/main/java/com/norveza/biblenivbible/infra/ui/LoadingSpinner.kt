/*
 * Subclasses ProgressBar without adding behaviour; its four constructors forward each argument set
 * unchanged to ProgressBar, so the view can be created in code or inflated from layouts.
 */
package com.norveza.biblenivbible.infra.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class LoadingSpinner : ProgressBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )
}
