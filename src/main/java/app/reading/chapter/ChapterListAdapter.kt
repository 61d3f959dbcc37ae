/*
 * Shows each book as an expandable group whose children are rows of up to five chapter-number
 * cells, and reports a tapped cell's book and chapter through the constructor callback.
 * updateBooks supplies the book names and the current selection, and must be called before
 * anything appears, since the group count comes from that list. Row counts and hidden cells come
 * from BibleBooks.ChapterCounts looked up by group position, so the names list must be in
 * book-index order. Each cell carries a ChapterTag that the click listener reads and getChildView
 * rewrites on every bind.
 */
package app.reading.chapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.data.BibleBooks
import app.data.VerseIndex
import com.norveza.biblenivbible.R

class ChapterListAdapter(context: Context,
                         private val onChapterSelected: (Int, Int) -> Unit)
    : BaseExpandableListAdapter() {

    companion object {

        /**
         * getChildView binds exactly this many children per row, so item_chapter_row must contain
         * at least this many TextViews.
         */
        private const val CHAPTERS_PER_ROW = 5
    }

    private var selection = VerseIndex.EMPTY
    private val inflater = LayoutInflater.from(context)
    /**
     * Reads the tag set during binding; tapping the chapter that is already selected does nothing.
     */
    private val chapterClickListener = View.OnClickListener { view ->
        val tag = view.tag as ChapterTag
        if (tag.bookIndex != selection.bookIndex ||
            tag.chapterIndex != selection.chapterIndex) {
            onChapterSelected.invoke(tag.bookIndex, tag.chapterIndex)
        }
    }
    private val bookNames = mutableListOf<String>()

    /**
     * The selection is stored before notifyDataSetChanged so that the rebind highlights the new
     * chapter.
     */
    fun updateBooks(selection: VerseIndex, books: List<String>) {
        // Update selection first
        this.selection = selection
        // Now update data
        bookNames.clear()
        bookNames.addAll(books)
        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int) = bookNames[groupPosition]

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun hasStableIds() = false

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = (convertView ?:
                inflater.inflate(R.layout.item_chapter_row, parent, false)) as LinearLayout
        // Only freshly inflated rows get the listener and a placeholder tag; recycled rows keep
        // theirs, and the loop below overwrites the tag values.
        if (convertView == null) {
            for (i in 0 until view.childCount) {
                view.getChildAt(i).apply {
                    setOnClickListener(chapterClickListener)
                    tag = ChapterTag(-1, -1)
                }
            }
        }
        val count = BibleBooks.ChapterCounts.chapterCount(groupPosition)
        for (i in 0 until CHAPTERS_PER_ROW) {
            // Example: row 2, cell 3 gives index 13, displayed as "14".
            val index = childPosition * CHAPTERS_PER_ROW + i
            (view.getChildAt(i) as TextView).apply {
                // Cells past the book's last chapter are hidden; with 12 chapters, row 2 shows
                // indices 10 and 11 and hides 12 to 14.
                if (index >= count) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    isSelected = groupPosition == selection.bookIndex &&
                            index == selection.chapterIndex
                    text = (index + 1).toString()
                    (tag as ChapterTag).let {
                        it.bookIndex = groupPosition
                        it.chapterIndex = index
                    }
                }
            }
        }
        return view
    }

    override fun getChild(groupPosition: Int, childPosition: Int) = childPosition

    /**
     * Packs group and row into one number, for example group 3, row 4 gives 3004.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) =
            (1000 * groupPosition + childPosition).toLong()

    override fun getChildrenCount(groupPosition: Int): Int {
        val count = BibleBooks.ChapterCounts.chapterCount(groupPosition)
        // Rounds up so a partial last row still counts; 12 chapters gives 2 full rows plus 1.
        var result = count / CHAPTERS_PER_ROW
        if (0 != count % CHAPTERS_PER_ROW) result++
        return result
    }

    override fun getGroupCount() = bookNames.size

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = (convertView ?:
                inflater.inflate(R.layout.item_book_name, parent, false)) as TextView
        return view.apply {
            text = getGroup(groupPosition)
            // The arrow icon follows the expanded state on every bind, so recycled headers never
            // keep a stale arrow.
            if (isExpanded) {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_expanded, 0, 0, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_expand, 0, 0, 0)
            }
        }
    }
}
