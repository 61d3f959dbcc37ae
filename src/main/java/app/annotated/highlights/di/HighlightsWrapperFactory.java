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
public final class HighlightsWrapperFactory implements Factory<AnnotatedVersesToolbarPresenter<Highlight>> {
  public final Provider<SortOrderInteractor<Highlight>> dataSourceProvider;

  public HighlightsWrapperFactory(Provider<SortOrderInteractor<Highlight>> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AnnotatedVersesToolbarPresenter<Highlight> get() {
    return provideWrapper(dataSourceProvider.get());
  }

  public static HighlightsWrapperFactory create(Provider<SortOrderInteractor<Highlight>> dataSourceProvider) {
    return new HighlightsWrapperFactory(dataSourceProvider);
  }

  /**
   * Rejects a null toolbar presenter from the module with NullPointerException.
   */
  public static AnnotatedVersesToolbarPresenter<Highlight> provideWrapper(
      SortOrderInteractor<Highlight> dataSource) {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideWrapper(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
