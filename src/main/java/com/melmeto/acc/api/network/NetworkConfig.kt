package com.melmeto.acc.api.network

import app.session.LoginSession

/** What every request carries and how the server's answers about the login are read. */
object NetworkConfig {

    /** The code the server answers for a request whose token is unknown or expired. */
    const val CODE_LOGIN_EXPIRED = 2001

    /**
     * The session's token and the device's uuid; the server keys the encryption of `data` by the
     * uuid's hash, as LoginSession.getHashedUuid does here.
     */
    fun defaultHeaders(): Map<String, String> {
        LoginSession.ensureUuid()
        return mapOf("uuid" to LoginSession.getUuid2().orEmpty(), "token" to LoginSession.getToken2().orEmpty())
    }

    /** No process is handed other headers, so the defaults are sent. */
    fun customHeaders(): Map<String, String> = emptyMap()

    fun loginExpiryCodes(): Collection<Int> = setOf(CODE_LOGIN_EXPIRED)

    /** A logout answered with an expired login needs no second one. */
    fun ignoredPaths(): Collection<String> = setOf("/mobile/api/account/logout")
}
