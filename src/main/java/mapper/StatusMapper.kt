package mapper

import com.liulishuo.okdownload.StatusUtil
import com.melmeto.acc.download.utils.Status

/** The library's task status under the app's name for it. */
object StatusMapper {
    fun map(status: StatusUtil.Status): Status = when (status) {
        StatusUtil.Status.PENDING -> Status.PENDING
        StatusUtil.Status.RUNNING -> Status.RUNNING
        StatusUtil.Status.COMPLETED -> Status.COMPLETED
        StatusUtil.Status.IDLE -> Status.IDLE
        StatusUtil.Status.UNKNOWN -> Status.UNKNOWN
    }
}
