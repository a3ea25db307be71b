/*
 * Callback that tells the fragment's adapter its whole data set changed, without item positions.
 */
package com.melmeto.acc.app.ui.accelerate

internal class AccelerateFragmentInitUi23(
    private val fragment: AccelerateFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.notifyDataSetChanged()
    }
}
