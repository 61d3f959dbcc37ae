package app.translation.manage;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Derives the spinner presenter from a LoadingSpinnerModel. Whether that state is shared depends on the
 * provider passed in.
 */
public final class TranslationSourceFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> provider;

  public TranslationSourceFactory(Provider<LoadingSpinnerModel> provider) {
    this.provider = provider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    // Asks the provider for the state on every call and does not keep the result.
    return provide(provider.get());
  }

  public static TranslationSourceFactory create(Provider<LoadingSpinnerModel> provider) {
    return new TranslationSourceFactory(provider);
  }

  public static LoadingSpinnerPresenter provide(LoadingSpinnerModel state) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createSelectionState(state), "Cannot return null from a non-@Nullable @Provides method");
  }
}
