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

import org.mobilenativefoundation.store.store5.j_2
import org.mobilenativefoundation.store.store5.l_2

class RankingItemViewModel : BaseViewModel() {
    private val repository = RankingRepository()
    private val rankTypeFlow = MutableStateFlow(emptyList<RankRecord>())
    /**
     * flatMapLatest drops the previous observation whenever a new list is emitted, so only the
     * latest list's game states are observed.
     */
    val rankingFlow = rankTypeFlow.flatMapLatest {
        GameStateManager.observeGameStates(it)
    }
    private var searchJob: Job? = null

    @Suppress("UNCHECKED_CAST")
    fun queryRankType(rankType: Int) {
        // Cancel the previous query so a slower, older rank type cannot keep emitting over the
        // newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            NZLog.d("Ranking", "queryRank: $rankType")
            repository.queryRank(rankType)
                .collectLatest {
                    handleResponse(it)
                }
        }
    }

    private fun handleResponse(it: j_2<*>) {
        val status = it.c()
        // Both checks must pass before the unchecked cast below; any other response goes to the
        // branch below or is dropped.
        if (status is l_2.b_2 && it is j_2.b_2) {
            val list =
                RankingMapper.fromResponse(it as j_2.b_2<GetRankScoreListRsp>)
            handleFetchResult(list)
        } else if (it is j_2.a_2) {
            rankTypeFlow.a(it.h())
        }
    }

}
