/*
 * Wraps one integer id in a data class with generated equality and copy.
 */
package com.melmeto.acc.app.data.point

data class BuyVipPoint(val id: Int)
