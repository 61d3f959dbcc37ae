package com.norveza.biblenivbible.reading.search

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The reading screen's button that plays the current chapter.
 */
class AudioFloatingActionButton(context: Context, attrs: AttributeSet? = null) : FloatingActionButton(context, attrs)
