package com.melmeto.acc.common.utils.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Hex digests of text (lower case), and the keyed encoding of data the server reads back. */
object MessageDigestUtils {

    fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    /** A one-way digest, safe to use as a file name or a nonce. */
    fun digest(text: String): String = md5(text)

    /** [data] encrypted with [key] (AES, the key's bytes), as URL-safe Base64. */
    fun digest(data: String, key: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.toByteArray()), BASE64)

    /** The text [digest] encrypted with [key]; throws when [data] is no such text. */
    fun decrypt(data: String, key: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, BASE64)))

    private const val BASE64 = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key.toByteArray(), "AES")) }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
