package app.download3

import com.liulishuo.okdownload.a_2

/**
 * Buffer sizes are in bytes, e.g. flush 0x4000 = 16384. Intervals are in milliseconds, e.g.
 * progress every 3000 ms.
 */
data class DownloadConfig(
    var headers: Map<String, List<String>>? = null,

    val autoCallbackToUiThread: Boolean = false,

    /**
     * 为 null 时不设置
     */
    val connectionCount: Int? = null,

    val filenameFromResponse: Boolean = false,
    val flushBufferSize: Int = 0x4000,
    val progressCallbackIntervalMillis: Int = 3000,
    val shouldPassIfCompleted: Boolean = true,

    /**
     * 为 null 时不设置
     */
    val shouldPreAllocateLength: Boolean? = null,
    val readBufferSize: Int = 4096,
    val syncBufferIntervalMillis: Int = 2000,
    val syncBufferSize: Int = 65536,
    val wifiOnly: Boolean = false,
) {

    /**
     * 将配置写入下载任务的构建器
     */
    fun applyTo(builder: a_2.a_3) {
        // Headers are passed on even when null.
        builder
            .f(headers)

            .b(autoCallbackToUiThread)

            .d(filenameFromResponse)

            .e(flushBufferSize)

            .g(progressCallbackIntervalMillis)

            .h(shouldPassIfCompleted)

            .j(readBufferSize)

            .k(syncBufferIntervalMillis)

            .l(syncBufferSize)

            .m(wifiOnly)

        // Nullable options reach the builder only when set, so the builder keeps its own default
        // otherwise.
        connectionCount?.let {
            builder.c(it)
        }

        shouldPreAllocateLength?.let {
            builder.i(it)
        }
    }

}
