/*
 * Fetches auxiliary tools for several types at once and returns their list, or null when the call
 * throws or the response is not successful.
 */
package com.melmeto.acc.app.utils

import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.api.data.response.GameAuxItem

/**
 * 根据类型列表同步加载模板
 */
suspend fun loadTemplateSync(gameId: Int, type: IntArray): List<GameAuxItem>?  {
    val response = try {
        GameApiFacade.instance.getAuxiliaryTools(gameId, type)
    } catch (e : Exception){
        null
    }
    return if(response==null || !response.isSucceed){
        null
    }else{
        response.data
    }
}
