/*
 * Exposes doChangeRegion as a plain function value, for code expecting a (RegionEntity) -> Unit.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.db.RegionEntity

internal val AcceleratingFragment.changeRegionCallback: (RegionEntity) -> Unit
    get() {
        //切换区服并将新的区服存到本地
        val callback: (RegionEntity) -> Unit = this::doChangeRegion
        return callback
    }
