/*
 * Holds per-download settings that applyTo copies onto an OkDownload DownloadTask.Builder before
 * the task is built.
 */
package app.download3

import com.liulishuo.okdownload.DownloadTask

/**
 * headers is the only var, so it can be replaced on an existing instance, while every other
 * setting is fixed once the object is constructed; flushBufferSize 0x4000 is 16384.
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
    fun applyTo(builder: DownloadTask.Builder) {
        builder
            .setHeaderMapFields(headers)

            .setAutoCallbackToUIThread(autoCallbackToUiThread)

            .setFilenameFromResponse(filenameFromResponse)

            .setFlushBufferSize(flushBufferSize)

            .setMinIntervalMillisCallbackProcess(progressCallbackIntervalMillis)

            .setPassIfAlreadyCompleted(shouldPassIfCompleted)

            .setReadBufferSize(readBufferSize)

            .setSyncBufferIntervalMillis(syncBufferIntervalMillis)

            .setSyncBufferSize(syncBufferSize)

            .setWifiRequired(wifiOnly)

        // connectionCount and shouldPreAllocateLength are passed only when non-null, so null
        // leaves the builder's own value; every other field, including a null headers map, is
        // always written.
        connectionCount?.let {
            builder.setConnectionCount(it)
        }

        shouldPreAllocateLength?.let {
            builder.setPreAllocateLength(it)
        }
    }

}
