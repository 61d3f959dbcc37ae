/*
 * Produces the TranslationPresenter by passing an activity and a list interactor to
 * TranslationScreenFactory.createPresenter, through the static provide(), which rejects a null
 * result. Unlike the other presenter factories here it takes no navigator, so it holds two
 * providers, and the constructor, create() and get() all take them in activity, then interactor
 * order.
 */
package app.translation.manage;

import com.norveza.biblenivbible.translations.TranslationManagementActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TranslationPresenterFactory implements Factory<TranslationPresenter> {
  public final Provider<TranslationManagementActivity> activityProvider;

  public final Provider<TranslationListInteractor> listInteractorProvider;

  public TranslationPresenterFactory(Provider<TranslationManagementActivity> activityProvider,
      Provider<TranslationListInteractor> listInteractorProvider) {
    this.activityProvider = activityProvider;
    this.listInteractorProvider = listInteractorProvider;
  }

  @Override
  public TranslationPresenter get() {
    return provide(activityProvider.get(), listInteractorProvider.get());
  }

  public static TranslationPresenterFactory create(Provider<TranslationManagementActivity> activityProvider,
      Provider<TranslationListInteractor> listInteractorProvider) {
    return new TranslationPresenterFactory(activityProvider, listInteractorProvider);
  }

  public static TranslationPresenter provide(TranslationManagementActivity activity,
      TranslationListInteractor listInteractor) {
    // A null from createPresenter raises a NullPointerException with this message.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createPresenter(activity, listInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
