/*
 * Builds the StrongNumberPresenter for Dagger from an activity, a ScreenNavigator and a
 * StrongNumberListInteractor, passed to StrongNumberListModule.providePresenter. get() is the
 * instance path and reads all three providers on every call; provide() is the static path that
 * takes values already resolved and rejects a null result.
 */
package app.strongnumber.di;

import app.di.ScreenNavigator;

import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of providePresenter. Keep the field, constructor, create() and
 * provide() orders matched, because the argument types differ.
 */
public final class StrongNumberPresenterFactory implements Factory<StrongNumberPresenter> {
  public final Provider<StrongNumberListActivity> activityProvider;

  public final Provider<ScreenNavigator> navigatorProvider;

  public final Provider<StrongNumberListInteractor> interactorProvider;

  public StrongNumberPresenterFactory(Provider<StrongNumberListActivity> activityProvider,
      Provider<ScreenNavigator> navigatorProvider, Provider<StrongNumberListInteractor> interactorProvider) {
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StrongNumberPresenter get() {
    // Java evaluates arguments left to right, so the activity provider runs first, and a failure
    // there skips the navigator and interactor providers.
    return provide(activityProvider.get(), navigatorProvider.get(), interactorProvider.get());
  }

  public static StrongNumberPresenterFactory create(Provider<StrongNumberListActivity> activityProvider,
      Provider<ScreenNavigator> navigatorProvider, Provider<StrongNumberListInteractor> interactorProvider) {
    return new StrongNumberPresenterFactory(activityProvider, navigatorProvider, interactorProvider);
  }

  public static StrongNumberPresenter provide(StrongNumberListActivity activity, ScreenNavigator navigator,
      StrongNumberListInteractor interactor) {
    // Null from the module becomes a NullPointerException with this text instead of a presenter.
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.providePresenter(activity, navigator, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
