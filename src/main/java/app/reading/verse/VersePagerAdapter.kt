package app.reading.verse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.data.Item
import app.data.VerseIndex
import app.reading.VerseUpdate
import app.ui.items.BaseItem

/**
 * Pages are pooled in pages. destroyItem marks a page unloaded, and instantiateItem then reuses it
 * instead of inflating a new view.
 */
class VersePagerAdapter(context: Context) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    private val pages = arrayListOf<VersePage>()

    private var reference: VerseIndex = VerseIndex.EMPTY
    private var query: String = ""
    private var keywords: List<String> = emptyList()
    private var settings: Item? = null

    private var pageChangedListener: ((bookIndex: Int, chapterIndex: Int) -> Unit)? = null
    fun setPageChangedListener(l: (bookIndex: Int, chapterIndex: Int) -> Unit) {
        pageChangedListener = l
    }

    fun refreshPage(vi: VerseIndex) {
        findPage(vi.bookIndex, vi.chapterIndex)?.scrollToVerse(vi)
    }

    private var verseClickListener: ((VerseIndex) -> Unit)? = null
    fun setVerseClickListener(l: (VerseIndex) -> Unit) {
        verseClickListener = l
    }

    fun setSettings(s: Item) {
        settings = s
        notifyDataSetChanged()
    }

    fun updateState(reference: VerseIndex, query: String, keywords: List<String>) {
        this.reference = reference
        this.query = query
        this.keywords = keywords
        notifyDataSetChanged()
    }

    fun setPageData(bookIndex: Int, chapterIndex: Int, items: List<BaseItem>) {
        findPage(bookIndex, chapterIndex)?.setContent(items, reference)
    }

    private fun findPage(bookIndex: Int, chapterIndex: Int): VersePage? =
        pages.find { it.chapter == bookIndex && it.verse == chapterIndex }

    fun updateVerse(vi: VerseIndex) {
        findPage(vi.bookIndex, vi.chapterIndex)?.notifyVerseChanged(vi)
    }

    fun updateItem(action: VerseUpdate) {
        findPage(action.verseIndex.bookIndex, action.verseIndex.chapterIndex)?.notifyItem(action)
    }

    /**
     * Shows nothing until a non-empty query and settings are both present. instantiateItem depends
     * on settings being set.
     */
    override fun getCount() =
        if (query.isNotEmpty() && settings != null) 1189 else 0

    /**
     * A page keeps its position only while its title, keywords and settings match the current
     * state. Otherwise POSITION_NONE makes the pager destroy and rebuild it after
     * notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        val p = obj as VersePage
        return if (
            p.bookName == query
            && p.verseNames == keywords
            && p.settings == settings
        ) VersePositions.positionOf(p.chapter, p.verse)
        else PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(v: View, obj: Any): Boolean {
        return (obj as VersePage).rootView == v
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Reuse a page that is not currently loaded, otherwise create a new one
        val page = pages.find { !it.loaded } ?: run {
            // Both listeners must be set before the first page is created, or this throws.
            VersePage(inflater, container, pageChangedListener!!, verseClickListener!!)
                .also(pages::add)
        }

        page.load(
            bookName = query,
            verseNames = keywords,
            chapter = VersePositions.bookOf(position),
            verse = VersePositions.chapterOf(position),
            settings = settings!!
        )

        container.addView(page.rootView, 0)

        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val p = obj as VersePage
        container.removeView(p.rootView)
        // Returns the page to the pool so a later instantiateItem can load it again.
        p.markUnloaded()
    }
}
