/*
 * Turns callbacks from a NativeExpressAD express ad into tracking events. Each overridden callback
 * picks a state number and passes it to reportState or reportStateDetail. Those methods build an
 * AdStatePoint from the slot id, ad type 4 and the uuid, then hand it to BuriedPointUtil. setUuid
 * must be called before any callback that reports, because getUuid asserts the uuid is set.
 * Subclasses can override the non-final callbacks.
 */
package com.melmeto.acc.app.utils;

import banner.BannerAds;

import com.melmeto.acc.app.data.BuriedPointUtil;
import com.melmeto.acc.app.data.point.AdStatePoint;
import com.melmeto.acc.common.utils.util.Assertion;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public abstract class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public String slotId ;
    public String uuid ;
    public final int adType = 4 ;


    public ExpressAdListener(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Reports with no detail text; loaded, exposure, render failure, click and close use this with
     * states 1, 3, 4, 5 and 6.
     */
    public final void reportState(int state) {
        reportStateDetail(state , null);
    }

    // Sends an ad state event for this slot to the tracking service
    public final void reportStateDetail(int state , String detail) {
        AdStatePoint statePoint = new AdStatePoint(1 , detail , adType , state ,
                slotId , "" , getUuid(state) , 2);
        BuriedPointUtil.INSTANCE.report(statePoint);

    }

    /**
     * The type argument only feeds the assertion message, next to the slot's banner name, so a
     * missing uuid can be traced to its slot and state.
     */
    public String getUuid(int type) {
        Assertion.assertNotNullWithMessage(uuid, "uuid 没有设置, 广告位 " + BannerAds.INSTANCE.bannerName(slotId) + ", Full:" + type);
        return uuid;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * A null error gives "Null"; code 5004 with message "x" gives "5004:x".
     */
    public final String describeError(AdError error) {
        if (error == null) {
            return "Null" ;
        }
        return error.getErrorCode() + ":" + error.getErrorMsg() ;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        reportState(1);
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        reportState(3);
    }

    /**
     * Render success reports nothing here, unlike FeedAdListener, which reports state 7.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        reportState(4);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        reportState(5);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        reportState(6);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Only the no-ad case sends detail: state 2 with the text from describeError.
     */
    @Override
    public void onNoAD(AdError adError) {
        reportStateDetail(2 , describeError(adError));
    }
}
