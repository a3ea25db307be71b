/*
 * Callback that tells the fragment's adapter all its data changed, with no item positions.
 */
package com.melmeto.acc.app.ui.accelerate

internal class AccelerateFragmentInitUi21(
    private val fragment: AccelerateFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.notifyDataSetChanged()
    }
}
