package com.melmeto.acc.app.ui.vip

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.AdVipApi
import com.melmeto.acc.api.UserService
import com.melmeto.acc.api.VipPayApi
import com.melmeto.acc.api.data.response.Ticket
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.component.adapter.VipPackage
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The VIP center: the packages, the user's coupons and the chosen package and coupon as a
 * [VipUiState]; paying orders the package from the server.
 */
class VipCenterViewModel : BaseViewModel() {

    private val mutableState = MutableStateFlow<VipUiState>(VipUiState.InitState)
    val state = mutableState.asStateFlow()

    fun load() = viewModelScope.launch {
        mutableState.value = VipUiState.LoadingState
        try {
            val cards = AdVipApi.instance.listVipCards()
            if (!cards.isSucceed) {
                mutableState.value = VipUiState.InitState
                showMessage(cards.message)
                return@launch
            }
            val default = AdVipApi.instance.getDefaultVipPackage().data
            val packages = cards.data.orEmpty().map { VipPackage.of(it, default) }
            val tickets = if (AccountPref.isLoggedIn()) {
                VipPayApi.instance.getTicket().data?.normalTicketPoLis.orEmpty()
            } else {
                emptyList()
            }
            mutableState.value = VipUiState.ResultState(null, tickets, packages, ::calculateMoney)
        } catch (e: Exception) {
            NZLog.ex(RuntimeException("无法获取会员套餐", e))
            mutableState.value = VipUiState.InitState
            showMessage("查询会员套餐失败")
        }
    }

    fun selectPackage(index: Int) {
        val state = mutableState.value as? VipUiState.ResultState ?: return
        mutableState.value = state.copy(selectTicket = null, list = state.list.mapIndexed { i, p -> p.select(i == index) })
    }

    /** The coupon chosen on the select-coupon screen; null goes back to the cheapest one. */
    fun selectTicket(ticket: Ticket?) {
        val state = mutableState.value as? VipUiState.ResultState ?: return
        mutableState.value = state.copy(selectTicket = ticket)
    }

    /**
     * Orders the selected package with the coupon in use. No pay channel is linked in here, so the
     * order waits for payment; whether the VIP time grew is read from the server's user info.
     */
    fun pay(payType: Int) = viewModelScope.launch {
        val state = mutableState.value as? VipUiState.ResultState ?: return@launch
        val vipPackage = state.selectPackage ?: return@launch showMessage("请选择会员套餐")
        val ticket = usedTicket(state)
        val endTime = AccountPref.userInfo()?.endTime ?: 0L
        setLoading(true)
        try {
            val order = VipPayApi.instance.submitVip(vipPackage.vipPriceId, payType, ticket?.id, 1, vipPackage.vipId)
            if (!order.isSucceed) {
                showMessage(order.message)
                return@launch
            }
            val info = UserService.getUserInfo().data
            AccountPref.setUserInfo(info)
            showMessage(if ((info?.endTime ?: 0L) > endTime) "支付成功" else "订单${order.data?.orderId.orEmpty()}未支付")
        } catch (e: Exception) {
            NZLog.ex(RuntimeException("无法创建会员订单", e))
            showMessage("下单失败")
        } finally {
            setLoading(false)
        }
    }

    companion object {
        const val PAY_ALI = 1
        const val PAY_WX = 2

        /** The coupon a payment uses: the one chosen, else the cheapest for the package. */
        fun usedTicket(state: VipUiState.ResultState): Ticket? = state.selectTicket ?: state.cheapestTicket

        /** The package's price in fen after the coupon: a discount (in tenths) or an amount off in yuan. */
        fun calculateMoney(vipPackage: VipPackage, ticket: Ticket): Number =
            if (ticket.isDiscountType) {
                vipPackage.actualMoney * ticket.reduceMoney / 10
            } else {
                (vipPackage.actualMoney - ticket.reduceMoney * 100).coerceAtLeast(0f)
            }
    }
}
