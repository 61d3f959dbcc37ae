/*
 * Builds the notes screen's presenter for dependency injection. get() pulls a NotesActivity, a
 * navigator and a Note interactor from its providers and passes them to providePresenter.
 * providePresenter delegates to NotesModule.INSTANCE and refuses a null result. The static create
 * and providePresenter let callers build the factory, or the presenter directly, without calling
 * get().
 */
package app.annotated.notes.di;

import app.di.ScreenNavigator;
import app.annotated.di.VerseListPresenter;
import app.annotated.di.AnnotatedVersesInteractor;
import app.data.Note;
import com.norveza.biblenivbible.annotated.notes.NotesActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotesPresenterFactory implements Factory<VerseListPresenter<Note, AnnotatedVersesInteractor<Note>>> {
  /**
   * Providers are kept rather than their values, so each get() fetches fresh arguments.
   */
  public final Provider<NotesActivity> activityProvider;

  public final Provider<ScreenNavigator> navigatorProvider;

  public final Provider<AnnotatedVersesInteractor<Note>> interactorProvider;

  public NotesPresenterFactory(Provider<NotesActivity> activityProvider, Provider<ScreenNavigator> navigatorProvider, Provider<AnnotatedVersesInteractor<Note>> interactorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VerseListPresenter<Note, AnnotatedVersesInteractor<Note>> get() {
    // The providers run in argument order: activity, then navigator, then the interactor from
    // interactorProvider.
    return providePresenter(activityProvider.get(), navigatorProvider.get(), interactorProvider.get());
  }

  /**
   * Static shorthand for the constructor with the same argument order: activity, navigator,
   * interactor.
   */
  public static NotesPresenterFactory create(Provider<NotesActivity> activityProvider, Provider<ScreenNavigator> navigatorProvider, Provider<AnnotatedVersesInteractor<Note>> interactorProvider) {
    return new NotesPresenterFactory(activityProvider, navigatorProvider, interactorProvider);
  }

  public static VerseListPresenter<Note, AnnotatedVersesInteractor<Note>> providePresenter(NotesActivity activity, ScreenNavigator navigator, AnnotatedVersesInteractor<Note> interactor) {
    // checkNotNull throws a NullPointerException with this message when NotesModule returns null,
    // so get() never hands back null.
    return Preconditions.checkNotNull(NotesModule.INSTANCE.providePresenter(activity, navigator, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
