package app.translation.manage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Derives the selection state from a TranslationState. Whether that state is shared depends on the
 * provider passed in.
 */
public final class TranslationSourceFactory implements Factory<TranslationSelectionState> {
  public final Provider<TranslationState> provider;

  public TranslationSourceFactory(Provider<TranslationState> provider) {
    this.provider = provider;
  }

  @Override
  public TranslationSelectionState get() {
    // Asks the provider for the state on every call and does not keep the result.
    return provide(provider.get());
  }

  public static TranslationSourceFactory create(Provider<TranslationState> provider) {
    return new TranslationSourceFactory(provider);
  }

  public static TranslationSelectionState provide(TranslationState state) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(TranslationScreenFactory.INSTANCE.createSelectionState(state), "Cannot return null from a non-@Nullable @Provides method");
  }
}
