/*
 * Answers lookups with a matcher built in hashed mode over the inherited listData. refresh
 * rebuilds the matcher and matches builds it lazily.
 */
package app.probe;

import android.text.TextUtils;

import config.ProbeConfig;

public class HashedProbe extends ProbeBase {
    public ListMatcher matcher;

    public Object lock = new Object();

    public HashedProbe(String key, String value) {
        super(key, value);
    }

    @Override
    public void refresh() {
        if (!TextUtils.isEmpty(this.listData)) {
            synchronized (this.lock) {
                this.matcher = null;
                this.matcher = new ListMatcher(true, this.listData);
            }
        }
    }

    @Override
    public void applyFlag(boolean b) {
        ProbeConfig.hashedFlag = b;
    }

    public boolean matches(String str) {
        if (!TextUtils.isEmpty(this.listData)) {
            // The lock also serializes use of the matcher's shared MessageDigest, which must not
            // be used by two threads at once.
            synchronized (this.lock) {
                if (this.matcher == null) {
                    this.matcher = new ListMatcher(true, this.listData);
                }
                return this.matcher.contains(str);
            }
        }
        // An empty list lets every string match.
        return true;
    }
}
