package app.annotated.highlights.di;

import app.di.ScreenNavigator;
import app.annotated.di.VerseListPresenter;
import app.annotated.di.AnnotatedVersesInteractor;
import app.data.Highlight;
import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the highlights presenter around the activity, navigator and interactor. Nothing is
 * cached, so each get() returns what the module makes from fresh provider results.
 */
public final class HighlightsPresenterFactory implements Factory<VerseListPresenter<Highlight, AnnotatedVersesInteractor<Highlight>>> {
  public final Provider<HighlightsActivity> activityProvider;

  public final Provider<ScreenNavigator> optionsProvider;

  public final Provider<AnnotatedVersesInteractor<Highlight>> controllerProvider;

  public HighlightsPresenterFactory(Provider<HighlightsActivity> activityProvider, Provider<ScreenNavigator> optionsProvider, Provider<AnnotatedVersesInteractor<Highlight>> controllerProvider) {
    this.activityProvider = activityProvider;
    this.optionsProvider = optionsProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public VerseListPresenter<Highlight, AnnotatedVersesInteractor<Highlight>> get() {
    // The providers run in argument order: activity first, then navigator, then interactor.
    return providePresenter(activityProvider.get(), optionsProvider.get(), controllerProvider.get());
  }

  public static HighlightsPresenterFactory create(Provider<HighlightsActivity> activityProvider, Provider<ScreenNavigator> optionsProvider, Provider<AnnotatedVersesInteractor<Highlight>> controllerProvider) {
    return new HighlightsPresenterFactory(activityProvider, optionsProvider, controllerProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module returns null, so an
   * injected presenter is never null.
   */
  public static VerseListPresenter<Highlight, AnnotatedVersesInteractor<Highlight>> providePresenter(HighlightsActivity activity, ScreenNavigator options, AnnotatedVersesInteractor<Highlight> controller) {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.providePresenter(activity, options, controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
