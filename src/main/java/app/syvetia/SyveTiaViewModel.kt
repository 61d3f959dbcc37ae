package app.syvetia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getOrCreateScope
import app.data.SyveTia
import app.data.SyveTiaRepository
import app.data.Settings
import app.data.SettingsManager
import app.data.VerseIndex
import app.data.VerseRepository
import app.di.SingleEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SyveTiaViewModel(
        private val repository: SyveTiaRepository,
        private val verseRepository: VerseRepository,
        private val settingsManager: SettingsManager) : ViewModel() {

    private var currentVerse: SyveTia? = null

    private val verseSource = MutableLiveData<SyveTia>()
    val verse: LiveData<SyveTia> = verseSource
    private val settingsSource = MutableLiveData<Settings>()
    val settings: LiveData<Settings> = settingsSource
    private val loadingSource = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingSource
    private val chapterSource = MutableLiveData<SingleEvent<Unit>>()
    val chapterSelected: LiveData<SingleEvent<Unit>> = chapterSource

    fun start() {
        observeSettings()
        loadSyveTia()
    }

    fun observeSettings() {
        settingsManager.observe()
                .onEach { settingsSource.value = it }
                .launchIn(getOrCreateScope())
    }

    /**
     * Select the chapter for the active syvetia.
     */
    fun selectChapter() {
        getOrCreateScope().launch {
            // Throws if called before loadSyveTia has stored a verse.
            val verse = currentVerse!!
            // Converts the book, the chapter and the first verse to zero-based values. Chapter 12
            // with verses "3-5" gives chapter 11, verse 2.
            val index = VerseIndex(verse.bookIndex - 1, verse.chapterIndex - 1,
                    parseVerses(verse).first().verseIndex - 1)
            verseRepository.saveCurrentVerseIndex(index)
            // Posted only after the save returns, so observers see the new chapter already stored.
            chapterSource.value = SingleEvent(Unit)
        }
    }

    fun loadSyveTia() {
        getOrCreateScope().launch {
            loadingSource.value = true
            // Waits for the first settings value, so settings are published before the verse.
            settingsSource.value = settingsManager.observe().first()
            // dayOfYear is 1-based and the list 0-based: 1 January requests entry 0.
            val verse = repository.getVerseAt(dayOfYear() - 1)
            // With no entry for the day, the previous verse stays in place, but loading is still
            // cleared.
            if (verse != null) {
                currentVerse = verse
                verseSource.value = verse
            }
            loadingSource.value = false
        }
    }
}
