/*
 * Runs a game search. searchGame forwards the query text to a Retrofit proxy of GameSearchApi and
 * returns the server's answer, a list of Int values, through the shared companion instance.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.network.Network

class SimpleQueryApi : GameSearchApi {


    override suspend fun searchGame(query: String): HttpResponse<List<Int>> {
        return service.searchGame(query)
    }

    companion object {
        @JvmStatic
        val instance = SimpleQueryApi()
    }

    private val service: GameSearchApi = Network.retrofit.create(GameSearchApi::class.java)

}
