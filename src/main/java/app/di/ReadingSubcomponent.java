/*
 * Injects the fields of one ReadingActivity; its Builder yields an injector per instance.
 */
package app.di;

import com.norveza.biblenivbible.reading.ReadingActivity;

import dagger.android.AndroidInjector;

public interface ReadingSubcomponent extends AndroidInjector<ReadingActivity> {
        interface Builder extends AndroidInjector.Factory<ReadingActivity> {}
}
