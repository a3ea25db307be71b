// Stand-in for RollingText's character strategy (see ../RollingTextView.java).
package com.yy.mobile.rollingtextview.strategy;

public interface CharOrderStrategy {
}
