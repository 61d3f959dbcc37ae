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
public final class NotesBinderFactory implements Factory<LoadingSpinnerPresenter> {
  public final Provider<LoadingSpinnerModel> repositoryProvider;

  public NotesBinderFactory(Provider<LoadingSpinnerModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadingSpinnerPresenter get() {
    return provideBinder(repositoryProvider.get());
  }

  public static NotesBinderFactory create(Provider<LoadingSpinnerModel> repositoryProvider) {
    return new NotesBinderFactory(repositoryProvider);
  }

  /**
   * A null result from the module raises NullPointerException instead of reaching the caller.
   */
  public static LoadingSpinnerPresenter provideBinder(LoadingSpinnerModel repository) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideBinder(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
