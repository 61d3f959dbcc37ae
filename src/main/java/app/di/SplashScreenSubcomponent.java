/*
 * Injects the fields of a single SplashScreenActivity; its Builder yields an injector for each
 * activity instance.
 */
package app.di;

import com.norveza.biblenivbible.splashscreen.SplashScreenActivity;

import dagger.android.AndroidInjector;

public interface SplashScreenSubcomponent extends AndroidInjector<SplashScreenActivity> {
        interface Builder extends AndroidInjector.Factory<SplashScreenActivity> {}
}
