package appconfig

/** The product flavor this build is made as. */
class FlavorConfig private constructor(private val value: String) {
    fun value(): String = value

    companion object {
        val current = FlavorConfig("default")
    }
}
