package channel

/** The sub-channel within [BuildChannel] that this install came from; none by default. */
object ChannelInfo {
    const val channelId = ""
    const val name = ""
}
