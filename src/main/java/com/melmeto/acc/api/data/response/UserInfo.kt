/*
 * Carries a user's profile fields and derives VIP flags from the vipIconType code, and @Keep stops
 * shrinking from removing or renaming the class.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val nickname: String?,
    val userId: Int,
    val headIcon: Int,
    val vipEndDate: List<String>?,
    val isRealName: Boolean,
    val bindMobile: String?,
    val vipIconType: Int,
    val endTime: Long,
    val signInMethod: String?
) {

    fun getVipEndDateStr(): String? {
        // Returns null when the list is null or empty.
        return vipEndDate?.firstOrNull()
    }

    val isNormalVip: Boolean get() = vipIconType == 3

    /**
     * Code 2 counts as paid but not VIP, while 3 is VIP but not paid.
     */
    val isPaidUser: Boolean get() = vipIconType == 2 || vipIconType == 4

    val isSVip: Boolean get() = vipIconType == 4

    /**
     * Normal VIP or super VIP
     */
    val isVip: Boolean get() = isNormalVip || isSVip

}
