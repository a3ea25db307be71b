/*
 * Lists overlay tools in a RecyclerView, one vertical row per Tool, built in code from four
 * TextViews: name, on/off state, help link and list link. The adapter keeps no state of its own.
 * Each bind reads isShowing() at that moment, so a row shows a new state only once it is bound
 * again. Taps call the Tool's own lambdas.
 */
package com.melmeto.acc.app.ui.accelerate

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R

/**
 * The overlay tools, each with whether it shows: a tap on the row toggles it, the help and list
 * links open those pages where the tool has them.
 */
class AuxToolAdapter(private val tools: List<Tool>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * name is a string resource id given to setText; help or list is null when the tool has no
     * such page, and its link is then hidden.
     */
    class Tool(
        val name: Int,
        val isShowing: () -> Boolean,
        val toggle: () -> Unit,
        val help: (() -> Unit)? = null,
        val list: (() -> Unit)? = null
    )

    override fun getItemCount() = tools.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        // There are always four children in this order; onBindViewHolder reads them by index 0 to
        // 3, so the count and order here must match it.
        repeat(4) { row.addView(TextView(parent.context).apply { setPadding(16, 8, 16, 8) }) }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tool = tools[position]
        val row = holder.itemView as LinearLayout
        val (name, state, help, list) = (0 until 4).map { row.getChildAt(it) as TextView }
        name.setText(tool.name)
        state.setText(if (tool.isShowing()) R.string.aux_on else R.string.aux_off)
        row.setOnClickListener { tool.toggle() }
        help.setText(R.string.aux_help)
        help.visibility = if (tool.help == null) TextView.GONE else TextView.VISIBLE
        help.setOnClickListener { tool.help?.invoke() }
        list.setText(R.string.aux_list)
        list.visibility = if (tool.list == null) TextView.GONE else TextView.VISIBLE
        list.setOnClickListener { tool.list?.invoke() }
    }
}
