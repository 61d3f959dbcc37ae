/*
 * Wraps one VerseDetailViewLayout as a ViewContract; equality follows the wrapped layout.
 */
package app.reading.detail

import app.arch.base.ViewContract
import com.norveza.biblenivbible.reading.detail.VerseDetailViewLayout

data class VerseDetailViewHolder(val verseDetailViewLayout: VerseDetailViewLayout) : ViewContract
