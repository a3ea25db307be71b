package com.melmeto.acc.app.ui.component.adapter

import android.os.Parcelable
import com.melmeto.acc.api.data.response.DefaultVipPackageResponse
import com.melmeto.acc.api.data.response.VipCardResponse
import kotlinx.parcelize.Parcelize

/**
 * A VIP package of the VIP center's list (one VipCardResponse): prices in fen. The default package
 * is the chosen one: the server's (DefaultVipPackageResponse.vipIdDiscount) first, then the
 * user's choice; the coupon picker offers its coupons.
 */
@Parcelize
data class VipPackage(
    val vipId: Int,
    val vipPriceId: Int,
    val title: String,
    val desc: String?,
    val money: Int,
    val actualMoney: Int,
    val isDefault: Boolean
) : Parcelable {

    fun isSelected(): Boolean = isDefault

    fun getPriceId(): Int = vipPriceId

    fun select(select: Boolean): VipPackage = copy(isDefault = select)

    companion object {
        fun of(card: VipCardResponse, default: DefaultVipPackageResponse?) = VipPackage(
            card.vipId, card.id, card.name.orEmpty(), card.desc, card.money, card.actualMoney,
            card.id == default?.vipIdDiscount
        )
    }
}
