/*
 * Stateless file helpers: byte counts to readable sizes and size strings back to bytes, creating
 * files with their parent folders, deleting trees without recursion, downloading a URL into a
 * file, free space, and mapping between Files, content Uris and file names. downloadFile resets
 * its target with deleteRecursively and createFile before streaming into it, and
 * getFileNameFromUrl passes its result through sanitizeFileName. getFilePath queries a
 * ContentResolver and must not run on the main thread.
 */
package com.melmeto.acc.common.utils.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.melmeto.acc.common.utils.util.extension.isLink
import privacy.AppContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

object FileUtils {

    /**
     * 传入字节数，返回具体的可读文件尺寸
     * @param bytes Byte
     * @param si Boolean 公制单位
     */
    @JvmStatic
    fun formatFileSize(bytes: Long, si: Boolean = false): String {
        val units = charArrayOf('K', 'M', 'G', 'T', 'P', 'E')
        val thresh = if (si) 1000 else 1024
        if (bytes < thresh) return "$bytes B"

        val bytesDouble = bytes.toDouble()
        // The exponent picks the unit: 1536 with si false gives ln 1536 / ln 1024 ≈ 1.06, so exp
        // 1, unit K and "1.5 KB"; 1048575 also gives exp 1, and 1023.999 rounds to "1024.0 KB".
        val exp = (ln(bytesDouble) / ln(thresh.toDouble())).toInt()
        val index = exp - 1

        if (index in units.indices) {
            val pre = units[index]
            return String.format(Locale.ENGLISH, "%.1f %sB", bytesDouble / thresh.toDouble().pow(exp), pre)
        }
        Assertion.report(NumberFormatException("无法格式化 $bytes Bytes 数据."))
        return "$bytes B"
    }

    /**
     * 创建文件
     */
    fun createFile(file: File): Boolean {
        // An existing path counts as success even when it is a directory.
        if (file.exists()) return true

        // A bare relative name has no parent folder, so it is treated as created.
        val parentCreated = file.parentFile?.let { it.exists() || it.mkdirs() } ?: true
        return if (!parentCreated) {
            false
        } else {
            file.createNewFile()
        }
    }

    /**
     * 递归删除文件
     *
     * @param fileOrDirectory 待删除的文件/文件夹
     * @return 是否删除成功
     */
    fun deleteRecursively(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory == null) {
            return true
        }

        if (!fileOrDirectory.exists()) {
            return true
        }

        // fillList works as a stack by inserting at index 0: for a folder d holding a and b it
        // goes [d] → [a, b, d], so a and b are deleted before d. A failed delete sets result to
        // false but the walk goes on; entries that are neither links, folders nor files are
        // skipped.
        val fillList = mutableListOf(fileOrDirectory)
        val expanded = hashSetOf<File>()
        var result = true

        while (fillList.isNotEmpty()) {
            val currentFile = fillList.removeAt(0)

            when {
                currentFile.isLink() -> {
                    if (!currentFile.delete()) {
                        result = false
                    }
                }

                // A directory is listed once: its entries go first and the directory after them,
                // so it is empty by the time it comes up again to be deleted.
                currentFile.isDirectory && expanded.add(currentFile) -> {
                    // listFiles returns null when a folder cannot be listed; orEmpty then queues
                    // only the folder, whose delete fails if it still has entries.
                    fillList.addAll(0, currentFile.listFiles().orEmpty().toList() + currentFile)
                }

                currentFile.isDirectory -> {
                    if (!currentFile.delete()) {
                        result = false
                    }
                }

                currentFile.isFile -> {
                    if (!currentFile.delete()) {
                        result = false
                    }
                }
            }
        }

        return result
    }

    /**
     * 文件下载
     * @param url String 网络文件地址
     * @param file File 具体的文件存储路径
     * @return Boolean
     */
    fun downloadFile(url: String, file: File): Boolean {
        deleteRecursively(file)
        // Failures here are ignored; what matters is the parent folders, since the file output
        // stream below creates the file but not missing folders.
        runCatching { createFile(file) }

        var conn: HttpURLConnection? = null
        return try {
            val encodeUrl = NetUtils.encodeUrl(url)
            NZLog.d("FileUtils", "url: [$url] -> [$encodeUrl]")

            conn = (URL(encodeUrl).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                // Each timeout bounds a single connect or read wait, not the whole download.
                connectTimeout = 5000
                readTimeout = 5000
                doInput = true
            }

            conn.connect()
            // A non-2xx code is only logged; for codes of 400 and above reading inputStream below
            // throws, so the method ends in the catch and returns false.
            if (conn.responseCode / 100 != 2) {
                NZLog.d("FileUtils", "responseCode: ${conn.responseCode}, message: ${conn.errorStream?.bufferedReader()?.use { it.readText() }}, requestMethod: ${conn.requestMethod}")
            }

            conn.inputStream.buffered().use { inputStream ->
                file.outputStream().buffered().use { outputStream ->
                    val buffer = ByteArray(4 * 1024)
                    var count: Int
                    while (inputStream.read(buffer).also { count = it } != -1) {
                        outputStream.write(buffer, 0, count)
                    }
                    outputStream.flush()
                }
            }

            true

        } catch (err: Exception) {
            // When the failure comes after the file was opened, the bytes written so far stay in
            // it.
            NZLog.e("FileUtils", "download file catch exception: " + Log.getStackTraceString(err))
            false
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * 获取可用存储量
     */
    fun getAvailableSpace(context: Context): Long {
        // Falls back to internal app storage when getExternalFilesDir returns null because
        // external storage is not available.
        val file = context.getExternalFilesDir(null) ?: context.filesDir
        val stat = StatFs(file.absolutePath)
        return stat.availableBytes
    }

    /**
     * 获取文件的Uri
     * @return Uri
     */
    fun getUri(file: File): Uri {
        val context = AppContext.instance

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest and the file must
            // lie under one of its paths, otherwise getUriForFile throws IllegalArgumentException.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * 获取Uri的文件路径
     * @param uri Uri 内容路径
     * @return String 文件路径
     */
    @Suppress("DEPRECATION")
    fun getFilePath(uri: Uri): String? {
        Assertion.checkNotMainThread()

        val context = AppContext.instance
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        // Only the first row's DATA column is read; null comes back when there is no cursor, the
        // column is missing or there are no rows.
        context.contentResolver.query(uri, projection, null, null, null).use { cursor ->
            if (cursor == null) return null
            val columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            if (columnIndex == -1) return null
            if (!cursor.moveToFirst()) return null
            return cursor.getString(columnIndex)
        }
    }

    /**
     * 根据网络路径获取对应的文件名称
     * @param netUrl String 网络URI
     * @return String 文件名
     */
    fun getFileNameFromUrl(netUrl: String): String {
        val netUrlSplash = netUrl.indexOf('/')
        if (netUrlSplash == -1) {
            return MessageDigestUtils.digest(netUrl)
        }

        val splashStr = netUrl.substring(netUrlSplash)
        return sanitizeFileName(splashStr)
    }

    /**
     * 假设 sizeStr 是一个形如 "1.5K", "3.0MB"
     */
    fun parseSizeToBytes(sizeStr: String?): Int {
        if (sizeStr == null) {
            return -1
        }
        val sizeUnitMappings = mapOf(
            "B" to 1,
            "K" to 1024,
            "KB" to 1024,
            "M" to 1024 * 1024,
            "MB" to 1024 * 1024,
            "G" to 1024 * 1024 * 1024,
            "GB" to 1024 * 1024 * 1024
        )

        try {
            // 以最后一个数字为界分割数字部分和单位部分
            val splitIndex = sizeStr.indexOfLast { it.isDigit() } + 1
            val digitPart = sizeStr.substring(0, splitIndex).trim()
            val unitPart = sizeStr.substring(splitIndex).trim().uppercase()

            // 从映射表中获取单位对应的字节数
            val sizeInBytes = sizeUnitMappings[unitPart]
            if (sizeInBytes != null) {
                // 计算总字节数
                return (digitPart.toFloat() * sizeInBytes).roundToInt()
            }
        } catch (err: Exception) {
        }
        // Reached for an unknown unit such as "TB", or for text before the number, which makes
        // toFloat throw.
        return -1
    }

    /**
     * 过滤掉文件名中不支持的字符
     * @param filename String
     * @return String
     */
    fun sanitizeFileName(filename: String): String {
        // 文件名中不允许出现的字符
        val regex = listOf("\\", "/", ":", "*", "?", "\"", "<", ">", "|").joinToString(separator = "|") { Regex.escape(it) }.toRegex()

        // 替换不允许出现的字符为'_'
        return filename.replace(regex, "_")
    }
}
