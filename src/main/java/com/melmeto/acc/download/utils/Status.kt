package com.melmeto.acc.download.utils

/**
 * State of a download. A download record keeps it by name (DownloadEntity.statusName), and the
 * download table's queries compare that column with 'PENDING' and 'RUNNING'.
 */
enum class Status {
    PENDING, RUNNING, COMPLETED, IDLE, ERROR, UNKNOWN;

    companion object {
        /** Waiting or running: what the download table counts as active. */
        fun isOnGoing(status: Status): Boolean = status == PENDING || status == RUNNING
    }
}
