/*
 * Dagger factory that builds a VersePresenter from the reading activity and a VerseInteractor.
 * get() resolves both providers, activity first, and passes them to the static
 * provideVersePresenter. create() just calls the constructor.
 */
package app.reading;

import app.reading.verse.VerseInteractor;
import app.reading.verse.VersePresenter;

import com.norveza.biblenivbible.reading.ReadingActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for VersePresenter. It keeps providers rather than values, so each get() resolves
 * the activity and interactor again.
 */
public final class VersePresenterFactory implements Factory<VersePresenter> {
  public final Provider<ReadingActivity> activityProvider;

  public final Provider<VerseInteractor> interactorProvider;

  public VersePresenterFactory(
      Provider<ReadingActivity> activityProvider,
      Provider<VerseInteractor> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VersePresenter get() {
    // Nothing is cached, so every call makes a new presenter through the module; callers that need
    // one shared presenter must keep it themselves.
    return provideVersePresenter(activityProvider.get(), interactorProvider.get());
  }

  public static VersePresenterFactory create(
      Provider<ReadingActivity> activityProvider,
      Provider<VerseInteractor> interactorProvider) {
    return new VersePresenterFactory(activityProvider, interactorProvider);
  }

  /**
   * Callable without a factory instance. Throws NullPointerException with the given message if
   * ReadingModule returns null.
   */
  public static VersePresenter provideVersePresenter(ReadingActivity activity,
      VerseInteractor interactor) {
    return Preconditions.checkNotNull(ReadingModule.INSTANCE.provideVersePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
