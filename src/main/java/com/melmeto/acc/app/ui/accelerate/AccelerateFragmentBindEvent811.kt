/*
 * Wraps a fragment as a suspend callback that hands each GameOverview to requestUpdate through
 * AccelerateFragmentBindEvent81.
 */
package com.melmeto.acc.app.ui.accelerate

import com.melmeto.acc.app.data.db.GameOverview

internal class AccelerateFragmentBindEvent811(
    private val fragment: AccelerateFragment,
) : suspend (GameOverview) -> Unit {
    override suspend fun invoke(overview: GameOverview) {
        AccelerateFragmentBindEvent81.forwardRequestUpdate(fragment, overview)
    }
}
