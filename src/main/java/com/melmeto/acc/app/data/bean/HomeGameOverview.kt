/*
 * Describes one home-screen section by a type code from the companion constants, with its games,
 * styles and keyed images, and builds on first read a cached split of the games into rows of
 * three.
 */
package com.melmeto.acc.app.data.bean

import androidx.annotation.Keep
import com.melmeto.acc.app.data.db.StyleEntity
import app.download.GameState

@Keep
data class HomeGameOverview(
    val id: Int,
    val homeName: String?,
    val homeType: Int,
    val gameList: List<GameState> = listOf(),
    val styleList: List<StyleEntity> = listOf(),
    val image: Map<Int, String>? = null,
) {
    companion object {
        const val TYPE_LINE = 1
        const val TYPE_GROUP_CARD = 2
        const val TYPE_GAME_CARD = 3
        const val TYPE_CLASSIFY = 4
    }

    // Games grouped in rows of three, built on first access
    private var _each3List: List<List<GameState>>? = null
    val each3List: List<List<GameState>>
        get() {
            var list = _each3List
            if (list == null) {
                // Seven games give rows of 3, 3 and 1; an empty list gives no rows.
                val res = ArrayList<List<GameState>>(gameList.size / 3)
                var item = ArrayList<GameState>(3)
                for (it in gameList) {
                    item.add(it)
                    if (item.size >= 3) {
                        res.add(item)
                        item = ArrayList(3)
                    }
                }
                // Keeps the short last row when the count is not a multiple of three.
                if (item.size != 0) {
                    res.add(item)
                }
                list = res
                _each3List = list
            }
            return list
        }
}
