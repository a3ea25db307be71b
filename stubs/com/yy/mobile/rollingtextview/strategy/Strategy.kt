// Stand-in for RollingText's strategies (see ../RollingTextView.java): the plain view shows the
// new text at once, so a strategy only records how it would roll.
package com.yy.mobile.rollingtextview.strategy

object Strategy {
    class Normal : CharOrderStrategy

    class SameDirection(val direction: Direction) : CharOrderStrategy

    @JvmStatic
    fun NormalAnimation(): CharOrderStrategy = Normal()

    @JvmStatic
    fun SameDirectionAnimation(direction: Direction): CharOrderStrategy = SameDirection(direction)
}
