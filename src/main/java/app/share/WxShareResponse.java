/*
 * Immutable share result carrying a single success flag; equality and hash depend only on that
 * flag, so two responses with the same flag behave as the same key in a map or set.
 */
package app.share;

public final class WxShareResponse implements ShareResult {

    public final boolean succeed;

    public WxShareResponse(boolean succeed) {
        this.succeed = succeed;
    }

    public final boolean getSucceed() {
        return succeed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WxShareResponse)) {
            return false;
        }
        WxShareResponse that = (WxShareResponse) other;
        return this.succeed == that.succeed;
    }

    @Override
    public int hashCode() {
        return succeed ? 1 : 0;
    }

    @Override
    public String toString() {
        return "WxShareResp(succeed=" + succeed + ")";
    }
}
