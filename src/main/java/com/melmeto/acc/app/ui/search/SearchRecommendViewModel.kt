/*
 * Supplies the search screen with saved search history and recommended games, starting one fetch
 * of top ids when constructed. The fetched ids go into hotWordsState, which recommendFlow maps to
 * observed game data.
 */
package com.melmeto.acc.app.ui.search

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.prefs.SearchPreferences
import com.melmeto.acc.app.data.repositories.GameStateManager
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.app.utils.ExceptionFormatter
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SearchRecommendViewModel : BaseViewModel() {

    private val database = GameDatabase.getInstance().gameDao()

    /**
     * Sharing stops when no collector remains, and the initial history value makes the state
     * readable before preferences emit.
     */
    val historyFlow = SearchPreferences.historyFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SearchPreferences.initialHistory())

    private val hotWordsState = MutableStateFlow<List<Int>>(emptyList())

    /**
     * flatMapLatest drops the observation of the previous id list as soon as a new list arrives.
     */
    val recommendFlow = hotWordsState.flatMapLatest {
        GameStateManager.observeGames(it)
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            queryHotSearch()
        }
    }

    fun clearHistory() {
        SearchPreferences.clear()
    }

    private suspend fun queryHotSearch() {
        Assertion.check()
        try {
            val response = GameApiFacade.instance.getTopIds(4)
            // A null payload becomes an empty list; when an exception is thrown the state keeps
            // its prior value, which is empty at first.
            hotWordsState.value = response.data ?: emptyList()
        } catch (e: Exception) {
            NZLog.ex(e)
            NZLog.e("无法加载热门搜索: ${ExceptionFormatter.format(e)}")
        }
    }
}
