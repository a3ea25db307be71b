// Stand-in for zyyoona7's WheelPicker (com.zyyoona7.wheel), published only on JitPack: the list
// adapter that WheelView shows, with the members the cooldown panel calls.
package com.zyyoona7.wheel.adapter

open class ArrayWheelAdapter<T>(private val data: List<T>) {

    val itemCount: Int get() = data.size

    fun getItemText(position: Int): String = data[position].toString()
}
