package com.melmeto.acc.app.data

/** Where a banner ad is shown: the accelerate list, the home screen, the running acceleration. */
enum class EBannerAdPosition {
    AccList, Main, AccRunning
}
