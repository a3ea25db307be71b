package app.http

/** An HTTP session: runs its request, adds headers to it and releases what it holds. */
interface HttpSession {

    /** What running the session gave. */
    interface Execution

    fun execute(): Execution

    fun release()

    fun getExtraHeaders(): Map<String, String>

    fun isMethodIgnored(method: String): Boolean

    fun addHeader(name: String, value: String)
}

/** The result of a session that ran nothing. */
object EmptyExecution : HttpSession.Execution
