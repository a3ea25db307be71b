/*
 * One message with ids, an int visited flag, nullable texts and a string timestamp.
 */
package com.melmeto.acc.api.data.response

data class MessageItemResponse(
    val messageId: Int,
    val userId: Long,
    val visited: Int,
    val title: String?,
    val abstractMessage: String?,
    val content: String?,
    val createTime: String?
)
