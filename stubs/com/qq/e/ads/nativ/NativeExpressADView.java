// Stand-in for the Tencent GDT (YLH) ad SDK, which no public registry serves: members the app calls only.
// A loaded express ad's view; none loads here.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
