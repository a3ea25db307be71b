// Stand-in for RollingText (com.yy.mobile.rollingtextview, served by JitPack only): the direction
// a number rolls in (see ../RollingTextView.java).
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    SCROLL_UP,
    SCROLL_DOWN
}
