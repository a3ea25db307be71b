package com.melmeto.acc.download.utils

/**
 * State of a download. A download record keeps it by name (DownloadEntity.statusName), and the
 * download table's queries compare that column with 'PENDING' and 'RUNNING'.
 */
enum class Status {
    PENDING, RUNNING, COMPLETED, IDLE, ERROR, UNKNOWN;

    companion object {
        /** Running or waiting to run. */
        @JvmStatic
        fun isActive(status: Status?): Boolean = status == RUNNING || status == PENDING

        @JvmStatic
        fun isOnGoing(status: Status?): Boolean = isActive(status)
    }
}
