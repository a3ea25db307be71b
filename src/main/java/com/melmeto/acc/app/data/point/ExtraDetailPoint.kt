/*
 * Pairs an integer type with a nullable request string as one value.
 */
package com.melmeto.acc.app.data.point

data class ExtraDetailPoint(val type: Int, val req: String?)
