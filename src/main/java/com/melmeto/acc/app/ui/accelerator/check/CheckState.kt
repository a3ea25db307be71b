/*
 * Models the results of a pre-acceleration check as a closed set of states: one empty starting
 * state and five states that each carry the same game, region, mode and ad-switch values, so a
 * handler can pass them on unchanged. Being sealed, a `when` over it can be exhaustive without
 * `else`.
 */
package com.melmeto.acc.app.ui.accelerator.check

import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.db.DownloadEntity

sealed interface CheckState {
    /**
     * The only state with no parameters, so it is not an AccelerateParamHolder.
     */
    data object Init : CheckState
    /**
     * The only state with a field beyond the shared four: a list of DownloadEntity records.
     */
    data class StopDownloadToAccelearte(
        override val gameId: Int,
        override val regionId: Int,
        override val mode: AccelerateMode,
        override val adSwitch: Boolean,
        val downloading: List<DownloadEntity>
    ) : CheckState, AccelerateParamHolder

    data class ConnectNetworkToAccelerate(
        override val gameId: Int,
        override val regionId: Int,
        override val mode: AccelerateMode,
        override val adSwitch: Boolean
    ) : CheckState, AccelerateParamHolder

    data class LoginToAccelerate(
        override val gameId: Int,
        override val regionId: Int,
        override val mode: AccelerateMode,
        override val adSwitch: Boolean
    ) : CheckState, AccelerateParamHolder

    data class RealNameToAccelerate(
        override val gameId: Int,
        override val regionId: Int,
        override val mode: AccelerateMode,
        override val adSwitch: Boolean
    ) : CheckState, AccelerateParamHolder

    data class ToAccelerate(
        override val gameId: Int,
        override val regionId: Int,
        override val mode: AccelerateMode,
        override val adSwitch: Boolean
    ) : CheckState, AccelerateParamHolder

    /**
     * Same fields as ToAccelerate, yet never equal to it, since data-class equality also compares
     * the class.
     */
    data class WatchAdToAccelerate(
        override val gameId: Int,
        override val regionId: Int,
        override val mode: AccelerateMode,
        override val adSwitch: Boolean
    ) : CheckState, AccelerateParamHolder
}
