/*
 * Extends the SQLite-backed breakpoint store so callers can read every download record held by its
 * cache object, which is reached through reflection on the cache's storedInfos field.
 */
package com.liulishuo.okdownload.core.breakpoint

import android.content.Context
import android.util.SparseArray
import java.lang.reflect.Field

class MyBreakpointStore(
    context: Context,
    h: BreakpointSQLiteHelper = FixCrashSQLiteHelper(context),
    cache: BreakpointStoreOnCache = BreakpointStoreOnCache(
        h.loadToCache(),
        h.loadDirtyFileList(),
        h.loadResponseFilenameToMap()
    )
) : BreakpointStoreOnSQLite(h, cache) {
    /**
     * The field is looked up once, on first use; isAccessible lets get() read it whatever its
     * declared visibility.
     */
    private val storedInfoField: Field by lazy {
        val field = BreakpointStoreOnCache::class.java.getDeclaredField("storedInfos")
        field.isAccessible = true
        field
    }

    fun getAllDownload(): SparseArray<BreakpointInfo?> {
        return storedInfoField.get(this.onCache) as SparseArray<BreakpointInfo?>
    }
}
