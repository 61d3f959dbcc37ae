/*
 * Expandable list that owns its ChapterListAdapter and relays the adapter's chapter taps to one
 * replaceable listener. The adapter callback reads the nullable field at tap time, so taps before
 * a listener is set are dropped, and a new listener replaces the old one.
 */
package com.norveza.biblenivbible.reading.chapter

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView
import app.data.VerseIndex
import app.reading.chapter.ChapterListAdapter

/**
 * Books as groups, their chapters as rows of ChapterListAdapter.
 */
class ChapterListView(context: Context, attrs: AttributeSet? = null) : ExpandableListView(context, attrs) {

    private var onChapterSelected: ((Int, Int) -> Unit)? = null

    private val chapterListAdapter = ChapterListAdapter(context) { bookIndex, chapterIndex ->
        onChapterSelected?.invoke(bookIndex, chapterIndex)
    }

    init {
        setAdapter(chapterListAdapter)
    }

    fun setOnChapterSelectedListener(listener: (Int, Int) -> Unit) {
        onChapterSelected = listener
    }

    fun updateBooks(selection: VerseIndex, books: List<String>) {
        chapterListAdapter.updateBooks(selection, books)
    }
}
