/*
 * Holds a process-wide privacy agreement flag in a static field, so the shared instance and any
 * new one read the same value. requireAgreed also reports a failure through Assertion whenever the
 * flag is false.
 */
package privacy;

import com.melmeto.acc.common.utils.util.Assertion;

/**
 * 隐私协议同意标记，true 表示同意，false 表示不同意。
 */
public final class PrivacyConsent {

    public static final PrivacyConsent instance = new PrivacyConsent();

    public static boolean agreed;

    public PrivacyConsent() {
    }

    /**
     * 检查用户是否同意隐私协议，未同意时上报断言。
     *
     * @return 是否同意
     */
    public final boolean requireAgreed() {
        if(!agreed) Assertion.fail(
            new RuntimeException("用户没有同意隐私协议")
        );
        return agreed;
    }

    /**
     * 获取是否同意隐私协议。
     */
    public final boolean getAgreed() {
        return agreed;
    }

    /**
     * 设置是否同意隐私协议。
     */
    public static void setAgreed(boolean v) {
        agreed = v;
    }

}
