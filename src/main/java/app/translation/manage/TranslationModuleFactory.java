package app.translation.manage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TranslationModuleFactory implements Factory<TranslationState> {
  @Override
  public TranslationState get() {
    return provide();
  }

  /**
   * Always returns the one shared instance. Its holder class is initialised on the first call.
   */
  public static TranslationModuleFactory create() {
    return TranslationModuleHolder.INSTANCE;
  }

  /**
   * A null default state from the module throws NullPointerException.
   */
  public static TranslationState provide() {
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createDefaultState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class TranslationModuleHolder {
    public static final TranslationModuleFactory INSTANCE = new TranslationModuleFactory();
  }
}
