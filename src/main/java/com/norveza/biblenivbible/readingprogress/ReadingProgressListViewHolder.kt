package com.norveza.biblenivbible.readingprogress

import app.arch.base.ViewContract
import com.norveza.biblenivbible.ui.recyclerview.CommonRecyclerView

/**
 * The reading-progress list that ReadingProgressListPresenter fills.
 */
data class ReadingProgressListViewHolder(val readingProgressList: CommonRecyclerView) : ViewContract
