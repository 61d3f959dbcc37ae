/*
 * String key-value store whose reads fall back to the caller's default.
 */
package com.bible.app.core.repository.local.android.dao

interface KeyValueStore {
    fun get(key: String, defaultValue: String): String
    fun put(key: String, value: String)
}
