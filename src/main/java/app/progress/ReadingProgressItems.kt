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
	// 66 books in the Bible
	val chaptersRead = Array(66) { bookIndex -> Array(BibleBooks.chapterCounts.chapterCount(bookIndex)) { false } }
	val chapterReadCounts = Array(66) { 0 }

	var booksReadCount: Int
	var chaptersReadCount = 0
	var oldTestamentBooksReadCount = 0
	var newTestamentBooksReadCount = 0

	// Entries with a readCount of 0 are skipped. Book and chapter indices must fall inside the
	// arrays built above.
	for (chapterEntry in progress.chapters) {
		if (chapterEntry.readCount > 0) {
			chaptersRead[chapterEntry.bookIndex][chapterEntry.chapterIndex] = true
			chapterReadCounts[chapterEntry.bookIndex]++
			chaptersReadCount++
		}
	}

	booksReadCount = 0
	val items = ArrayList<BaseItem>(66)

	for (bookIndex in chaptersRead.indices) {
		// A book counts as read only when every one of its chapters has been read.
		if (chapterReadCounts[bookIndex] == BibleBooks.chapterCounts.chapterCount(bookIndex)) {
			booksReadCount++

			// the first 39 books form the Old Testament
			if (bookIndex < 39) {
				oldTestamentBooksReadCount++
			}
			else {
				newTestamentBooksReadCount++
			}
		}

		// bookNames and expanded must both hold at least 66 entries, indexed by book.
		items.add(ReadingProgressDetailItem(bookNames[bookIndex], bookIndex, chaptersRead[bookIndex], chapterReadCounts[bookIndex], onBookClicked, onChapterClicked, expanded[bookIndex]))
	}

	// 1189 chapters in the whole Bible
	return mutableListOf<BaseItem>(ReadingProgressSummaryItem(progress.verseCount, chaptersReadCount, booksReadCount, oldTestamentBooksReadCount, newTestamentBooksReadCount, chaptersReadCount.toDouble() * 100 / 1189)).apply {
		addAll(items)
	}
}
