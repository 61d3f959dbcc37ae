/*
 * Builds the highlights screen's presenter for dependency injection. get() pulls an activity, a
 * navigator and a Highlight interactor from the three providers and hands them to
 * providePresenter. providePresenter delegates to HighlightsModule.INSTANCE and rejects a null
 * result. The static create and providePresenter let callers build the factory, or the presenter
 * itself, without going through get().
 */
package app.annotated.highlights.di;

import app.di.ScreenNavigator;
import app.annotated.di.VerseListPresenter;
import app.annotated.di.AnnotatedVersesInteractor;
import app.data.Highlight;
import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HighlightsPresenterFactory implements Factory<VerseListPresenter<Highlight, AnnotatedVersesInteractor<Highlight>>> {
  /**
   * The providers are only stored here, so nothing is fetched until get() runs.
   */
  public final Provider<HighlightsActivity> activityProvider;

  public final Provider<ScreenNavigator> navigatorProvider;

  public final Provider<AnnotatedVersesInteractor<Highlight>> interactorProvider;

  public HighlightsPresenterFactory(Provider<HighlightsActivity> activityProvider, Provider<ScreenNavigator> navigatorProvider, Provider<AnnotatedVersesInteractor<Highlight>> interactorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VerseListPresenter<Highlight, AnnotatedVersesInteractor<Highlight>> get() {
    // Each call asks all three providers again, in argument order, so whether instances are reused
    // depends on those providers and on the module.
    return providePresenter(activityProvider.get(), navigatorProvider.get(), interactorProvider.get());
  }

  public static HighlightsPresenterFactory create(Provider<HighlightsActivity> activityProvider, Provider<ScreenNavigator> navigatorProvider, Provider<AnnotatedVersesInteractor<Highlight>> interactorProvider) {
    return new HighlightsPresenterFactory(activityProvider, navigatorProvider, interactorProvider);
  }

  public static VerseListPresenter<Highlight, AnnotatedVersesInteractor<Highlight>> providePresenter(HighlightsActivity activity, ScreenNavigator navigator, AnnotatedVersesInteractor<Highlight> interactor) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.providePresenter(activity, navigator, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
