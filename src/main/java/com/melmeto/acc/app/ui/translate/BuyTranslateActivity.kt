/*
 * When created, loads the translate-card prices and, for a logged-in user, the remaining times.
 * The cards appear in a single-choice list whose first card starts selected; the pay button orders
 * the selected card. Success is judged by reading the times before and after the order: only a
 * rise counts as paid, otherwise the order id is reported unpaid. Errors in either coroutine are
 * logged and toasted, and cancellation is rethrown so closing the screen ends them quietly.
 */
package com.melmeto.acc.app.ui.translate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.LoginSession
import com.melmeto.acc.api.AdVipApi
import com.melmeto.acc.api.data.request.TranslatePreOrderRequest
import com.melmeto.acc.api.data.response.TranslateCardResponse
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.custom.ActionBar
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.ui.vip.VipCenterViewModel
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.PriceFormatter
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 购买翻译次数: the translate cards the server sells and the times left; paying orders the chosen
 * card. No pay channel is linked in here, so the order waits for payment and the times left are
 * read again from the server.
 */
class BuyTranslateActivity : BaseActivity() {

    companion object {
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, BuyTranslateActivity::class.java))
        }
    }

    /**
     * Created with the activity so pay() can read its selection at any time. Its items stay empty
     * until the price request succeeds.
     */
    private val adapter = CardAdapter()
    private lateinit var count: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_translate)
        findViewById<ActionBar>(R.id.action_bar).setBackPressedListener { finish() }
        count = findViewById(R.id.tv_translate_count)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@BuyTranslateActivity)
            adapter = this@BuyTranslateActivity.adapter
        }
        findViewById<TextView>(R.id.tv_pay).setOnClickListener { pay() }
        lifecycleScope.launch {
            try {
                val cards = AdVipApi.instance.listTranslatePrices()
                // A failed price response leaves the list empty, so pay() stops at the
                // choose-a-card toast. The times are still queried afterwards.
                if (cards.isSucceed) adapter.items = cards.data.orEmpty() else ToastUtil.showToast(cards.message)
                // Skipped when logged out, so the count text stays as the layout sets it.
                if (AccountPref.isLoggedIn()) showTimes(AdVipApi.instance.getTranslateTimes().data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NZLog.ex(RuntimeException("无法获取翻译卡", e))
                ToastUtil.showToast("查询翻译卡失败")
            }
        }
    }

    private fun showTimes(times: Int?) {
        // A null count from the server shows as 0.
        count.text = "剩余翻译次数: ${times ?: 0}"
    }

    private fun pay() {
        // Returning the toast call compiles because pay returns Unit. Without a selection nothing
        // is ordered.
        val card = adapter.selected ?: return ToastUtil.showToast("请选择翻译卡")
        // A uid that is missing or not an integer sends the user to log in, the same as being
        // logged out.
        val userId = LoginSession.getUid2()?.toIntOrNull()
        if (!AccountPref.isLoggedIn() || userId == null) {
            LoginRegisterActivity.start(this, LoginType.Auth)
            return
        }
        // Only the Alipay radio is read. Any other state, including neither button checked, orders
        // with PAY_WX.
        val payType = if (findViewById<RadioButton>(R.id.rb_pay_alipay).isChecked) {
            VipCenterViewModel.PAY_ALI
        } else {
            VipCenterViewModel.PAY_WX
        }
        lifecycleScope.launch {
            try {
                // Baseline read before ordering, with null counting as 0. For example, 5 before
                // and 15 after reports success, while 5 and 5 reports the order as unpaid.
                val before = AdVipApi.instance.getTranslateTimes().data ?: 0
                val order = AdVipApi.instance.subscribeTranslate(TranslatePreOrderRequest(userId, card.id, payType, 1))
                if (!order.isSucceed) {
                    ToastUtil.showToast(order.message)
                    return@launch
                }
                val times = AdVipApi.instance.getTranslateTimes().data ?: 0
                showTimes(times)
                // With no order data, the order id in the message is empty text.
                ToastUtil.showToast(if (times > before) "支付成功" else "订单${order.data?.orderId.orEmpty()}未支付")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NZLog.ex(RuntimeException("无法创建翻译卡订单", e))
                ToastUtil.showToast("下单失败")
            }
        }
    }

    private class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<TranslateCardResponse> = emptyList()
            set(value) {
                field = value
                // Each new list reselects its first card, or null when the list is empty, so a
                // selection from an old list never carries over.
                selected = value.firstOrNull()
                notifyDataSetChanged()
            }

        var selected: TranslateCardResponse? = null

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_translate_card, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_name).text = item.name
            view.findViewById<TextView>(R.id.tv_desc).text = item.desc
            view.findViewById<TextView>(R.id.tv_money).text = "¥" + PriceFormatter.format(item.actualMoney)
            // The checked state comes only from comparing the item with selected, not from the
            // button's own taps.
            view.findViewById<CompoundButton>(R.id.iv_check).isChecked = item == selected
            // The whole list is redrawn so the previously chosen card unchecks as well.
            view.setOnClickListener {
                selected = item
                notifyDataSetChanged()
            }
        }
    }
}
