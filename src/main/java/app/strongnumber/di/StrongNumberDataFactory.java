package app.strongnumber.di;

import app.presenter.spinner.LoadingSpinnerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StrongNumberDataFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    return provide();
  }

  /**
   * Always returns the same shared instance. The holder class, and with it that instance, is
   * initialised only on the first call.
   */
  public static StrongNumberDataFactory create() {
    return StrongNumberDataHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static LoadingSpinnerModel provide() {
    return Preconditions.checkNotNull(StrongNumberListModule.INSTANCE.provideInitialState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class StrongNumberDataHolder {
    public static final StrongNumberDataFactory INSTANCE = new StrongNumberDataFactory();
  }
}
