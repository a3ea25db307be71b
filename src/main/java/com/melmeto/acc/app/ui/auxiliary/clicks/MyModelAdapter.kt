/*
 * Lists the user's templates with one extra row after them that creates a new template. View type
 * 0 is a template row and type 1 is the new row. The count is always one more than items, so the
 * new row shows even when items is empty. Rename and delete clicks carry the row's template to the
 * callbacks.
 */
package com.melmeto.acc.app.ui.auxiliary.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R
import model.ClickTemplate

/**
 * The user's own click templates, each marked when it is open over the game, then a row that
 * makes a new one. A row's rename and delete go to the listeners.
 */
class MyModelAdapter(
    private val onNew: () -> Unit,
    private val onRename: (ClickTemplate) -> Unit,
    private val onDelete: (ClickTemplate) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    data class Item(val opened: Boolean, val template: ClickTemplate)

    var items: List<Item> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size + 1

    /**
     * With 3 items, positions 0 to 2 get type 0 and position 3 gets type 1.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.recycler_item_my_model else R.layout.recycler_item_new_model
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The new row has no data to bind; only its click is set.
        if (position >= items.size) {
            holder.itemView.setOnClickListener { onNew() }
            return
        }
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.template.name
        // GONE, not INVISIBLE, so a template that is not open takes no space for the mark.
        holder.itemView.findViewById<View>(R.id.tv_state).visibility = if (item.opened) View.VISIBLE else View.GONE
        holder.itemView.findViewById<View>(R.id.tv_rename).setOnClickListener { onRename(item.template) }
        holder.itemView.findViewById<View>(R.id.iv_delete).setOnClickListener { onDelete(item.template) }
    }
}
