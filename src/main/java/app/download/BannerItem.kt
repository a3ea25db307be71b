/*
 * Holds one carousel banner, built either from explicit values or by copying all eight fields of a
 * CarouselResponse. Value equality, hashing and toString cover exactly those eight constructor
 * fields. gameState is mutable, is set after construction and is left out of all three. Changing
 * it therefore never moves a banner between hash buckets.
 */
package app.download

import com.melmeto.acc.api.data.response.CarouselResponse

class BannerItem(
    private val carouselId: Int,
    private val deviceType: Int,
    val carouselType: Int,
    val imageUrl: String?,
    val carouselReq: String?,
    private val describe: String?,
    private val createTime: String?,
    private val updateTime: String?
) {
    /**
     * Starts null, and callers attach the banner's game state later. Because it is outside
     * equality, two banners that differ only in gameState still compare equal.
     */
    var gameState: GameState? = null

    /**
     * Maps each response field one to one onto the primary constructor, with no defaults or
     * conversion.
     */
    constructor(response: CarouselResponse) : this(
        carouselId = response.carouselId,
        deviceType = response.deviceType,
        carouselType = response.carouselType,
        imageUrl = response.imageUrl,
        carouselReq = response.carouselReq,
        describe = response.describe,
        createTime = response.createTime,
        updateTime = response.updateTime
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerItem) return false
        if (carouselId != other.carouselId) return false
        if (deviceType != other.deviceType) return false
        if (carouselType != other.carouselType) return false
        if (imageUrl != other.imageUrl) return false
        if (carouselReq != other.carouselReq) return false
        if (describe != other.describe) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        return true
    }

    /**
     * Mixes in the fields in the same order equals checks them, multiplying by 31 at each step.
     * Null strings add 0, so a banner whose five strings are all null hashes from its three Int
     * fields alone.
     */
    override fun hashCode(): Int {
        var result = carouselId
        result = 31 * result + deviceType
        result = 31 * result + carouselType
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (carouselReq?.hashCode() ?: 0)
        result = 31 * result + (describe?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BannerItem(carouselId=$carouselId, deviceType=$deviceType, carouselType=$carouselType, imageUrl=$imageUrl, carouselReq=$carouselReq, describe=$describe, createTime=$createTime, updateTime=$updateTime)"
    }
}
