/*
 * Pairs an optional chosen Ticket with a flag saying whether selection happened.
 */
package coupon

import com.melmeto.acc.api.data.response.Ticket

data class SelectCouponResult(
    val ticket: Ticket?,
    val select: Boolean
)
