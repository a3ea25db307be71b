package com.melmeto.acc.download.core.cause

/** Why a download ended; one entry for each of the library's end causes. */
enum class EndCause {
    COMPLETED, ERROR, CANCELED, FILE_BUSY, SAME_TASK_BUSY, PRE_ALLOCATE_FAILED
}
