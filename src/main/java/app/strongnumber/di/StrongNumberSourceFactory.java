package app.strongnumber.di;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StrongNumberSourceFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> provider;

  public StrongNumberSourceFactory(Provider<LoadingSpinnerModel> provider) {
    this.provider = provider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    // Nothing is cached here. Every get() asks the provider for the model and calls the module
    // again.
    return provide(provider.get());
  }

  public static StrongNumberSourceFactory create(Provider<LoadingSpinnerModel> provider) {
    return new StrongNumberSourceFactory(provider);
  }

  /**
   * A null result from the module is turned into a NullPointerException, so callers never receive
   * null.
   */
  public static LoadingSpinnerPresenter provide(LoadingSpinnerModel model) {
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideSource(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
