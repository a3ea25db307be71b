/*
 * Function object that passes each nullable list of game expand responses to the fragment's
 * onGameExtraChanged.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.api.data.response.GameExpandResponse

private class GameExtraChangeReference(private val receiver: AcceleratorRunningFragment) :
    (List<GameExpandResponse>?) -> Unit {
    override fun invoke(fastResponse: List<GameExpandResponse>?) {
        receiver.onGameExtraChanged(fastResponse)
    }
}
