/*
 * Serializable contract carrying the game, region, mode and ad switch for an acceleration request.
 */
package com.melmeto.acc.app.ui.accelerator.check

import com.melmeto.acc.app.data.AccelerateMode
import java.io.Serializable

interface AccelerateParamHolder : Serializable{
    val gameId: Int
    val regionId: Int
    val mode : AccelerateMode
    val adSwitch : Boolean
}
