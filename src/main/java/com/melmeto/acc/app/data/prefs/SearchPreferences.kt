package com.melmeto.acc.app.data.prefs

import com.google.gson.reflect.TypeToken
import com.melmeto.acc.common.utils.util.JsonUtils
import com.melmeto.acc.common.utils.util.PrefsFactory
import com.melmeto.acc.common.utils.util.SharedPrefDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The search history, newest first, kept as a JSON list. */
object SearchPreferences {
    private val prefs = PrefsFactory.create("search_prefs")

    private var historyJson: String by SharedPrefDelegate(prefs, "search_history", "[]", String::class)

    private val historyState = MutableStateFlow(read())

    private fun read(): List<String> =
        runCatching { JsonUtils.gson.fromJson<List<String>>(historyJson, object : TypeToken<List<String>>() {}.type) }
            .getOrNull().orEmpty()

    fun initialHistory(): List<String> = historyState.value

    fun historyFlow(): Flow<List<String>> = historyState

    /** Puts [content] first; an earlier search of the same text moves up instead of repeating. */
    fun add(content: String) {
        save(listOf(content) + historyState.value.filter { it != content })
    }

    fun clear() {
        save(emptyList())
    }

    private fun save(history: List<String>) {
        historyJson = JsonUtils.toJsonString(history)
        historyState.value = history
    }
}
