/*
 * Turns a clicked position into the matching GameExpandResponse from the fixed button list and
 * hands that button to the running fragment.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.api.data.response.GameExpandResponse

class GameExtraSelected(private val buttonList: List<GameExpandResponse>, private val fragment: AcceleratorRunningFragment): Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Out-of-range indices are ignored, so with an empty list no click does anything.
        if (index in buttonList.indices) {
            val button = buttonList[index]
            fragment.onExpandButtonClicked(button)
        }
    }
}
