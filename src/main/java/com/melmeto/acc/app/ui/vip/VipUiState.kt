package com.melmeto.acc.app.ui.vip

import com.melmeto.acc.api.data.response.Ticket
import com.melmeto.acc.app.ui.component.adapter.VipPackage

// 使用sealed interface统一UI状态
sealed interface VipUiState {
    data object InitState : VipUiState{
        override fun toString(): String {
            return "Init"
        }
    }
    data object LoadingState : VipUiState{
        override fun toString(): String {
            return "Loading"
        }
    }
    data class ResultState(
        val selectTicket: Ticket?,
        val allTickets: List<Ticket>,
        val list: List<VipPackage>,
        val calculateMoney:(vipPackage: VipPackage, ticket: Ticket)->Number,
    ) : VipUiState {
        /**
         * Is -1 when no package is selected. getOrNull then gives null, so selectPackage and
         * cheapestTicket are both null.
         */
        val selectIndex: Int = list.indexOfFirst { it.isSelected() }
        /**
         * cheapestTicket compares amounts as Double. On equal amounts, the earlier ticket in
         * allTickets wins. It is null when no ticket matches the package's price
         * id.
         */
        val selectPackage: VipPackage? = list.getOrNull(selectIndex)
        // 选中套餐下金额最低的券
        val cheapestTicket: Ticket? = selectPackage?.let { vipPackage ->
            allTickets.filter { ticket -> ticket.vipPriceId == vipPackage.getPriceId()  }
                .minByOrNull { ticket -> calculateMoney(vipPackage, ticket).toDouble() }
        }

        override fun toString(): String {
            return "Result(selectTicket=$selectTicket, allTickets=$allTickets, list=$list, calculateMoney=$calculateMoney)"
        }
    }
}
