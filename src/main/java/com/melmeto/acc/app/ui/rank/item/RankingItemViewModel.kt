/*
 * Fetches one ranking list for a chosen rank type and exposes it joined with live game states.
 * queryRankType cancels any earlier query and collects the repository's responses on the IO
 * dispatcher, passing each to handleResponse. Fetched data is mapped into records and stored in
 * rankTypeFlow. rankingFlow switches to GameStateManager's observation of the latest stored list.
 */
package com.melmeto.acc.app.ui.rank.item

import androidx.lifecycle.viewModelScope

import com.melmeto.acc.app.data.repositories.GameStateManager
import com.melmeto.acc.app.data.repositories.RankingMapper
import com.melmeto.acc.app.data.repositories.RankingRepository
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.NZLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin

class RankingItemViewModel : BaseViewModel() {
    private val repository = RankingRepository()
    /**
     * Starts empty, so rankingFlow observes game states for an empty list until the first fetch
     * arrives.
     */
    private val rankTypeFlow = MutableStateFlow(emptyList<RankRecord>())
    /**
     * flatMapLatest drops the observation of the previous list whenever a new list is stored.
     */
    val rankingFlow = rankTypeFlow.flatMapLatest {
        GameStateManager.observeGameStates(it)
    }
    private var searchJob: Job? = null

    fun queryRankType(rankType: Int) {
        // Cancelling first keeps a slower earlier query from overwriting the list of the newest
        // rank type.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            NZLog.d("Ranking", "queryRank: $rankType")
            repository.queryRank(rankType)
                .collectLatest {
                    handleResponse(it)
                }
        }
    }

    private fun handleResponse(it: StoreReadResponse<GetRankScoreListRsp>) {
        val status = it.origin
        // Only data the fetcher brought is mapped; an error is shown and keeps the list.
        if (status is StoreReadResponseOrigin.Fetcher && it is StoreReadResponse.Data) {
            val list = RankingMapper.fromResponse(it)
            handleFetchResult(list)
        } else if (it is StoreReadResponse.Error) {
            // The fixed text is used only when the error carries no message of its own.
            showMessage(it.errorMessageOrNull() ?: "排行榜加载失败")
        }
    }

    private fun handleFetchResult(list: List<RankRecord>) {
        // A list equal to the current value emits nothing, because StateFlow skips values equal to
        // the one it holds.
        rankTypeFlow.value = list
    }

}
