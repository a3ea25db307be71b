/*
 * Binds each VipPackage's title, actual price, struck-through original price and description,
 * passing the fen values to PriceFormatter. Selection comes from the package's isDefault through
 * isSelected. It shows both in the row's selected state and in the dimming of unselected cards.
 * Clicks only report a position; nothing here changes which package is selected.
 */
package com.melmeto.acc.app.ui.component.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R
import com.melmeto.acc.common.utils.util.PriceFormatter

/** The VIP center's packages; a click on one hands its position on. The selected one is marked. */
class VipPackageAdapter(private val onSelect: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<VipPackage> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_vip_package, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_name).text = item.title
        view.findViewById<TextView>(R.id.tv_money).text = "¥" + PriceFormatter.format(item.actualMoney)
        view.findViewById<TextView>(R.id.tv_original).apply {
            text = "¥" + PriceFormatter.format(item.money)
            // The flag is added with or, so the view's other paint flags stay set.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view.findViewById<TextView>(R.id.tv_desc).text = item.desc
        view.isSelected = item.isSelected()
        view.findViewById<View>(R.id.item_card).alpha = if (item.isSelected()) 1f else 0.6f
        // Reads the position when clicked instead of capturing position, so it matches the item's
        // place at click time.
        view.setOnClickListener { onSelect(holder.bindingAdapterPosition) }
    }
}
