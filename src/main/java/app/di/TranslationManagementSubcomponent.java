/*
 * Injects the fields of a single TranslationManagementActivity; its Builder yields a separate
 * injector for each activity instance.
 */
package app.di;

import com.norveza.biblenivbible.translations.TranslationManagementActivity;

import dagger.android.AndroidInjector;

public interface TranslationManagementSubcomponent extends AndroidInjector<TranslationManagementActivity> {
        interface Builder extends AndroidInjector.Factory<TranslationManagementActivity> {}
}
