/*
 * Represents one search result row whose display text is a spanned string: an enlarged bold "book
 * chapter:verse" header line, then the verse text with the first match of each query word enlarged
 * and bolded. The text is built in a single SpannableStringBuilder shared by all items, and a copy
 * is kept per item.
 */
package app.search.item

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.VerseIndex
import app.ui.dialog.boldSpan as createBoldSpan
import app.ui.dialog.relativeSizeSpan as createRelativeSizeSpan
import app.ui.items.BaseItem
import com.norveza.biblenivbible.R
import java.util.Locale

data class SearchItem(val verseIndex: VerseIndex,
					  private val bookShortName: String,
					  private val text: String,
					  private val query: String,
					  val onClicked: (VerseIndex) -> Unit
) : BaseItem(
	R.layout.item_search_result,
	SearchItemViewHolderCreator
) {
	/**
	 * Computed on first access only; later binds of the same item reuse the copy.
	 */
	val textForDisplay: CharSequence by lazy {
		// The shared buffer still holds the previous item's text and spans, so both must be reset
		// first.
		buffer.clear()
		buffer.clearSpans()
		// Indices are zero-based while the reference is one-based, so chapterIndex 22 and
		// verseIndex 0 display as "23:1".
		buffer.append(bookShortName)
			.append(' ')
			.append((verseIndex.chapterIndex + 1).toString())
			.append(':')
			.append((verseIndex.verseIndex + 1).toString())
			.append('\n')
			.append(text)
		// The header includes the trailing newline: "Ps 23:1\n" gives headerLength 8.
		val headerLength = buffer.length - text.length
		buffer.setSpan(
			largeSpan,
			0,
			headerLength,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		)
		buffer.setSpan(
			boldSpan,
			0,
			headerLength,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		)
		val lowercaseText = buffer.toString().lowercase(defaultLocale)
		// Runs of whitespace collapse first, so "  love   one " yields ["love", "one"].
		val words = query.trim().replace(Regex("\\s+"), " ").split(" ")
		words.forEachIndexed { i, queryWord ->
			// Only the verse text after the reference header is searched
			val wordIndex = lowercaseText.indexOf(queryWord.lowercase(defaultLocale), headerLength)
			// indexOf returns -1 when the word is absent, so unmatched words add no span.
			if (wordIndex > 0) {
				val endIndex = wordIndex + queryWord.length
				// The shared highlight spans can be placed only once per Spannable, so only the
				// first word uses them.
				if (i == 0) {
					buffer.setSpan(
						highlightLargeSpan,
						wordIndex,
						endIndex,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
					buffer.setSpan(
						highlightBoldSpan,
						wordIndex,
						endIndex,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
				} else {
					// Later words need their own span instances
					buffer.setSpan(
						createHighlightSizeSpan(),
						wordIndex,
						endIndex,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
					buffer.setSpan(
						createHighlightStyleSpan(),
						wordIndex,
						endIndex,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
				}
			}
		}
		// Copies text and spans into a new object so resetting the buffer for the next item cannot
		// change this one.
		buffer.subSequence(0, buffer.length)
	}

	companion object {
		/**
		 * Captured once when the class loads, so later locale changes are not seen here.
		 */
		@SuppressLint("ConstantLocale")
		private val defaultLocale: Locale = Locale.getDefault()
		private val largeSpan = createRelativeSizeSpan
		private val boldSpan = createBoldSpan
		private val highlightLargeSpan = createHighlightSizeSpan()
		private val highlightBoldSpan = createHighlightStyleSpan()

		private object SearchItemViewHolderCreator : (LayoutInflater, ViewGroup) -> SearchItemViewHolder {
			override fun invoke(inflater: LayoutInflater, parent: ViewGroup) = SearchItemViewHolder(inflater, parent)
		}

		/**
		 * Every item builds into this one instance.
		 */
		private val buffer = SpannableStringBuilder()

		// Factories
		private fun createHighlightSizeSpan() = RelativeSizeSpan(1.2f)

		private fun createHighlightStyleSpan() = StyleSpan(Typeface.BOLD)
	}
}
