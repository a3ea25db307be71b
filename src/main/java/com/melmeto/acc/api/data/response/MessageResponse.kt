/*
 * Wraps a non-null list of message items together with an int count.
 */
package com.melmeto.acc.api.data.response

data class MessageResponse(
    val messageUserLogPoList: List<MessageItemResponse>,
    val count: Int
)
