/*
 * Passes a chosen GameOverview to the starting fragment's onGameChanged, so the fragment can be
 * handed around as a one-argument callback.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.db.GameOverview

class GameChangeReference(private val fragment: AcceleratorStartingFragment): Function1<GameOverview, Unit> {
    override fun invoke(game: GameOverview) {
        fragment.onGameChanged(game)
    }
}
