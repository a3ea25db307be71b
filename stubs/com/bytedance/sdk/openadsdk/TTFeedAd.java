// Stand-in for the Pangle (CSJ) ad SDK, which no public registry serves: members the app calls only.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTFeedAd {

    MediationBaseManager getMediationManager();
}
