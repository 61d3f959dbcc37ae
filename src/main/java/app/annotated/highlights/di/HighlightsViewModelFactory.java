/*
 * Supplies the highlights view model for dependency injection. get() collects a SettingsManager, a
 * Highlight sort-order interactor, a spinner model and an annotated-verses interactor from its
 * providers. provideViewModel then passes them to HighlightsModule.INSTANCE and throws instead of
 * returning null. create wraps four providers in a new factory. provideViewModel can also be
 * called directly with ready-made arguments.
 */
package app.annotated.highlights.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.AnnotatedVersesViewModel;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Highlight;
import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the SettingsManager, sort-order interactor, spinner model and annotated-verses interactor
 * into the highlights view model. Every get() calls all four providers again.
 */
public final class HighlightsViewModelFactory implements Factory<AnnotatedVersesViewModel<Highlight>> {
  /**
   * All four provider fields are final and set once in the constructor, so the sources this
   * factory draws from cannot change after it is built.
   */
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<SortOrderInteractor<Highlight>> sortOrderInteractorProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<AnnotatedVersesInteractor<Highlight>> interactorProvider;

  /**
   * The constructor does not check its arguments, so a null provider only fails later, when get()
   * calls it.
   */
  public HighlightsViewModelFactory(Provider<SettingsManager> settingsManagerProvider, Provider<SortOrderInteractor<Highlight>> sortOrderInteractorProvider, Provider<LoadingSpinnerModel> spinnerModelProvider, Provider<AnnotatedVersesInteractor<Highlight>> interactorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.sortOrderInteractorProvider = sortOrderInteractorProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AnnotatedVersesViewModel<Highlight> get() {
    // Arguments are evaluated left to right, so the SettingsManager provider always runs first and the
    // interactor provider last.
    return provideViewModel(settingsManagerProvider.get(), sortOrderInteractorProvider.get(), spinnerModelProvider.get(), interactorProvider.get());
  }

  /**
   * Static shorthand for the constructor that keeps the same parameter order: settings, sort
   * order, spinner, interactor.
   */
  public static HighlightsViewModelFactory create(Provider<SettingsManager> settingsManagerProvider, Provider<SortOrderInteractor<Highlight>> sortOrderInteractorProvider, Provider<LoadingSpinnerModel> spinnerModelProvider, Provider<AnnotatedVersesInteractor<Highlight>> interactorProvider) {
    return new HighlightsViewModelFactory(settingsManagerProvider, sortOrderInteractorProvider, spinnerModelProvider, interactorProvider);
  }

  public static AnnotatedVersesViewModel<Highlight> provideViewModel(SettingsManager settingsManager, SortOrderInteractor<Highlight> sortOrderInteractor, LoadingSpinnerModel spinnerModel, AnnotatedVersesInteractor<Highlight> interactor) {
    // A null from HighlightsModule becomes a NullPointerException carrying this message, so get()
    // either returns a view model or throws.
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideViewModel(settingsManager, sortOrderInteractor, spinnerModel, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
