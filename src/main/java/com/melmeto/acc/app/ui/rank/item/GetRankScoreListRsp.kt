package com.melmeto.acc.app.ui.rank.item

/** The server's answer for one ranking: the ids of its games, best first. */
data class GetRankScoreListRsp(val rankType: Int, val gameIds: List<Int>)
