package com.melmeto.acc.app.ui.component.adapter

import com.melmeto.acc.api.data.response.Ticket

/** A row of the coupon list: a section header or a coupon. */
sealed class CouponItem {
    data class Header(val title: String) : CouponItem()

    data class Coupon(
        val ticket: Ticket,
        val isAvailable: Boolean?,
        val isSelected: Boolean,
        val vipPackageName: String
    ) : CouponItem()
}
