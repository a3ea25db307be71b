package com.melmeto.acc.app.data

/** How a game is accelerated; stored and passed on by name, shown by [readableName]. */
enum class AccelerateMode(val readableName: String) {
    Normal("普通模式"), Smart("智能双通道"), SuperSpeed("极速模式")
}
