/*
 * Injects the fields of one SearchActivity; its Builder yields an injector per instance.
 */
package app.di;

import com.norveza.biblenivbible.search.SearchActivity;

import dagger.android.AndroidInjector;

public interface SearchSubcomponent extends AndroidInjector<SearchActivity> {
        interface Builder extends AndroidInjector.Factory<SearchActivity> {}
}
