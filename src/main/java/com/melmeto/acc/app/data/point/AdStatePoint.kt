/*
 * Describes one ad-delivery event: whether it failed or succeeded, which ad format, which
 * lifecycle stage, the placement identifiers and the source SDK. Both secondary constructors set
 * sdk to SDK_CSJ, and one of them also sets errorMsg to null. An event from any other SDK must
 * therefore go through the primary constructor. The companion constants hold the values that the
 * nested annotations tag onto the Int fields.
 */
package com.melmeto.acc.app.data.point

/**
 * 文件名: [com.melmeto.acc.app.data.point.AdStatePoint]
 *
 * 描述: 投放相关
 **/
data class AdStatePoint(

    @Status
    val status: Int,
    val errorMsg: String?,
    @Type
    val adType: Int,
    @Full
    val full: Int,
    val adSpace: String?,
    val mediationRit: String?,
    val adUuid: String?,
    /** 来至哪个SDK的广告投放*/
    val sdk: Int,
) {

    /**
     * Suited to events with no message: errorMsg becomes null and sdk becomes SDK_CSJ.
     */
    constructor(
        @Status status: Int,
        @Type adType: Int,
        @Full full: Int,
        adSpace: String?,
        mediationRit: String?,
        adUuid: String?
    ) : this(status, null, adType, full, adSpace, mediationRit, adUuid, SDK_CSJ)


    /**
     * Takes the same arguments as the primary constructor except sdk, which is fixed to SDK_CSJ.
     * To record SDK_YLH, call the primary constructor with sdk passed explicitly.
     */
    constructor(
        @Status status: Int,
        errorMsg: String?,
        @Type adType: Int,
        @Full full: Int,
        adSpace: String?,
        mediationRit: String?,
        adUuid: String?
    ) : this(status, errorMsg, adType, full, adSpace, mediationRit, adUuid, SDK_CSJ)

    /**
     * The FULL_* values jump from 8 to 10, so 9 matches no named stage.
     */
    companion object {
        /** 错误流程 */
        const val STATUS_ERROR = 0
        /** 顺利加载或者播放 */
        const val STATUS_SUCCEED = 1

        /** 闪屏广告 */
        const val TYPE_SPLASH = 1

        /** 激励视频 */
        const val TYPE_REWARD_VIDEO = 2

        /** 全屏视频 */
        const val TYPE_FULLSCREEN_VIDEO = 3

        /** banner */
        const val TYPE_BANNER = 4

        /** 广告没有关闭或者已经跳过了*/
        const val FULL_NO_OR_SKIP = 0

        /** 广告加载成功 */
        const val FULL_AD_LOAD_SUCCESS = 1

        /** 广告加载失败 */
        const val FULL_AD_LOAD_FAILED = 2

        /** 广告展示 */
        const val FULL_AD_SHOW_SUCCESS = 3

        /** 广告素材渲染失败 */
        const val FULL_AD_VIDEO_FAILED = 4

        /** 广告点击 */
        const val FULL_ACTION_CLICK = 5

        /** 广告关闭 */
        const val FULL_CLOSE_VIDEO = 6

        /** 广告播着完成了 */
        const val FULL_AD_PLAY_FINISH = 7

        /** 广告播放错误 */
        const val FULL_AD_PLAY_ERROR = 8

        /** 闪屏广告倒计时完成 */
        const val FULL_AD_SPLASH_COUNT_DOWN = 10

        /** 激励视频奖励发送成功 */
        const val FULL_AD_REWARD_ARRIVED = 11

        /** 激励视频开始加载 */
        const val FULL_AD_REWARD_START_LOAD = 12

        /** 激励视频奖励发送无效 */
        const val FULL_AD_REWARD_ARRIVED_INVALID = 13

        /** 广告跳过 */
        const val FULL_CUSTOM_SKIP = 14

        /** 穿山甲广告 */
        const val SDK_CSJ= 1

        /** 优量汇广告 */
        const val SDK_YLH= 2
    }


    /**
     * These annotations declare no targets and no allowed values. They only tag parameters and do
     * not restrict the Int passed at compile time.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Status

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Full

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Sdk
}
