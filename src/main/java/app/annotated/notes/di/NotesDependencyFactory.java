package app.annotated.notes.di;

import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory is stateless and takes no providers, so create() hands out one shared holder
 * instance.
 */
public final class NotesDependencyFactory implements Factory<LoadingSpinnerModel> {
  @Override
  public LoadingSpinnerModel get() {
    return provideDependency();
  }

  public static NotesDependencyFactory create() {
    return NotesDependencyHolder.getInstance();
  }

  /**
   * Calls the module on every request and rejects null with NullPointerException.
   */
  public static LoadingSpinnerModel provideDependency() {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideDependency(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built only when this holder class is first used.
   */
  public static final class NotesDependencyHolder {
    public static final NotesDependencyFactory INSTANCE = new NotesDependencyFactory();

    public static NotesDependencyFactory getInstance() {
      return INSTANCE;
    }
  }
}
