package app.strongnumber.di;

import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of provideListController. The order is repository, spinner
 * model, interactor, and it must match across all members.
 */
public final class StrongNumberViewFactory implements Factory<StrongNumberView> {
  public final Provider<SettingsManager> firstProvider;

  public final Provider<LoadingSpinnerModel> secondProvider;

  public final Provider<StrongNumberListInteractor> thirdProvider;

  public StrongNumberViewFactory(Provider<SettingsManager> firstProvider,
      Provider<LoadingSpinnerModel> secondProvider,
      Provider<StrongNumberListInteractor> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public StrongNumberView get() {
    // Each call pulls fresh values from all three providers and does not keep the built view.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static StrongNumberViewFactory create(Provider<SettingsManager> firstProvider,
      Provider<LoadingSpinnerModel> secondProvider,
      Provider<StrongNumberListInteractor> thirdProvider) {
    return new StrongNumberViewFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static StrongNumberView provide(SettingsManager first, LoadingSpinnerModel second,
      StrongNumberListInteractor third) {
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideListController(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
