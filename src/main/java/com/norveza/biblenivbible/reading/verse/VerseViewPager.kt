/*
 * Shows the chapters in a ViewPager and keeps its page in step with a reference. updateState and
 * setSettings pass new state to VersePagerAdapter, then move to the reference's page without
 * animation. Swipes are mapped back to a book and chapter through VersePositions and reported only
 * when they differ from the reference. Every other call is forwarded to the adapter unchanged.
 */
package com.norveza.biblenivbible.reading.verse

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import app.data.Settings
import app.data.VerseIndex
import app.reading.VerseUpdate
import app.reading.verse.VersePagerAdapter
import app.reading.verse.VersePositions
import app.ui.items.BaseItem

/**
 * One page per chapter, 1189 in all, over VersePagerAdapter.
 */
class VerseViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val versePagerAdapter = VersePagerAdapter(context)

    /**
     * The last reference passed to updateState. Both the swipe filter and showReference compare
     * against it.
     */
    private var reference = VerseIndex.EMPTY

    private var onChapterSelected: ((Int, Int) -> Unit)? = null

    init {
        adapter = versePagerAdapter
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val bookIndex = VersePositions.bookOf(position)
                val chapterIndex = VersePositions.chapterOf(position)
                // A page change made by showReference lands on the reference's own chapter. This
                // check keeps such jumps from being reported as a user's chapter choice.
                if (bookIndex != reference.bookIndex || chapterIndex != reference.chapterIndex) {
                    onChapterSelected?.invoke(bookIndex, chapterIndex)
                }
            }
        })
    }

    /**
     * onChapterRequested: a page needs that chapter's items; onIdle: a page stopped scrolling;
     * onChapterSelected: the user swiped to another chapter.
     */
    fun setListeners(
        onChapterRequested: (Int, Int) -> Unit,
        onIdle: (VerseIndex) -> Unit,
        onChapterSelected: (Int, Int) -> Unit
    ) {
        versePagerAdapter.setChapterRequestedListener(onChapterRequested)
        versePagerAdapter.setIdleListener(onIdle)
        this.onChapterSelected = onChapterSelected
    }

    fun updateState(reference: VerseIndex, translation: String, parallelTranslations: List<String>) {
        this.reference = reference
        versePagerAdapter.updateState(reference, translation, parallelTranslations)
        showReference()
    }

    fun setSettings(settings: Settings) {
        versePagerAdapter.setSettings(settings)
        showReference()
    }

    fun setPageData(bookIndex: Int, chapterIndex: Int, items: List<BaseItem>) {
        versePagerAdapter.setPageData(bookIndex, chapterIndex, items)
    }

    fun selectVerse(verseIndex: VerseIndex) {
        versePagerAdapter.selectVerse(verseIndex)
    }

    fun deselectVerse(verseIndex: VerseIndex) {
        versePagerAdapter.deselectVerse(verseIndex)
    }

    fun updateItem(action: VerseUpdate) {
        versePagerAdapter.updateItem(action)
    }

    private fun showReference() {
        // Skips the jump while the reference is not valid or the adapter has no pages yet.
        // setSettings calls this again, so a jump skipped before the adapter had pages can still
        // happen later.
        if (reference.isValid() && versePagerAdapter.count > 0) {
            val position = VersePositions.positionOf(reference)
            // Comparing with currentItem avoids a redundant move. The false argument moves without
            // a scroll animation.
            if (position != currentItem) setCurrentItem(position, false)
        }
    }
}
