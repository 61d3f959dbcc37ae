/*
 * Injects the fields of one BookmarksActivity; its Builder yields an injector for each activity
 * instance.
 */
package app.di;

import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity;

import dagger.android.AndroidInjector;

public interface BookmarksSubcomponent extends AndroidInjector<BookmarksActivity> {
        interface Builder extends AndroidInjector.Factory<BookmarksActivity> {}
}
