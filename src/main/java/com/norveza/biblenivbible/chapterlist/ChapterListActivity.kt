/*
 * Shows the chapter list screen. After the base activity's onCreate, the layout is inflated and
 * the injected presenter is attached to a holder that wraps the layout's ChapterListView.
 */
package com.norveza.biblenivbible.chapterlist

import android.os.Bundle
import app.base.BaseAdActivity
import app.reading.chapter.ChapterListPresenter
import app.reading.chapter.ChapterListViewHolder
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.chapter.ChapterListView
import javax.inject.Inject

class ChapterListActivity : BaseAdActivity() {

  @Inject
  lateinit var presenter: ChapterListPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_chapter_list)
    // This must follow setContentView, because findViewById only finds views once the layout has
    // been inflated.
    presenter.attach(ChapterListViewHolder(null, findViewById<ChapterListView>(R.id.chapter_list_view)))
  }
}
