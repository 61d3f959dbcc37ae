/*
 * Injects the fields of one SettingsActivity; its Builder yields an injector for each instance.
 */
package app.di;

import com.norveza.biblenivbible.settings.SettingsActivity;

import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<SettingsActivity> {
        interface Builder extends AndroidInjector.Factory<SettingsActivity> {}
}
