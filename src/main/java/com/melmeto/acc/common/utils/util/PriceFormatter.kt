package com.melmeto.acc.common.utils.util

import java.math.BigDecimal

/** Prices as the server gives them, in fen, shown in yuan without trailing zeros: 1990 is "19.9". */
object PriceFormatter {
    @JvmStatic
    fun format(money: Int): String = BigDecimal(money).movePointLeft(2).stripTrailingZeros().toPlainString()
}
