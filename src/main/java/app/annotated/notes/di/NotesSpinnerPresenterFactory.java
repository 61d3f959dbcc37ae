/*
 * Adapts NotesModule.provideSpinnerPresenter to Dagger's Factory. get() asks the provider for a
 * LoadingSpinnerModel and wraps it in a new presenter through the static, null-checked
 * provideSpinnerPresenter.
 */
package app.annotated.notes.di;

import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns the spinner model into a spinner presenter. The model provider is called again on each
 * get().
 */
public final class NotesSpinnerPresenterFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public NotesSpinnerPresenterFactory(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    this.spinnerModelProvider = spinnerModelProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    // The presenter wraps whichever model the provider returns at this moment. If that provider is
    // NotesSpinnerModelFactory, each presenter gets a model of its own, and it shares state with
    // the view model only when both are given one instance.
    return provideSpinnerPresenter(spinnerModelProvider.get());
  }

  public static NotesSpinnerPresenterFactory create(Provider<LoadingSpinnerModel> spinnerModelProvider) {
    return new NotesSpinnerPresenterFactory(spinnerModelProvider);
  }

  /**
   * A null result from the module raises NullPointerException instead of reaching the caller.
   */
  public static LoadingSpinnerPresenter provideSpinnerPresenter(LoadingSpinnerModel spinnerModel) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideSpinnerPresenter(spinnerModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
