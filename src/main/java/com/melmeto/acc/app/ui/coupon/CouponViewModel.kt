/*
 * Loads tickets, turns them into coupon list items and exposes the result as a state flow for a
 * coupon screen. queryCoupon sets Loading, collects the repository flow, keeps only data
 * responses, wraps each ticket with default-VIP, selection and package-title values, then groups
 * them under available and unavailable headers into Success. selectCoupon rewrites that Success
 * list so that only the tapped ticket is selected, and it does nothing before a Success has
 * arrived.
 */
package com.melmeto.acc.app.ui.coupon

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.data.response.Ticket
import com.melmeto.acc.api.data.response.TicketResponse
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.repositories.TicketRepository
import com.melmeto.acc.app.data.repositories.handleResponse
import com.melmeto.acc.app.ui.component.adapter.CouponItem
import com.melmeto.acc.app.ui.component.adapter.VipPackage
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.extension.ResourceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.mobilenativefoundation.store.store5.StoreReadResponse

class CouponViewModel : BaseViewModel() {

    /**
     * Starts at Initial and is written only by queryCoupon and selectCoupon.
     */
    private val mutableState = MutableStateFlow<CouponState>(CouponState.Initial)
    val state = mutableState.asStateFlow()

    fun queryCoupon(selectTicketId: Int, allVip: List<VipPackage>?): Job = viewModelScope.launch(Dispatchers.IO) {
        mutableState.value = CouponState.Loading
        // This is the first package marked as default. It is null when allVip is null or has no
        // default, and then no coupon is flagged as matching it.
        val vp = allVip?.firstOrNull { it.isDefault }
        // handleResponse sees every emission, including non-data ones, but only Data responses
        // reach the mapping below.
        TicketRepository.fetchTickets()
            .onEach { handleResponse(it) }
            .filterIsInstance<StoreReadResponse.Data<TicketResponse>>()
            .map { it.value.normalTicketPoLis }
            .map { list ->
                list.map {
                    CouponItem.Coupon(
                        it,
                        (vp != null && it.vipPriceId == vp.vipPriceId),
                        isSelected = it.id == selectTicketId,
                        findVipPackageName(allVip, it)
                    )
                }
            }
            .flowOn(Dispatchers.IO)
            .collectLatest {
                // isAvailable is nullable, and null counts as unavailable. For example, tickets
                // with true, false and null give one available coupon and two unavailable ones.
                val (availableList, unAvailableList) = it.partition {
                    it.isAvailable == true
                }
                val result = mutableListOf<CouponItem>()
                result.add(CouponItem.Header(ResourceUtil.getString(R.string.available_coupon)))
                result.addAll(availableList)
                // When nothing is available, a fixed placeholder header still follows the
                // available heading.
                if (availableList.isEmpty()) {
                    result.add(CouponItem.Header("    暂无"))
                }
                // The unavailable heading is added only when at least one coupon goes under it.
                if (unAvailableList.isNotEmpty()) {
                    result.add(CouponItem.Header(ResourceUtil.getString(R.string.unavailable_coupon)))
                    result.addAll(unAvailableList)
                }
                mutableState.value = CouponState.Success(result.toList())
            }
    }

    /**
     * Returns the title of the first package whose vipPriceId equals the ticket's, or an empty
     * string when the list is null or nothing matches.
     */
    private fun findVipPackageName(list: List<VipPackage>?, ticket: Ticket): String =
        list?.firstOrNull {
            it.vipPriceId == ticket.vipPriceId
        }?.title ?: ""

    fun selectCoupon(item: CouponItem.Coupon) = mutableState.run {
        val value = value
        if (value is CouponState.Success) {
            val items = value.items.map {
                if (it is CouponItem.Coupon) {
                    // Selection compares ticket ids, so every coupon sharing the tapped id is
                    // selected. Headers pass through unchanged.
                    return@map it.copy(isSelected = it.ticket.id == item.ticket.id)
                }
                it
            }
            this.value = value.copy(items = items)
        }
    }


}
