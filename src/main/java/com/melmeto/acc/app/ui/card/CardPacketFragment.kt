/*
 * Inflates a list, gives it a CouponAdapter and fills it from TicketRepository.fetchTickets, a
 * Store5 response flow collected in the view's lifecycle scope. Each data response replaces all
 * rows and an error shows a toast. Loading and other responses change nothing.
 */
package com.melmeto.acc.app.ui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.repositories.TicketRepository
import com.melmeto.acc.app.databinding.FragmentCardPacketBinding
import com.melmeto.acc.app.ui.component.adapter.CouponAdapter
import com.melmeto.acc.app.ui.component.adapter.CouponItem
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.launch
import org.mobilenativefoundation.store.store5.StoreReadResponse

/** The user's usable coupons from the server, in the rows of the coupon picker; a tap picks none. */
class CardPacketFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCardPacketBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty select callback: a row's click does nothing, though the adapter still sets a
        // listener on usable rows.
        val adapter = CouponAdapter {}
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Collection is tied to the view, so it stops when the view is destroyed even if the
        // fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every ticket in normalTicketPoLis becomes a usable, unselected coupon with an empty
            // package name; an error without a message toasts 查询失败.
            TicketRepository.fetchTickets().collect { response ->
                when (response) {
                    is StoreReadResponse.Data -> adapter.items =
                        response.value.normalTicketPoLis.map { CouponItem.Coupon(it, true, false, "") }
                    is StoreReadResponse.Error -> ToastUtil.showToast(response.errorMessageOrNull() ?: "查询失败")
                    else -> {}
                }
            }
        }
    }
}
