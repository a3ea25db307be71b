/*
 * Declares the catalogue GET endpoints: home page, downloadable games, styles, regions, download
 * links, masking rules, auxiliary tools, details, images and top lists. Most of them suspend and
 * return an HttpResponse. getExpandCall instead returns a Call for the same path and parameter as
 * getExpand.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.RankType
import com.melmeto.acc.api.data.response.ApiGameDetail
import com.melmeto.acc.api.data.response.CardImageResponse
import com.melmeto.acc.api.data.response.DownloadInfoResponse
import com.melmeto.acc.api.data.response.GameAuxItem
import com.melmeto.acc.api.data.response.GameExpandResponse
import com.melmeto.acc.api.data.response.GameMaskResponse
import com.melmeto.acc.api.data.response.GameUpdateResponse
import com.melmeto.acc.api.data.response.HomeGameResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.RegionInfo
import com.melmeto.acc.api.data.response.StyleInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GameNoLoginService {

    @GET("mobile/api/game/no-login/home")
    suspend fun getHome(@Query(value = "version") version: String): HttpResponse<HomeGameResponse>

    @GET("mobile/api/game/no-login/downloadable")
    suspend fun getDownloadableGames(): HttpResponse<List<GameUpdateResponse>>

    @GET("mobile/api/game/no-login/style/code")
    suspend fun getStyleCodes(): HttpResponse<List<StyleInfo>>

    /**
     * The id is sent under the query name style.
     */
    @GET("mobile/api/game/no-login/style")
    suspend fun getStyles(@Query(value = "style") styleId: Int): HttpResponse<List<Int>>

    /**
     * Shares its path and parameter with getExpand below; only the return form differs.
     */
    @GET("mobile/api/game/no-login/expand")
    fun getExpandCall(@Query(value = "gameId")gameId: Int): Call<HttpResponse<List<GameExpandResponse>>>

    /**
     * The leading slash makes this path resolve from the host root. If the base URL has a path of
     * its own, that part is dropped here, while the paths without a slash keep it.
     */
    @GET("/mobile/api/game/no-login/region/code")
    suspend fun getRegionCodes(): HttpResponse<List<RegionInfo>>

    /**
     * The download URL comes back as a plain String inside the response.
     */
    @GET("mobile/api/game/no-login/downloadUrl")
    suspend fun getDownloadUrl(@Query(value = "gameId") gameId: Int): HttpResponse<String>

    @GET("mobile/api/game/no-login/masking/rules")
    suspend fun getMaskingRules(@Query(value = "version") version: Int): HttpResponse<GameMaskResponse>

    /**
     * Also starts with a slash. The array goes out as repeated types parameters, and
     * getAuxiliaryToolOfType below uses the same path with one value.
     */
    @GET("/mobile/api/game/no-login/auxiliary/tool")
    suspend fun getAuxiliaryTools(
        @Query(value = "gameId") gameId: Int,
        @Query(value = "types") types: IntArray
    ): HttpResponse<List<GameAuxItem>>

    @GET("/mobile/api/game/no-login/auxiliary/tool")
    suspend fun getAuxiliaryToolOfType(
        @Query(value = "gameId") gameId: Int,
        @Query(value = "types") types: Int
    ): HttpResponse<List<GameAuxItem>>

    @GET("mobile/api/game/no-login/details")
    suspend fun getDetails(@Query(value = "gameId") gameId: Int): HttpResponse<ApiGameDetail>

    @GET("mobile/api/game/no-login/download")
    suspend fun getDownload(@Query(value = "gameId") gameId: Int): HttpResponse<DownloadInfoResponse>

    @GET("mobile/api/game/no-login/expand")
    suspend fun getExpand(@Query(value = "gameId") gameId: Int): HttpResponse<List<GameExpandResponse>>

    /**
     * Each id in the list is sent as a separate gameId parameter, and an empty list sends none.
     */
    @GET("mobile/api/game/no-login/details/image")
    suspend fun getDetailImages(@Query(value = "gameId") gameId: List<Int>): HttpResponse<List<CardImageResponse>>

    /**
     * The rank type is sent under the query name topId.
     */
    @GET("mobile/api/game/no-login/top")
    suspend fun getTopIds(@Query(value = "topId") @RankType type: Int): HttpResponse<List<Int>>
}
