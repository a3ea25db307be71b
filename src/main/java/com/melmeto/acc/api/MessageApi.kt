package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.MessageItemResponse
import com.melmeto.acc.api.data.response.MessageResponse
import com.melmeto.acc.api.data.response.SystemMessageResponse
import model.EmptyResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Message related APIs
 */
interface MessageApi {
    
    /**
     * GET /mobile/api/message/has
     * Check if user has unread messages
     */
    @GET("mobile/api/message/has")
    suspend fun hasUnread(): HttpResponse<Int>
    
    /**
     * GET /mobile/api/message/list
     * Get message list with pagination
     */
    @GET("mobile/api/message/list")
    suspend fun listMessages(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): HttpResponse<MessageResponse>
    
    /**
     * GET /mobile/api/message/system/list
     * Get system message list
     */
    @GET("mobile/api/message/system/list")
    suspend fun listSystemMessages(): HttpResponse<List<SystemMessageResponse>>
    
    /**
     * GET /mobile/api/message/read/{messageId}
     * Read a message by ID
     */
    @GET("mobile/api/message/read/{messageId}")
    suspend fun readMessage(
        @Path("messageId") messageId: Int
    ): HttpResponse<MessageItemResponse>

    /**
     * "all" is a fixed segment beside read/{messageId}. messageId is an Int, so the two routes
     * never collide on the client side.
     */
    @GET("mobile/api/message/read/all")
    suspend fun readAllMessages(): HttpResponse<EmptyResponse>
}
