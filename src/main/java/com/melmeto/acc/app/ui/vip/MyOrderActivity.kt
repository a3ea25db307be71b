/*
 * Loads all of the user's orders once, when the screen is created, and shows them newest first.
 * VIP orders come from VipPayApi, each paired with the AdVipApi card whose id equals the order's
 * vipPriceId. Translate-card orders come from AdVipApi and are wrapped without a card. Both kinds
 * become OrderHistory items, so one adapter draws them with the same row layout.
 */
package com.melmeto.acc.app.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.OrderHistory
import com.melmeto.acc.api.AdVipApi
import com.melmeto.acc.api.VipPayApi
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.ActivityMyOrderBinding
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.custom.ActionBar
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** 我的订单: the user's VIP orders (named after their package) and translate-card orders. */
class MyOrderActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyOrderActivity::class.java))
        }

        /** The server's order state: 1 is paid. */
        private const val ORDER_PAID = 1
    }

    private val adapter = OrderAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the binding's root is used. The action bar and the list are found by id in the
        // content view set from it.
        val binding = ActivityMyOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<ActionBar>(R.id.action_bar).setBackPressedListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_my_order)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        lifecycleScope.launch {
            try {
                // Cards are fetched first so each VIP order can look up its package. A failed card
                // response only means no order finds a card, and those orders are built with null.
                val cards = AdVipApi.instance.listVipCards().data.orEmpty()
                val orders = VipPayApi.instance.listOrders()
                // Only the VIP order response's success flag is checked. A failure ends the load
                // with its message and shows no orders at all, translate orders included.
                if (!orders.isSucceed) {
                    ToastUtil.showToast(orders.message)
                    return@launch
                }
                val vip = orders.data.orEmpty().map { order -> OrderHistory(order, cards.firstOrNull { it.id == order.vipPriceId }) }
                // This response's success flag is not read. Missing data simply gives no translate
                // rows.
                val translate = AdVipApi.instance.listTranslateOrders().data.orEmpty().map { OrderHistory(it) }
                // subscribeTime is compared as a string, so this matches time order only when
                // every order uses the same fixed-width date-time text.
                adapter.items = (vip + translate).sortedByDescending { it.subscribeTime }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NZLog.ex(RuntimeException("无法获取订单", e))
                ToastUtil.showToast("查询订单失败")
            }
        }
    }

    private class OrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<OrderHistory> = emptyList()
            set(value) {
                field = value
                // Each assignment redraws every row.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_my_order, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_order_content).text = item.name
            view.findViewById<TextView>(R.id.tv_order_cost).text = "¥${item.formattedActualMoney} (原价 ¥${item.formattedMoney})"
            // Any status other than ORDER_PAID, including an unknown one, reads as unpaid.
            view.findViewById<TextView>(R.id.tv_order_state).text = if (item.orderStatus == ORDER_PAID) "已支付" else "未支付"
            // A null order id prints as an empty number.
            view.findViewById<TextView>(R.id.tv_order_number).text = "订单号: ${item.orderId.orEmpty()}"
            view.findViewById<TextView>(R.id.tv_order_date).text = item.subscribeTime
        }
    }
}
