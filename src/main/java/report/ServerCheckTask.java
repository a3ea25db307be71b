/*
 * Runnable that bundles a client, an encoder and a callback so a server check can run on another
 * thread; run hands all three to MidClient.request.
 */
package report;

import mid.MidCallback;

public class ServerCheckTask implements Runnable {

    public final MidClient client;
    public final MidEncoder reporter;
    public final MidCallback listener;

    public ServerCheckTask(MidClient client, MidEncoder reporter, MidCallback listener) {
        this.client = client;
        this.reporter = reporter;
        this.listener = listener;
    }

    @Override
    public void run() {
        MidClient.request(client, reporter, listener);
    }
}
