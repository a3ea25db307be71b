package com.liulishuo.okdownload.core.breakpoint

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.SparseArray
import com.melmeto.acc.common.utils.util.NZLog

/**
 * The library's breakpoint database, except that a database that can't be read at start-up
 * gives empty breakpoints instead of a crash: the downloads then start over.
 */
class FixCrashSQLiteHelper(context: Context) : BreakpointSQLiteHelper(context) {

    override fun loadToCache(): SparseArray<BreakpointInfo> = try {
        super.loadToCache()
    } catch (e: SQLiteException) {
        NZLog.ex("FixCrashSQLiteHelper", e)
        SparseArray()
    }

    override fun loadDirtyFileList(): List<Int> = try {
        super.loadDirtyFileList()
    } catch (e: SQLiteException) {
        NZLog.ex("FixCrashSQLiteHelper", e)
        ArrayList()
    }

    override fun loadResponseFilenameToMap(): HashMap<String, String> = try {
        super.loadResponseFilenameToMap()
    } catch (e: SQLiteException) {
        NZLog.ex("FixCrashSQLiteHelper", e)
        HashMap()
    }
}
