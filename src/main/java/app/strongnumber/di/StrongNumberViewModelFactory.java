/*
 * Builds the Strong number screen's view model for Dagger from three injected providers. get()
 * resolves the providers and hands the values through the static provide() to
 * StrongNumberListModule.provideViewModel. Java evaluates arguments left to right, so the settings
 * manager provider is queried first. Whether the view model shares its spinner model and
 * interactor with the presenters depends on how those providers are scoped.
 */
package app.strongnumber.di;

import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of provideViewModel. The order is settings manager, spinner
 * model, interactor, and it must match across all members.
 */
public final class StrongNumberViewModelFactory implements Factory<StrongNumberViewModel> {
  /**
   * The three provider fields are set only in the constructor and are read on every get().
   */
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<StrongNumberListInteractor> interactorProvider;

  public StrongNumberViewModelFactory(Provider<SettingsManager> settingsManagerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<StrongNumberListInteractor> interactorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StrongNumberViewModel get() {
    // Each call pulls fresh values from all three providers and does not keep the built view model.
    return provide(settingsManagerProvider.get(), spinnerModelProvider.get(), interactorProvider.get());
  }

  /**
   * Same as calling the constructor: each call returns a separate factory.
   */
  public static StrongNumberViewModelFactory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<LoadingSpinnerModel> spinnerModelProvider,
      Provider<StrongNumberListInteractor> interactorProvider) {
    return new StrongNumberViewModelFactory(settingsManagerProvider, spinnerModelProvider, interactorProvider);
  }

  public static StrongNumberViewModel provide(SettingsManager settingsManager, LoadingSpinnerModel spinnerModel,
      StrongNumberListInteractor interactor) {
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideViewModel(settingsManager, spinnerModel, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
