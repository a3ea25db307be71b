package androidx.databinding

import android.view.View
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.ActivityAcceleratorBindingImpl
import com.melmeto.acc.app.databinding.ActivityAccountManagementBindingImpl
import com.melmeto.acc.app.databinding.LayoutSearchBarBindingImpl
import com.melmeto.acc.app.databinding.LayoutBuyVipBindingImpl
import com.melmeto.acc.app.databinding.FragmentSearchResultBindingImpl
import com.melmeto.acc.app.databinding.FragmentSearchRecommendBindingImpl
import com.melmeto.acc.app.databinding.FragmentRankingItemBindingImpl
import com.melmeto.acc.app.databinding.FragmentRankingBindingImpl
import com.melmeto.acc.app.databinding.FragmentMineBindingImpl
import com.melmeto.acc.app.databinding.FragmentHomeBindingImpl
import com.melmeto.acc.app.databinding.FragmentAccelerateBindingImpl
import com.melmeto.acc.app.databinding.DialogPushMessageBindingImpl
import com.melmeto.acc.app.databinding.ActivitySearchBindingImpl
import com.melmeto.acc.app.databinding.ActivityFeedbackBindingImpl
import com.melmeto.acc.app.databinding.ActivityLoginRegisterBindingImpl
import com.melmeto.acc.app.databinding.ActivityMyOrderBindingImpl
import com.melmeto.acc.app.databinding.ActivitySelectCouponBindingImpl
import com.melmeto.acc.app.databinding.ActivityVipCenterBindingImpl
import com.melmeto.acc.app.databinding.DialogConfirmBindingImpl
import com.melmeto.acc.app.databinding.DialogFreeAccNoticeBindingImpl
import com.melmeto.acc.app.databinding.DialogLoadingBindingImpl
import com.melmeto.acc.app.databinding.DialogPrivacyPolicyBindingImpl
import com.melmeto.acc.app.databinding.FragmentAcceleratingBindingImpl
import com.melmeto.acc.app.databinding.FragmentForgetPasswordBindingImpl
import com.melmeto.acc.app.databinding.FragmentInputPasswordBindingImpl
import com.melmeto.acc.app.databinding.FragmentInputPhoneBindingImpl
import com.melmeto.acc.app.databinding.FragmentLoginBindingImpl
import com.melmeto.acc.app.databinding.FragmentSmsRegisterBindingImpl
import com.melmeto.acc.app.databinding.FragmentStartingAccelerateBindingImpl
import com.melmeto.acc.app.databinding.LayoutSmsLoginBindingImpl

/**
 * For the tests only: the mapper DataBindingUtil creates by this name. The app's own
 * (src/main/java/androidx/databinding) stays out of the build until the app mapper
 * com.melmeto.acc.app.DataBinderMapperImpl compiles; once it does, this one only adds that mapper,
 * and it can go. Until then it maps the layouts of the login and account screens, of the VIP,
 * coupon and feedback screens, and of the main screen's tabs and the search screen.
 * coupon and feedback screens and of the accelerator screens.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        val app = runCatching { Class.forName("com.melmeto.acc.app.DataBinderMapperImpl") }.getOrNull()
        addMapper(app?.getDeclaredConstructor()?.newInstance() as? DataBinderMapper ?: LoginLayouts)
    }

    private object LoginLayouts : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            when (layoutId) {
                R.layout.activity_login_register -> ActivityLoginRegisterBindingImpl(component, view)
                R.layout.activity_account_management -> ActivityAccountManagementBindingImpl(component, view)
                R.layout.fragment_input_phone -> FragmentInputPhoneBindingImpl(component, view)
                R.layout.fragment_login -> FragmentLoginBindingImpl(component, view)
                R.layout.fragment_sms_register -> FragmentSmsRegisterBindingImpl(component, view)
                R.layout.fragment_input_password -> FragmentInputPasswordBindingImpl(component, view)
                R.layout.fragment_forget_password -> FragmentForgetPasswordBindingImpl(component, view)
                R.layout.layout_sms_login -> LayoutSmsLoginBindingImpl(component, arrayOf(view))
                R.layout.dialog_confirm -> DialogConfirmBindingImpl(component, view)
                R.layout.dialog_loading -> DialogLoadingBindingImpl(component, view)
                R.layout.dialog_privacy_policy -> DialogPrivacyPolicyBindingImpl(component, view)
                R.layout.activity_vip_center -> ActivityVipCenterBindingImpl(component, view)
                R.layout.activity_select_coupon -> ActivitySelectCouponBindingImpl(component, view)
                R.layout.activity_my_order -> ActivityMyOrderBindingImpl(component, view)
                R.layout.activity_feedback -> ActivityFeedbackBindingImpl(component, view)
                R.layout.activity_search -> ActivitySearchBindingImpl(component, view)
                R.layout.layout_search_bar -> LayoutSearchBarBindingImpl(component, view)
                R.layout.fragment_search_recommend -> FragmentSearchRecommendBindingImpl(unmarked(component), view)
                R.layout.fragment_search_result -> FragmentSearchResultBindingImpl(unmarked(component), view)
                R.layout.fragment_home -> FragmentHomeBindingImpl(component, view)
                R.layout.fragment_ranking -> FragmentRankingBindingImpl(unmarked(component), view)
                R.layout.fragment_ranking_item -> FragmentRankingItemBindingImpl(unmarked(component), view)
                R.layout.fragment_mine -> FragmentMineBindingImpl(unmarked(component), view)
                R.layout.layout_buy_vip -> LayoutBuyVipBindingImpl(component, view)
                R.layout.fragment_accelerate -> FragmentAccelerateBindingImpl(component, view)
                R.layout.dialog_push_message -> DialogPushMessageBindingImpl(component, view)
                // the accelerator screens (issue 10)
                R.layout.activity_accelerator -> ActivityAcceleratorBindingImpl(component, view)
                R.layout.fragment_starting_accelerate -> FragmentStartingAccelerateBindingImpl(component, view)
                R.layout.fragment_accelerating -> FragmentAcceleratingBindingImpl(component, view)
                R.layout.dialog_free_acc_notice -> DialogFreeAccNoticeBindingImpl(component, view)
                else -> null
            }

        override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? =
            if (layoutId == R.layout.layout_sms_login) LayoutSmsLoginBindingImpl(component, views) else null

        override fun getLayoutId(tag: String?): Int = 0

        override fun convertBrIdToString(localId: Int): String? = null
    }
}

/** A component that may be null, for the bindings whose constructor marks it @NonNull all the same. */
@Suppress("UNCHECKED_CAST")
private fun <T> unmarked(component: Any?): T = component as T
