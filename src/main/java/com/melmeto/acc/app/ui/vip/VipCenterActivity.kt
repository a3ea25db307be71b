/*
 * Wires the VIP center screen to VipCenterViewModel. It starts the load on a first creation,
 * redraws the package list and price lines from each ResultState, and shows the account from
 * AccountPref's flow. Package taps, coupon picks and the pay button are forwarded to the view
 * model. The coupon picker is a result contract launched with the id of the coupon in use and the
 * packages, and its result replaces or clears the chosen coupon.
 */
package com.melmeto.acc.app.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.databinding.ActivityVipCenterBinding
import com.melmeto.acc.app.ui.component.adapter.VipPackageAdapter
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.coupon.SelectCouponActivity
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.utils.NZUtils
import com.melmeto.acc.common.utils.util.PriceFormatter
import com.melmeto.acc.common.utils.util.ToastUtil
import coupon.SelectCouponParam
import kotlinx.coroutines.launch

/**
 * 会员中心: the user's VIP state (from the server's user info), the packages, the coupon in use
 * (the cheapest usable one unless the user chose another) with the total after it, the pay method
 * and the pay button.
 */
class VipCenterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VipCenterActivity::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: VipCenterViewModel by viewModels()

    /**
     * Registered as a field because the result API must be registered before the activity starts.
     * A null result changes nothing. A result with select false passes null, which falls back to
     * the cheapest coupon.
     */
    private val selectCoupon = registerForActivityResult(SelectCouponActivity.Contract()) { result ->
        if (result != null) viewModel.selectTicket(result.ticket?.takeIf { result.select })
    }

    private lateinit var binding: ActivityVipCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBar.setBackPressedListener { finish() }
        val adapter = VipPackageAdapter { viewModel.selectPackage(it) }
        binding.rvVipPackage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvVipPackage.adapter = adapter
        binding.llCoupon.setOnClickListener {
            // Taps are ignored until the packages have loaded into a ResultState.
            val state = viewModel.state.value as? VipUiState.ResultState ?: return@setOnClickListener
            // When no coupon is in use, -1 is passed as the current coupon id.
            selectCoupon.launch(SelectCouponParam(VipCenterViewModel.usedTicket(state)?.id ?: -1, state.list))
        }
        binding.tvMyOrder.setOnClickListener { MyOrderActivity.start(this) }
        binding.tvPay.setOnClickListener { pay() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own launch because collect suspends. The state
                // collect runs last, in the block's own coroutine.
                launch { showMessages(viewModel) }
                launch {
                    AccountPref.account().collect { info ->
                        binding.tvUsername.text = info?.nickname ?: "未登录"
                        binding.tvVipOutOfDate.text = info?.getVipEndDateStr()?.let { "会员到期: $it" } ?: "未开通会员"
                    }
                }
                viewModel.state.collect { state ->
                    if (state is VipUiState.ResultState) {
                        adapter.items = state.list
                        showPrice(state)
                    }
                }
            }
        }
        // Skipped after recreation because the view model survives it and still holds its state.
        if (savedInstanceState == null) viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from the login or order screens.
        NZUtils.initUserData()
    }

    private fun showPrice(state: VipUiState.ResultState) {
        val vipPackage = state.selectPackage
        val ticket = VipCenterViewModel.usedTicket(state)
        // Counts the coupons whose vipPriceId equals the package's price id. With no package
        // selected, only coupons whose vipPriceId is null can match.
        val usable = state.allTickets.count { it.vipPriceId == vipPackage?.getPriceId() }
        binding.tvAvailableCouponMessage.text = when {
            ticket != null -> ticket.title
            usable > 0 -> "${usable}张可用"
            else -> "暂无可用优惠券"
        }
        // With no package selected there is no total, and the coupon line shows only the text
        // chosen above.
        if (vipPackage == null) {
            binding.llCouponResult.visibility = View.GONE
            binding.tvTotal.text = ""
            return
        }
        // calculateMoney's Number is truncated to whole fen. For example, 3000 with an 8 discount
        // gives 2400, and 3000 with 5 yuan off gives 2500, leaving savings of 600 and 500.
        val total = ticket?.let { state.calculateMoney(vipPackage, it).toInt() } ?: vipPackage.actualMoney
        binding.llCouponResult.visibility = if (ticket != null) View.VISIBLE else View.GONE
        binding.tvCouponResult.text = "已优惠 ¥" + PriceFormatter.format(vipPackage.actualMoney - total)
        binding.tvTotal.text = "合计: ¥" + PriceFormatter.format(total)
    }

    private fun pay() {
        // Agreement is checked before login, so a logged-out user who hasn't ticked the box gets
        // the toast, not the login screen.
        if (!binding.cbAgreeVipContract.isChecked) {
            ToastUtil.showToast("请先阅读并同意《会员服务协议》")
            return
        }
        if (!AccountPref.isLoggedIn()) {
            LoginRegisterActivity.start(this, LoginType.Auth)
            return
        }
        // Only the Alipay radio is read. Anything else pays with PAY_WX.
        viewModel.pay(if (binding.rbPayAlipay.isChecked) VipCenterViewModel.PAY_ALI else VipCenterViewModel.PAY_WX)
    }
}
