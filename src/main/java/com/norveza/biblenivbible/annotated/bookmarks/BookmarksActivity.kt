/*
 * Annotated-verses screen for Bookmark items, with all behaviour from the generic base.
 */
package com.norveza.biblenivbible.annotated.bookmarks

import app.annotated.di.AnnotatedVersesActivity
import app.data.Bookmark

class BookmarksActivity : AnnotatedVersesActivity<Bookmark>()
