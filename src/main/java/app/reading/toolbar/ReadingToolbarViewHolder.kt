/*
 * Wraps a ReadingToolbar so it can be passed around as a ViewContract.
 */
package app.reading.toolbar

import app.arch.base.ViewContract
import com.norveza.biblenivbible.reading.toolbar.ReadingToolbar

data class ReadingToolbarViewHolder(val readingToolbar: ReadingToolbar) : ViewContract
