package app.probe;

/**
 * Base of the list probes: the key they are stored under and the list data (the value) their
 * matcher is built from.
 */
public abstract class ProbeBase extends CheckerBase {
    public String key;
    public String listData;

    public ProbeBase(String key, String value) {
        this.key = key;
        this.listData = value;
    }

    /** Rebuilds the matcher from listData. */
    public abstract void refresh();

    /** Publishes the probe's flag. */
    public abstract void applyFlag(boolean b);
}
