/*
 * Implements MessageApi as a singleton that forwards each call unchanged to a single Retrofit
 * proxy built from Network.retrofit.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.network.Network

/**
 * Singleton client for Message related APIs
 * Handles: Messages
 */
object MessageApiClient : MessageApi {
    
    /**
     * Built when the object is first accessed, so Network.retrofit must be ready by then.
     */
    private val api: MessageApi = Network.retrofit.create(MessageApi::class.java)
    
    override suspend fun hasUnread() = api.hasUnread()
    override suspend fun listMessages(page: Int, size: Int) = api.listMessages(page, size)
    override suspend fun listSystemMessages() = api.listSystemMessages()
    override suspend fun readMessage(messageId: Int) = api.readMessage(messageId)
    override suspend fun readAllMessages() = api.readAllMessages()
}
