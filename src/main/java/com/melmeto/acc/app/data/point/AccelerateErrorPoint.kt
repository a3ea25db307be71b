/*
 * Carries one acceleration-error event as an immutable data class, pairing the game and region ids
 * with an error code, a message and two tokens. The companion constants supply the values for
 * accState and code.
 */
package com.melmeto.acc.app.data.point

/**
 * 文件名: [com.melmeto.acc.app.data.point.AccelerateErrorPoint]
 *
 * 描述: 事件：加速错误信息
 **/
data class AccelerateErrorPoint(
    val gameId: Int, // 用于标识游戏名
    val regionId: Int, // 用于标识地区
    //--start--错误相关
    val code: String, //错误码，正常情况下code应该是０
    val msg: String, //这里返回的是错误信息
    val accState: Int, //加速状态：见ACC_STATE_*
    val accToken: String, //当前加速的token
    val testToken: String, //掉包测试的token
    val errorNum: Int,//测试失败的次数
    //--end--错误相关
){
    companion object{
        const val ACC_STATE_QUERY_NODE = 1
        const val ACC_STATE_SUBMIT_NODE = 2
        const val ACC_STATE_SPEED_TEST = 3

        /**
         * The codes are strings, so compare them by equality against these constants;
         * CODE_NO_ERROR marks the normal case.
         */
        const val CODE_IP_ERROR = "30001"
        const val CODE_CLIENT_EXCEPTION = "11001"
        const val CODE_SERVER_DATA_ERROR = "20002"
        const val CODE_SERVER_IO_EXCEPTION = "21001"
        const val CODE_NO_ERROR = "0"  //正常情况下返回的是0
        const val CODE_CLIENT_PARAM_ERROR = "10001"
        const val CODE_CLIENT_LOGIC_ERROR = "10002"

    }
}
