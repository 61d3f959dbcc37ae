/*
 * Injects the fields of one StrongNumberListActivity; its Builder yields a separate injector for
 * each activity instance.
 */
package app.di;

import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity;

import dagger.android.AndroidInjector;

public interface StrongNumberListSubcomponent extends AndroidInjector<StrongNumberListActivity> {
        interface Builder extends AndroidInjector.Factory<StrongNumberListActivity> {}
}
