package appconfig

/** The feature switch this build is made with: "1" on, "0" off. */
class SwitchConfig private constructor(private val value: String) {
    fun value(): String = value

    companion object {
        val current = SwitchConfig("0")
    }
}
