/*
 * Blocking counterpart of AnnotationStorage: the same read, save and remove calls without suspend.
 */
package com.bible.app.core.repository.local.android.dao

import app.data.Annotation
import app.data.VerseIndex

/**
 * Blocking table access behind AnnotationStorage; the same members without the sort order.
 */
interface AnnotationDao<T : Annotation> {
    fun readAll(sortOrder: Int): List<T>
    fun readChapter(bookIndex: Int, chapterIndex: Int): List<T>
    fun readAnnotation(index: VerseIndex): T
    fun save(annotation: T)
    fun saveAll(annotations: List<T>)
    fun remove(index: VerseIndex)
}
