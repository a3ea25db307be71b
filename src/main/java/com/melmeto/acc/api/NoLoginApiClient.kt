/*
 * Singleton that forwards each InviteCodeService call unchanged to a Retrofit proxy created once
 * from Network.retrofit.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.network.Network

object NoLoginApiClient : InviteCodeService {
    private val api: InviteCodeService = Network.retrofit.create(InviteCodeService::class.java)

    override suspend fun getInvitationCode() = api.getInvitationCode()
    override suspend fun useInvitationCode(code: String?) = api.useInvitationCode(code)
    override suspend fun redeemCode(code: String) = api.redeemCode(code)
}
