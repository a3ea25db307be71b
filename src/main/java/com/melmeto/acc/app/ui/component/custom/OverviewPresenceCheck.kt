/*
 * Passes an IllegalArgumentException naming type and typeId to Assertion.report when the overview
 * is null; a non-null overview goes unreported.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.common.utils.util.Assertion

private class OverviewPresenceCheck(
    private val type: Int,
    private val typeId: Int,
) {
    suspend operator fun invoke(overview: GameOverview?) {
        if (overview == null) {
            Assertion.report(IllegalArgumentException("无法找到游戏: $type, id:$typeId"))
        }
    }
}
