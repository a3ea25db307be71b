/*
 * Holds an HTTP failure's response code and cause as an IOException.
 */
package com.melmeto.acc.download.exception

import java.io.IOException

class ServerCancelledException(
    val responseCode: Int,
    cause: Exception
) : IOException("Http failed with response code: $responseCode", cause)
