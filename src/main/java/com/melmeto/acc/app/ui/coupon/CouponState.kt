/*
 * States of the coupon list screen: not yet queried, loading, or loaded with items.
 */
package com.melmeto.acc.app.ui.coupon

import com.melmeto.acc.app.ui.component.adapter.CouponItem

sealed interface CouponState {
    data object Initial : CouponState

    data object Loading : CouponState

    data class Success(val items: List<CouponItem>) : CouponState
}
