package com.melmeto.acc.common.utils.util

import java.security.MessageDigest

/** Hex digests of text (lower case). */
object MessageDigestUtils {

    fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    /** A one-way digest, safe to use as a file name or a nonce. */
    fun digest(text: String): String = md5(text)

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
