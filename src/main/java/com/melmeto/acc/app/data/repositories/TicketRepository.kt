package com.melmeto.acc.app.data.repositories

import app.session.LoginSession
import com.melmeto.acc.api.VipPayApi
import com.melmeto.acc.api.data.response.TicketResponse
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import java.io.IOException

/** The signed-in user's coupons, fetched from the server for each read, keyed by the user id. */
object TicketRepository {

    private val store = StoreBuilder.from(Fetcher.of { _: String ->
        val response = VipPayApi.instance.getTicket()
        if (!response.isSucceed) throw IOException(response.message)
        response.data ?: throw IOException("优惠券查询没有返回数据")
    }).build()

    fun fetchTickets(): Flow<StoreReadResponse<TicketResponse>> =
        store.stream(StoreReadRequest.fresh(LoginSession.getUid2().orEmpty()))
}

/** Shows a store read on the view model: loading while it fetches, its error as a message. */
fun BaseViewModel.handleResponse(response: StoreReadResponse<*>) {
    when (response) {
        is StoreReadResponse.Loading -> setLoading(true)
        is StoreReadResponse.Error -> {
            setLoading(false)
            showMessage(response.errorMessageOrNull() ?: "查询失败")
        }
        else -> setLoading(false)
    }
}
