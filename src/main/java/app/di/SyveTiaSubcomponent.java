package app.di;

import com.norveza.biblenivbible.syvetia.SyveTiaActivity;

import dagger.android.AndroidInjector;

/**
 * Injects the fields of one SyveTiaActivity; the Builder creates an injector per activity
 * instance.
 */
public interface SyveTiaSubcomponent extends AndroidInjector<SyveTiaActivity> {
        interface Builder extends AndroidInjector.Factory<SyveTiaActivity> {}
}
