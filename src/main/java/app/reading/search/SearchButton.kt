package app.reading.search

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Floating action button for accessing search in [ReadingActivity].
 */

class SearchButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(
    context, attrs
)
