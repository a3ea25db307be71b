/*
 * Lists coupons through CouponViewModel and hands the chosen one back as an activity result. The
 * caller launches Contract, which packs the selected ticket id and the VIP package list into the
 * Intent. onCreate reads both once, asks the view model to query, and then draws each Success
 * list. A tap selects the coupon in the view model, sets RESULT_OK with the ticket and a true
 * select flag, and finishes; parseResult turns that back into a SelectCouponResult.
 */
package com.melmeto.acc.app.ui.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmeto.acc.api.data.response.Ticket
import com.melmeto.acc.app.databinding.ActivitySelectCouponBinding
import com.melmeto.acc.app.ui.component.adapter.CouponAdapter
import com.melmeto.acc.app.ui.component.adapter.VipPackage
import com.melmeto.acc.app.ui.component.base.BaseActivity
import coupon.SelectCouponParam
import coupon.SelectCouponResult
import kotlinx.coroutines.launch

/**
 * 选择优惠券: the user's coupons, usable ones (for the default package) first. Choosing one marks
 * it and returns it to the caller through [Contract].
 */
class SelectCouponActivity : BaseActivity() {

    /** Opens the screen with a [SelectCouponParam]; the result is null when the user backs out. */
    class Contract : ActivityResultContract<SelectCouponParam, SelectCouponResult?>() {
        override fun createIntent(context: Context, input: SelectCouponParam): Intent =
            Intent(context, SelectCouponActivity::class.java)
                .putExtra(EXTRA_SELECT_TICKET, input.selectTicket)
                .putParcelableArrayListExtra(EXTRA_ALL_VIP, ArrayList(input.allVip))

        /**
         * The single-argument getParcelableExtra form is deprecated on newer Android, and the
         * suppression covers that call.
         */
        @Suppress("DEPRECATION")
        override fun parseResult(resultCode: Int, intent: Intent?): SelectCouponResult? {
            // Finishing without setResult, as the back button does, leaves RESULT_CANCELED, so
            // backing out yields null.
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            return SelectCouponResult(
                intent.getParcelableExtra<Ticket>(EXTRA_TICKET),
                intent.getBooleanExtra(EXTRA_SELECT, false)
            )
        }
    }

    private val viewModel: CouponViewModel by viewModels()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySelectCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBar.setBackPressedListener { finish() }
        val adapter = CouponAdapter { item ->
            viewModel.selectCoupon(item)
            // The result must be set before finish(), or the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TICKET, item.ticket).putExtra(EXTRA_SELECT, true))
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { showMessages(viewModel) }
                // Only Success replaces the adapter's items; Initial and Loading keep whatever is
                // already shown.
                viewModel.state.collect { state ->
                    if (state is CouponState.Success) adapter.items = state.items
                }
            }
        }
        // The query runs on first creation only, because after recreation the view model, which
        // outlives the activity, already holds the state. A missing ticket id reaches the query as
        // -1.
        if (savedInstanceState == null) {
            val allVip = intent.getParcelableArrayListExtra<VipPackage>(EXTRA_ALL_VIP)
            viewModel.queryCoupon(intent.getIntExtra(EXTRA_SELECT_TICKET, -1), allVip)
        }
    }

    companion object {
        private const val EXTRA_SELECT_TICKET = "select_ticket"
        private const val EXTRA_ALL_VIP = "all_vip"
        private const val EXTRA_TICKET = "ticket"
        private const val EXTRA_SELECT = "select"
    }
}
