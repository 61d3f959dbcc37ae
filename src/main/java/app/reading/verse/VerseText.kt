/*
 * Builds the display text of one verse into a SpannableStringBuilder owned by the caller. A verse
 * without extras gets an optional bold, enlarged reference line followed by its highlighted text.
 * A verse with extras gets a heading for each text, with the main text highlighted and all the
 * extra texts shrunk together. The returned subsequence lets the caller reuse the builder.
 */
package app.reading.verse

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import app.data.Verse
import app.data.Verse.Text
import app.data.VerseIndex
import app.ui.dialog.appendNumber
import app.ui.dialog.boldSpan as createBoldSpan
import app.ui.dialog.relativeSizeSpan as createRelativeSizeSpan

/**
 * These span instances are reused across builds. Each build clears the builder first.
 */
private val sizeSpan = createRelativeSizeSpan

private val boldSpan = createBoldSpan

/**
 * One shared instance is enough here, because each build sets it once, over the whole range of the
 * extra texts.
 */
private val smallSizeSpan = RelativeSizeSpan(0.95f)

fun buildVerseText(
  builder: SpannableStringBuilder,
  verse: Verse,
  bookName: String,
  followingEmptyVerseCount: Int,
  hideReference: Boolean,
  highlightColor: Int
): CharSequence {
  builder.apply {
    // Every call starts from an empty builder, with neither text nor spans left over.
    clear()
    clearSpans()
    if (verse.extras.isEmpty()) {
      if (!hideReference) {
        // The inner call writes the book name, a space and the one-based chapter; the outer call
        // adds a colon and the one-based verse, so chapterIndex 0 and verseIndex 0 give 1:1.
        appendNumber(
          appendNumber(append(bookName).append(' '), verse.verseIndex.chapterIndex + 1).append(':'),
          verse.verseIndex.verseIndex + 1
        )
        // When empty verses follow, the reference becomes a range ending at verseIndex plus the
        // count plus one.
        if (followingEmptyVerseCount > 0) {
          appendNumber(append('-'), verse.verseIndex.verseIndex + followingEmptyVerseCount + 1)
        }
        append('\n')
        // Bold and larger size cover the whole reference line, for example bookName then "3:16-18"
        // for chapterIndex 2, verseIndex 15 and two following empty verses.
        setSpan(boldSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(
          sizeSpan,
          0,
          length,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
      }
      // The text is the last thing appended, so highlightVerse's span covers exactly it.
      highlightVerse(append(verse.main.text), verse, highlightColor)
    } else {
      appendVerse(this, verse.verseIndex, verse.main, followingEmptyVerseCount)
      // Must run right after the main verse is appended, because it highlights the last
      // verse.main.text.length characters.
      highlightVerse(this, verse, highlightColor)
      // Recorded after the main verse so only the appended words get the smaller size.
      val smallTextStart = length
      verse.extras.forEach {
        appendVerse(this, verse.verseIndex, it, followingEmptyVerseCount)
      }
      setSpan(smallSizeSpan, smallTextStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
  }
  // Returns a subsequence rather than the builder, because callers reuse one builder that the next
  // call clears.
  return builder.subSequence(0, builder.length)
}

private fun highlightVerse(
  builder: SpannableStringBuilder,
  verse: Verse,
  highlightColor: Int
) = builder.apply {
  // Zero means no highlight. A blue background gets white text, and any other colour gets black.
  if (highlightColor != 0) {
    // The range counts back from the end: with 20 characters before it and a 10-character main
    // text, the span covers 20 to 30.
    val start = length - verse.main.text.length
    val end = length
    setSpan(
      BackgroundColorSpan(highlightColor),
      start, end,
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setSpan(
      ForegroundColorSpan(if (highlightColor == Color.BLUE) Color.WHITE else Color.BLACK),
      start, end,
      Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
  }
}

private fun appendVerse(
  builder: SpannableStringBuilder,
  index: VerseIndex,
  verseText: Text,
  followingEmptyVerseCount: Int
) = builder.apply {
  // A blank line is added only when the heading follows earlier content.
  if (length > 0) {
    append('\n').append('\n')
  }
  val start = length
  appendNumber(
    appendNumber(append(verseText.label).append(' '), index.chapterIndex + 1).append(':'),
    index.verseIndex + 1
  )
  if (followingEmptyVerseCount > 0) {
    appendNumber(append('-'), index.verseIndex + followingEmptyVerseCount + 1)
  }
  val end = length
  // New spans on each call: one builder can hold several headings, and setting the same span
  // instance again would only move it.
  setSpan(createRelativeSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  setSpan(createBoldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
  // The verse text goes on its own line after the heading, outside the heading's spans.
  append('\n').append(verseText.text)
}
