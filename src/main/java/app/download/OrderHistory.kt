/*
 * Models one purchase order for display. It is built either from a VIP order plus optional card
 * details, or from a translate order. Both secondary constructors feed the same primary fields.
 * The two formatted prices are computed once, with PriceFormatter, when the object is built.
 * Equality, hashing and toString cover all seven constructor fields, but not the formatted
 * strings.
 */
package app.download

import com.melmeto.acc.api.data.response.OrderHistoryResponse
import com.melmeto.acc.api.data.response.TranslateOrderResponse
import com.melmeto.acc.api.data.response.VipCardResponse
import com.melmeto.acc.common.utils.util.PriceFormatter

class OrderHistory(
    val orderId: String?,
    val subscribeTime: String?,
    private val vipPriceId: String?,
    private val actualMoney: Int,
    val orderStatus: Int,
    val name: String?,
    private val money: Int?
) {
    val formattedActualMoney = PriceFormatter.format(actualMoney)
    /**
     * A null money is formatted as 0, so formattedMoney always has a value even when no card
     * response was given.
     */
    val formattedMoney = PriceFormatter.format(money ?: 0)

    /**
     * vipPriceId is converted with toString. name and money come from the card response and stay
     * null when that response is null.
     */
    constructor(history: OrderHistoryResponse, response: VipCardResponse?) : this(
        orderId = history.orderId,
        subscribeTime = history.subscribeTime,
        vipPriceId = history.vipPriceId.toString(),
        actualMoney = history.actualMoney,
        orderStatus = history.orderStatus,
        name = response?.name,
        money = response?.money,
    )

    /**
     * The translate order's actualMoney fills both actualMoney and money, so for these orders the
     * two formatted prices always match.
     */
    constructor(translate: TranslateOrderResponse) : this(
        orderId = translate.orderId,
        subscribeTime = translate.subscribeTime,
        vipPriceId = translate.translatePriceId,
        actualMoney = translate.actualMoney,
        orderStatus = translate.orderStatus,
        name = translate.translatePriceName,
        money = translate.actualMoney
    )

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderHistory) return false
        if (orderId != other.orderId) return false
        if (subscribeTime != other.subscribeTime) return false
        if (vipPriceId != other.vipPriceId) return false
        if (actualMoney != other.actualMoney) return false
        if (orderStatus != other.orderStatus) return false
        if (name != other.name) return false
        if (money != other.money) return false
        return true
    }

    /**
     * Follows the field order of equals with a multiplier of 31. Int fields add their value
     * directly, and nullable fields add 0 when null.
     */
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (subscribeTime?.hashCode() ?: 0)
        result = 31 * result + (vipPriceId?.hashCode() ?: 0)
        result = 31 * result + actualMoney
        result = 31 * result + orderStatus
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (money?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderHistory(orderId=$orderId, subscribeTime=$subscribeTime, vipPriceId=$vipPriceId, actualMoney=$actualMoney, orderStatus=$orderStatus, name=$name, money=$money)"
    }
}
