package e9;

/**
 * Posted on the event bus when a node refuses the session token, which it carries.
 */
public class ConfigEvent {
    public final String sessionToken;

    public ConfigEvent(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
