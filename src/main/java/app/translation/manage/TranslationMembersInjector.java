/*
 * Injects TranslationManagementActivity with a TranslationViewModel, a loading spinner presenter
 * and a TranslationPresenter. The three providers are stored at construction. injectMembers reads
 * each of them once per call, in declaration order, and writes each result straight into the
 * activity through a static per-field helper that other code may also call directly.
 */
package app.translation.manage;

import app.presenter.spinner.LoadingSpinnerPresenter;

import com.norveza.biblenivbible.translations.TranslationManagementActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslationMembersInjector implements MembersInjector<TranslationManagementActivity> {
  private final Provider<TranslationViewModel> viewModelProvider;

  private final Provider<LoadingSpinnerPresenter> loadingPresenterProvider;

  private final Provider<TranslationPresenter> presenterProvider;

  public TranslationMembersInjector(
      Provider<TranslationViewModel> viewModelProvider,
      Provider<LoadingSpinnerPresenter> loadingPresenterProvider,
      Provider<TranslationPresenter> presenterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.loadingPresenterProvider = loadingPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TranslationManagementActivity instance) {
    // Every call asks the providers again, so injecting the same activity twice can replace its
    // fields with different instances, depending on how each provider scopes its values.
    injectViewModel(instance, viewModelProvider.get());
    injectLoadingPresenter(instance, loadingPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectViewModel(TranslationManagementActivity target,
      TranslationViewModel viewModel) {
    target.viewModel = viewModel;
  }

  public static void injectLoadingPresenter(TranslationManagementActivity target,
      LoadingSpinnerPresenter loadingPresenter) {
    target.loadingPresenter = loadingPresenter;
  }

  public static void injectPresenter(TranslationManagementActivity target,
      TranslationPresenter presenter) {
    target.presenter = presenter;
  }
}
