package coupon

import com.melmeto.acc.app.ui.component.adapter.VipPackage

/**
 * 选择优惠券
 * @property selectTicket Int 被选中的优惠券
 * @property allVip List<VipPackage> 有哪些Vip会员
 */
data class SelectCouponParam(
    val selectTicket: Int,
    val allVip : List<VipPackage>
)
