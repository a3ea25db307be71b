package com.melmeto.acc.app.data

/** What a click on a game's button asked for; value is the name it is reported under. */
enum class GameClickState(val value: String) {
    Download("download"),
    NoDownload("no_download"),
    Pause("pause"),
    Resume("resume"),
    Install("install"),
    Accelerate("accelerate"),
    CheckAccelerate("check_accelerate"),
    Open("open")
}
