package com.melmeto.acc.app.data

/** The ad SDKs the app shows banners from. */
enum class EAdSdk {
    Csj, Ylh
}
