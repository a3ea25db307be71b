/*
 * Uses the same matcher scheme as HashedProbe, but over plain, separator-split entries, and sets
 * its own static flag in ProbeConfig.
 */
package app.probe;

import android.text.TextUtils;

import config.ProbeConfig;

public class PlainProbe extends ProbeBase {

    public ListMatcher matcher;

    public Object lock = new Object();

    public PlainProbe(String key, String value) {
        super(key, value);
    }

    @Override
    public void applyFlag(boolean b) {
        ProbeConfig.plainFlag = b;
    }

    @Override
    public void refresh() {
        if (!TextUtils.isEmpty(this.listData)) {
            synchronized (this.lock) {
                this.matcher = null;
                this.matcher = new ListMatcher(false, this.listData);
            }
        }
    }

    public boolean matches(String str) {
        if (!TextUtils.isEmpty(this.listData)) {
            // Building and lookup share the lock, so refresh cannot replace the matcher during a
            // contains call.
            synchronized (this.lock) {
                if (this.matcher == null) {
                    this.matcher = new ListMatcher(false, this.listData);
                }
                return this.matcher.contains(str);
            }
        }
        // Unlike HashedProbe, an empty list matches nothing.
        return false;
    }
}
