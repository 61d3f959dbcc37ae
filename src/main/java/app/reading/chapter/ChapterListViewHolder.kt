/*
 * Holds the views the presenter drives; the drawer layout may be null, but the chapter list is
 * always required.
 */
package app.reading.chapter

import app.arch.base.ViewContract
import com.norveza.biblenivbible.reading.chapter.ChapterListView
import com.norveza.biblenivbible.reading.chapter.ReadingDrawerLayout

data class ChapterListViewHolder(val readingDrawerLayout: ReadingDrawerLayout?,
                                 val chapterListView: ChapterListView) : ViewContract
