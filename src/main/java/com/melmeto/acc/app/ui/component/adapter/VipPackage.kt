package com.melmeto.acc.app.ui.component.adapter

import android.os.Parcelable
import com.melmeto.acc.api.data.response.DefaultVipPackageResponse
import com.melmeto.acc.api.data.response.VipCardResponse
import kotlinx.parcelize.Parcelize

/**
 * A VIP package of the VIP center's list (one VipCardResponse): prices in fen. The default package
 * is the server's (DefaultVipPackageResponse.vipIdDiscount) and is selected first.
 */
@Parcelize
data class VipPackage(
    val vipId: Int,
    val vipPriceId: Int,
    val title: String,
    val desc: String?,
    val money: Int,
    val actualMoney: Int,
    val isDefault: Boolean,
    private val selected: Boolean = isDefault
) : Parcelable {

    fun isSelected(): Boolean = selected

    fun getPriceId(): Int = vipPriceId

    fun select(select: Boolean): VipPackage = copy(selected = select)

    companion object {
        fun of(card: VipCardResponse, default: DefaultVipPackageResponse?) = VipPackage(
            card.vipId, card.id, card.name.orEmpty(), card.desc, card.money, card.actualMoney,
            card.id == default?.vipIdDiscount
        )
    }
}
