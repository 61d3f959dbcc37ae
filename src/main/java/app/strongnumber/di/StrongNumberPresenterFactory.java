package app.strongnumber.di;

import app.di.ScreenNavigator;

import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps one provider for each argument of provideRouter. Keep the field, constructor, create() and
 * provide() orders matched, because the argument types differ.
 */
public final class StrongNumberPresenterFactory implements Factory<StrongNumberPresenter> {
  public final Provider<StrongNumberListActivity> firstProvider;

  public final Provider<ScreenNavigator> secondProvider;

  public final Provider<StrongNumberListInteractor> thirdProvider;

  public StrongNumberPresenterFactory(Provider<StrongNumberListActivity> firstProvider,
      Provider<ScreenNavigator> secondProvider, Provider<StrongNumberListInteractor> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public StrongNumberPresenter get() {
    // Each call fetches the activity, navigator and interactor again and builds through the
    // module. No instance is kept here.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static StrongNumberPresenterFactory create(Provider<StrongNumberListActivity> firstProvider,
      Provider<ScreenNavigator> secondProvider, Provider<StrongNumberListInteractor> thirdProvider) {
    return new StrongNumberPresenterFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static StrongNumberPresenter provide(StrongNumberListActivity first, ScreenNavigator second,
      StrongNumberListInteractor third) {
    // If the module returns null, a NullPointerException is thrown here instead of a null
    // presenter being returned.
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideRouter(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
