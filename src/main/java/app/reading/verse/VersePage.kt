/*
 * Manages one chapter page made of a loading spinner and a verse list. load records the
 * translation, book, chapter and settings, asks for the chapter through onChapterRequested, and
 * shows the spinner. setContent then swaps in the items and restores the scroll position. Once
 * loaded, each scroll stop reports the first visible row through onIdle. selectVerse,
 * deselectVerse and notifyItem send VerseUpdate payloads to the adapter, and findPosition locates
 * rows among the items given to setContent.
 */
package app.reading.verse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.Settings
import app.data.VerseIndex
import app.reading.VerseUpdate
import app.ui.items.BaseItem
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView

class VersePage(
  inflater: LayoutInflater,
  group: ViewGroup,
  private val onChapterRequested: (Int, Int) -> Unit,
  onIdle: (VerseIndex) -> Unit
) {

  val rootView: View = inflater.inflate(R.layout.page_verse, group, false)
  private val loadingSpinner = rootView.findViewById<View>(R.id.loading_spinner)
  private val recyclerView = rootView.findViewById<CommonRecyclerView>(R.id.verse_list)
  /**
   * Set by load and cleared only by markUnloaded; it gates the idle scroll report.
   */
  var loaded = false
    private set

  fun markUnloaded() {
    loaded = false
  }

  var translation = ""
    private set
  var parallelTranslations: List<String> = emptyList()
    private set
  /**
   * Both indexes stay at -1 until the first load.
   */
  var bookIndex: Int = -1
    private set
  var chapterIndex: Int = -1
    private set
  var settings: Settings? = null
    private set

  fun load(translation: String, parallelTranslations: List<String>, bookIndex: Int, chapterIndex: Int, settings: Settings) {
    this.translation = translation
    this.parallelTranslations = parallelTranslations
    this.bookIndex = bookIndex
    this.chapterIndex = chapterIndex
    recyclerView.setSettings(settings)
    this.settings = settings
    onChapterRequested.invoke(bookIndex, chapterIndex)
    // The spinner replaces the list until setContent makes the list visible again.
    recyclerView.visibility = View.GONE
    loadingSpinner.visibility = View.VISIBLE
    loaded = true
  }

  init {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Nothing is reported before load. The index holds book, chapter and the first visible
        // row.
        if (loaded && newState == RecyclerView.SCROLL_STATE_IDLE) {
          val index = VerseIndex(
            bookIndex,
            chapterIndex,
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
          )
          onIdle.invoke(index)
        }
      }
    })
  }

  private var verseItems: List<BaseItem>? = null

  fun selectVerse(index: VerseIndex) {
    if (verseItems == null) {
      // Items not set yet: wait for the adapter's first change before scrolling.
      val adapter = recyclerView.adapter
      // If no adapter is attached yet, the selection is dropped.
      if (adapter != null) {
        val observer = object : RecyclerView.AdapterDataObserver() {
          override fun onChanged() {
            // The observer unregisters on the first change, so the selection is applied only once.
            // Posting runs the update after the current change has been handled.
            adapter.unregisterAdapterDataObserver(this)
            recyclerView.post {
              notifyItem(VerseUpdate(index, 1))
            }
          }
        }
        adapter.registerAdapterDataObserver(observer)
      }
    } else {
      notifyItem(VerseUpdate(index, 1))
    }
  }

  fun deselectVerse(index: VerseIndex) {
    // VerseViewHolder treats type 2 as deselection and type 1 as selection.
    notifyItem(VerseUpdate(index, 2))
  }

  fun notifyItem(action: VerseUpdate) {
    // Passing the VerseUpdate as a payload lets the holder take its partial-update path instead of
    // a full rebind.
    recyclerView.adapter?.notifyItemChanged(findPosition(action.verseIndex), action)
  }

  fun setContent(items: List<BaseItem>, index: VerseIndex) {
    recyclerView.visibility = View.VISIBLE
    loadingSpinner.visibility = View.GONE
    verseItems = items
    recyclerView.setItems(items)
    // Restores the saved row only when the index matches this page's book and chapter and
    // verseIndex is positive. Otherwise it starts at the top.
    if (index.verseIndex > 0 && index.bookIndex == bookIndex && index.chapterIndex == chapterIndex) {
      // The scroll is posted so it runs after the new items are applied. Example: on the page for
      // book 2, chapter 5, a saved verseIndex of 12 scrolls that row to the top. A verseIndex of 0
      // scrolls to position 0.
      recyclerView.post {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(findPosition(index), 0)
      }
    } else {
      recyclerView.scrollToPosition(0)
    }
  }

  fun findPosition(index: VerseIndex): Int {
    // Does a linear scan comparing the whole VerseIndex. It returns the first match, or -1 when
    // nothing matches or no items are set yet.
    verseItems?.forEachIndexed { i, it ->
      when (it) {
        is SimpleVerseItem -> if (it.getVerse().verseIndex == index) {
          return i
        }
        is VerseItem -> if (it.verse.verseIndex == index) {
          return i
        }
      }
    }
    return -1
  }
}
