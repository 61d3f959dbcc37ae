/*
 * Injects the fields of a single HighlightsActivity; its Builder yields an injector for each
 * activity instance.
 */
package app.di;

import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity;

import dagger.android.AndroidInjector;

public interface HighlightsSubcomponent extends AndroidInjector<HighlightsActivity> {
        interface Builder extends AndroidInjector.Factory<HighlightsActivity> {}
}
