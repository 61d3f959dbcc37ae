/*
 * Turns a chapter's verses into list items and into plain text. Both item builders walk the verses
 * once. foldFollowingEmptyVerses merges the extra texts of following verses whose main text is
 * empty into the current verse, and hands back the next verse with text, which the loop keeps as
 * pendingVerse. Highlight, note and bookmark cursors only move forward, so their lists must be
 * sorted by verse number. joinVerses and formatVerse share appendVerse, which writes one-based
 * "book chapter:verse" headers.
 */
package app.reading.verse

import app.data.Bookmark
import app.data.Highlight
import app.data.Note
import app.data.Verse
import app.data.VerseIndex

object VerseTextBuilder {
    /**
     * Returns an empty string for an empty collection, and otherwise joins the sorted verses with
     * one newline between them.
     */
    fun joinVerses(
        verses: Collection<Verse>,
        bookName: String
    ): String {
        val result = StringBuilder()
        // The sort key packs book, chapter and verse into one Int. For example, book 2, chapter 3,
        // verse 4 gives 2003004. The order holds while chapter is below 1000 and verse is below
        // 1000.
        for (verse in verses.sortedBy {
            it.verseIndex.bookIndex * 1_000_000 +
                it.verseIndex.chapterIndex * 1_000 +
                it.verseIndex.verseIndex
        }) {
            appendVerse(result, verse, bookName)
        }
        return result.toString()
    }

    fun buildSimpleVerseItems(
        verses: List<Verse>,
        bookName: String,
        highlights: List<Highlight>,
        onClicked: (Verse) -> Unit,
        onLongClicked: (Verse) -> Unit
    ): List<SimpleVerseItem> {
        // verses.size is an upper bound, because folded empty verses produce no item of their own.
        val items = ArrayList<SimpleVerseItem>(verses.size)
        val versesIterator = verses.iterator()
        // The fold reads one verse past the run of empty verses, and an Iterator cannot step back,
        // so that verse is kept here and used first on the next pass.
        var pendingVerse: Verse? = null
        var highlightsIterator = highlights.iterator()
        var highlight: Highlight? = null

        while (pendingVerse != null || versesIterator.hasNext()) {
            val verse = pendingVerse ?: versesIterator.next()
            val merged = foldFollowingEmptyVerses(versesIterator, verse)
            pendingVerse = merged.first
            val verseTexts = merged.second
            val skipped = merged.third
            val verseIndex = verse.verseIndex.verseIndex

            // Example: with highlights on verses 2 and 5 and the cursor at 2, reaching verse 3
            // moves the cursor to 5 and stops, so verse 3 gets color 0 and verse 5 matches later.
            // Once the list runs out, the cursor keeps its last value and never matches a later
            // verse.
            if (highlight == null || highlight.verseIndex.verseIndex < verseIndex) {
                while (highlightsIterator.hasNext()) {
                    highlight = highlightsIterator.next()
                    if (highlight.verseIndex.verseIndex >= verseIndex) break
                }
            }

            // totalVerseCount is the size of the whole input, including verses folded into others.
            items.add(
                SimpleVerseItem(
                    verse = mergeVerseText(verse, verseTexts),
                    bookName = bookName,
                    totalVerseCount = verses.size,
                    followingEmptyVerseCount = skipped,
                    highlightColor = if (highlight != null && highlight.verseIndex.verseIndex == verseIndex) {
                        highlight.color
                    } else {
                        0
                    },
                    onClicked = onClicked,
                    onLongClicked = onLongClicked
                )
            )
        }
        return items
    }

    /**
     * Does the same walk as buildSimpleVerseItems, with forward-only cursors for notes, highlights
     * and bookmarks. Each list must be sorted by verse number. Only the verse number is compared,
     * so all lists are expected to cover the same chapter as verses.
     */
    fun buildVerseItems(
        verses: List<Verse>,
        bookName: String,
        bookmarks: List<Bookmark>,
        highlights: List<Highlight>,
        notes: List<Note>,
        onClicked: (Verse) -> Unit,
        onLongClicked: (Verse) -> Unit,
        onHighlightClicked: (VerseIndex, Int) -> Unit,
        onNoteClicked: (VerseIndex) -> Unit,
        onBookmarkClicked: (VerseIndex, Boolean) -> Unit
    ): List<VerseItem> {
        val items = ArrayList<VerseItem>(verses.size)
        val versesIterator = verses.iterator()
        var pendingVerse: Verse? = null

        val bookmarksIterator = bookmarks.iterator()
        var bookmark: Bookmark? = null
        val highlightsIterator = highlights.iterator()
        var highlight: Highlight? = null
        val notesIterator = notes.iterator()
        var note: Note? = null

        while (pendingVerse != null || versesIterator.hasNext()) {
            val verse = pendingVerse ?: versesIterator.next()
            val merged = foldFollowingEmptyVerses(versesIterator, verse)
            pendingVerse = merged.first
            val verseTexts = merged.second
            val skipped = merged.third
            val verseIndex = verse.verseIndex.verseIndex

            if (note == null || note.verseIndex.verseIndex < verseIndex) {
                while (notesIterator.hasNext()) {
                    note = notesIterator.next()
                    if (note.verseIndex.verseIndex >= verseIndex) break
                }
            }

            // Read right after the note cursor moves, before the highlight and bookmark cursors
            // are handled the same way.
            val isNoteMarked = note?.verseIndex?.verseIndex == verseIndex

            if (highlight == null || highlight.verseIndex.verseIndex < verseIndex) {
                while (highlightsIterator.hasNext()) {
                    highlight = highlightsIterator.next()
                    if (highlight.verseIndex.verseIndex >= verseIndex) break
                }
            }

            val highlightColor = if (highlight != null && highlight.verseIndex.verseIndex == verseIndex) {
                highlight.color
            } else {
                0
            }

            // Same forward-only walk as for notes and highlights; the match is checked when the
            // item is built.
            if (bookmark == null || bookmark.verseIndex.verseIndex < verseIndex) {
                while (bookmarksIterator.hasNext()) {
                    bookmark = bookmarksIterator.next()
                    if (bookmark.verseIndex.verseIndex >= verseIndex) break
                }
            }

            items.add(
                VerseItem(
                    verse = mergeVerseText(verse, verseTexts),
                    bookName = bookName,
                    followingEmptyVerseCount = skipped,
                    hasNote = isNoteMarked,
                    highlightColor = highlightColor,
                    hasBookmark = bookmark?.verseIndex?.verseIndex == verseIndex,
                    onClicked = onClicked,
                    onLongClicked = onLongClicked,
                    onHighlightClicked = onHighlightClicked,
                    onNoteClicked = onNoteClicked,
                    onBookmarkClicked = onBookmarkClicked
                )
            )
        }
        return items
    }

    // Collects the extra texts of following verses whose main text is empty;
    // returns the next verse with text, the merged texts and the number of skipped verses
    private fun foldFollowingEmptyVerses(
        iterator: Iterator<Verse>,
        startVerse: Verse
    ): Triple<Verse?, Array<StringBuilder>, Int> {
        // The array is sized by the start verse's extras, and appendWords indexes it by each
        // following verse's extras, so following verses must not have more extras than the start
        // verse.
        val sectionTexts = Array(startVerse.extras.size) { StringBuilder() }
        var nextVerse: Verse? = null
        appendWords(sectionTexts, startVerse.extras)
        while (iterator.hasNext()) {
            nextVerse = iterator.next()
            if (nextVerse.main.text.isNotEmpty()) break
            appendWords(sectionTexts, nextVerse.extras)
            // Resetting here means nextVerse is non-null after the loop only when it stopped on a
            // verse with text.
            nextVerse = null
        }
        // Example: start verse 4 and next verse with text 7 give 7 - 1 - 4 = 2 skipped verses, 5
        // and 6. When the iterator ends first, nextVerse is null and the count is 0.
        val skipped = if (nextVerse == null) 0 else nextVerse.verseIndex.verseIndex - 1 - startVerse.verseIndex.verseIndex
        return Triple(nextVerse, sectionTexts, skipped)
    }

    private fun appendWords(sectionTexts: Array<StringBuilder>, extras: List<Verse.Text>) {
        extras.forEachIndexed { index, extra ->
            val sectionText = sectionTexts[index]
            // Adds a space between pieces but none before the first, so "a" then "b" gives "a b".
            if (sectionText.isNotEmpty()) sectionText.append(' ')
            sectionText.append(extra.text)
        }
    }

    private fun mergeVerseText(verse: Verse, sectionTexts: Array<StringBuilder>): Verse {
        // Returns the verse unchanged when there is nothing to replace; otherwise each extra keeps
        // its label and takes the merged text at the same index.
        if (verse.extras.isEmpty() || sectionTexts.isEmpty()) return verse
        return verse.copy(
            extras = verse.extras.mapIndexed { index, extra ->
                Verse.Text(extra.label, sectionTexts[index].toString())
            }
        )
    }

    private fun appendVerse(
        result: StringBuilder,
        verse: Verse,
        bookName: String
    ): StringBuilder {
        // Puts a newline only between verses, never before the first.
        if (result.isNotEmpty()) result.append('\n')
        if (verse.extras.isEmpty()) {
            // One line with one-based numbers: chapterIndex 0 and verseIndex 2 print as "1:3"
            // followed by the main text.
            result.append(bookName)
                .append(' ')
                .append(verse.verseIndex.chapterIndex + 1)
                .append(':')
                .append(verse.verseIndex.verseIndex + 1)
                .append(' ')
                .append(verse.main.text)
        } else {
            // The header goes on its own line, followed by one "label: text" line for the main
            // text and one for each extra.
            result.append(bookName)
                .append(' ')
                .append(verse.verseIndex.chapterIndex + 1)
                .append(':')
                .append(verse.verseIndex.verseIndex + 1)
                .append('\n')
                .append(verse.main.label)
                .append(": ")
                .append(verse.main.text)
                .append('\n')
            for (extra in verse.extras) {
                result.append(extra.label)
                    .append(": ")
                    .append(extra.text)
                    .append('\n')
            }
            // Removes the newline left after the last extra line, so the entry ends without a line
            // break.
            result.setLength(result.length - 1)
        }
        return result
    }

    /**
     * Writes a single verse in the same layout that joinVerses uses for each entry.
     */
    fun formatVerse(verse: Verse, bookName: String) =
        appendVerse(StringBuilder(), verse, bookName).toString()
}
