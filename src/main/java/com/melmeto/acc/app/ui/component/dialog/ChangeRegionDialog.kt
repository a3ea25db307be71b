/*
 * Offers a game's regions, passed in through the arguments bundle, as a single-choice list. The
 * listener hears only of a region that differs from the current one.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melmeto.acc.app.data.db.RegionEntity

/** Lists a game's regions with the current one checked; picking another hands it to the listener. */
class ChangeRegionDialog : DialogFragment() {

    private var onRegionChanged: (RegionEntity) -> Unit = {}

    companion object {
        /**
         * Regions are copied into an ArrayList because putParcelableArrayList takes only that
         * type.
         */
        fun newInstance(gameId: Int, region: RegionEntity, regions: List<RegionEntity>) = ChangeRegionDialog().apply {
            arguments = Bundle().apply {
                putInt("gameId", gameId)
                putParcelable("region", region)
                putParcelableArrayList("regions", ArrayList(regions))
            }
        }
    }

    fun setOnRegionChanged(listener: (RegionEntity) -> Unit) {
        onRegionChanged = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing region or regions argument gives a null current region and an empty list.
        val current = args.getParcelable<RegionEntity>("region")
        val regions = args.getParcelableArrayList<RegionEntity>("regions").orEmpty()
        // indexOfFirst gives -1 when the current region is null or not in the list, and then
        // nothing is checked.
        return AlertDialog.Builder(requireContext())
            .setTitle("切换区服")
            .setSingleChoiceItems(regions.map { it.name }.toTypedArray(), regions.indexOfFirst { it.id == current?.id }) { dialog, which ->
                dialog.dismiss()
                // Regions are compared by id, so picking the checked region only closes the
                // dialog. The dialog closes before the listener runs.
                if (regions[which].id != current?.id) onRegionChanged(regions[which])
            }
            .create()
    }
}
