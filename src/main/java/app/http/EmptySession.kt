package app.http

/**
 * 空会话，所有操作均不做任何处理。
 */
object EmptySession : HttpSession {

    /**
     * 返回空执行结果。
     */
    override fun execute(): HttpSession.Execution {
        return EmptyExecution
    }

    /**
     * 空会话不维护状态，因此无需做任何清理。
     */
    override fun release() = Unit

    /** 空会话不产生任何额外 Header。 */
    override fun getExtraHeaders(): Map<String, String> {
        // A new map is returned on every call, so entries a caller adds never carry over to later
        // calls.
        return mutableMapOf()
    }

    /** 空会话不忽略任何请求方法。 */
    override fun isMethodIgnored(method: String): Boolean {
        return false
    }

    /**
     * 忽略额外 Header 参数，不做任何设置。
     *
     * @param name Header 字段名；该空对象实现忽略该参数。
     * @param value Header 字段值；该空对象实现忽略该参数。
     */
    override fun addHeader(name: String, value: String) = Unit
}
