/*
 * Supplies the highlights screen's LoadingSpinnerModel from HighlightsModule, with no inputs.
 * get() and the static provideSpinnerModel share one path. Each call builds a new model, because
 * the module calls the constructor every time; only the factory object itself is a single shared
 * instance.
 */
package app.annotated.highlights.di;

import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory takes no providers and holds no state, so create() returns one shared instance from
 * the holder.
 */
public final class HighlightsSpinnerModelFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    return provideSpinnerModel();
  }

  public static HighlightsSpinnerModelFactory create() {
    // getInstance() returns the holder's final field, so every create() returns the same factory
    // object.
    return HighlightsSpinnerModelHolder.getInstance();
  }

  /**
   * Asks the module on every call and rejects a null result with NullPointerException.
   */
  public static LoadingSpinnerModel provideSpinnerModel() {
    return Preconditions.checkNotNull(HighlightsModule.INSTANCE.provideSpinnerModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM creates INSTANCE only when this holder class is first used, on the first create().
   */
  public static final class HighlightsSpinnerModelHolder {
    public static final HighlightsSpinnerModelFactory INSTANCE = new HighlightsSpinnerModelFactory();

    public static HighlightsSpinnerModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
