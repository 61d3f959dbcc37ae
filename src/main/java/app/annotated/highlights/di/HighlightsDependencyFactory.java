package app.annotated.highlights.di;

import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory takes no providers and holds no state, so create() returns one shared instance from
 * the holder.
 */
public final class HighlightsDependencyFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    return provideDependency();
  }

  public static HighlightsDependencyFactory create() {
    return HighlightsDependencyHolder.getInstance();
  }

  /**
   * Asks the module on every call and rejects a null result with NullPointerException.
   */
  public static LoadingSpinnerModel provideDependency() {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideDependency(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM creates INSTANCE only when this holder class is first used, on the first create().
   */
  public static final class HighlightsDependencyHolder {
    public static final HighlightsDependencyFactory INSTANCE = new HighlightsDependencyFactory();

    public static HighlightsDependencyFactory getInstance() {
      return INSTANCE;
    }
  }
}
