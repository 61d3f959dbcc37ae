/*
 * Injects the fields of one NotesActivity; its Builder yields an injector per instance.
 */
package app.di;

import com.norveza.biblenivbible.annotated.notes.NotesActivity;

import dagger.android.AndroidInjector;

public interface NotesSubcomponent extends AndroidInjector<NotesActivity> {
        interface Builder extends AndroidInjector.Factory<NotesActivity> {}
}
