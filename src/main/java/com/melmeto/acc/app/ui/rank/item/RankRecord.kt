package com.melmeto.acc.app.ui.rank.item

/** A game's place in a ranking, counted from 1. */
data class RankRecord(val gameId: Int, val rank: Int)
