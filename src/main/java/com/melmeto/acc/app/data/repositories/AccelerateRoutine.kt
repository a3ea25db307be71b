/*
 * Runs one single-use acceleration attempt against the acceleration service. A caller generates a
 * token with generateAccelerateToken, may fetch the mobile IP with queryMobileIpIfNeed, queries
 * candidate nodes with queryAccelerateNodes, pings them with speedTest, picks a line with
 * selectBestLine, sends the result with requestAccelerate, and ends with finish. speedTest turns
 * each TestNode into per-network NodeTestResult groups, one list per line id, and these lists feed
 * selectBestLine and requestAccelerate. The shared state is the token, the finished flag and a
 * cached mobile IP response. The query and request methods return failure results once finish has
 * run or while the token is null.
 */
package com.melmeto.acc.app.data.repositories

import android.net.Network
import channel.BuildChannel
import com.melmeto.acc.api.AccelerateApi as AccelerateService
import com.melmeto.acc.api.data.request.AccelerateRequest
import com.melmeto.acc.api.data.request.NodeTestResult
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.NodeQueryResponse
import com.melmeto.acc.api.data.response.TestNode
import com.melmeto.acc.app.data.AccelerateMode
import app.download.dao.GameIds
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.utils.ThreadPools
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.NetUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import linetest.LineTestResult
import com.blankj.utilcode.util.AppUtils
import ping.PingTask
import retrofit2.HttpException
import java.util.Locale

/**
 * 一次加速流程, 不可重复使用
 *
 * 该流程包含:
 * - 测速
 * - 请求服务器加速
 * - 返回结果
 */
internal class AccelerateRoutine(
    /** 加速游戏 */
    private val gameId: Int,
    /** 加速类型 */
    private val accelerateType: Int,
    private val mode: AccelerateMode,
    /** 是否 UDP 加速 */
    private val useUdp: Boolean,
    private val sessionId: String?
) {

    /**
     * Cache of the first successful mobile IP response. Only queryMobileIpIfNeed sets it, and
     * finish leaves it in place, so the service is asked at most once per routine after a success.
     */
    private var mobileIpResponse: HttpResponse<*>? = null

    /** 加速口令 */
    var accelerateToken: String? = null
        /**
         * Written only by generateAccelerateToken and reset to null by finish.
         * queryAccelerateNodes and requestAccelerate return code 10001 while it is null.
         */
        private set

    /**
     * Set only by finish and never reset, which is what makes a routine single-use. The query and
     * request methods return failure results once it is true.
     */
    var finished = false
        private set

    //region routines

    /**
     * 测速
     *
     * @param token 测速口令
     * @param mainNodes 主线路列表
     * @param isMainNodes 是否是主线路测速?
     * @param bypassNodes 分流线路列表, 可能为空
     */
    suspend fun speedTest(
        token: String,
        mainNodes: List<TestNode>,
        /** 是否是主线路测速 */
        isMainNodes: Boolean,
        bypassNodes: List<TestNode>?,
        mobileNodeIpInfo: NetworkIpInfo,
        wifiNodeIpInfo: NetworkIpInfo,
    ): List<List<NodeTestResult>> = coroutineScope {
        logInfo("执行线路测速... 分流? ${bypassNodes == null}. 共:${mainNodes.size}条线路")
        // There is no early return after this check, unlike the query and request methods, so the
        // pings below still start if finished is set.
        Assertion.assertTrue(!finished, "本类已经被释放,需要创建新的类来执行(speedTest)")


        /* source: List<Deferred<List<LineTestResult>>> */
        val pingDeferredList = mainNodes.map { node ->
            async {
                // Each main node gets its own child coroutine, so all nodes are pinged at once.
                // The measured time covers every channel of that node.
                val start = System.currentTimeMillis()
                val result = pingNode(node, mobileNodeIpInfo, wifiNodeIpInfo)
                NZLog.d("主线路测速耗时: ${System.currentTimeMillis() - start} ms")
                return@async result
            }
        }

        // Awaiting in map order keeps node order, and flatMap merges the one or two per-channel
        // results of each node into a single list. An exception in a child is rethrown here and
        // cancels the scope.
        val pingResults = pingDeferredList
            /* source: List<List<LineTestResult>> */
            .map { it.await() }
            /* source: List<LineTestResult> */
            .flatMap { it }

        /* 将相同线路的结果放到一起, 没有线路 ID 的结果被忽略
         * sample:
         *      Map<lineId, List<LineTestResult>>
         *      [
         *          1001 to [
         *              [network: /192.168.1.4, lineId: 1001]
         *              [network: /10.37.91.21, lineId: 1001]
         *          ],
         *          1002 to [
         *              [network: /192.168.1.4, lineId: 1002]
         *              [network: /10.37.91.21, lineId: 1002]
         *          ]
         *  */
        pingResults
            .filter { it.lineId != null }
            .groupBy { it.lineId }
            /* sample:
             *      List<List<NodeTestResult>>
             *      [
             *          [
             *              [network: wifi, id: 1, delay: 100],
             *              [network: mobile, id: 1, delay: 80]
             *          ],
             *          [
             *              [network: wifi, id: 2, delay: 150],
             *              [network: mobile, id: 2, delay: 110]
             *          ],
             *          ...
             *      ]
             * */
            .map {
                // Parses the group's line id back to Int so it can be compared with bypassNodes. A
                // non-numeric id gives null.
                val node = it.value.firstOrNull()?.lineId?.toIntOrNull()
                if (isMainNodes) {
                    val isBypass = bypassNodes?.any { node == it.lineId }
                    return@map groupTestResults(token, isBypass, it.value)
                } else {
                    return@map buildTestResults(token, it.value)
                }
            }
    }

    /**
     * 筛选最优线路
     * @return 最优线路的 ID
     */
    fun selectBestLine(
        nodes: List<List<NodeTestResult>>,
        tcpDelayLimit: Int,
        udpDelayLimit: Int,
        bypassNodes: List<List<NodeTestResult>>?,
        bypassLimits: List<TestNode>?,
        retryTimes: Int
    ): Int {
        // Lines where at least one network passes isQualified are ordered by their smallest UDP
        // delay. The first one whose bypass group, if any, passes checkBypassLimits for this retry
        // wins. The result is that group's first lineId, or -1 when no line qualifies.
        logInfo("选择最优线路. 共:${nodes.size}条")

        return nodes
            /* 过滤掉超出限制的线路 */
            .filter { isQualified(it, tcpDelayLimit, udpDelayLimit) }
            /* 按照 UDP 延迟排序 */
            .sortedWith(Comparator { o1, o2 ->
                val a = findMinUdpDelay(o1)
                val b = findMinUdpDelay(o2)
                // Example: line A with UDP delays 80 and an unparseable value sorts as 80, ahead
                // of line B at 100. A line without UDP delays sorts as Int.MAX_VALUE and goes
                // last, and sortedWith is stable, so ties keep input order.
                a.compareTo(b)
            })
            /* 找出第一条符合条件的线路 */
            .firstOrNull { n1 ->
                /* 获取主线路的 ID */
                val id = n1.firstOrNull()?.lineId ?: return@firstOrNull false

                /* 在分流线路中查找相同 ID 的线路集合 */
                val b2Nodes = bypassNodes?.firstOrNull { b2 ->
                    return@firstOrNull b2.firstOrNull()?.lineId == id
                }
                /* 如果找不到相同的分流线路则不检查, 直接返回主线路的结果 */
                if (b2Nodes == null) return@firstOrNull true

                /* 检查分流线路是否满足限制 */
                if (!checkBypassLimits(b2Nodes, bypassLimits, retryTimes)) {
                    // The line has a bypass group but it fails the limit for this retry, so the
                    // next line in delay order is tried.
                    return@firstOrNull false
                }

                return@firstOrNull true
            }?.firstOrNull()?.lineId ?: -1
    }


    /**
     * 查询服务器可用节点 IP
     *
     * @param retryTimes 重试次数
     */
    suspend fun queryAccelerateNodes(retryTimes: Int): AccelerateResult {
        logInfo("查询可用加速节点 retry:$retryTimes")

        // Copied to a local so the null check below smart-casts it for the service call, since the
        // property itself is a mutable var.
        val accelerateToken = this.accelerateToken

        Assertion.assertTrue(
            retryTimes >= 1,
            "重试次数应该大于1,首次为1,之后每次递增"
        )
        Assertion.assertTrue(!finished, "本类已经被释放,不可重复使用(queryAccelerateNodes)")
        Assertion.assertTrue(
            accelerateToken != null,
            "accelerateToken == null, 请首先调用 generateAccelerateToken"
        )

        /* 检查客户端参数是否有问题 */
        if (retryTimes < 1 || finished || accelerateToken == null) {
            // Code 10001 marks a precondition failure on the client side. The message lists all
            // three values so the log shows which one failed.
            val accelerateInfo =
                ("客户端调用参数出错 " +
                        "retry:" + retryTimes +
                        ", finished:" + finished +
                        ", token:" + this.accelerateToken)
            return AccelerateResult(
                false, "10001", accelerateInfo, null, null
            )
        }

        return try {

            // The game is looked up only to get its package name and signing fingerprint. An
            // unknown game id leads to an empty signature instead of a failure.
            val game = GameDatabase.getInstance()
                .gameDao()
                .getGame(gameId)

            val signature = game?.let { GameIds.packageName(it) }

            // Only the first SHA-1 signature is used, with colons removed and lowercased, so AB:CD
            // becomes abcd. A missing signature becomes an empty string.
            val appSignature = if (signature == null) "" else
                AppUtils.getAppSignaturesSHA1(signature).getOrNull(0)
                    ?.replace(":", "")
                    ?.lowercase(Locale.ROOT) ?: ""

            // Named arguments come before positional ones here, so each must stay in its declared
            // parameter position.
            val resp = AccelerateService.instance
                .requestAcceleration(
                    useUdp = useUdp,
                    type = accelerateType,
                    gameId = gameId,
                    retryTimes,
                    accelerateToken,
                    appSignature,
                )

            // HTTP errors use the HTTP status as the code. Any other exception uses 21001 and
            // keeps the exception in the result.
            processQueryResponse(resp)
        } catch (e: HttpException) {
            AccelerateResult(
                false, e.code().toString(),
                e.message()
                        + ". 接口: 查询加速线路"
                ,
                e, null
            )
        } catch (e: Exception) {

            AccelerateResult(
                false, "21001",
                "查询加速线路失败, 异常: " +
                        e::class.java.simpleName + ":" + e.message + "."
                ,
                e, null
            )
        }
    }

    /**
     * 处理查询加速线路的响应数据
     */
    private fun processQueryResponse(resp: HttpResponse<NodeQueryResponse>): AccelerateResult {
        var data = if (resp.isSucceed) resp.data else null
        // Success needs both a successful response and a non-empty linePo list.
        val isSucceed = resp.isSucceed && !data?.linePo.isNullOrEmpty()
        var msg = ""
        val code: String
        if (!resp.isSucceed) {
            code = resp.code.toString()
            msg = resp.msg ?: ""
        } else {
            // Example: a successful response with an empty or missing linePo gives isSucceed false
            // with code 20002. A failed response keeps its own code and message, and anything else
            // gives code 0.
            if (data?.linePo.isNullOrEmpty()) {
                code = "20002"
                msg = "查询测速失败: 服务端返回加速节点为空: $resp"
            } else {
                code = "0"
                msg = "成功"
            }
        }
        // The raw response is attached on every path, so callers can inspect it even on failure.
        return AccelerateResult(isSucceed, code, msg, null, resp)
    }

    /**
     * 获取手机IP
     *
     *
     * 该方法会检查前置条件, 只有满足条件才执行获取动作.
     *
     *
     * 条件
     *
     *  * 该类没有被释放
     *  * 加速模式不是单通道
     */
    suspend fun queryMobileIpIfNeed(): AccelerateResult {
        logInfo("开始获取手机IP")
        Assertion.assertTrue(
            !finished, "本类已经被释放,不可重复使用(queryMobileIp)"
        )
        /* 首先检查客户端参数 */
        if (finished) {
            val message = ("客户端调用参数出错, isFinished: $finished")
            return AccelerateResult(
                false, "30001", message, null, null
            )
        }

        // Normal mode tests a single channel, matching pingNode's single-channel path, so no
        // mobile IP is needed. This skip is reported with the same failure code 30001 as real
        // errors, and only the message tells them apart.
        if (mode == AccelerateMode.Normal) {
            val message = "单通道模式,不需要查询手机ip"
            return AccelerateResult(false, "30001", message, null, null)
        }

        // A cached success returns at once without a network call.
        mobileIpResponse?.let {
            return AccelerateResult(true, "0", "成功", null, it)
        }

        return try {
            val resp = AccelerateService.instance
                .queryMobileNetIp()

            // A successful response with null data counts as a failure and is not cached, so the
            // next call asks again.
            if (!resp.isSucceed || resp.data == null) {
                if (!resp.isSucceed) {
                    AccelerateResult(
                        false, "30001",
                        "获取客户端IP失败 resp:$resp",
                        null,
                        resp
                    )
                } else {
                    AccelerateResult(
                        false, "30001",
                        "测速IP返回空", null, resp
                    )
                }
            } else {
                // 缓存成功的数据
                mobileIpResponse = resp
                AccelerateResult(true, "0", "成功", null, resp)
            }
        } catch (e: Exception) {

            // Exceptions also map to 30001, carrying the exception but no response.
            AccelerateResult(
                false, "30001",
                "获取客户端IP失败, 异常: " +
                        e::class.java.simpleName + ":" + e.message, e, null
            )
        }
    }


    /**
     * 请求服务器加速线路
     *
     * @param mainNodes 主线路
     * @param bypassNodes 分流线路
     * @param bestNodeId [LineTestResult.lineId]
     */
    suspend fun requestAccelerate(
        mainNodes: List<List<NodeTestResult>>,
        bypassNodes: List<List<NodeTestResult>>?,
        bestNodeId: Int,
        networkInfo: List<NodeTestResult>?,
        prepareToken: String,
        retryTimes: Int
    ): AccelerateResult {
        logInfo("请求加速服务. 最佳节点: $bestNodeId")
        Assertion.assertTrue(
            !finished, "本类已经被释放, 需要创建新类来执行(requestAccelerate)"
        )

        val accToken = this.accelerateToken
        // As with queryAccelerateNodes, the local copy allows a smart cast, and the explicit check
        // below returns 10001 if the token is missing.
        Assertion.assertNotNull(accToken, "要先调用 generateAccelerateToken")
        if (finished || accToken == null) {
            val message = ("客户端参数出错: $finished. accToken:$accToken")
            return AccelerateResult(false, "10001", message, null, null)
        }

        // The per-line grouping is dropped, so the request carries flat lists. networkInfo holds the
        // chosen line's bypass results; their bypass line ids go with the best line.
        val mNodes = mainNodes.flatten()
        // Null bypass results or network info become empty lists, so the request always carries
        // non-null lists.
        val bNodes = bypassNodes?.flatten() ?: emptyList<NodeTestResult>()
        val networks = networkInfo ?: emptyList<NodeTestResult>()

        // Without a stored user, the user id is sent as -1.
        val user = AccountPref.userInfo()
        // networkInfo entries without a bypassLineId are dropped by mapNotNull.
        val request = AccelerateRequest(
            mNodes,
            bNodes,
            bestNodeId,
            networks.mapNotNull { it.bypassLineId },
            prepareToken,
            user?.userId ?: -1,
            BuildChannel.name,
            gameId,
            accelerateType,
            useUdp,
            retryTimes,
            accToken
        )

        var res: AccelerateResult? = null
        try {
            val resp = AccelerateService.instance
                .accelerate(request)

            // This log line also requires non-null data, but the result below depends only on
            // isSucceed, so a success result may carry null data.
            logInfo("服务端认为可以加速?: ${resp.isSucceed && resp.data != null}")

            res = if (resp.isSucceed) {
                AccelerateResult(
                    /* isSuccess = */ true,
                    /* code = */ "0",
                    /* msg = */ "成功",
                    /* exception = */ null,
                    /* response = */ resp
                )
            } else {
                // A rejected request keeps the server's code and message together with the
                // response.
                AccelerateResult(
                    /* isSuccess = */ false,
                    /* code = */ "${resp.code}",
                    /* msg = */ resp.msg ?: "",
                    /* exception = */ null,
                    /* response = */ resp
                )
            }
            return res
        } catch (e: HttpException) {
            // HTTP failures report the HTTP status as the code and carry no response.
            res = AccelerateResult(
                false, e.code().toString(),
                e.message() + ". 接口: 执行加速请求. "
                ,
                e, null
            )
            return res

        } catch (e: Exception) {
            // Other exceptions share code 21001 with queryAccelerateNodes, and only the message
            // tells the two calls apart.
            res = AccelerateResult(
                false, "21001",
                "执行加速请求失败, 异常: " +
                        e::class.java.simpleName + ":" + e.message
                ,
                e, null
            )
            return res

        }
    }

    /**
     * 结束本次加速流程
     */
    fun finish() {
        // Clearing the token also makes queryAccelerateNodes and requestAccelerate fail with
        // 10001. The cached mobile IP is not cleared.
        logInfo("执行结束")
        finished = true
        accelerateToken = null
    }

    fun generateAccelerateToken() {
        // Each call replaces the token with the value from generateNonce. It must run before
        // queryAccelerateNodes and requestAccelerate.
        accelerateToken = AccelerateService.instance.generateNonce()
    }

    //endregion

    //region utilities

    private fun isQualified(
        meshNodes: List<NodeTestResult>,
        tcpDelayLimit: Int,
        udpDelayLimit: Int
    ): Boolean {
        // A network passes when each loss rate is missing or at most 70 and each delay is within
        // its limit. A limit of 0 or less disables that delay check, and missing or unparseable
        // values pass. Example: a UDP limit of 100 rejects a delay of 120, while a limit of 0
        // accepts it.
        fun isOK(node: NodeTestResult): Boolean {
            val udpLossRate = node.udpPacketLossRate?.toFloatOrNull()
            val tcpLossRate = node.tcpPacketLossRate?.toFloatOrNull()
            val tcpDelay = node.tcpDelay?.toIntOrNull()
            val udpDelay = node.udpDelay?.toIntOrNull()

            return udpLossRate.let { it == null || !(it > 70F) } &&
                    tcpLossRate.let { it == null || !(it > 70F) } &&
                    tcpDelayLimit.let { it <= 0 || tcpDelay == null || tcpDelay <= it } &&
                    udpDelayLimit.let { it <= 0 || udpDelay == null || udpDelay <= it }
        }

        // One passing network is enough to keep the line.
        return meshNodes.any { isOK(it) }
    }

    /**
     * Used for non-main tests. Each ping result becomes its own NodeTestResult, so TCP and UDP
     * results are never merged here.
     */
    private fun buildTestResults(
        token: String,
        results: List<LineTestResult>
    ): List<NodeTestResult> = results.map { buildTestResult(listOf(it), it.network, token, null) }

    /**
     * Used for main tests. Results on the same Network object, including null, are merged, so a
     * type 1 and a type 2 ping on one network yield one NodeTestResult with both field sets.
     */
    private fun groupTestResults(
        token: String,
        isBypass: Boolean?,
        results: List<LineTestResult>
    ): List<NodeTestResult> = results
        .groupBy { it.network }
        .map { (network, results) -> buildTestResult(results, network, token, isBypass) }

    /**
     * 将 [LineTestResult] 转换为 [NodeTestResult]
     *
     * @param results 传入的[lineId]及[bypassLineId]必须一致
     * @param network 此网络对象可能为 null, 该值为 null 时将会选择默认网络
     */
    private fun buildTestResult(
        results: List<LineTestResult>,
        network: Network?,
        token: String,
        isBypass: Boolean?
    ): NodeTestResult {
        // A type 1 (TCP) result fills the TCP fields and a type 2 (UDP) result the UDP fields.
        // When several results share a type, only the first is used.
        val mainResult = results.firstOrNull { it.type == 1 }
        val bypassResult = results.firstOrNull { it.type == 2 }
        // The line id falls back from the TCP result to the UDP result and then to "-1".
        val lineId = mainResult?.lineId ?: bypassResult?.lineId ?: "-1"
        val bypassLineId = mainResult?.bypassLineId ?: bypassResult?.bypassLineId
        // Prefers the name that NetworkTestTask stamped on the result, then the given Network's
        // type, then the default network's type.
        val networkName = mainResult?.networkName
            ?: bypassResult?.networkName
            ?: network?.let { NetUtils.networkType(it) }
            ?: NetUtils.defaultNetworkType()
        // The when has no else branch, so a new AccelerateMode value will not compile until it
        // gets a number here.
        val accelerateMode = when (mode) {
            AccelerateMode.Normal -> 1
            AccelerateMode.Smart -> 2
            AccelerateMode.SuperSpeed -> 3
        }

        // A type without a result leaves its fields null. A lineId that does not parse becomes -1.
        return NodeTestResult(
            lineId.toIntOrNull() ?: -1,
            mainResult?.gid ?: bypassResult?.gid ?: "",
            mainResult?.voidValue ?: bypassResult?.voidValue ?: 0,
            networkName,
            accelerateMode,
            token,
            bypassLineId?.toIntOrNull(),
            isBypass,
            tcpIp = mainResult?.ip,
            tcpPort = mainResult?.port,
            tcpDelay = mainResult?.delay,
            tcpPacketLossRate = mainResult?.loss,
            udpIp = bypassResult?.ip,
            udpPort = bypassResult?.port,
            udpDelay = bypassResult?.delay,
            udpPacketLossRate = bypassResult?.loss
        )
    }

    /**
     * 查询分流线路测速是否通过
     *
     *
     * 只有符合限制的线路才被认为是合格的线路
     *
     * @param bypassResults 分流线路
     * @param limits 分流线路的限制信息
     * @param index 测速次数, 有效值为1,2
     * @return 是否合格
     */
    private fun checkBypassLimits(
        bypassResults: List<NodeTestResult>,
        limits: List<TestNode>?,
        index: Int
    ): Boolean {
        // Without any limits the bypass check passes, so a line is never rejected because limits
        // are missing.
        if (!Assertion.assertNotNullOrEmpty(limits)) {

            NZLog.e("错误!! 没有分流线路但是怎么会传递分流测速结果呢??")
            return true
        }

        for (r in bypassResults) {
            // Limits are matched on both lineId and bypassLineId. A result without a matching
            // limit is skipped rather than failed.
            val limit = limits.firstOrNull {
                it.lineId == r.lineId && it.bypassLineId == r.bypassLineId
            }

            if (!Assertion.assertNotNullOrEmpty(limit)) {
                /* 要么没有这个测速结果, 要么没有对应的分流限制 */
                NZLog.e("错误!! 找不到测速结果: $r 对应的分流限制")
                continue
            }

            val tcpDelay = r.tcpDelay?.toIntOrNull()
            // Index 1 and 2 select the first and second retry limit. Any other index gives
            // Int.MAX_VALUE, so a positive delay below it passes.
            val limitDelay: Int? = when (index) {
                1 -> limit.tcpLimitDelay1
                2 -> limit.tcpLimitDelay2
                else -> Int.MAX_VALUE
            }

            // A null or non-positive limit turns off the check for this result only.
            if (limitDelay == null || limitDelay <= 0) {
                /* 没有设置延迟限制, 跳过 */
                continue
            }

            /* 分流延迟为空或不在限制内都视为不合格 */
            if (tcpDelay == null || tcpDelay <= 0 || tcpDelay >= limitDelay) {
                /* 分流未通过: tcp 延迟大于限制中的延迟 */
                NZLog.w(
                    "分流筛选失败, 主线路: ${r.lineId}, 分流线路: ${r.bypassLineId}; 限制 [${limit.tcpLimitDelay1}, ${limit.tcpLimitDelay2}]; 重试 $index; 测速延迟: $tcpDelay"
                )
                // One failing bypass result rejects the whole line. Example: with a limit of 150,
                // a delay of 150 fails because the bound is exclusive, and a delay of 0 or none
                // also fails.
                return false
            }
        }
        /* 分流测速通过 */
        NZLog.d("分流筛选成功!")
        // Reached when every result was within its limit or skipped.
        return true
    }

    /**
     * 获取本条线路最小的 UDP 延迟
     */
    private fun findMinUdpDelay(nodes: List<NodeTestResult>): Int {
        // Missing or unparseable UDP delays count as Int.MAX_VALUE. An empty list also yields
        // Int.MAX_VALUE, so such lines sort last in selectBestLine.
        val nums = nodes.map { it.udpDelay?.toIntOrNull() ?: Int.MAX_VALUE }
        return nums.minWithOrNull(Comparator { o1, o2 -> o1.compareTo(o2) })
            ?: Int.MAX_VALUE
    }

    private fun logInfo(message: String) {
        // The hash code in each message tells apart the log lines of routines running at the same
        // time.
        NZLog.d("Accelerator", "AccelerateRoutine(${hashCode()}): $message")
    }

    //endregion

    //region ping test

    /**
     * 测试单个结点的延迟
     *
     * @return 返回测试的结果, 该结果列表始终按照 [NetworkIpInfo] 的顺序进行排序
     */
    private suspend fun pingNode(
        node: TestNode,
        mobileNetworkInfo: NetworkIpInfo,
        wifiNetworkInfo: NetworkIpInfo
    ): List<LineTestResult> {
        logInfo("测试单条线路... [${node.firstIp}:${node.firstPort}]")
        Assertion.assertTrue(!finished, "本类已经被释放,需要创建新的类来执行(pingNode)")

        // Lines of type 1 are probed every 400 ms and all other lines every 200 ms. Every channel
        // gets a total of 3000 ms.
        val interval = if (node.lineType == 1) 400L else 200L

        // Normal mode pings once with wifiNetworkInfo exactly as passed, so the result list has
        // one entry.
        if (mode == AccelerateMode.Normal) {
            logInfo("单通道测速....")
            return listOf(pingSingleChannel(node, wifiNetworkInfo, interval, 3000L))
        } else {
            return coroutineScope {
                val mobile = NetUtils.findPreferredMobileNetwork()
                val wifi = NetUtils.findWifiNetwork()
                // If either network is missing, the node is pinged once with the caller's Wi-Fi
                // info and the list again has one entry.
                if (mobile == null || wifi == null) {
                    logInfo("测速 mobile==null || wifi==null")
                    return@coroutineScope listOf(pingSingleChannel(node, wifiNetworkInfo, interval, 3000L))
                }

                // Both channels run at the same time, each bound to its Network through a copy of
                // the caller's NetworkIpInfo.
                val m1 = async {
                    var mobileNetworkType = NetUtils.networkType(mobile).uppercase()
                    // A mobile network reporting WIFI or UNKNOWN is renamed MOBILE, so this
                    // channel is never labelled as Wi-Fi.
                    if (mobileNetworkType == "WIFI" || mobileNetworkType == "UNKNOWN") {
                        logInfo("ERROR: 修正网络的类型, 应该是移动网络, 但是name却为$mobileNetworkType")
                        mobileNetworkType = "MOBILE"
                    }
                    pingSingleChannel(
                        node,
                        mobileNetworkInfo.copy(
                            network = mobile,
                            name = mobileNetworkType
                        ), interval, 3000L
                    )
                }
                val w1 = async {
                    pingSingleChannel(
                        node,
                        wifiNetworkInfo.copy(network = wifi, name = "WIFI"),
                        interval,
                        3000L
                    )
                }

                logInfo("测速 mobile!=null&&wifi!=null")
                // With two channels the results come back mobile first, then Wi-Fi.
                return@coroutineScope listOf(m1.await(), w1.await())
            }
        }
    }

    /**
     * Runs a blocking PingTask on a pool thread and resumes the waiting coroutine with its result.
     * A thrown exception is turned into an error result, so run resumes the continuation exactly
     * once on either path.
     */
    private class NetworkTestTask(
        private val task: PingTask,
        private val networkIp: NetworkIpInfo,
        private val cont: CancellableContinuation<LineTestResult>
    ) : Runnable {
        override fun run() {
            val result = try {
                task.call()
            } catch (e: Exception) {
                NZLog.ex(e)
                LineTestResult.Builder(task).error(e).build()
            }
            // The channel name is stamped on the result so buildTestResult can label the network.
            result.networkName = networkIp.name
            NZLog.d("AccelerateRoutine", "network: ${result.networkName}")
            cont.resume(result) /* networkInfo 信息完毕返回 */
        }
    }

    /**
     * @return 返回单个通道的测试结果
     */
    private suspend fun pingSingleChannel(
        node: TestNode,
        networkIp: NetworkIpInfo,
        interval: Long,
        timeout: Long
    ): LineTestResult = suspendCancellableCoroutine { cont ->

        val pingTask = PingTask(
            node.lineId.toString(),
            node.bypassLineId.toString(),
            node.token,
            node.key,
            node.iv,
            node.firstIp,
            node.firstPort,
            node.maxConcurrent,
            node.lineType
        )

        // The task is bound to the channel's address, Network and host and port before it is
        // queued.
        pingTask.setNetworkAddress(networkIp.address)
        pingTask.setNetwork(networkIp.network)
        pingTask.setHostAndPort(networkIp.host, networkIp.port)
        pingTask.setInterval(interval)
        pingTask.setTotalMillis(timeout)

        val runnable = NetworkTestTask(pingTask, networkIp, cont)

        // The coroutine stays suspended until NetworkTestTask resumes it. No cancellation handler
        // is registered, so a queued or running ping is not stopped when the coroutine is
        // cancelled.
        ThreadPools.executor().execute(runnable)


    }

    //endregion
}
