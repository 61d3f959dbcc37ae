/*
 * Binds the generic annotated-verses screen to Note items, adding nothing of its own.
 */
package com.norveza.biblenivbible.annotated.notes

import app.annotated.di.AnnotatedVersesActivity
import app.data.Note

class NotesActivity : AnnotatedVersesActivity<Note>()
