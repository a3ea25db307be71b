/*
 * Shows one RadioButton per AccelerateMode, with its label, and checks the mode last passed to
 * setAccMode. A tap only writes AcceleratePref.accelerateMode, so the adapter's checked mode moves
 * only when the caller passes the new mode back through setAccMode.
 */
package com.melmeto.acc.app.ui.accelerate

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.prefs.AcceleratePref

/** The accelerate modes, the chosen one checked; picking one keeps it as the mode to use. */
class AccModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val modes = AccelerateMode.entries
    private val names = mapOf(
        AccelerateMode.Normal to "普通模式", AccelerateMode.Smart to "智能模式", AccelerateMode.SuperSpeed to "极速模式"
    )
    /**
     * Null until setAccMode is called, so no row is checked.
     */
    private var mode: AccelerateMode? = null

    fun setAccMode(mode: AccelerateMode) {
        this.mode = mode
        // Every row is rebound, because the old checked row has to be unchecked as well.
        notifyDataSetChanged()
    }

    override fun getItemCount() = modes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(RadioButton(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = modes[position]
        val button = holder.itemView as RadioButton
        button.text = names[item]
        button.isChecked = item == mode
        // This does not change mode here; the rows are redrawn from setAccMode.
        button.setOnClickListener { AcceleratePref.accelerateMode = item }
    }
}
