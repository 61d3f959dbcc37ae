/*
 * Gives Dagger the translation screen's spinner model by calling
 * TranslationScreenFactory.createSpinnerModel on every get(). The factory has no state, so
 * create() hands out one shared instance.
 */
package app.translation.manage;

import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TranslationSpinnerModelFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    // Nothing is kept, so each call yields whatever the screen factory returns.
    return provide();
  }

  /**
   * Always returns the one shared instance. Its holder class is initialised on the first call.
   */
  public static TranslationSpinnerModelFactory create() {
    return TranslationSpinnerModelHolder.INSTANCE;
  }

  /**
   * A null spinner model from the module throws NullPointerException.
   */
  public static LoadingSpinnerModel provide() {
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createSpinnerModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class TranslationSpinnerModelHolder {
    public static final TranslationSpinnerModelFactory INSTANCE = new TranslationSpinnerModelFactory();
  }
}
