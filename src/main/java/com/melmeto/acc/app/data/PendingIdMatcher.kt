package com.melmeto.acc.app.data

// 判断待发送埋点的 id 是否与给定 id 相同
internal class PendingIdMatcher(private val id: Int) : (BuriedPointUtil.PendingPoint) -> Boolean {
    /**
     * Only ids are compared; data is ignored.
     */
    override fun invoke(p: BuriedPointUtil.PendingPoint): Boolean = p.id == id
}
