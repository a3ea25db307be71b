// Stand-in for the Pangle (CSJ) ad SDK, which no public registry serves: members the app calls only.
// The mediation side of a loaded ad: which network and ad unit served it.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
