/*
 * Wraps the server's top-ids call in a Store keyed by rank type; queryRank streams one read of it,
 * and failures arrive as store errors.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.app.ui.rank.item.GetRankScoreListRsp
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import java.io.IOException

/** The game rankings, fetched from the server (its top list of each rank type) on each read. */
class RankingRepository {

    private val store = StoreBuilder.from(Fetcher.of { rankType: Int ->
        val response = GameApiFacade.instance.getTopIds(rankType)
        // A failed call becomes an IOException carrying the server's message, so the stream
        // reports an error.
        if (!response.isSucceed) throw IOException(response.message)
        // Null ids give an empty list.
        GetRankScoreListRsp(rankType, response.data.orEmpty())
    }).build()

    fun queryRank(rankType: Int): Flow<StoreReadResponse<GetRankScoreListRsp>> =
        store.stream(StoreReadRequest.fresh(rankType))
}
