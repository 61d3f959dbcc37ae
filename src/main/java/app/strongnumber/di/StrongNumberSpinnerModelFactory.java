/*
 * Gives Dagger the Strong number screen's spinner model by asking StrongNumberListModule on every
 * call. The factory holds no state, so a single instance kept in a nested holder serves every
 * caller. get() and the static provide() give the same result.
 */
package app.strongnumber.di;

import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StrongNumberSpinnerModelFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    // The factory keeps nothing, so whether callers share one spinner model is decided by the
    // module.
    return provide();
  }

  /**
   * Always returns the same shared instance. The holder class, and with it that instance, is
   * initialised only on the first call.
   */
  public static StrongNumberSpinnerModelFactory create() {
    return StrongNumberSpinnerModelHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static LoadingSpinnerModel provide() {
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideSpinnerModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class StrongNumberSpinnerModelHolder {
    public static final StrongNumberSpinnerModelFactory INSTANCE = new StrongNumberSpinnerModelFactory();
  }
}
