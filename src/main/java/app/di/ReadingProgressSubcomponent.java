/*
 * Injects the fields of a single ReadingProgressActivity; its Builder yields an injector for each
 * activity instance.
 */
package app.di;

import com.norveza.biblenivbible.progress.ReadingProgressActivity;

import dagger.android.AndroidInjector;

public interface ReadingProgressSubcomponent extends AndroidInjector<ReadingProgressActivity> {
        interface Builder extends AndroidInjector.Factory<ReadingProgressActivity> {}
}
