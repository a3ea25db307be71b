package com.melmeto.acc.api.data.response

/**
 * 分页返回
 */
data class PageResponse(
    val unvisited: Int,
    val page: Int,
    val size: Int,
    val total: Int
)
