package com.melmeto.acc.common.utils.util.concurrent

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** Maps every item, at most [concurrency] at a time; the result keeps the input order. */
suspend fun <T, R> List<T>.mapConcurrently(concurrency: Int, transform: suspend (T) -> R): List<R> = coroutineScope {
    val semaphore = Semaphore(concurrency)
    map { async { semaphore.withPermit { transform(it) } } }.awaitAll()
}
