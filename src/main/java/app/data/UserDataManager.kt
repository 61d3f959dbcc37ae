/*
 * Backup and restore run on the io dispatcher and use Gson, which maps the Backup class's property
 * names to JSON keys, so renaming a property changes the backup format.
 */
package app.data

import app.data.dispatchers.AppDispatchers
import app.repository.ReadingProgressRepository
import app.repository.VerseAnnotationRepository
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Backup and restore of the user's data: bookmarks, highlights, notes and reading progress, as
 * one JSON text.
 */
class UserDataManager(
        private val dispatchers: AppDispatchers,
        private val bookmarks: VerseAnnotationRepository<Bookmark>,
        private val highlights: VerseAnnotationRepository<Highlight>,
        private val notes: VerseAnnotationRepository<Note>,
        private val progress: ReadingProgressRepository
) {
    /**
     * The fields are nullable because Gson leaves a key that is missing from the text as null;
     * importBackup skips those parts.
     */
    private class Backup(
            val bookmarks: List<Bookmark>?,
            val highlights: List<Highlight>?,
            val notes: List<Note>?,
            val readingProgress: List<ReadingProgress.Chapter>?)

    /**
     * Annotations are read with sort order 0, so each list is in verse order.
     */
    suspend fun exportBackup(): String = withContext(dispatchers.io) {
        Gson().toJson(Backup(bookmarks.getAnnotations(0), highlights.getAnnotations(0), notes.getAnnotations(0),
                progress.readReadingProgress().chapters))
    }

    /** Adds the backup's data to what is stored; an entry for the same verse or chapter replaces it. */
    suspend fun importBackup(backup: String) = withContext(dispatchers.io) {
        val data = Gson().fromJson(backup, Backup::class.java)
        // Each part is saved in its own call, so if a later save fails, the earlier parts stay
        // saved.
        data.bookmarks?.let { bookmarks.saveVerseAnnotations(it) }
        data.highlights?.let { highlights.saveVerseAnnotations(it) }
        data.notes?.let { notes.saveVerseAnnotations(it) }
        data.readingProgress?.let { progress.saveReadingProgress(it) }
    }
}
