/*
 * Injects the fields of one AboutUsActivity; its Builder yields an injector per activity instance.
 */
package app.di;

import com.norveza.biblenivbible.aboutus.AboutUsActivity;

import dagger.android.AndroidInjector;

public interface AboutUsSubcomponent extends AndroidInjector<AboutUsActivity> {
        interface Builder extends AndroidInjector.Factory<AboutUsActivity> {}
}
