package app.annotated.notes.di;

import app.di.ScreenNavigator;
import app.annotated.di.VerseListPresenter;
import app.annotated.di.AnnotatedVersesInteractor;
import app.data.Note;
import com.norveza.biblenivbible.annotated.notes.NotesActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the notes presenter from the activity, navigator and notes interactor. No instance is
 * kept between get() calls.
 */
public final class NotesPresenterFactory implements Factory<VerseListPresenter<Note, AnnotatedVersesInteractor<Note>>> {
  public final Provider<NotesActivity> activityProvider;

  public final Provider<ScreenNavigator> optionsProvider;

  public final Provider<AnnotatedVersesInteractor<Note>> presenterProvider;

  public NotesPresenterFactory(Provider<NotesActivity> activityProvider, Provider<ScreenNavigator> optionsProvider, Provider<AnnotatedVersesInteractor<Note>> presenterProvider) {
    this.activityProvider = activityProvider;
    this.optionsProvider = optionsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VerseListPresenter<Note, AnnotatedVersesInteractor<Note>> get() {
    // The providers run in argument order: activity, then navigator, then the interactor from
    // presenterProvider.
    return providePresenter(activityProvider.get(), optionsProvider.get(), presenterProvider.get());
  }

  public static NotesPresenterFactory create(Provider<NotesActivity> activityProvider, Provider<ScreenNavigator> optionsProvider, Provider<AnnotatedVersesInteractor<Note>> presenterProvider) {
    return new NotesPresenterFactory(activityProvider, optionsProvider, presenterProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module returns null.
   */
  public static VerseListPresenter<Note, AnnotatedVersesInteractor<Note>> providePresenter(NotesActivity activity, ScreenNavigator options, AnnotatedVersesInteractor<Note> presenter) {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.providePresenter(activity, options, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
