/*
 * Supplies SettingsHost through the Factory interface. The interactor provider is stored, get()
 * resolves it, and provideSettingsHost passes the interactor to SettingsModule.
 */
package app.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a SettingsInteractor into a SettingsHost. Each get() resolves interactorProvider
 * again, and a null from the module fails with NullPointerException.
 */
public final class SettingsHostFactory implements Factory<SettingsHost> {
  public final Provider<SettingsInteractor> interactorProvider;

  public SettingsHostFactory(Provider<SettingsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingsHost get() {
    return provideSettingsHost(interactorProvider.get());
  }

  public static SettingsHostFactory create(Provider<SettingsInteractor> interactorProvider) {
    // Static form of the constructor, taking the same single provider.
    return new SettingsHostFactory(interactorProvider);
  }

  public static SettingsHost provideSettingsHost(SettingsInteractor interactor) {
    // SettingsModule builds the host with its default Main dispatcher.
    return Preconditions.checkNotNull(SettingsModule.INSTANCE.provideSettingsHost(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
