/*
 * Reports a mediated TTFeedAd's render callbacks as tracking events, in the same way as
 * ExpressAdListener. Each event becomes an AdStatePoint built from the slot id, ad type 4,
 * NZUtils.getFeedAdInfo on the current feedAd and the uuid. setUuid must run before the callbacks
 * fire, and setFeedAd should run first if the ad info matters.
 */
package com.melmeto.acc.app.utils;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.melmeto.acc.app.data.BuriedPointUtil;
import com.melmeto.acc.app.data.point.AdStatePoint;
import com.melmeto.acc.common.utils.util.Assertion;

public abstract class FeedAdListener implements MediationExpressRenderListener {
    public String slotId ;
    public String uuid;
    public TTFeedAd feedAd ;
    public final int adType = 4 ;

    public FeedAdListener(String slotId) {
        this.slotId = slotId;
    }

    public final void reportState(int state) {
        reportStateDetail(state , null);
    }

    // Sends an ad state event for this slot to the tracking service
    public final void reportStateDetail(int state , String detail) {
        // Unlike the express listener, this fills the ad-info field from feedAd and uses the
        // constructor without the trailing 2.
        AdStatePoint statePoint = new AdStatePoint(1 , detail , adType , state ,
                slotId , NZUtils.getFeedAdInfo(feedAd), getUuid());
        BuriedPointUtil.INSTANCE.report(statePoint);
    }

    /**
     * Takes no state, so the assertion carries no slot or state context.
     */
    public final String getUuid() {
        Assertion.assertNotNull(uuid);
        return uuid;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setFeedAd(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void onAdClick() {
        reportState(5);
    }

    @Override
    public void onAdShow() {
        reportState(3);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Packs the SDK code and message as code:msg; code 102 with "timeout" gives "102:timeout".
        reportStateDetail(4 , code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        // Reports state 7 whatever the size or isExpress value.
        reportState(7);
    }
}
