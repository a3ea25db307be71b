package com.melmeto.acc.app.data

/** How a game is accelerated; stored and passed on by name. */
enum class AccelerateMode {
    Normal, Smart, SuperSpeed
}
