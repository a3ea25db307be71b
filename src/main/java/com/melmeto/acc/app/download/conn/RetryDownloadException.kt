/*
 * IOException subtype carrying a retryDelay Duration alongside its message, defaulting to zero.
 */
package com.melmeto.acc.app.download.conn

import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class RetryDownloadException(
    message: String,
    val retryDelay: Duration = 0.milliseconds,
) : IOException(message)
