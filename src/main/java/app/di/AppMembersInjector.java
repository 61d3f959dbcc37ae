/*
 * Fills the androidInjector field of an App with a DispatchingAndroidInjector obtained from a
 * provider; injectMembers fetches that injector and passes it to the static setter, which other
 * code may also call directly.
 */
package app.di;

import com.norveza.biblenivbible.App;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets App.androidInjector. The provider is resolved on every injectMembers call.
 */
public final class AppMembersInjector implements MembersInjector<App> {
  @Override
  public void injectMembers(App instance) {
    injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
  }

  private final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public AppMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
  }

  /**
   * Overwrites any earlier value in the field, and stores a null injector unchanged.
   */
  public static void injectDispatchingInjector(App instance,
      DispatchingAndroidInjector<Object> dispatchingInjector) {
    instance.androidInjector = dispatchingInjector;
  }
}
