/*
 * Orders accelerable games by the priority AppUtils gives each game's package, highest first.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.common.utils.util.AppUtils
import app.download.dao.GameIds
import app.download.AcceleratableGame

import java.util.Comparator

class AcceleratableComparator : Comparator<AcceleratableGame> {
    override fun compare(o1: AcceleratableGame, o2: AcceleratableGame): Int {
        // Negating flips the ascending order: priorities 5 and 2 become -5 and -2, so 5 comes
        // first.
        return compareBy<AcceleratableGame> {
            -AppUtils.getGamePriority(GameIds.packageName(it.overview))
        }.compare(o1, o2)
    }
}
