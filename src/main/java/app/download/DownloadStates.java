/*
 * Decides whether a game download counts as active, meaning its status is RUNNING or PENDING.
 */
package app.download;

import com.melmeto.acc.app.data.bean.GameDownloadState;
import com.melmeto.acc.app.data.db.DownloadEntity;
import com.melmeto.acc.download.utils.Status;

import app.download.dao.DownloadKeys;
import kotlin.collections.ArraysKt;

public abstract class DownloadStates {
    public static final Status[] activeStatuses = {Status.RUNNING, Status.PENDING};

    public static final boolean isActive(GameDownloadState gameDownloadState) {
        if (gameDownloadState == null) {
            return false;
        }
        DownloadEntity download = gameDownloadState.getDownload();
        // A missing download passes null, which matches no entry of activeStatuses, so the result
        // is false.
        return ArraysKt.contains(activeStatuses,
                    download!=null?DownloadKeys.status(
                        download
                    ):null
                );
    }
}
