package channel

/** The store channel this build is made for. */
object BuildChannel {
    const val name = "official"

    fun channel(): String = name
}
