/*
 * Builds the reading-progress list: a summary item, then one detail item per book, all derived
 * from the chapter entries in ReadingProgress. bookNames and expanded are read by book index and
 * need BOOK_COUNT entries.
 */
package app.progress

import app.data.BibleBooks
import app.data.ReadingProgress
import app.ui.items.BaseItem

fun createItems(progress: ReadingProgress,
				bookNames: List<String>,
				expanded: Array<Boolean>,
				onBookClicked: (Int, Boolean) -> Unit,
				onChapterClicked: (Int, Int) -> Unit
) : List<BaseItem> {
	val chaptersRead = Array(BibleBooks.BOOK_COUNT) { bookIndex -> Array(BibleBooks.getChapterCount(bookIndex)) { false } }
	val chapterReadCounts = Array(BibleBooks.BOOK_COUNT) { 0 }

	var booksReadCount: Int
	var chaptersReadCount = 0
	var oldTestamentBooksReadCount = 0
	var newTestamentBooksReadCount = 0

	// Entries with readCount zero are ignored, and a chapter listed twice is counted twice.
	for (chapterEntry in progress.chapters) {
		if (chapterEntry.readCount > 0) {
			chaptersRead[chapterEntry.bookIndex][chapterEntry.chapterIndex] = true
			chapterReadCounts[chapterEntry.bookIndex]++
			chaptersReadCount++
		}
	}

	booksReadCount = 0
	val items = ArrayList<BaseItem>(BibleBooks.BOOK_COUNT)

	for (bookIndex in chaptersRead.indices) {
		if (chapterReadCounts[bookIndex] == BibleBooks.getChapterCount(bookIndex)) {
			booksReadCount++

			// the first 39 books form the Old Testament
			if (bookIndex < 39) {
				oldTestamentBooksReadCount++
			}
			else {
				newTestamentBooksReadCount++
			}
		}

		items.add(ReadingProgressDetailItem(bookNames[bookIndex], bookIndex, chaptersRead[bookIndex], chapterReadCounts[bookIndex], onBookClicked, onChapterClicked, expanded[bookIndex]))
	}

	// The summary comes first, so book i sits at list position i + 1. For example, 30 chapters
	// read against a CHAPTER_COUNT of 300 gives 10.0 percent.
	return mutableListOf<BaseItem>(ReadingProgressSummaryItem(progress.totalReadCount, chaptersReadCount, booksReadCount, oldTestamentBooksReadCount, newTestamentBooksReadCount, chaptersReadCount.toDouble() * 100 / BibleBooks.CHAPTER_COUNT)).apply {
		addAll(items)
	}
}
