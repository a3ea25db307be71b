/*
 * Holds one queued buffer plus its kind; the constructor stores both as given, without copying.
 */
package tunnel;

import java.nio.ByteBuffer;

public class WriteRequest {
    public int mKind;//0:normal  1: sendFin

    public ByteBuffer mBuffer;

    public WriteRequest(ByteBuffer mSendRemainBuffer, int kind) {
        this.mBuffer = mSendRemainBuffer;
        this.mKind = kind;
    }
}
