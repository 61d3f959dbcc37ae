/*
 * Suspending storage for one annotation type, with the list order kept as a stored integer.
 * Callers pass the value from readSortOrder() on to readAll(). saveAll writes a batch, and remove
 * deletes by verse.
 */
package com.bible.app.core.repository.local

import app.data.Annotation
import app.data.VerseIndex

/**
 * Stored annotations of one kind with their sort order.
 */
interface AnnotationStorage<T : Annotation> {
    suspend fun readSortOrder(): Int
    suspend fun saveSortOrder(sortOrder: Int)

    /** All annotations, in sortOrder (0: by verse, 1: newest first). */
    suspend fun readAll(sortOrder: Int): List<T>

    /** The annotations of one chapter. */
    suspend fun readChapter(bookIndex: Int, chapterIndex: Int): List<T>

    /** The verse's annotation, or one that is not isValid() when there is none. */
    suspend fun readAnnotation(index: VerseIndex): T
    suspend fun save(annotation: T)
    suspend fun saveAll(annotations: List<T>)
    suspend fun remove(index: VerseIndex)
}
