/*
 * Holds one carousel entry, with both timestamps kept as unparsed strings and every text field
 * nullable.
 */
package com.melmeto.acc.api.data.response

data class CarouselResponse(
    val carouselId: Int,
    val deviceType: Int,
    val carouselType: Int,
    val imageUrl: String?,
    val carouselReq: String?,
    /**
     * 描述
     */
    val describe: String?,
    val createTime: String?,
    val updateTime: String?
)
