/*
 * Fills the four dependency fields of a generic AnnotatedVersesActivity, whose type argument V is
 * an Annotation subtype, from providers the injector holds. injectMembers resolves the view model,
 * toolbar presenter, loading spinner presenter and verse-list presenter in that order and assigns
 * each through a static helper; a helper can also be called alone to set one field. Because every
 * provider is typed by the same V, the compiler rejects mixing providers built for different
 * annotation types.
 */
package app.annotated.di;

import app.annotated.toolbar.AnnotatedVersesToolbarPresenter;
import app.data.Annotation;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnotatedMembersInjector<V extends Annotation> implements MembersInjector<AnnotatedVersesActivity<V>> {
  private final Provider<AnnotatedVersesViewModel<V>> viewModelProvider;

  private final Provider<AnnotatedVersesToolbarPresenter<V>> toolbarPresenterProvider;

  private final Provider<LoadingSpinnerPresenter> loadingPresenterProvider;

  /**
   * The second type argument is fixed to AnnotatedVersesInteractor of the same V; with V as
   * Bookmark this is exactly the type BookmarkPresenterFactory produces.
   */
  private final Provider<VerseListPresenter<V, AnnotatedVersesInteractor<V>>> verseListPresenterProvider;

  public AnnotatedMembersInjector(
      Provider<AnnotatedVersesViewModel<V>> viewModelProvider,
      Provider<AnnotatedVersesToolbarPresenter<V>> toolbarPresenterProvider,
      Provider<LoadingSpinnerPresenter> loadingPresenterProvider,
      Provider<VerseListPresenter<V, AnnotatedVersesInteractor<V>>> verseListPresenterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.loadingPresenterProvider = loadingPresenterProvider;
    this.verseListPresenterProvider = verseListPresenterProvider;
  }

  @Override
  public void injectMembers(AnnotatedVersesActivity<V> instance) {
    // Each provider is asked once per injection and its value is assigned at once, so if one
    // throws, the fields set on earlier lines stay set and the later ones stay untouched.
    injectViewModel(instance, viewModelProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectLoadingPresenter(instance, loadingPresenterProvider.get());
    injectVerseListPresenter(instance, verseListPresenterProvider.get());
  }

  public static <V extends Annotation> void injectViewModel(
      AnnotatedVersesActivity<V> target, AnnotatedVersesViewModel<V> viewModel) {
    // The helpers are direct field writes: the activity's fields must be reachable from this
    // package, and no value is checked for null.
    target.viewModel = viewModel;
  }

  public static <V extends Annotation> void injectToolbarPresenter(
      AnnotatedVersesActivity<V> target,
      AnnotatedVersesToolbarPresenter<V> toolbarPresenter) {
    target.toolbarPresenter = toolbarPresenter;
  }

  public static <V extends Annotation> void injectLoadingPresenter(
      AnnotatedVersesActivity<V> target, LoadingSpinnerPresenter loadingPresenter) {
    target.loadingPresenter = loadingPresenter;
  }

  public static <V extends Annotation> void injectVerseListPresenter(
      AnnotatedVersesActivity<V> target,
      VerseListPresenter<V, AnnotatedVersesInteractor<V>> verseListPresenter) {
    target.verseListPresenter = verseListPresenter;
  }
}
