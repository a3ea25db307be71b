/*
 * Uses the row's layout resource id as its view type, so onCreateViewHolder inflates the type
 * directly and each of the three layouts has its own recycled pool. Binding fills the header's
 * title, or the coupon's title, amount, package name and end date. Only usable coupons get a check
 * state and a click that hands the coupon to onSelect.
 */
package com.melmeto.acc.app.ui.component.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R
import com.melmeto.acc.common.utils.util.PriceFormatter

/**
 * The coupon list of the select-coupon screen: section headers, usable coupons (a click chooses
 * one) and unusable ones.
 */
class CouponAdapter(private val onSelect: (CouponItem.Coupon) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<CouponItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * isAvailable is nullable: null counts as unusable, the same as false, here and in binding.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is CouponItem.Header -> R.layout.recycler_item_coupon_title
        is CouponItem.Coupon -> if (item.isAvailable == true) {
            R.layout.recycler_item_active_coupon_select
        } else {
            R.layout.recycler_item_inactive_coupon_select
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is CouponItem.Header -> view.findViewById<TextView>(R.id.tv_title).text = item.title
            is CouponItem.Coupon -> {
                val ticket = item.ticket
                view.findViewById<TextView>(R.id.tv_title).text = ticket.title
                // A discount shows reduceMoney followed by 折; otherwise reduceMoney is multiplied
                // by 100 into fen for the formatter, e.g. 12 becomes 1200.
                view.findViewById<TextView>(R.id.tv_money).text = if (ticket.isDiscountType) {
                    "${ticket.reduceMoney}折"
                } else {
                    "¥" + PriceFormatter.format((ticket.reduceMoney * 100).toInt())
                }
                view.findViewById<TextView>(R.id.tv_package_name).text = item.vipPackageName
                // With no end time the text is set to null, which clears a recycled row's date.
                view.findViewById<TextView>(R.id.tv_date).text = ticket.endTime?.let { "有效期至 $it" }
                if (item.isAvailable == true) {
                    view.findViewById<CompoundButton>(R.id.iv_check).isChecked = item.isSelected
                    view.setOnClickListener { onSelect(item) }
                } else {
                    // Clears a click left over from a recycled usable row.
                    view.setOnClickListener(null)
                }
            }
        }
    }
}
