/*
 * Carries a nullable invitation code with invitee and received-VIP counts.
 */
package com.melmeto.acc.api.data.response

data class InviteCodeResponse(
    val invitationCode: String?,
    val ofInviteesNumber: Int,
    val receiveVipNumber: Int
)
