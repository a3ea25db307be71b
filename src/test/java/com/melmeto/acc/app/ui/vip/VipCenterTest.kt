/*
 * Checks the VIP center screen against the test server: package totals with the coupon picked
 * automatically, the agreement gate on paying, the unpaid order this leaves, and the coupon
 * picker's grouping and returned choice. Each test signs in with its own number, stores the
 * fetched user info in AccountPref and opens VipCenterActivity, then waits until both packages are
 * listed. Screens opened by clicks are built by hand from the intent Robolectric recorded. A
 * picker's result is fed back with receiveResult, so the hand-off between screens is driven by the
 * test itself. Small extension helpers read texts, find lists, click rows once they are bound and
 * flatten picker rows into header titles and coupon ids.
 */
package com.melmeto.acc.app.ui.vip

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.api.UserService
import com.melmeto.acc.api.VipPayApi
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.component.adapter.CouponAdapter
import com.melmeto.acc.app.ui.component.adapter.CouponItem
import com.melmeto.acc.app.ui.coupon.SelectCouponActivity
import com.melmeto.acc.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipCenterTest {

    companion object {
        /**
         * Runs once before all tests; AppLauncher.server is read only for what accessing it sets
         * up.
         */
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppLauncher.server
        }
    }

    /**
     * User info is stored before the activity is built, so the screen starts from the signed-in
     * account.
     */
    private fun signedIn(mobile: String): VipCenterActivity {
        runBlocking {
            signIn(mobile)
            AccountPref.setUserInfo(UserService.getUserInfo().data)
        }
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        // Both packages must be bound before any test clicks position 1.
        waitFor("the packages") { activity.list(R.id.rv_vip_package).adapter!!.itemCount == 2 }
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * A row has a view holder only after layout binds it; clicking earlier would hit null at the
     * !!.
     */
    private fun RecyclerView.click(position: Int) {
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theCheapestCouponCountsAndPayingLeavesTheOrderUnpaid() {
        val activity = signedIn("13900000031")
        // 月卡 (the default) costs 18 yuan; of its two coupons, 5 yuan off is the cheaper total.
        assertEquals("月卡立减券", activity.text(R.id.tv_available_coupon_message))
        // Worked: the 18 yuan package minus the 5 yuan coupon gives the ¥13 shown.
        assertEquals("合计: ¥13", activity.text(R.id.tv_total))
        activity.list(R.id.rv_vip_package).click(1)
        // Position 1 is the second package; its total changes to ¥35.
        waitFor("the other package") { activity.text(R.id.tv_total) == "合计: ¥35" }

        activity.findViewById<View>(R.id.tv_pay).performClick()
        // The first pay click, made with the agreement box unticked, only shows a toast asking for
        // agreement.
        waitFor("the agreement asked for") { ShadowToast.getTextOfLatestToast() == "请先阅读并同意《会员服务协议》" }
        activity.findViewById<View>(R.id.cb_agree_vip_contract).performClick()
        activity.findViewById<View>(R.id.tv_pay).performClick()
        waitFor("the order") { ShadowToast.getTextOfLatestToast().orEmpty().endsWith("未支付") }
        val order = runBlocking { VipPayApi.instance.listOrders() }.data!!.single()
        assertEquals(0, order.orderStatus)
        // actualMoney is 3500 for the ¥35 total, so it counts in hundredths of a yuan.
        assertEquals(3500, order.actualMoney)
        // Creating the unpaid order leaves vipEndDate unset in the stored user info.
        assertTrue(AccountPref.userInfo()!!.vipEndDate == null)

        activity.findViewById<View>(R.id.tv_my_order).performClick()
        // The order list screen is built from the intent the my-order button started.
        val orders = Robolectric.buildActivity(MyOrderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        orders.list(R.id.rv_my_order).let { rows ->
            waitFor("the order row") { rows.findViewHolderForAdapterPosition(0) != null }
            val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("季卡", row.findViewById<TextView>(R.id.tv_order_content).text)
            // The cost text shows the price paid, then the original ¥90 in brackets.
            assertEquals("¥35 (原价 ¥90)", row.findViewById<TextView>(R.id.tv_order_cost).text)
            assertEquals("未支付", row.findViewById<TextView>(R.id.tv_order_state).text)
        }
    }

    private fun Activity.openCoupons(): Pair<Intent, SelectCouponActivity> {
        findViewById<View>(R.id.ll_coupon).performClick()
        // nextStartedActivityForResult keeps the request, which receiveResult needs later to match
        // the result to it.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        return request to Robolectric.buildActivity(SelectCouponActivity::class.java, request).setup().get()
    }

    /**
     * Waits for five rows, which in these tests means two headers and three coupons, mapped to
     * titles and ids so one list compares both.
     */
    private fun SelectCouponActivity.rows(): List<Any> {
        val list = list(R.id.recycler_view)
        waitFor("the coupons") { (list.adapter as CouponAdapter).items.size == 5 }
        return (list.adapter as CouponAdapter).items.map { if (it is CouponItem.Header) it.title else (it as CouponItem.Coupon).ticket.id }
    }

    @Test
    fun couponsSplitUnderTheirHeadersAndTheChosenOneComesBack() {
        val activity = signedIn("13900000032")
        val (request, coupons) = activity.openCoupons()
        // Usable coupons 1 and 2 come under the first header, and unusable coupon 3 comes under
        // the second.
        assertEquals(listOf("可用优惠券", 1, 2, "不可用优惠券", 3), coupons.rows())
        val list = coupons.list(R.id.recycler_view)
        val items = (list.adapter as CouponAdapter).items
        // The coupon in use (the cheapest) is the one marked.
        assertEquals(listOf(2), items.filterIsInstance<CouponItem.Coupon>().filter { it.isSelected }.map { it.ticket.id })

        // Position 1 is coupon 1, just after the first header.
        list.click(1)
        // Choosing a coupon marks it and finishes the picker straight away.
        assertTrue(coupons.isFinishing)
        assertTrue((list.adapter as CouponAdapter).items.any { it is CouponItem.Coupon && it.ticket.id == 1 && it.isSelected })
        // Hands the picker's result code and intent back to the VIP screen against the original
        // request.
        shadowOf(activity).receiveResult(request, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)
        waitFor("the chosen coupon") { activity.text(R.id.tv_available_coupon_message) == "新人券" }
        // With coupon 1 chosen instead of the cheaper one, the total is ¥15 rather than ¥13, so
        // coupon 1 takes 3 off the 18.
        assertEquals("合计: ¥15", activity.text(R.id.tv_total))
    }

    @Test
    fun theChosenPackageOffersItsOwnCoupons() {
        val activity = signedIn("13900000033")
        activity.list(R.id.rv_vip_package).click(1)
        waitFor("季卡") { activity.text(R.id.tv_total) == "合计: ¥35" }
        // For the second package the same coupons split the other way: only 3 is usable, and 1 and
        // 2 are not.
        assertEquals(listOf("可用优惠券", 3, "不可用优惠券", 1, 2), activity.openCoupons().second.rows())
    }
}
