package app.annotated.di;

import app.annotated.toolbar.AnnotatedVersesToolbarPresenter;
import app.data.Annotation;
import app.presenter.spinner.LoadingSpinnerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Typed by the annotation kind V, so every value set here must be built for the same V as the
 * activity. A null argument is stored unchecked.
 */
public final class AnnotatedMembersInjector<V extends Annotation> implements MembersInjector<AnnotatedVersesActivity<V>> {
  private final Provider<AnnotatedVersesViewModel<V>> firstProvider;

  private final Provider<AnnotatedVersesToolbarPresenter<V>> secondProvider;

  private final Provider<LoadingSpinnerPresenter> thirdProvider;

  private final Provider<VerseListPresenter<V, AnnotatedVersesInteractor<V>>> fourthProvider;

  public AnnotatedMembersInjector(
      Provider<AnnotatedVersesViewModel<V>> firstProvider,
      Provider<AnnotatedVersesToolbarPresenter<V>> secondProvider,
      Provider<LoadingSpinnerPresenter> thirdProvider,
      Provider<VerseListPresenter<V, AnnotatedVersesInteractor<V>>> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public void injectMembers(AnnotatedVersesActivity<V> instance) {
    injectFirstDependency(instance, firstProvider.get());
    injectSecondDependency(instance, secondProvider.get());
    injectThirdDependency(instance, thirdProvider.get());
    injectFourthDependency(instance, fourthProvider.get());
  }

  public static <V extends Annotation> void injectFirstDependency(
      AnnotatedVersesActivity<V> target, AnnotatedVersesViewModel<V> first) {
    target.viewModel = first;
  }

  public static <V extends Annotation> void injectSecondDependency(
      AnnotatedVersesActivity<V> target,
      AnnotatedVersesToolbarPresenter<V> second) {
    target.toolbarPresenter = second;
  }

  public static <V extends Annotation> void injectThirdDependency(
      AnnotatedVersesActivity<V> target, LoadingSpinnerPresenter third) {
    target.loadingPresenter = third;
  }

  /**
   * The presenter's interactor type is tied to V, so one built for another annotation kind will
   * not compile here.
   */
  public static <V extends Annotation> void injectFourthDependency(
      AnnotatedVersesActivity<V> target,
      VerseListPresenter<V, AnnotatedVersesInteractor<V>> fourth) {
    target.verseListPresenter = fourth;
  }
}
