/*
 * Holds the app ids, banner placement ids and per-placement on/off flags for the CSJ and YLH ad
 * SDKs as mutable global state in a single object. Callers resolve a placement id with getBannerId
 * and gate it with isEnabled. Both methods cover the same six SDK and position pairs, and both
 * report any other pair through Assertion. The view is then sized with widthOf and heightOf, which
 * look the id up in bannerSizes. bannerName maps an id back to a readable label.
 */
package banner

import appconfig.FlavorConfig
import appconfig.SwitchConfig
import com.melmeto.acc.app.data.EAdSdk
import com.melmeto.acc.app.data.EBannerAdPosition
import com.melmeto.acc.common.utils.util.Assertion
import dimens.toPx

object BannerAds {
    var adEnabled = false
    var adLoaded = false

    /** 加速中*/
    var csjAccRunningFlag = false

    /** 加速页列表*/
    var csjAccListFlag = false

    /**
     * 首页*/
    var csjMainFlag = false
    var adClicked = false
    var adVisible = false
    /**
     * Writable only through setWxAppId, which ignores null.
     */
    var wxAppId = "YOUR_WECHAT_APP_ID"
        private set
    val csjAppId = "YOUR_CSJ_APP_ID"

    var csjPosterId = "102565036"

    /**
     * Chosen once when the object initializes: the first id when the flavor value is "v" and the
     * switch value is "1", otherwise the second id.
     */
    var csjDefaultId =
        when (FlavorConfig.current.value() == "v" && SwitchConfig.current.value() == "1") {
            true -> {
                "104404921"
            }

            else -> {
                "102565833"
            }
        }

    var csjInfoId = "103359562"
    var csjAccRunningId = "103515518"
    var csjAccListId = "103514367"
    var csjMainId = "103516005"
    val ylhAppId = "YOUR_YLH_APP_ID"
    var ylhFeedId = "2277793003237024"
    var ylhSplashId = "5237691084723848"
    var ylhAccListId = "9237397056298025"
    var ylhMainId = "5297296056840850"
    var ylhAccRunningId = "4207396038104496"
    var ylhInfoId = "4277290075207807"
    val emptyId = ""

    /**
     * 特殊的banner宽高
     */
    private val defaultSize = Pair(345f, 194f)
    /**
     * The keys are the id values read at initialization, so reassigning csjMainId or the other ids
     * later does not carry their sizes along. YLH ids are not keys here and fall back to
     * defaultSize.
     */
    val bannerSizes = mapOf(
        csjAccRunningId to defaultSize,
        csjMainId to Pair(300f, 130f),
        csjAccListId to Pair(300f, 130f),//加速列表banner图比较特殊
        )

    /**
     * 取banner宽高
     */
    fun heightOf(bannerId: String): Int {
        // A missing id uses defaultSize, so a YLH id gives 194f before toPx, while csjMainId gives
        // 130f.
        return bannerSizes[bannerId].let { it ?: defaultSize }.second.toPx()
    }

    /**
     * Compares against the current id values; a null or unmatched id produces the unknown label
     * with the id embedded.
     */
    fun bannerName(bannerId: String?): String {
        return when {
            bannerId == csjAccRunningId -> "(CSJ) 加速页Banner"
            bannerId == csjMainId -> "(CSJ) 首页Banner"
            bannerId == csjAccListId -> "(CSJ) 加速列表Banner"
            bannerId == ylhAccRunningId -> "(YLH) 加速页Banner"
            bannerId == ylhMainId -> "(YLH) 首页Banner"
            bannerId == ylhAccListId -> "(YLH) 加速列表Banner"
            else -> "未知Banner($bannerId)"
        }
    }

    /**
     * 取banner宽高
     */
    fun widthOf(bannerId: String): Int {
        // Same lookup as heightOf but takes the width, for example 300f for csjAccListId and 345f
        // for any id not in the map.
        return bannerSizes[bannerId].let { it ?: defaultSize }.first.toPx()
    }

    /**
     * Branches mirror getBannerId and return the flag for the same SDK and position pair.
     */
    fun isEnabled(sdk: EAdSdk, pos: EBannerAdPosition): Boolean {

        return if (sdk == EAdSdk.Csj && pos == EBannerAdPosition.AccList) {
            csjAccListFlag
        } else if (sdk == EAdSdk.Csj && pos == EBannerAdPosition.Main) {
            csjMainFlag
        } else if (sdk == EAdSdk.Csj && pos == EBannerAdPosition.AccRunning) {
            csjAccRunningFlag
        } else if (sdk == EAdSdk.Ylh && pos == EBannerAdPosition.AccList) {
            ylhAccListFlag
        } else if (sdk == EAdSdk.Ylh && pos == EBannerAdPosition.Main) {
            ylhMainFlag
        } else if (sdk == EAdSdk.Ylh && pos == EBannerAdPosition.AccRunning) {
            ylhAccRunningFlag
        } else {
            // An unsupported pair is reported rather than thrown and counts as disabled.
            Assertion.report(RuntimeException("不支持通过getBannerId获取广告 $sdk  $pos"))
            false
        }
    }

    /**
     * @param sdk 广告SDK
     * @param pos banner开启位置，可参考[EBannerAdPosition]
     */
    fun getBannerId(sdk: EAdSdk, pos: EBannerAdPosition): String? {
        return if (sdk == EAdSdk.Csj && pos == EBannerAdPosition.AccList) {
            csjAccListId
        } else if (sdk == EAdSdk.Csj && pos == EBannerAdPosition.Main) {
            csjMainId
        } else if (sdk == EAdSdk.Csj && pos == EBannerAdPosition.AccRunning) {
            csjAccRunningId
        } else if (sdk == EAdSdk.Ylh && pos == EBannerAdPosition.AccList) {
            ylhAccListId
        } else if (sdk == EAdSdk.Ylh && pos == EBannerAdPosition.Main) {
            ylhMainId
        } else if (sdk == EAdSdk.Ylh && pos == EBannerAdPosition.AccRunning) {
            ylhAccRunningId
        } else {
            Assertion.report(RuntimeException("不支持通过getBannerId获取广告 $sdk  $pos"))
            // Null tells callers there is no id for this pair; the error is only reported.
            null
        }
    }

    /**
     * 加速列表banner
     */
    var ylhAccListFlag = false

    var ylhMainFlag = false

    /**
     * 加速页banner
     */
    var ylhAccRunningFlag = false

    /**
     * 可能为空，外部需给出一个默认值
     */
    fun setWxAppId(appId: String?): String {
        // A null argument leaves the stored id unchanged, and the stored id is returned in either
        // case, so callers always get a value.
        if (appId != null) {
            wxAppId = appId
        }

        return wxAppId
    }
}
