/*
 * Passes a chosen RegionEntity to the running fragment's doChangeRegion, so the fragment can be
 * handed around as a one-argument callback.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.db.RegionEntity

class ChangeRegionReference(private val fragment: AcceleratorRunningFragment): Function1<RegionEntity, Unit> {
    override fun invoke(region: RegionEntity) {
        fragment.doChangeRegion(region)
    }
}
