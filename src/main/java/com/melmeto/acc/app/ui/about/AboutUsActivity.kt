package com.melmeto.acc.app.ui.about

import channel.BuildChannel
import com.melmeto.acc.app.ui.component.base.BaseActivity

/**
 * The about page. Only what other screens read of it is written here: the suffix that follows the
 * version name wherever the version is shown.
 */
class AboutUsActivity : BaseActivity() {

    companion object {
        /** The build's channel, so a version line tells apart builds of the same version. */
        fun getVersionSuffix(): String = "-${BuildChannel.channel()}"
    }
}
