package com.melmeto.acc.app.utils

/** Maps values between [min] and [max] onto 0..1 and back, for charts that draw on one 0..1 axis. */
class ValueScale(private val min: Float, private val max: Float) {

    fun normalize(value: Float): Float = (value - min) / (max - min)

    fun denormalize(value: Float): Float = min + value * (max - min)
}
