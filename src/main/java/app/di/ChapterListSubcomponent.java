/*
 * Injects the fields of one ChapterListActivity; its Builder yields an injector for each activity
 * instance.
 */
package app.di;

import com.norveza.biblenivbible.chapterlist.ChapterListActivity;

import dagger.android.AndroidInjector;

public interface ChapterListSubcomponent extends AndroidInjector<ChapterListActivity> {
        interface Builder extends AndroidInjector.Factory<ChapterListActivity> {}
}
