/*
 * Supplies the highlights toolbar presenter. get() fetches a SortOrderInteractor<Highlight> and
 * passes it to the static provideToolbarPresenter, which asks HighlightsModule to attach the
 * highlights title and then null-checks the presenter. Nothing is cached, so each get() returns a
 * new presenter.
 */
package app.annotated.highlights.di;

import app.annotated.toolbar.AnnotatedVersesToolbarPresenter;
import app.annotated.toolbar.SortOrderInteractor;
import app.data.Highlight;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the highlights toolbar presenter from the sort-order interactor. Each get() asks the
 * provider again, and whether that interactor is shared is up to the provider.
 */
public final class HighlightsToolbarPresenterFactory implements Factory<AnnotatedVersesToolbarPresenter<Highlight>> {
  public final Provider<SortOrderInteractor<Highlight>> sortOrderInteractorProvider;

  /**
   * Stores the provider only; nothing is requested until get().
   */
  public HighlightsToolbarPresenterFactory(Provider<SortOrderInteractor<Highlight>> sortOrderInteractorProvider) {
    this.sortOrderInteractorProvider = sortOrderInteractorProvider;
  }

  @Override
  public AnnotatedVersesToolbarPresenter<Highlight> get() {
    return provideToolbarPresenter(sortOrderInteractorProvider.get());
  }

  /**
   * A static alias for the constructor, taking the same single provider.
   */
  public static HighlightsToolbarPresenterFactory create(Provider<SortOrderInteractor<Highlight>> sortOrderInteractorProvider) {
    return new HighlightsToolbarPresenterFactory(sortOrderInteractorProvider);
  }

  /**
   * Rejects a null toolbar presenter from the module with NullPointerException.
   */
  public static AnnotatedVersesToolbarPresenter<Highlight> provideToolbarPresenter(
      SortOrderInteractor<Highlight> sortOrderInteractor) {
    // Static, so a caller with an interactor already in hand can build the presenter without a
    // provider.
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideToolbarPresenter(sortOrderInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
