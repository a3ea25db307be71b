/*
 * Sends every RecyclerView adapter change callback, including payload updates and state
 * restoration policy changes, to the single abstract onDataUpdated. Subclasses can then react to
 * any change without handling positions.
 */
package com.melmeto.acc.app.utils

import androidx.recyclerview.widget.RecyclerView

// 把所有数据变化都转给 onDataUpdated
abstract class SingleAdapterDataObserver : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        onDataUpdated()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onDataUpdated()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onDataUpdated()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onDataUpdated()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onDataUpdated()
    }

    override fun onStateRestorationPolicyChanged() {
        onDataUpdated()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onDataUpdated()
    }

    /**
     * Receives no positions or counts, so implementers must treat each call as a possible full
     * data change.
     */
    abstract fun onDataUpdated()
}
