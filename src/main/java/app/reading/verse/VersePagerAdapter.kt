/*
 * Pages through every chapter, with one pager position per chapter, and reuses a pool of VersePage
 * objects as the pager creates and destroys pages. updateState and setSettings store the current
 * reference, translation, parallel translations and settings, then call notifyDataSetChanged.
 * getItemPosition then drops any page built from older state, so it is reloaded through
 * instantiateItem. Chapter content and verse selection or update calls reach a page by book and
 * chapter through findPage, and do nothing when no page matches. Both listeners must be set before
 * the pager first asks for a page, because instantiateItem force-unwraps them.
 */
package app.reading.verse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.data.BibleBooks
import app.data.Settings
import app.data.VerseIndex
import app.reading.VerseUpdate
import app.ui.items.BaseItem

class VersePagerAdapter(context: Context) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Holds every page ever created; destroyed pages stay here marked unloaded so instantiateItem
     * can reuse them.
     */
    private val pages = arrayListOf<VersePage>()

    /**
     * Current state that each page is loaded with and later compared against in getItemPosition.
     */
    private var reference: VerseIndex = VerseIndex.EMPTY
    private var translation: String = ""
    private var parallelTranslations: List<String> = emptyList()
    private var settings: Settings? = null

    private var chapterRequestedListener: ((bookIndex: Int, chapterIndex: Int) -> Unit)? = null
    fun setChapterRequestedListener(listener: (bookIndex: Int, chapterIndex: Int) -> Unit) {
        chapterRequestedListener = listener
    }

    fun selectVerse(verseIndex: VerseIndex) {
        findPage(verseIndex.bookIndex, verseIndex.chapterIndex)?.selectVerse(verseIndex)
    }

    private var idleListener: ((VerseIndex) -> Unit)? = null
    fun setIdleListener(listener: (VerseIndex) -> Unit) {
        idleListener = listener
    }

    fun setSettings(settings: Settings) {
        this.settings = settings
        notifyDataSetChanged()
    }

    fun updateState(reference: VerseIndex, translation: String, parallelTranslations: List<String>) {
        this.reference = reference
        this.translation = translation
        this.parallelTranslations = parallelTranslations
        notifyDataSetChanged()
    }

    fun setPageData(bookIndex: Int, chapterIndex: Int, items: List<BaseItem>) {
        // The page receives the current reference together with its items.
        findPage(bookIndex, chapterIndex)?.setContent(items, reference)
    }

    /**
     * Matches on book and chapter alone, so a pooled page that is not loaded can still be found
     * under its last book and chapter; returns null when nothing matches.
     */
    private fun findPage(bookIndex: Int, chapterIndex: Int): VersePage? =
        pages.find { it.bookIndex == bookIndex && it.chapterIndex == chapterIndex }

    fun deselectVerse(verseIndex: VerseIndex) {
        findPage(verseIndex.bookIndex, verseIndex.chapterIndex)?.deselectVerse(verseIndex)
    }

    fun updateItem(action: VerseUpdate) {
        findPage(action.verseIndex.bookIndex, action.verseIndex.chapterIndex)?.notifyItem(action)
    }

    /**
     * Shows nothing until a non-empty translation and settings are both present. instantiateItem
     * depends on settings being set.
     */
    override fun getCount() =
        if (translation.isNotEmpty() && settings != null) BibleBooks.CHAPTER_COUNT else 0

    /**
     * A page keeps its position only while its translation, parallel translations and settings match
     * the current state. Otherwise POSITION_NONE makes the pager destroy and rebuild it after
     * notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        val page = obj as VersePage
        return if (
            page.translation == translation
            && page.parallelTranslations == parallelTranslations
            && page.settings == settings
        ) VersePositions.positionOf(page.bookIndex, page.chapterIndex)
        else PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as VersePage).rootView == view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Reuse a page that is not currently loaded, otherwise create a new one
        val page = pages.find { !it.loaded } ?: run {
            // Throws if setChapterRequestedListener or setIdleListener has not been called yet.
            VersePage(inflater, container, chapterRequestedListener!!, idleListener!!)
                .also(pages::add)
        }

        // VersePositions turns the flat pager position back into the book and chapter this page
        // shows.
        page.load(
            translation = translation,
            parallelTranslations = parallelTranslations,
            bookIndex = VersePositions.bookOf(position),
            chapterIndex = VersePositions.chapterOf(position),
            settings = settings!!
        )

        container.addView(page.rootView, 0)

        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val page = obj as VersePage
        container.removeView(page.rootView)
        // Marking the page unloaded keeps it in the pool and makes it the next candidate for reuse
        // in instantiateItem.
        page.markUnloaded()
    }
}
