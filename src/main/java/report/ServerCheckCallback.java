/*
 * Callback for a server check that only logs the outcome: the returned data on success, or the
 * code and message on failure.
 */
package report;

import mid.MidCallback;

public class ServerCheckCallback implements MidCallback {

    public final ServerChecker owner;

    public ServerCheckCallback(ServerChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        util.MidUtil.log("checkServer success:" + data);
    }

    @Override
    public void onFail(int code, String message) {
        util.MidUtil.log("checkServer failed, errCode:" + code + ",msg:" + message);
    }
}
