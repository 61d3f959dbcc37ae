/*
 * Annotated-verses screen for Highlight items, with no members beyond the generic base.
 */
package com.norveza.biblenivbible.annotated.highlights

import app.annotated.di.AnnotatedVersesActivity
import app.data.Highlight

class HighlightsActivity : AnnotatedVersesActivity<Highlight>()
