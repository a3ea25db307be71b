/*
 * Joins the two game catalogue interfaces behind one shared object. getAllGames goes through a
 * proxy built from Network.encryptRetrofit, and every GameNoLoginService method goes through one
 * built from Network.retrofit. Each override forwards its arguments unchanged, so Retrofit errors
 * reach the caller as thrown exceptions, or through the returned Call for getExpandCall.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.AllGameResponse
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
import com.melmeto.acc.api.network.Network
import retrofit2.Call

class GameApiFacade : AllGameService, GameNoLoginService {


    override suspend fun getHome(version: String): HttpResponse<HomeGameResponse> {
        return gameService.getHome(version)
    }

    override suspend fun getDownloadableGames(): HttpResponse<List<GameUpdateResponse>> {
        return gameService.getDownloadableGames()
    }

    override suspend fun getStyleCodes(): HttpResponse<List<StyleInfo>> {
        return gameService.getStyleCodes()
    }

    override suspend fun getStyles(styleId: Int): HttpResponse<List<Int>> {
        return gameService.getStyles(styleId)
    }

    /**
     * Makes the same request as getExpand but returns it as an unstarted Call. The caller executes
     * or enqueues it, and only once.
     */
    override fun getExpandCall(gameId: Int): Call<HttpResponse<List<GameExpandResponse>>> {
        return gameService.getExpandCall(gameId)
    }

    override suspend fun getRegionCodes(): HttpResponse<List<RegionInfo>> {
        return  gameService.getRegionCodes()
    }

    override suspend fun getDownloadUrl(gameId: Int): HttpResponse<String> {
        return gameService.getDownloadUrl(gameId)
    }

    override suspend fun getMaskingRules(version: Int): HttpResponse<GameMaskResponse> {
        return gameService.getMaskingRules(version)
    }

    override suspend fun getAllGames(
        version: String,
        gameEndId: Int
    ): HttpResponse<AllGameResponse> {
        return allGameService.getAllGames(version, gameEndId)
    }

    /**
     * The IntArray is sent as a repeated types parameter: for example, [1, 4] becomes
     * types=1&types=4. An empty array sends no types parameter at all.
     */
    override suspend fun getAuxiliaryTools(
        gameId: Int,
        types: IntArray
    ): HttpResponse<List<GameAuxItem>> {
        return gameService.getAuxiliaryTools(gameId, types)
    }

    /**
     * Uses the same path with a single value, so 4 becomes types=4.
     */
    override suspend fun getAuxiliaryToolOfType(
        gameId: Int,
        types: Int
    ): HttpResponse<List<GameAuxItem>> {
        return gameService.getAuxiliaryToolOfType(gameId, types)
    }

    override suspend fun getDetails(gameId: Int): HttpResponse<ApiGameDetail> {
        return gameService.getDetails(gameId)
    }

    override suspend fun getDownload(gameId: Int): HttpResponse<DownloadInfoResponse> {
        return gameService.getDownload(gameId)
    }

    override suspend fun getExpand(gameId: Int): HttpResponse<List<GameExpandResponse>> {
        return gameService.getExpand(gameId)
    }

    /**
     * Each id becomes its own gameId parameter, so [10, 11] is sent as gameId=10&gameId=11.
     */
    override suspend fun getDetailImages(gameId: List<Int>): HttpResponse<List<CardImageResponse>> {
        return gameService.getDetailImages(gameId)
    }

    override suspend fun getTopIds(type: Int): HttpResponse<List<Int>> {
        return gameService.getTopIds(type)
    }



    companion object {
        @JvmStatic
        val instance = GameApiFacade()
    }

    /**
     * The only proxy here built from Network.encryptRetrofit, and it serves getAllGames alone.
     */
    private val allGameService: AllGameService = Network.encryptRetrofit.create(AllGameService::class.java)
    private val gameService: GameNoLoginService = Network.retrofit.create(GameNoLoginService::class.java)
}
