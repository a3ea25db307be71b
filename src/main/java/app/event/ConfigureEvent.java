package app.event;

/**
 * Events the VPN control posts on the event bus: connecting, disconnected, an error with the tag
 * it was logged under, and a log line.
 */
public final class ConfigureEvent {

    private ConfigureEvent() {
    }

    public static final class ConnectingEvent {
    }

    public static final class DisconnectEvent {
    }

    public static final class ErrorEvent {
        public final String tag;
        public final Throwable throwable;

        public ErrorEvent(String tag, Throwable throwable) {
            this.tag = tag;
            this.throwable = throwable;
        }
    }

    public static final class LogEvent {
        public final String message;

        public LogEvent(String message) {
            this.message = message;
        }
    }
}
