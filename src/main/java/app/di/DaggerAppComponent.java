/*
 * Builds and holds the app's dependency graph with Dagger. The outer component keeps app-wide
 * cached providers for preferences, the ad manager, the database, repositories and managers. Each
 * of the 13 activity classes gets its own subcomponent, which wires that screen's view models and
 * presenters and writes them into the activity's fields. Builder.build constructs the component,
 * and its constructor wires every app-wide provider before anything is requested. initialize(App)
 * gives the App a DispatchingAndroidInjector that maps each activity class to a provider of that
 * activity's subcomponent factory, so each injection makes a new subcomponent whose cached objects
 * belong to that one activity.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.annotated.di.AnnotatedMembersInjector;
import app.annotated.di.VerseListPresenter;
import app.annotated.di.AnnotatedVersesInteractor;
import app.annotated.di.AnnotatedVersesViewModel;
import app.annotated.bookmarks.di.BookmarkInteractorFactory;
import app.annotated.bookmarks.di.BookmarkPresenterFactory;
import app.annotated.bookmarks.di.BookmarkSortOrderInteractorFactory;
import app.annotated.bookmarks.di.BookmarkSpinnerModelFactory;
import app.annotated.bookmarks.di.BookmarkSpinnerPresenterFactory;
import app.annotated.bookmarks.di.BookmarkToolbarPresenterFactory;
import app.annotated.bookmarks.di.BookmarkViewModelFactory;
import app.annotated.highlights.di.HighlightsInteractorFactory;
import app.annotated.highlights.di.HighlightsPresenterFactory;
import app.annotated.highlights.di.HighlightsSortOrderInteractorFactory;
import app.annotated.highlights.di.HighlightsSpinnerModelFactory;
import app.annotated.highlights.di.HighlightsSpinnerPresenterFactory;
import app.annotated.highlights.di.HighlightsToolbarPresenterFactory;
import app.annotated.highlights.di.HighlightsViewModelFactory;
import app.annotated.notes.di.NotesInteractorFactory;
import app.annotated.notes.di.NotesPresenterFactory;
import app.annotated.notes.di.NotesSortOrderInteractorFactory;
import app.annotated.notes.di.NotesSpinnerModelFactory;
import app.annotated.notes.di.NotesSpinnerPresenterFactory;
import app.annotated.notes.di.NotesToolbarPresenterFactory;
import app.annotated.notes.di.NotesViewModelFactory;
import app.annotated.toolbar.AnnotatedVersesToolbarPresenter;
import app.annotated.toolbar.SortOrderInteractor;
import app.presenter.spinner.LoadingSpinnerModel;
import app.presenter.spinner.LoadingSpinnerPresenter;
import app.arch.base.ViewModelFactory;
import app.syvetia.SyveTiaViewModel;
import app.di.syvetia.SyveTiaViewModelFactory;
import app.data.AdManager;
import app.data.AnnotationStore;
import app.data.AppPreferences;
import app.data.Bookmark;
import app.data.SyveTiaRepository;
import app.data.Highlight;
import app.data.Note;
import app.data.ReadingProgressReader;
import app.repository.SettingsRepository;
import app.repository.StrongNumberRepository;
import app.data.TranslationManager;
import app.data.UserDataManager;
import app.data.VerseRepository;
import app.repository.VerseAnnotationRepository;
import app.repository.TranslationRepository;
import app.repository.ReadingProgressRepository;
import app.data.SettingsManager;
import app.data.StrongNumberManager;
import app.repository.VerseStore;
import app.annotation.storage.BibleDatabase;
import app.progress.ReadingProgressInteractor;
import com.norveza.biblenivbible.readingprogress.ReadingProgressListPresenter;
import com.norveza.biblenivbible.readingprogress.ReadingProgressPresenter;
import app.progress.ReadingProgressModule;
import app.reading.ReadingViewModel;
import app.reading.ReadingModule;
import app.reading.VersePresenterFactory;
import app.reading.chapter.ChapterListPresenter;
import app.reading.chapter.ChapterListInteractor;
import app.reading.detail.VerseDetailInteractor;
import app.reading.detail.VerseDetailPresenter;
import app.reading.search.SearchButtonModel;
import app.reading.search.SearchButtonPresenter;
import app.reading.toolbar.ReadingToolbarInteractor;
import app.reading.toolbar.ReadingToolbarPresenter;
import app.reading.verse.VerseInteractor;
import app.reading.verse.VersePresenter;
import app.search.SearchViewModelFactory;
import app.search.SearchActivity_MembersInjector;
import app.search.SearchQueryControllerFactory;
import app.search.SearchResultInteractorFactory;
import app.search.SearchSpinnerModelFactory;
import app.search.SearchSpinnerPresenterFactory;
import app.search.SearchToolbarPresenterFactory;
import app.search.SearchViewModel;
import app.search.SearchResultListPresenterFactory;
import app.search.toolbar.SearchQueryController;
import app.search.toolbar.SearchToolbarPresenter;
import app.search.item.SearchResultListPresenter;
import app.search.item.SearchResultInteractor;
import app.settings.SettingsActivity_MembersInjector;
import app.settings.SettingsHost;
import app.settings.SettingsHostFactory;
import app.settings.SettingsInteractor;
import app.settings.SettingsInteractorFactory;
import app.settings.SettingsViewModel;
import app.settings.SettingsViewModelFactory;
import app.splashscreen.di.SplashScreenMembersInjector;
import app.strongnumber.di.StrongNumberListInteractor;
import app.strongnumber.di.StrongNumberListInteractorFactory;
import app.strongnumber.di.StrongNumberListMembersInjector;
import app.strongnumber.di.StrongNumberPresenter;
import app.strongnumber.di.StrongNumberPresenterFactory;
import app.strongnumber.di.StrongNumberSpinnerModelFactory;
import app.strongnumber.di.StrongNumberSpinnerPresenterFactory;
import app.strongnumber.di.StrongNumberViewModel;
import app.strongnumber.di.StrongNumberViewModelFactory;
import app.translation.manage.TranslationListInteractor;
import app.translation.manage.TranslationListInteractorFactory;
import app.translation.manage.TranslationMembersInjector;
import app.translation.manage.TranslationSpinnerModelFactory;
import app.translation.manage.TranslationPresenter;
import app.translation.manage.TranslationPresenterFactory;
import app.translation.manage.TranslationViewModel;
import app.translation.manage.TranslationViewModelFactory;
import app.translation.manage.TranslationSpinnerPresenterFactory;
import com.norveza.biblenivbible.App;
import com.norveza.biblenivbible.aboutus.AboutUsActivity;
import com.norveza.biblenivbible.annotated.bookmarks.BookmarksActivity;
import com.norveza.biblenivbible.annotated.highlights.HighlightsActivity;
import com.norveza.biblenivbible.annotated.notes.NotesActivity;
import com.norveza.biblenivbible.chapterlist.ChapterListActivity;
import com.norveza.biblenivbible.syvetia.SyveTiaActivity;
import com.norveza.biblenivbible.progress.ReadingProgressActivity;
import com.norveza.biblenivbible.reading.ReadingActivity;
import com.norveza.biblenivbible.search.SearchActivity;
import com.norveza.biblenivbible.settings.SettingsActivity;
import com.norveza.biblenivbible.splashscreen.SplashScreenActivity;
import com.norveza.biblenivbible.strongnumber.StrongNumberListActivity;
import com.norveza.biblenivbible.translations.TranslationManagementActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Only Builder.build creates instances, through the private constructor. Objects cached in the
 * fields below are shared by every subcomponent made from this component. A second component built
 * by another build call gets its own copies of all of them, including its own BibleDatabase.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Each of these 13 providers is an anonymous class that returns a new subcomponent factory on
   * every get(), with no caching. androidInjectorFactoryMap registers each one under its activity
   * class. Because a fresh factory is returned each time, every injected activity receives its own
   * subcomponent and its own per-screen objects.
   */
  private Provider<SplashScreenSubcomponent.Builder> splashScreenSubcomponentFactoryProvider;

  private Provider<ChapterListSubcomponent.Builder> chapterListSubcomponentFactoryProvider;

  private Provider<BookmarksSubcomponent.Builder> bookmarksSubcomponentFactoryProvider;

  private Provider<HighlightsSubcomponent.Builder> highlightsSubcomponentFactoryProvider;

  private Provider<NotesSubcomponent.Builder> notesSubcomponentFactoryProvider;

  private Provider<ReadingProgressSubcomponent.Builder>
      readingProgressSubcomponentFactoryProvider;

  private Provider<ReadingSubcomponent.Builder> readingSubcomponentFactoryProvider;

  private Provider<SearchSubcomponent.Builder> searchSubcomponentFactoryProvider;

  private Provider<SettingsSubcomponent.Builder> settingsSubcomponentFactoryProvider;

  private Provider<StrongNumberListSubcomponent.Builder> strongNumberListSubcomponentFactoryProvider;

  private Provider<TranslationManagementSubcomponent.Builder>
      translationManagementSubcomponentFactoryProvider;

  private Provider<SyveTiaSubcomponent.Builder> syveTiaSubcomponentFactoryProvider;

  private Provider<AboutUsSubcomponent.Builder> aboutUsSubcomponentFactoryProvider;

  /**
   * initialize wraps every provider from here to the end of the field list in DoubleCheck, so each
   * holds one instance for this component's life. Subcomponents are inner classes and read these
   * as outer fields. The constructor assigns all of them before build returns, so they are set
   * before any activity can be injected.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<AdManager> adManagerProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<App> appProvider;

  private Provider<BibleDatabase> bibleDatabaseProvider;

  private Provider<TranslationRepository> translationRepositoryProvider;

  private Provider<TranslationManager> translationManagerProvider;

  /**
   * Built through a lambda from AppModule.provideNavigator and the cached AdManager. The splash
   * screen, ReadingActivity and SyveTiaActivity receive this one ScreenNavigator directly. The
   * presenters of the bookmarks, highlights, notes, reading progress, reading, search and strong
   * number screens also receive it.
   */
  private Provider<ScreenNavigator> navigatorProvider;

  private Provider<VerseStore> verseStoreProvider;

  private Provider<VerseRepository> verseRepositoryProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  /**
   * The annotation repositories and the stores built on them come in three bookmark, highlight and
   * note pairs of the same shape. The stores feed the annotated-verse subcomponents and the
   * reading screen's interactors. The repositories also feed userDataManagerProvider.
   */
  private Provider<VerseAnnotationRepository<Bookmark>> bookmarkAnnotationRepositoryProvider;

  private Provider<AnnotationStore<Bookmark>> bookmarkStoreProvider;

  private Provider<VerseAnnotationRepository<Highlight>> highlightAnnotationRepositoryProvider;

  private Provider<AnnotationStore<Highlight>> highlightStoreProvider;

  private Provider<VerseAnnotationRepository<Note>> noteAnnotationRepositoryProvider;

  private Provider<AnnotationStore<Note>> noteStoreProvider;

  private Provider<ReadingProgressRepository> readingProgressRepositoryProvider;

  private Provider<ReadingProgressReader> readingProgressReaderProvider;

  private Provider<StrongNumberRepository> strongNumberRepositoryProvider;

  private Provider<StrongNumberManager> strongNumberManagerProvider;

  /**
   * Built from the three annotation repositories and the reading progress repository. Only the
   * settings subcomponent uses it, through SettingsInteractorFactory.
   */
  private Provider<UserDataManager> userDataManagerProvider;

  /**
   * Used only by the SyveTia subcomponent's view model provider.
   */
  private Provider<SyveTiaRepository> syveTiaRepositoryProvider;

  /**
   * Private so that Builder.build is the only caller. build checks that the module is present
   * before it calls here, so initialize never receives a null module.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  /**
   * Returns a new, empty Builder on every call. appModule must be set on it before build is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DispatchingAndroidInjector on each call and is called only from injectApp. For an
   * activity, the injector looks up the activity's class in the map and calls get() on the
   * matching provider to obtain a factory. It then creates a subcomponent for that activity and
   * calls inject on it.
   */
  private DispatchingAndroidInjector<Object> androidInjector() {
    // The second map is keyed by class name strings and is passed empty, so lookups depend only on
    // the class-keyed entries from androidInjectorFactoryMap.
    return DispatchingAndroidInjector_Factory.newInstance(
        androidInjectorFactoryMap(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Maps each of the 13 injectable activity classes to the provider of its subcomponent factory.
   * Each raw (Provider) cast widens a typed Provider of a subcomponent Builder to
   * Provider<AndroidInjector.Factory<?>>. That cast is unchecked, so the warnings are suppressed
   * here. An activity class that has no entry cannot be injected through the dispatching injector.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoryMap() {
    // The builder is presized to 13, which matches the number of put calls. A new activity needs a
    // put here plus its own factory provider field and an assignment in initialize.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13)
        .put(SplashScreenActivity.class, (Provider) splashScreenSubcomponentFactoryProvider)
        .put(ChapterListActivity.class, (Provider) chapterListSubcomponentFactoryProvider)
        .put(BookmarksActivity.class, (Provider) bookmarksSubcomponentFactoryProvider)
        .put(HighlightsActivity.class, (Provider) highlightsSubcomponentFactoryProvider)
        .put(NotesActivity.class, (Provider) notesSubcomponentFactoryProvider)
        .put(ReadingProgressActivity.class, (Provider) readingProgressSubcomponentFactoryProvider)
        .put(ReadingActivity.class, (Provider) readingSubcomponentFactoryProvider)
        .put(SearchActivity.class, (Provider) searchSubcomponentFactoryProvider)
        .put(SettingsActivity.class, (Provider) settingsSubcomponentFactoryProvider)
        .put(StrongNumberListActivity.class, (Provider) strongNumberListSubcomponentFactoryProvider)
        .put(TranslationManagementActivity.class,
            (Provider) translationManagementSubcomponentFactoryProvider)
        .put(SyveTiaActivity.class, (Provider) syveTiaSubcomponentFactoryProvider)
        .put(AboutUsActivity.class, (Provider) aboutUsSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Runs once from the constructor and only wires providers; nothing is built here. Each
   * DoubleCheck provider creates its value on the first get() and returns that same value
   * afterwards, even when first calls race, so every binding below is one instance for the life of
   * this component. A factory keeps the provider reference it is given, so a field must be
   * assigned before any later step passes it on. For example, adManagerProvider needs
   * appPreferencesProvider, and translationRepositoryProvider needs applicationContextProvider and
   * bibleDatabaseProvider. Moving those steps later would hand null to the factory, and that
   * fails on first use.
   */
  private void initialize(final AppModule appModuleParam) {
    // This provider has no DoubleCheck, so each get() returns a new
    // SplashScreenSubcomponentFactory. The factory has no fields, and only its create method
    // builds a subcomponent. The other twelve factory providers below have the same shape.
    this.splashScreenSubcomponentFactoryProvider =
        new Provider<SplashScreenSubcomponent.Builder>() {
          @Override
          public SplashScreenSubcomponent.Builder get() {
            return new SplashScreenSubcomponentFactory();
          }
        };
    this.chapterListSubcomponentFactoryProvider =
        new Provider<ChapterListSubcomponent.Builder>() {
          @Override
          public ChapterListSubcomponent.Builder get() {
            return new ChapterListSubcomponentFactory();
          }
        };
    this.bookmarksSubcomponentFactoryProvider =
        new Provider<BookmarksSubcomponent.Builder>() {
          @Override
          public BookmarksSubcomponent.Builder get() {
            return new BookmarksSubcomponentFactory();
          }
        };
    this.highlightsSubcomponentFactoryProvider =
        new Provider<HighlightsSubcomponent.Builder>() {
          @Override
          public HighlightsSubcomponent.Builder get() {
            return new HighlightsSubcomponentFactory();
          }
        };
    this.notesSubcomponentFactoryProvider =
        new Provider<NotesSubcomponent.Builder>() {
          @Override
          public NotesSubcomponent.Builder get() {
            return new NotesSubcomponentFactory();
          }
        };
    this.readingProgressSubcomponentFactoryProvider =
        new Provider<ReadingProgressSubcomponent.Builder>() {
          @Override
          public ReadingProgressSubcomponent.Builder get() {
            return new ReadingProgressSubcomponentFactory();
          }
        };
    // Because this provider is not cached, each ReadingActivity injection builds a new
    // ReadingSubcomponentImpl with its own view model, interactors and presenters.
    this.readingSubcomponentFactoryProvider =
        new Provider<ReadingSubcomponent.Builder>() {
          @Override
          public ReadingSubcomponent.Builder get() {
            return new ReadingSubcomponentFactory();
          }
        };
    this.searchSubcomponentFactoryProvider =
        new Provider<SearchSubcomponent.Builder>() {
          @Override
          public SearchSubcomponent.Builder get() {
            return new SearchSubcomponentFactory();
          }
        };
    this.settingsSubcomponentFactoryProvider =
        new Provider<SettingsSubcomponent.Builder>() {
          @Override
          public SettingsSubcomponent.Builder get() {
            return new SettingsSubcomponentFactory();
          }
        };
    this.strongNumberListSubcomponentFactoryProvider =
        new Provider<StrongNumberListSubcomponent.Builder>() {
          @Override
          public StrongNumberListSubcomponent.Builder get() {
            return new StrongNumberListSubcomponentFactory();
          }
        };
    this.translationManagementSubcomponentFactoryProvider =
        new Provider<TranslationManagementSubcomponent.Builder>() {
          @Override
          public TranslationManagementSubcomponent.Builder get() {
            return new TranslationManagementSubcomponentFactory();
          }
        };
    this.syveTiaSubcomponentFactoryProvider =
        new Provider<SyveTiaSubcomponent.Builder>() {
          @Override
          public SyveTiaSubcomponent.Builder get() {
            return new SyveTiaSubcomponentFactory();
          }
        };
    // AboutUs is the last of the 13 map entries. Its subcomponent has no providers of its own and
    // only hands out the shared AdManager.
    this.aboutUsSubcomponentFactoryProvider =
        new Provider<AboutUsSubcomponent.Builder>() {
          @Override
          public AboutUsSubcomponent.Builder get() {
            return new AboutUsSubcomponentFactory();
          }
        };
    // The method reference is bound to appModuleParam when this line runs, but providePreferences
    // is called only on the first get(). DoubleCheck then returns that same AppPreferences to the
    // ad manager, the splash screen and the settings view model.
    this.appPreferencesProvider =
        DoubleCheck.provider(
            appModuleParam::providePreferences);
    // AdManagerFactory keeps the appPreferencesProvider reference assigned on the step before.
    // This single AdManager is written into the activity in every one of the 13 subcomponents.
    this.adManagerProvider =
        DoubleCheck.provider(AdManagerFactory.create(appPreferencesProvider));
    // Reads the context from the module on first use. translationRepositoryProvider and
    // syveTiaRepositoryProvider both capture this provider.
    this.applicationContextProvider =
        DoubleCheck.provider(ContextFactory.create(appModuleParam));
    // Supplies the App held by the module. In this component, bibleDatabaseProvider is its only
    // consumer.
    this.appProvider =
        DoubleCheck.provider(
            AppProviderFactory.create(appModuleParam));
    // The database is built from the App. It then backs the translation repository, the verse
    // store, the settings repository and every repository below, so it must be set before all of
    // them.
    this.bibleDatabaseProvider =
        DoubleCheck.provider(
            BibleDatabaseFactory.create(appProvider));
    // Captures both the context and the database providers, so both must already be set.
    this.translationRepositoryProvider =
        DoubleCheck.provider(
            TranslationRepositoryFactory.create(
                applicationContextProvider, bibleDatabaseProvider));
    // Wraps the cached translation repository. The splash screen, the reading toolbar interactor,
    // the verse detail interactor and the translation list interactor all receive this one
    // manager.
    this.translationManagerProvider =
        DoubleCheck.provider(TranslationManagerFactory.create(translationRepositoryProvider));
    // This step is a lambda rather than a factory. It reads adManagerProvider when first called,
    // not when this line runs, so it only needs that field to be set before the first get().
    // AppModule.provideNavigator is called statically, without appModuleParam.
    this.navigatorProvider =
        DoubleCheck.provider(() -> AppModule.provideNavigator(adManagerProvider.get()));
    // Must come before verseRepositoryProvider and readingProgressReaderProvider, because both of
    // their factories keep this provider reference.
    this.verseStoreProvider =
        DoubleCheck.provider(
            VerseStoreFactory.create(bibleDatabaseProvider));
    // Combines the verse store with the translation repository. Every subcomponent except those
    // for the splash screen, settings and about us receives this same VerseRepository.
    this.verseRepositoryProvider =
        DoubleCheck.provider(
            VerseRepositoryFactory.create(verseStoreProvider, translationRepositoryProvider));
    this.settingsRepositoryProvider =
        DoubleCheck.provider(SettingsRepositoryFactory.create(bibleDatabaseProvider));
    // Wraps the cached settings repository. Every subcomponent except those for the splash screen,
    // the chapter list and about us receives this same SettingsManager.
    this.settingsManagerProvider =
        DoubleCheck.provider(SettingsManagerFactory.create(settingsRepositoryProvider));
    // Each annotation repository is cached, so its annotation store and userDataManagerProvider
    // below work on one shared repository object.
    this.bookmarkAnnotationRepositoryProvider =
        DoubleCheck.provider(
            BookmarkAnnotationRepositoryFactory.create(bibleDatabaseProvider));
    this.bookmarkStoreProvider =
        DoubleCheck.provider(
            BookmarkAnnotationStoreFactory.create(bookmarkAnnotationRepositoryProvider));
    // Same pair as for bookmarks, for highlights. The store must follow its repository because the
    // store factory keeps the repository provider reference.
    this.highlightAnnotationRepositoryProvider =
        DoubleCheck.provider(
            HighlightAnnotationRepositoryFactory.create(bibleDatabaseProvider));
    this.highlightStoreProvider =
        DoubleCheck.provider(
            HighlightAnnotationStoreFactory.create(highlightAnnotationRepositoryProvider));
    this.noteAnnotationRepositoryProvider =
        DoubleCheck.provider(NoteAnnotationRepositoryFactory.create(bibleDatabaseProvider));
    // Unlike the bookmark and highlight stores, the note store comes from the static
    // AppModule.provideNoteAnnotationStore inside a lambda. noteAnnotationRepositoryProvider is
    // therefore read on the first get() rather than captured on this line.
    this.noteStoreProvider =
        DoubleCheck.provider(
            () -> AppModule.provideNoteAnnotationStore(noteAnnotationRepositoryProvider.get()));
    // Also backed by the database. Both readingProgressReaderProvider and userDataManagerProvider
    // capture this provider, so it must be set before both of them.
    this.readingProgressRepositoryProvider =
            DoubleCheck.provider(
                    ReadingProgressRepositoryFactory.create(bibleDatabaseProvider));
    // Shares verseStoreProvider with verseRepositoryProvider, so both repositories sit on one
    // VerseStore.
    this.readingProgressReaderProvider =
        DoubleCheck.provider(
            ReadingProgressReaderFactory.create(
                verseStoreProvider, readingProgressRepositoryProvider));
    this.strongNumberRepositoryProvider =
        DoubleCheck.provider(
            StrongNumberRepositoryFactory.create(bibleDatabaseProvider));
    // The strong number manager feeds only two interactors: the reading screen's verse detail
    // interactor and the strong number list interactor.
    this.strongNumberManagerProvider =
        DoubleCheck.provider(
            StrongNumberManagerFactory.create(strongNumberRepositoryProvider));
    // Receives the same cached bookmark, highlight, note and reading progress repository
    // providers as the stores and the reader above, not new repositories.
    this.userDataManagerProvider =
        DoubleCheck.provider(
            UserDataManagerFactory.create(
                bookmarkAnnotationRepositoryProvider,
                highlightAnnotationRepositoryProvider,
                noteAnnotationRepositoryProvider,
                    readingProgressRepositoryProvider));
    // Depends only on the application context, not on bibleDatabaseProvider like the other
    // repositories.
    this.syveTiaRepositoryProvider =
        DoubleCheck.provider(SyveTiaRepositoryFactory.create(applicationContextProvider));
  }

  /**
   * Entry point for the App. It only injects the dispatching injector, so no subcomponent is built
   * until an activity is injected. Each call passes a newly built DispatchingAndroidInjector.
   */
  @Override
  public void initialize(App app) {
    injectApp(app);
  }

  private App injectApp(App instance) {
    // androidInjector() builds its map from the factory provider fields, and the constructor has
    // already assigned those, so no map value is null.
    AppMembersInjector.injectDispatchingInjector(instance, androidInjector());
    return instance;
  }

  /**
   * Each AboutUs injection gets a new factory from its provider. create rejects a null activity
   * with a NullPointerException from checkNotNull, before any subcomponent exists.
   */
  private final class AboutUsSubcomponentFactory
      implements AboutUsSubcomponent.Builder {
    @Override
    public AboutUsSubcomponent create(AboutUsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AboutUsSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps no state. The activity passed to create is ignored, and inject only sets the shared
   * AdManager on the activity passed to inject.
   */
  private final class AboutUsSubcomponentImpl
      implements AboutUsSubcomponent {
    private AboutUsSubcomponentImpl(AboutUsActivity activity) {}

    @Override
    public void inject(AboutUsActivity activity) {
      injectAboutUsActivity(activity);
    }

    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
      instance.adManager = adManagerProvider.get();
      return instance;
    }
  }

  /**
   * Applies the same null check as the other factories. The subcomponent it returns holds nothing
   * of its own.
   */
  private final class SplashScreenSubcomponentFactory
      implements SplashScreenSubcomponent.Builder {
    @Override
    public SplashScreenSubcomponent create(SplashScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashScreenSubcomponentImpl(instance);
    }
  }

  private final class SplashScreenSubcomponentImpl
      implements SplashScreenSubcomponent {
    private SplashScreenSubcomponentImpl(SplashScreenActivity activity) {}

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    /**
     * Everything the splash screen receives is app-wide: the AdManager, TranslationManager,
     * AppPreferences and ScreenNavigator are the same instances that other screens get. The
     * adManager field is set directly and the other three go through SplashScreenMembersInjector.
     */
    private SplashScreenActivity injectSplashScreenActivity(
        SplashScreenActivity instance) {
      instance.adManager = adManagerProvider.get();
      SplashScreenMembersInjector.injectTranslationManager(
          instance, translationManagerProvider.get());
      SplashScreenMembersInjector.injectPreferences(
          instance, appPreferencesProvider.get());
      SplashScreenMembersInjector.injectMainNavigator(
          instance, navigatorProvider.get());
      return instance;
    }
  }

  private final class ChapterListSubcomponentFactory
      implements ChapterListSubcomponent.Builder {
    @Override
    public ChapterListSubcomponent create(ChapterListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChapterListSubcomponentImpl(instance);
    }
  }

  /**
   * Holds two cached providers per instance. Nothing here uses the ChapterListActivity handed to
   * create.
   */
  private final class ChapterListSubcomponentImpl
      implements ChapterListSubcomponent {
    private ChapterListSubcomponentImpl(ChapterListActivity instance) {
      initialize(instance);
    }

    /**
     * Each ChapterListSubcomponentImpl has its own cached view model and presenter, so two chapter
     * list activities never share them. The presenter step must follow the view model step because
     * it captures chapterListInteractorProvider.
     */
    private void initialize(final ChapterListActivity instance) {
      // This interactor is separate from the one ReadingSubcomponentImpl builds, although both
      // wrap the same app-wide VerseRepository.
      this.chapterListInteractorProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideChapterListInteractor(
                  verseRepositoryProvider.get()));
      this.chapterListPresenterProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideChapterListPresenter(
                  chapterListInteractorProvider.get()));
    }

    private Provider<ChapterListInteractor> chapterListInteractorProvider;

    private Provider<ChapterListPresenter>
        chapterListPresenterProvider;

    @Override
    public void inject(ChapterListActivity activity) {
      injectChapterListActivity(activity);
    }

    /**
     * The first get() of the presenter builds it, and the interactor behind it. A second inject on
     * the same subcomponent would hand back the same presenter.
     */
    private ChapterListActivity injectChapterListActivity(
        ChapterListActivity instance) {

      instance.adManager = adManagerProvider.get();

      instance.presenter = chapterListPresenterProvider.get();

      return instance;
    }
  }

  private final class BookmarksSubcomponentFactory
      implements BookmarksSubcomponent.Builder {
    @Override
    public BookmarksSubcomponent create(BookmarksActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BookmarksSubcomponentImpl(instance);
    }
  }

  /**
   * One of these is made for each BookmarksActivity injection. It keeps the activity passed to
   * create in activityProvider so that the verse list presenter can be built with it.
   */
  private final class BookmarksSubcomponentImpl
      implements BookmarksSubcomponent {
    private BookmarksSubcomponentImpl(BookmarksActivity instance) {
      initialize(instance);
    }

    /**
     * Wires eight providers for one bookmarks screen, seven of them cached. Each factory keeps the
     * provider references it is given, so order matters. The sort order interactor, spinner model
     * and interactor must exist before the view model step, and activityProvider must exist before
     * the presenter step. The view model and the toolbar presenter share one SortOrderInteractor.
     * The view model and the spinner presenter share one LoadingSpinnerModel. The view model and
     * the verse list presenter share one interactor.
     */
    private void initialize(final BookmarksActivity instance) {
      // Uses the app-wide bookmark store, which is the same store the reading screen's interactors
      // receive.
      this.sortOrderInteractorProvider =
          DoubleCheck.provider(
              BookmarkSortOrderInteractorFactory.create(bookmarkStoreProvider));
      // Takes no inputs and is cached only within this subcomponent, so two bookmarks screens
      // never share a spinner model.
      this.loadingSpinnerModelProvider =
          DoubleCheck.provider(BookmarkSpinnerModelFactory.create());
      this.annotatedVersesInteractorProvider =
          DoubleCheck.provider(
              BookmarkInteractorFactory.create(
                  bookmarkStoreProvider,
                  verseRepositoryProvider,
                  settingsManagerProvider));
      // Nothing here runs until injectBookmarksActivity calls get(). That first call builds the
      // sort order interactor, the spinner model and the interactor if they are not yet cached.
      this.annotatedVersesViewModelProvider =
          DoubleCheck.provider(
              BookmarkViewModelFactory.create(
                  settingsManagerProvider,
                  sortOrderInteractorProvider,
                  loadingSpinnerModelProvider,
                  annotatedVersesInteractorProvider));
      this.annotatedVersesToolbarPresenterProvider =
          DoubleCheck.provider(
              BookmarkToolbarPresenterFactory.create(sortOrderInteractorProvider));
      this.loadingSpinnerPresenterProvider =
          DoubleCheck.provider(
              BookmarkSpinnerPresenterFactory.create(loadingSpinnerModelProvider));
      // InstanceFactory returns the activity that was passed to create. It is not wrapped in
      // DoubleCheck because it already holds a single value.
      this.activityProvider = InstanceFactory.create(instance);
      // Receives the activity, the app-wide navigator and the shared interactor. activityProvider
      // must be assigned on the line above because the factory keeps that reference.
      this.annotatedPresenterProvider =
              DoubleCheck.provider(
                      BookmarkPresenterFactory.create(
                              activityProvider, navigatorProvider,
                              annotatedVersesInteractorProvider));
    }

    private Provider<SortOrderInteractor<Bookmark>> sortOrderInteractorProvider;

    private Provider<LoadingSpinnerModel> loadingSpinnerModelProvider;

    private Provider<AnnotatedVersesInteractor<Bookmark>> annotatedVersesInteractorProvider;

    private Provider<AnnotatedVersesViewModel<Bookmark>> annotatedVersesViewModelProvider;

    private Provider<AnnotatedVersesToolbarPresenter<Bookmark>>
            annotatedVersesToolbarPresenterProvider;

    private Provider<LoadingSpinnerPresenter> loadingSpinnerPresenterProvider;

    private Provider<BookmarksActivity> activityProvider;

    private Provider<VerseListPresenter<Bookmark,
            AnnotatedVersesInteractor<Bookmark>>> annotatedPresenterProvider;

    @Override
    public void inject(BookmarksActivity activity) {
      injectBookmarksActivity(activity);
    }

    /**
     * Sets the shared AdManager directly, then passes four cached objects to
     * AnnotatedMembersInjector. The get() calls here are what first build the view model graph,
     * and a later inject on the same subcomponent reuses every object.
     */
    private BookmarksActivity injectBookmarksActivity(
        BookmarksActivity instance) {
      instance.adManager = adManagerProvider.get();

      AnnotatedMembersInjector.injectViewModel(
          instance, annotatedVersesViewModelProvider.get());
      AnnotatedMembersInjector.injectToolbarPresenter(
          instance, annotatedVersesToolbarPresenterProvider.get());
      AnnotatedMembersInjector.injectLoadingPresenter(
          instance, loadingSpinnerPresenterProvider.get());
      AnnotatedMembersInjector.injectVerseListPresenter(
          instance, annotatedPresenterProvider.get());

      return instance;
    }
  }

  private final class HighlightsSubcomponentFactory
      implements HighlightsSubcomponent.Builder {
    @Override
    public HighlightsSubcomponent create(HighlightsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HighlightsSubcomponentImpl(instance);
    }
  }

  private final class HighlightsSubcomponentImpl
      implements HighlightsSubcomponent {
    private HighlightsSubcomponentImpl(HighlightsActivity instance) {
      initialize(instance);
    }

    /**
     * Follows the bookmarks wiring step for step, with highlightStoreProvider in place of the
     * bookmark store and the Highlights factories in place of the Bookmark ones. The same ordering
     * rules apply.
     */
    private void initialize(final HighlightsActivity instance) {
      this.sortOrderInteractorProvider =
          DoubleCheck.provider(
              HighlightsSortOrderInteractorFactory.create(highlightStoreProvider));
      this.loadingSpinnerModelProvider =
          DoubleCheck.provider(HighlightsSpinnerModelFactory.create());
      this.annotatedVersesInteractorProvider =
          DoubleCheck.provider(
              HighlightsInteractorFactory.create(
                  highlightStoreProvider,
                  verseRepositoryProvider,
                  settingsManagerProvider));
      this.annotatedVersesViewModelProvider =
          DoubleCheck.provider(
              HighlightsViewModelFactory.create(
                  settingsManagerProvider,
                  sortOrderInteractorProvider,
                  loadingSpinnerModelProvider,
                  annotatedVersesInteractorProvider));
      this.annotatedVersesToolbarPresenterProvider =
          DoubleCheck.provider(
              HighlightsToolbarPresenterFactory.create(sortOrderInteractorProvider));
      this.loadingSpinnerPresenterProvider =
              DoubleCheck.provider(
                      HighlightsSpinnerPresenterFactory.create(loadingSpinnerModelProvider));
      this.activityProvider = InstanceFactory.create(instance);
      this.annotatedPresenterProvider =
              DoubleCheck.provider(
                      HighlightsPresenterFactory.create(activityProvider, navigatorProvider,
                              annotatedVersesInteractorProvider));
    }

    private Provider<SortOrderInteractor<Highlight>> sortOrderInteractorProvider;

    private Provider<LoadingSpinnerModel> loadingSpinnerModelProvider;

    private Provider<AnnotatedVersesInteractor<Highlight>> annotatedVersesInteractorProvider;

    private Provider<AnnotatedVersesViewModel<Highlight>> annotatedVersesViewModelProvider;

    private Provider<AnnotatedVersesToolbarPresenter<Highlight>>
            annotatedVersesToolbarPresenterProvider;

    private Provider<LoadingSpinnerPresenter> loadingSpinnerPresenterProvider;

    private Provider<HighlightsActivity> activityProvider;

    private Provider<VerseListPresenter<Highlight,
            AnnotatedVersesInteractor<Highlight>>> annotatedPresenterProvider;

    @Override
    public void inject(HighlightsActivity activity) {
      injectHighlightsActivity(activity);
    }

    /**
     * Makes the same four AnnotatedMembersInjector calls as the bookmarks screen, typed for
     * Highlight.
     */
    private HighlightsActivity injectHighlightsActivity(
        HighlightsActivity instance) {
      instance.adManager = adManagerProvider.get();

      AnnotatedMembersInjector.injectViewModel(
          instance, annotatedVersesViewModelProvider.get());
      AnnotatedMembersInjector.injectToolbarPresenter(
          instance, annotatedVersesToolbarPresenterProvider.get());
      AnnotatedMembersInjector.injectLoadingPresenter(
          instance, loadingSpinnerPresenterProvider.get());
      AnnotatedMembersInjector.injectVerseListPresenter(
          instance, annotatedPresenterProvider.get());

      return instance;
    }
  }

  private final class NotesSubcomponentFactory
      implements NotesSubcomponent.Builder {
    @Override
    public NotesSubcomponent create(NotesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NotesSubcomponentImpl(instance);
    }
  }

  private final class NotesSubcomponentImpl
      implements NotesSubcomponent {
    private NotesSubcomponentImpl(NotesActivity instance) {
      initialize(instance);
    }

    /**
     * Follows the bookmarks wiring with noteStoreProvider, which comes from AppModule, in place of
     * the bookmark store. The same ordering rules apply.
     */
    private void initialize(final NotesActivity instance) {
      this.sortOrderInteractorProvider =
          DoubleCheck.provider(NotesSortOrderInteractorFactory.create(noteStoreProvider));
      this.loadingSpinnerModelProvider =
          DoubleCheck.provider(NotesSpinnerModelFactory.create());
      this.annotatedVersesInteractorProvider =
          DoubleCheck.provider(
              NotesInteractorFactory.create(
                  noteStoreProvider,
                  verseRepositoryProvider,
                  settingsManagerProvider));
      this.annotatedVersesViewModelProvider =
          DoubleCheck.provider(
              NotesViewModelFactory.create(
                  settingsManagerProvider,
                  sortOrderInteractorProvider,
                  loadingSpinnerModelProvider,
                  annotatedVersesInteractorProvider));
      this.annotatedVersesToolbarPresenterProvider =
          DoubleCheck.provider(
              NotesToolbarPresenterFactory.create(sortOrderInteractorProvider));
      this.loadingSpinnerPresenterProvider =
              DoubleCheck.provider(
                      NotesSpinnerPresenterFactory.create(loadingSpinnerModelProvider));
      this.activityProvider = InstanceFactory.create(instance);
      this.annotatedPresenterProvider =
              DoubleCheck.provider(
                      NotesPresenterFactory.create(activityProvider,
                              navigatorProvider,
                              annotatedVersesInteractorProvider));
    }

    private Provider<SortOrderInteractor<Note>> sortOrderInteractorProvider;

    private Provider<LoadingSpinnerModel> loadingSpinnerModelProvider;

    private Provider<AnnotatedVersesInteractor<Note>> annotatedVersesInteractorProvider;

    private Provider<AnnotatedVersesViewModel<Note>> annotatedVersesViewModelProvider;

    private Provider<AnnotatedVersesToolbarPresenter<Note>>
            annotatedVersesToolbarPresenterProvider;

    private Provider<LoadingSpinnerPresenter> loadingSpinnerPresenterProvider;

    private Provider<NotesActivity> activityProvider;

    private Provider<VerseListPresenter<Note,
            AnnotatedVersesInteractor<Note>>> annotatedPresenterProvider;

    @Override
    public void inject(NotesActivity activity) {
      injectNotesActivity(activity);
    }

    /**
     * Makes the same four AnnotatedMembersInjector calls as the bookmarks screen, typed for Note.
     */
    private NotesActivity injectNotesActivity(NotesActivity instance) {
      instance.adManager = adManagerProvider.get();

      AnnotatedMembersInjector.injectViewModel(
          instance, annotatedVersesViewModelProvider.get());
      AnnotatedMembersInjector.injectToolbarPresenter(
          instance, annotatedVersesToolbarPresenterProvider.get());
      AnnotatedMembersInjector.injectLoadingPresenter(
          instance, loadingSpinnerPresenterProvider.get());
      AnnotatedMembersInjector.injectVerseListPresenter(
          instance, annotatedPresenterProvider.get());

      return instance;
    }
  }

  private final class ReadingProgressSubcomponentFactory
      implements ReadingProgressSubcomponent.Builder {
    @Override
    public ReadingProgressSubcomponent create(ReadingProgressActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReadingProgressSubcomponentImpl(instance);
    }
  }

  /**
   * Every provider here is a lambda into ReadingProgressModule.INSTANCE that is wrapped in
   * DoubleCheck, apart from the InstanceFactory for the activity.
   */
  private final class ReadingProgressSubcomponentImpl
      implements ReadingProgressSubcomponent {
    private ReadingProgressSubcomponentImpl(ReadingProgressActivity instance) {
      initialize(instance);
    }

    /**
     * The spinner model is set first because the presenter and the spinner presenter both capture
     * it, so they share one model. readingProgressInteractorProvider is likewise shared by the
     * presenter and the list presenter.
     */
    private void initialize(final ReadingProgressActivity instance) {
      this.loadingSpinnerModelProvider =
          DoubleCheck.provider(() -> ReadingProgressModule.INSTANCE.newSpinnerModel());
      // Combines the app-wide reading progress reader, verse repository and settings manager.
      // readingProgressReaderProvider is used only here and by the reading screen's view model.
      this.readingProgressInteractorProvider =
          DoubleCheck.provider(
              () -> ReadingProgressModule.INSTANCE.newInteractor(
                  readingProgressReaderProvider.get(),
                  verseRepositoryProvider.get(),
                  settingsManagerProvider.get()));
      // The first get() builds the spinner model and the interactor if they are not yet cached.
      // Each of the three stays in its own DoubleCheck for the life of this subcomponent.
      this.readingProgressPresenterProvider =
          DoubleCheck.provider(
              () -> ReadingProgressModule.INSTANCE.newPresenter(
                  settingsManagerProvider.get(),
                  loadingSpinnerModelProvider.get(),
                  readingProgressInteractorProvider.get()));
      this.loadingSpinnerPresenterProvider =
          DoubleCheck.provider(
              () -> ReadingProgressModule.INSTANCE.newSpinnerPresenter(
                  loadingSpinnerModelProvider.get()));
      this.activityProvider = InstanceFactory.create(instance);
      // The list presenter is the only object here that needs the activity and the navigator.
      this.readingProgressListPresenterProvider =
          DoubleCheck.provider(
              () -> ReadingProgressModule.INSTANCE.newListPresenter(
                  activityProvider.get(), navigatorProvider.get(),
                  readingProgressInteractorProvider.get()));
    }

    private Provider<LoadingSpinnerModel> loadingSpinnerModelProvider;

    private Provider<ReadingProgressInteractor> readingProgressInteractorProvider;

    private Provider<ReadingProgressPresenter>
        readingProgressPresenterProvider;

    private Provider<LoadingSpinnerPresenter>
        loadingSpinnerPresenterProvider;

    private Provider<ReadingProgressActivity> activityProvider;

    private Provider<ReadingProgressListPresenter>
        readingProgressListPresenterProvider;

    @Override
    public void inject(ReadingProgressActivity activity) {
      injectReadingProgressActivity(activity);
    }

    /**
     * The presenters are fetched in a fixed order: presenter, then spinner presenter, then list
     * presenter. The spinner model and interactor are cached, so the later get() calls reuse what
     * the first one built.
     */
    private ReadingProgressActivity injectReadingProgressActivity(
        ReadingProgressActivity instance) {
      instance.adManager = adManagerProvider.get();

      instance.presenter = readingProgressPresenterProvider.get();
      instance.spinnerPresenter = loadingSpinnerPresenterProvider.get();
      instance.listPresenter = readingProgressListPresenterProvider.get();

      return instance;
    }
  }

  private final class ReadingSubcomponentFactory
      implements ReadingSubcomponent.Builder {
    @Override
    public ReadingSubcomponent create(ReadingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReadingSubcomponentImpl(instance);
    }
  }

  private final class ReadingSubcomponentImpl
      implements ReadingSubcomponent {
    private ReadingSubcomponentImpl(ReadingActivity instance) {
      initialize(instance);
    }

    /**
     * Within one reading screen, several objects are shared. The reading view model and the
     * toolbar presenter share one reading toolbar interactor. The view model and the verse presenter
     * share one VerseInteractor. The view model and the verse dialogs share one
     * VerseDetailInteractor. readingViewModelProvider must follow the four providers it captures.
     * activityProvider must be set before the toolbar, search button, verse and dialog steps.
     */
    private void initialize(final ReadingActivity instance) {
      this.readingToolbarInteractorProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideReadingToolbarInteractor(
                  verseRepositoryProvider.get(), translationManagerProvider.get()));
      // This ChapterListInteractor is separate from the chapter list screen's one. Here only the
      // reading view model uses it.
      this.chapterListInteractorProvider =
          DoubleCheck.provider(() -> ReadingModule.INSTANCE.provideChapterListInteractor(verseRepositoryProvider.get()));
      // Takes all three annotation stores, so the verse interactor sees the same bookmark,
      // highlight and note stores that the annotated-verse screens use.
      this.verseInteractorProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideVerseInteractor(
                  verseRepositoryProvider.get(),
                  bookmarkStoreProvider.get(),
                  highlightStoreProvider.get(),
                  noteStoreProvider.get(),
                  settingsManagerProvider.get()));
      // Reads seven app-wide providers, including the strong number manager.
      this.verseDetailInteractorProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideVerseDetailInteractor(
                  translationManagerProvider.get(),
                  verseRepositoryProvider.get(),
                  bookmarkStoreProvider.get(),
                  highlightStoreProvider.get(),
                  noteStoreProvider.get(),
                  strongNumberManagerProvider.get(),
                  settingsManagerProvider.get()));
      // The first get() builds any of the four local interactors that are not yet cached. Together
      // with the app-wide verse repository, reader and settings manager, the view model takes
      // seven inputs.
      this.readingViewModelProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideReadingViewModel(
                  verseRepositoryProvider.get(),
                  readingProgressReaderProvider.get(),
                  settingsManagerProvider.get(),
                  readingToolbarInteractorProvider.get(),
                  chapterListInteractorProvider.get(),
                  verseInteractorProvider.get(),
                  verseDetailInteractorProvider.get()));
      // Wraps the ReadingActivity passed to create. The four presenters below receive this
      // activity.
      this.activityProvider = InstanceFactory.create(instance);
      this.toolbarPresenterProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideToolbarPresenter(
                  activityProvider.get(),
                  navigatorProvider.get(),
                  readingToolbarInteractorProvider.get()));
      // Built from the settings manager alone. Only the search button presenter uses it.
      this.searchButtonModelProvider =
          DoubleCheck.provider(() -> ReadingModule.INSTANCE.provideSearchButtonModel(settingsManagerProvider.get()));
      this.searchButtonPresenterProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideSearchButtonPresenter(
                  activityProvider.get(), navigatorProvider.get(), searchButtonModelProvider.get()));
      // This is the only factory-based step here; the other steps are lambdas.
      // VersePresenterFactory keeps activityProvider and verseInteractorProvider, so both must
      // already be set.
      this.versePresenterProvider =
          DoubleCheck.provider(
              VersePresenterFactory.create(activityProvider, verseInteractorProvider));
      this.verseDetailPresenterProvider =
          DoubleCheck.provider(
              () -> ReadingModule.INSTANCE.provideVerseDetailPresenter(
                  activityProvider.get(), navigatorProvider.get(), verseDetailInteractorProvider.get()));
    }

    private Provider<ReadingToolbarInteractor> readingToolbarInteractorProvider;

    private Provider<ChapterListInteractor> chapterListInteractorProvider;

    private Provider<VerseInteractor> verseInteractorProvider;

    private Provider<VerseDetailInteractor> verseDetailInteractorProvider;

    private Provider<ReadingViewModel> readingViewModelProvider;

    private Provider<ReadingActivity> activityProvider;

    private Provider<ReadingToolbarPresenter> toolbarPresenterProvider;

    private Provider<SearchButtonModel> searchButtonModelProvider;

    private Provider<SearchButtonPresenter> searchButtonPresenterProvider;

    private Provider<VersePresenter> versePresenterProvider;

    private Provider<VerseDetailPresenter> verseDetailPresenterProvider;

    @Override
    public void inject(ReadingActivity activity) {
      injectReadingActivity(activity);
    }

    /**
     * navigatorProvider is app-wide, so the activity receives the same ScreenNavigator the presenters
     * above were built with.
     */
    private ReadingActivity injectReadingActivity(ReadingActivity instance) {
      // The view model is fetched first, which builds the shared interactors. The presenters
      // fetched after it reuse those interactors.
      instance.adManager = adManagerProvider.get();

      instance.viewModel = readingViewModelProvider.get();
      instance.toolbarPresenter = toolbarPresenterProvider.get();
      instance.searchPresenter = searchButtonPresenterProvider.get();
      instance.versePresenter = versePresenterProvider.get();
      instance.detailPresenter = verseDetailPresenterProvider.get();
      instance.navigator = navigatorProvider.get();

      return instance;
    }
  }

  private final class SearchSubcomponentFactory
      implements SearchSubcomponent.Builder {
    @Override
    public SearchSubcomponent create(SearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SearchSubcomponentImpl(instance);
    }
  }

  private final class SearchSubcomponentImpl
      implements SearchSubcomponent {
    private SearchSubcomponentImpl(SearchActivity instance) {
      initialize(instance);
    }

    /**
     * Wires eight providers for one search screen, seven of them cached. Each factory keeps the
     * references it is given, so each step follows the ones it uses. The view model and the
     * toolbar presenter share one query controller. The view model and the spinner presenter share
     * one spinner model. The view model and the result list presenter share one result interactor.
     */
    private void initialize(final SearchActivity instance) {
      this.searchResultInteractorProvider =
          DoubleCheck.provider(SearchResultInteractorFactory.create(
                  verseRepositoryProvider, settingsManagerProvider));
      this.loadingSpinnerModelProvider =
          DoubleCheck.provider(SearchSpinnerModelFactory.create());
      // Takes no inputs, so each search screen gets its own controller.
      this.searchQueryControllerProvider =
          DoubleCheck.provider(
              SearchQueryControllerFactory.create());
      this.searchViewModelProvider =
          DoubleCheck.provider(
              SearchViewModelFactory.create(
                  settingsManagerProvider,
                  searchQueryControllerProvider,
                  loadingSpinnerModelProvider,
                  searchResultInteractorProvider));
      // Set before the two presenter steps that take the activity.
      this.activityProvider = InstanceFactory.create(instance);
      this.searchResultListPresenterProvider =
          DoubleCheck.provider(
              SearchResultListPresenterFactory.create(
                  activityProvider, navigatorProvider, searchResultInteractorProvider));
      this.loadingSpinnerPresenterProvider =
          DoubleCheck.provider(
              SearchSpinnerPresenterFactory.create(loadingSpinnerModelProvider));
      this.searchToolbarPresenterProvider =
          DoubleCheck.provider(
              SearchToolbarPresenterFactory.create(
                  activityProvider,
                  searchQueryControllerProvider));
    }

    private Provider<SearchResultInteractor> searchResultInteractorProvider;

    private Provider<LoadingSpinnerModel> loadingSpinnerModelProvider;

    private Provider<SearchQueryController> searchQueryControllerProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SearchActivity> activityProvider;

    private Provider<SearchResultListPresenter> searchResultListPresenterProvider;

    private Provider<LoadingSpinnerPresenter> loadingSpinnerPresenterProvider;

    private Provider<SearchToolbarPresenter> searchToolbarPresenterProvider;

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * The AdManager is set directly and the rest go through SearchActivity_MembersInjector. The
     * first get() of the view model builds the controller, spinner model and interactor, and the
     * presenters fetched afterwards reuse them.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      instance.adManager = adManagerProvider.get();

      SearchActivity_MembersInjector.injectViewModel(
          instance, searchViewModelProvider.get());
      SearchActivity_MembersInjector.injectResultListPresenter(
          instance, searchResultListPresenterProvider.get());
      SearchActivity_MembersInjector.injectLoadingPresenter(
          instance, loadingSpinnerPresenterProvider.get());
      SearchActivity_MembersInjector.injectToolbarPresenter(
          instance, searchToolbarPresenterProvider.get());

      return instance;
    }
  }

  private final class SettingsSubcomponentFactory
      implements SettingsSubcomponent.Builder {
    @Override
    public SettingsSubcomponent create(SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsSubcomponentImpl(instance);
    }
  }

  private final class SettingsSubcomponentImpl
      implements SettingsSubcomponent {
    private SettingsSubcomponentImpl(SettingsActivity instance) {
      initialize(instance);
    }

    /**
     * The interactor is set first because both the settings host and the view model capture it, so they
     * receive the same SettingsInteractor.
     */
    private void initialize(final SettingsActivity instance) {
      // Joins the settings manager with the user data manager, which holds the three annotation
      // repositories and the reading progress repository.
      this.settingsInteractorProvider =
          DoubleCheck.provider(
              SettingsInteractorFactory.create(
                  settingsManagerProvider, userDataManagerProvider));
      this.settingsHostProvider =
          DoubleCheck.provider(
              SettingsHostFactory.create(settingsInteractorProvider));
      // Set before the view model step, whose factory keeps this reference along with the app-wide
      // AppPreferences provider.
      this.activityProvider = InstanceFactory.create(instance);
      this.settingsViewModelProvider =
          DoubleCheck.provider(
              SettingsViewModelFactory.create(
                  activityProvider, settingsInteractorProvider,
                  appPreferencesProvider));
    }

    private Provider<SettingsInteractor> settingsInteractorProvider;

    private Provider<SettingsHost> settingsHostProvider;

    private Provider<SettingsActivity> activityProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Unlike the other screens, every value here goes through the members injector, including the
     * AdManager, which is set last, after the host and the view model.
     */
    private SettingsActivity injectSettingsActivity(
        SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectHost(
          instance, settingsHostProvider.get());
      SettingsActivity_MembersInjector.injectViewModel(
          instance, settingsViewModelProvider.get());
      SettingsActivity_MembersInjector.injectAdManager(
          instance, adManagerProvider.get());

      return instance;
    }
  }

  private final class StrongNumberListSubcomponentFactory
      implements StrongNumberListSubcomponent.Builder {
    @Override
    public StrongNumberListSubcomponent create(StrongNumberListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StrongNumberListSubcomponentImpl(instance);
    }
  }

  private final class StrongNumberListSubcomponentImpl
      implements StrongNumberListSubcomponent {
    private StrongNumberListSubcomponentImpl(StrongNumberListActivity instance) {
      initialize(instance);
    }

    /**
     * The spinner model is shared by the StrongNumberViewModel and the spinner presenter. The list
     * interactor is shared by the view and the presenter.
     */
    private void initialize(final StrongNumberListActivity instance) {
      this.loadingSpinnerModelProvider =
          DoubleCheck.provider(StrongNumberSpinnerModelFactory.create());
      // Combines the strong number manager with the verse repository and settings manager, all of
      // which are app-wide.
      this.strongNumberListInteractorProvider =
          DoubleCheck.provider(
              StrongNumberListInteractorFactory.create(
                  strongNumberManagerProvider,
                  verseRepositoryProvider,
                  settingsManagerProvider));
      this.strongNumberViewModelProvider =
          DoubleCheck.provider(
              StrongNumberViewModelFactory.create(
                  settingsManagerProvider,
                  loadingSpinnerModelProvider,
                  strongNumberListInteractorProvider));
      this.loadingSpinnerPresenterProvider =
          DoubleCheck.provider(
              StrongNumberSpinnerPresenterFactory.create(loadingSpinnerModelProvider));
      // Only the presenter takes the activity and the navigator, and activityProvider must be set
      // before it.
      this.activityProvider = InstanceFactory.create(instance);
      this.strongNumberPresenterProvider =
          DoubleCheck.provider(
              StrongNumberPresenterFactory.create(
                  activityProvider, navigatorProvider,
                  strongNumberListInteractorProvider));
    }

    private Provider<LoadingSpinnerModel> loadingSpinnerModelProvider;

    private Provider<StrongNumberListInteractor> strongNumberListInteractorProvider;

    private Provider<StrongNumberViewModel> strongNumberViewModelProvider;

    private Provider<LoadingSpinnerPresenter>
        loadingSpinnerPresenterProvider;

    private Provider<StrongNumberListActivity> activityProvider;

    private Provider<StrongNumberPresenter> strongNumberPresenterProvider;

    @Override
    public void inject(StrongNumberListActivity activity) {
      injectStrongNumberListActivity(activity);
    }

    /**
     * The view model is fetched first, so the list interactor and spinner model it builds are
     * reused by the two presenters fetched after it.
     */
    private StrongNumberListActivity injectStrongNumberListActivity(
        StrongNumberListActivity instance) {
      instance.adManager = adManagerProvider.get();

      StrongNumberListMembersInjector.injectViewModel(
          instance, strongNumberViewModelProvider.get());
      StrongNumberListMembersInjector.injectSpinnerPresenter(
          instance, loadingSpinnerPresenterProvider.get());
      StrongNumberListMembersInjector.injectPresenter(
          instance, strongNumberPresenterProvider.get());

      return instance;
    }
  }

  private final class TranslationManagementSubcomponentFactory
      implements TranslationManagementSubcomponent.Builder {
    @Override
    public TranslationManagementSubcomponent create(TranslationManagementActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TranslationManagementSubcomponentImpl(instance);
    }
  }

  private final class TranslationManagementSubcomponentImpl
      implements TranslationManagementSubcomponent {
    private TranslationManagementSubcomponentImpl(TranslationManagementActivity instance) {
      initialize(instance);
    }

    /**
     * The spinner model has no dependencies, so it is set first. The view model and the spinner
     * presenter share it. The view model and the presenter share one list interactor.
     */
    private void initialize(final TranslationManagementActivity instance) {
      this.loadingSpinnerModelProvider =
          DoubleCheck.provider(TranslationSpinnerModelFactory.create());
      // Uses the app-wide translation manager, which is the same one the splash screen and the
      // reading screen use.
      this.translationListInteractorProvider =
          DoubleCheck.provider(
              TranslationListInteractorFactory.create(
                  verseRepositoryProvider,
                  translationManagerProvider,
                  settingsManagerProvider));
      this.translationViewModelProvider =
          DoubleCheck.provider(
              TranslationViewModelFactory.create(
                  settingsManagerProvider,
                  loadingSpinnerModelProvider,
                  translationListInteractorProvider));
      this.loadingSpinnerPresenterProvider =
          DoubleCheck.provider(
              TranslationSpinnerPresenterFactory.create(loadingSpinnerModelProvider));
      this.activityProvider = InstanceFactory.create(instance);
      // This presenter gets no navigator, unlike the list presenters of the annotated, reading
      // progress, search and strong number screens. It takes only the activity and the shared list
      // interactor.
      this.translationPresenterProvider =
          DoubleCheck.provider(
              TranslationPresenterFactory.create(
                  activityProvider, translationListInteractorProvider));
    }

    private Provider<LoadingSpinnerModel> loadingSpinnerModelProvider;

    private Provider<TranslationListInteractor>
        translationListInteractorProvider;

    private Provider<TranslationViewModel> translationViewModelProvider;

    private Provider<LoadingSpinnerPresenter> loadingSpinnerPresenterProvider;

    private Provider<TranslationManagementActivity> activityProvider;

    private Provider<TranslationPresenter> translationPresenterProvider;

    @Override
    public void inject(TranslationManagementActivity activity) {
      injectTranslationManagementActivity(activity);
    }

    /**
     * Sets the AdManager directly, then passes the view model, spinner presenter and presenter
     * through TranslationMembersInjector.
     */
    private TranslationManagementActivity injectTranslationManagementActivity(
        TranslationManagementActivity instance) {
      instance.adManager = adManagerProvider.get();

      TranslationMembersInjector.injectViewModel(
          instance, translationViewModelProvider.get());
      TranslationMembersInjector.injectLoadingPresenter(
          instance, loadingSpinnerPresenterProvider.get());
      TranslationMembersInjector.injectPresenter(
          instance, translationPresenterProvider.get());

      return instance;
    }
  }

  private final class SyveTiaSubcomponentFactory
      implements SyveTiaSubcomponent.Builder {
    @Override
    public SyveTiaSubcomponent create(SyveTiaActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SyveTiaSubcomponentImpl(instance);
    }
  }

  /**
   * Caches no objects of its own. It hands the activity a ViewModelFactory that can build
   * SyveTiaViewModel when asked.
   */
  private final class SyveTiaSubcomponentImpl
      implements SyveTiaSubcomponent {
    private SyveTiaSubcomponentImpl(SyveTiaActivity instance) {
      initialize(instance);
    }

    /**
     * Unlike every other binding in this file, this one is not wrapped in DoubleCheck, so each
     * get() builds a new SyveTiaViewModel.
     */
    private void initialize(final SyveTiaActivity instance) {
      this.syveTiaViewModelProvider =
          SyveTiaViewModelFactory.create(
              syveTiaRepositoryProvider,
              verseRepositoryProvider,
              settingsManagerProvider);
    }

    /**
     * The app-wide providers held by this factory always return the same cached SyveTia
     * repository, verse repository and settings manager.
     */
    private Provider<SyveTiaViewModel> syveTiaViewModelProvider;

    /**
     * Returns a new factory on every call; injectSyveTiaActivity calls it once per injection.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelMap());
    }

    /**
     * Holds exactly one entry, so this factory can only supply SyveTiaViewModel. The raw cast
     * widens Provider<SyveTiaViewModel> to Provider<ViewModel> and is unchecked.
     * Collections.singletonMap is immutable, so no entry can be added later.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections
          .<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
              SyveTiaViewModel.class,
              (Provider) syveTiaViewModelProvider);
    }

    @Override
    public void inject(SyveTiaActivity activity) {
      injectSyveTiaActivity(activity);
    }

    private SyveTiaActivity injectSyveTiaActivity(
        SyveTiaActivity instance) {

      instance.adManager = adManagerProvider.get();

      // The navigator is set directly, as it is for ReadingActivity. No SyveTiaViewModel is built
      // during injection; only the factory that can build one is set.
      instance.navigator = navigatorProvider.get();
      instance.viewModelFactory = viewModelFactory();
      return instance;
    }
  }

  /**
   * Collects the one required module. The component built from it owns all the app-wide cached
   * objects.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Rejects null at once with a NullPointerException. Calling it again replaces the stored
     * module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Fails with an IllegalStateException if appModule was never set. Each call constructs a new
     * component, so two builds from one Builder share the module but no cached provider values.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
