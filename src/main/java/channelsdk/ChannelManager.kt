package channelsdk

import com.melmeto.acc.common.utils.util.NZLog

/** The channel this install came from, and whether the user's consent lets it be used. */
object ChannelManager {
    @Volatile
    var agreed = false
        private set

    var channel: String? = null
        private set

    fun setAgreed(agreed: Boolean) {
        this.agreed = agreed
    }

    fun init(channelId: String, channel: String, agreed: Boolean) {
        this.channel = if (channelId.isEmpty()) channel else "$channel-$channelId"
        setAgreed(agreed)
        NZLog.d("ChannelManager", "渠道: ${this.channel}, 同意隐私政策: $agreed")
    }
}
