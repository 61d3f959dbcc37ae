/*
 * Supplies the notes view model through Dagger's Factory interface: get() resolves each stored
 * provider and passes the results to the static provideViewModel, which delegates to the
 * NotesModule singleton and null-checks what it returns. The only state is the four final provider
 * references, so instances keep no view model between calls, and the static create and
 * provideViewModel methods need no instance.
 */
package app.annotated.notes.di;

import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.AnnotatedVersesViewModel;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Note;
import app.data.SettingsManager;
import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the SettingsManager, sort-order interactor, spinner model and annotated-verses interactor
 * into the notes view model. All four providers are called again on every get().
 */
public final class NotesViewModelFactory implements Factory<AnnotatedVersesViewModel<Note>> {
  /**
   * Set once by the constructor and read only in get(), so no provider runs until a view model is
   * requested.
   */
  public final Provider<SettingsManager> settingsManagerProvider;

  public final Provider<SortOrderInteractor<Note>> sortOrderInteractorProvider;

  public final Provider<LoadingSpinnerModel> spinnerModelProvider;

  public final Provider<AnnotatedVersesInteractor<Note>> interactorProvider;

  /**
   * The providers are stored without being called or null-checked; a null provider fails only when
   * get() reaches it.
   */
  public NotesViewModelFactory(Provider<SettingsManager> settingsManagerProvider, Provider<SortOrderInteractor<Note>> sortOrderInteractorProvider, Provider<LoadingSpinnerModel> spinnerModelProvider, Provider<AnnotatedVersesInteractor<Note>> interactorProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.sortOrderInteractorProvider = sortOrderInteractorProvider;
    this.spinnerModelProvider = spinnerModelProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AnnotatedVersesViewModel<Note> get() {
    // Left-to-right evaluation means the SettingsManager provider always runs first and the interactor
    // provider last.
    return provideViewModel(settingsManagerProvider.get(), sortOrderInteractorProvider.get(), spinnerModelProvider.get(), interactorProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor, so every call yields a separate factory.
   */
  public static NotesViewModelFactory create(Provider<SettingsManager> settingsManagerProvider, Provider<SortOrderInteractor<Note>> sortOrderInteractorProvider, Provider<LoadingSpinnerModel> spinnerModelProvider, Provider<AnnotatedVersesInteractor<Note>> interactorProvider) {
    return new NotesViewModelFactory(settingsManagerProvider, sortOrderInteractorProvider, spinnerModelProvider, interactorProvider);
  }

  /**
   * The module's result is checked here, and null raises NullPointerException.
   */
  public static AnnotatedVersesViewModel<Note> provideViewModel(SettingsManager settingsManager, SortOrderInteractor<Note> sortOrderInteractor, LoadingSpinnerModel spinnerModel, AnnotatedVersesInteractor<Note> interactor) {
    // Being static, this can take dependencies that are already built and skip the providers
    // entirely; a non-null module result is returned as is.
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideViewModel(settingsManager, sortOrderInteractor, spinnerModel, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
