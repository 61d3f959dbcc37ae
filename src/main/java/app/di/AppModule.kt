/*
 * Dagger module that supplies app-wide objects. The App, its application Context and the
 * preferences come from the App instance the module holds, while the companion's static providers
 * build managers and stores from repositories and from each other. @Singleton providers hand out
 * one shared instance per component. The unscoped ones (reading progress reader, verse repository,
 * settings, Strong number and translation managers) build a new object at each injection.
 * ScreenNavigator needs AdManager, which needs AppPreferences, so that chain resolves through
 * providePreferences.
 */
package app.di

import android.content.Context
import app.data.AdManager
import app.data.AppPreferences
import app.data.UserDataManager
import app.data.TranslationManager
import app.data.Bookmark
import app.data.SyveTiaRepository
import app.data.AnnotationStore
import app.data.StrongNumberManager
import app.data.Highlight
import app.data.Note
import app.data.SettingsManager
import app.data.ReadingProgressReader
import app.data.VerseRepository
import app.data.dispatchers.AppDispatchers
import app.repository.ReadingProgressRepository
import app.repository.SettingsRepository
import app.repository.StrongNumberRepository
import app.repository.TranslationRepository
import app.repository.VerseAnnotationRepository
import app.repository.VerseStore
import com.norveza.biblenivbible.App
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The App is passed in when the module is created, so the instance methods below need a module
 * object; the companion providers do not.
 */
@Module
class AppModule(private val app: App) {

  /**
   * Unscoped, yet it always yields the same object because it returns the constructor argument.
   */
  @Provides
  fun provideApp(): App = app

  /**
   * Binds the application context rather than an activity, so singletons holding it are not tied
   * to any one screen.
   */
  @Provides
  @Singleton
  fun provideContext(): Context = app.applicationContext

  /**
   * Builds preferences from the application context directly instead of going through the Context
   * binding above.
   */
  @Provides
  @Singleton
  fun providePreferences(): AppPreferences = AppPreferences(app.applicationContext)

  companion object {

    // @JvmStatic makes these real static methods, so Dagger can call them without an AppModule
    // instance.
    @JvmStatic
    @Provides
    @Singleton
    fun provideSyveTiaRepository(context: Context) = SyveTiaRepository(context)

    @JvmStatic
    @Provides
    @Singleton
    fun provideNavigator(adManager: AdManager) = ScreenNavigator(adManager)

    @JvmStatic
    @Provides
    @Singleton
    fun provideAdManager(preferences: AppPreferences) = AdManager(preferences)

    // Unscoped, so each injection point gets a fresh reader.
    @JvmStatic
    @Provides
    fun provideReadingProgressReader(store: VerseStore, readingProgress: ReadingProgressRepository) =
      ReadingProgressReader(store, readingProgress)

    @JvmStatic
    @Provides
    fun provideVerseRepository(store: VerseStore, translations: TranslationRepository) =
      VerseRepository(store, translations)

    @JvmStatic
    @Provides
    fun provideSettingsManager(settings: SettingsRepository) = SettingsManager(settings)

    @JvmStatic
    @Provides
    fun provideStrongNumberManager(strongNumbers: StrongNumberRepository) =
      StrongNumberManager(strongNumbers)

    @JvmStatic
    @Provides
    fun provideTranslationManager(translations: TranslationRepository) =
      TranslationManager(translations)

    // The three AnnotationStore providers are distinct bindings because their type arguments differ.
    @JvmStatic
    @Provides
    @Singleton
    fun provideBookmarkAnnotationStore(bookmarks: VerseAnnotationRepository<Bookmark>) =
      AnnotationStore(bookmarks)

    @JvmStatic
    @Provides
    @Singleton
    fun provideHighlightAnnotationStore(highlights: VerseAnnotationRepository<Highlight>) =
      AnnotationStore(highlights)

    @JvmStatic
    @Provides
    @Singleton
    fun provideNoteAnnotationStore(notes: VerseAnnotationRepository<Note>) =
      AnnotationStore(notes)

    // Receives the raw repositories rather than the AnnotationStore singletons, and creates its
    // own AppDispatchers. Being a singleton, this construction runs once per component.
    @JvmStatic
    @Provides
    @Singleton
    fun provideUserDataManager(
      bookmarks: VerseAnnotationRepository<Bookmark>,
      highlights: VerseAnnotationRepository<Highlight>,
      notes: VerseAnnotationRepository<Note>,
      readingProgress: ReadingProgressRepository
    ): UserDataManager = UserDataManager(AppDispatchers(), bookmarks, highlights, notes, readingProgress)

  }

}
