/*
 * Function object that passes each nullable GameOverview to the fragment's onGameChanged.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.db.GameOverview

private class GameOverviewChangeReference(private val receiver: AcceleratorRunningFragment) :
    (GameOverview?) -> Unit {
    override fun invoke(p1: GameOverview?) {
        receiver.onGameChanged(p1)
    }
}
