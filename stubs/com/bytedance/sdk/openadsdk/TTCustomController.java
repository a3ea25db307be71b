// Stand-in for the Pangle (CSJ) ad SDK, which no public registry serves: members the app calls only.
// The app's say over what the SDK may read; the defaults are kept.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
