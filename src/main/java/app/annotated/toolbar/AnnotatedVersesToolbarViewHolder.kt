/*
 * Wraps the toolbar widget so the presenter can attach to it as its view.
 */
package app.annotated.toolbar

import app.arch.base.ViewContract
import com.norveza.biblenivbible.annotated.toolbar.AnnotatedVersesToolbar

data class AnnotatedVersesToolbarViewHolder(
        val toolbar: AnnotatedVersesToolbar
) : ViewContract
