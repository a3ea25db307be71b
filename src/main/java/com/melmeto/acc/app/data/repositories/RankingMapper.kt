package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.ui.rank.item.GetRankScoreListRsp
import com.melmeto.acc.app.ui.rank.item.RankRecord
import org.mobilenativefoundation.store.store5.StoreReadResponse

object RankingMapper {
    /** One record a game, in the server's order, ranked from 1. */
    fun fromResponse(response: StoreReadResponse.Data<GetRankScoreListRsp>): List<RankRecord> =
        response.value.gameIds.mapIndexed { index, gameId -> RankRecord(gameId, index + 1) }
}
