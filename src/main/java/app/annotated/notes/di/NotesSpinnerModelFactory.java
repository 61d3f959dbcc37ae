/*
 * Adapts NotesModule.provideSpinnerModel to Dagger's Factory. Because it has no dependencies,
 * every caller of create() receives the one factory kept in NotesSpinnerModelHolder.
 */
package app.annotated.notes.di;

import app.presenter.spinner.LoadingSpinnerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory is stateless and takes no providers, so create() hands out one shared holder
 * instance.
 */
public final class NotesSpinnerModelFactory implements Factory<LoadingSpinnerModel> {
  /**
   * Each call reaches the module, which constructs a new LoadingSpinnerModel. The shared factory
   * therefore still returns a distinct model every time.
   */
  @Override
  public LoadingSpinnerModel get() {
    return provideSpinnerModel();
  }

  public static NotesSpinnerModelFactory create() {
    return NotesSpinnerModelHolder.getInstance();
  }

  /**
   * Calls the module on every request and rejects null with NullPointerException.
   */
  public static LoadingSpinnerModel provideSpinnerModel() {
    return Preconditions.checkNotNull(NotesModule.INSTANCE.provideSpinnerModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built only when this holder class is first used.
   */
  public static final class NotesSpinnerModelHolder {
    public static final NotesSpinnerModelFactory INSTANCE = new NotesSpinnerModelFactory();

    public static NotesSpinnerModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
