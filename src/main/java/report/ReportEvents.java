package report;

/**
 * Report events posted on the event bus.
 */
public abstract class ReportEvents {

    /** A host the VPN's tunnels downloaded another downloadedMB megabytes from. */
    public static class DownloadReportEvent {
        public final String userId;
        public final String deviceId;
        public final String host;
        public final int downloadedMB;

        public DownloadReportEvent(String userId, String deviceId, String host, int downloadedMB) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.host = host;
            this.downloadedMB = downloadedMB;
        }
    }
}
