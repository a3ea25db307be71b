/*
 * Redraws the name, VIP line and buy-VIP row from AccountPref's user-info flow, and refreshes that
 * data on every resume. Clicks run through runWithActivity with an Activity. The user row and the
 * VIP entries check AccountPref.isLoggedIn, and when logged out they open LoginRegisterActivity
 * with LoginType.Auth, which forwards to ThirdPartyLoginActivity.
 */
package com.melmeto.acc.app.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.api.data.response.UserInfo
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.databinding.FragmentMineBinding
import com.melmeto.acc.app.ui.account.AccountManagementActivity
import com.melmeto.acc.app.ui.accelerate.LoginToVipCenterAction
import com.melmeto.acc.app.ui.auxiliary.clicks.ClicksListActivity
import com.melmeto.acc.app.ui.card.CardPacketActivity
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.feedback.FeedbackActivity
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.utils.NZUtils
import com.melmeto.acc.common.utils.util.AppUtils
import kotlinx.coroutines.launch

/**
 * Tab 2: the user line (the login prompt when logged out), the VIP line and the buy-VIP row, and
 * the items; an item opens its screen where the program has one (account management, VIP
 * center, the card packet, help and feedback, the click templates, the QQ group), the others stay inert.
 */
class MineFragment : BaseFragment() {
    private lateinit var binding: FragmentMineBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewUser.setOnClickListener {
            runWithActivity { if (AccountPref.isLoggedIn) AccountManagementActivity.start(it) else login(it) }
        }
        // One listener serves both the VIP line and the buy-VIP row, so both go to the same place.
        val toVipCenter = View.OnClickListener {
            runWithActivity { if (AccountPref.isLoggedIn) LoginToVipCenterAction(it) else login(it) }
        }
        binding.llVipLine.setOnClickListener(toVipCenter)
        binding.viewBuyVip.root.setOnClickListener(toVipCenter)
        binding.itemCard.setOnClickListener { runWithActivity { CardPacketActivity.start(it) } }
        binding.itemHelp.setOnClickListener { runWithActivity { FeedbackActivity.start(it) } }
        binding.itemTestAux.setOnClickListener { runWithActivity { ClicksListActivity.start(it, null) } }
        binding.itemJoinGroup.setOnClickListener { runWithActivity { AppUtils.joinQqGroup(it, AppPrefs.qqKey2) } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Redraws on each emission while the view is at least STARTED.
                AccountPref.userInfoFlow().collect { showUser(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The name and VIP time come from the server each time the tab shows.
        NZUtils.initUserData()
    }

    private fun login(activity: Activity) {
        // Auth is neither SmsOrPassword nor LoginResult, so LoginRegisterActivity passes it
        // straight on to ThirdPartyLoginActivity.
        LoginRegisterActivity.start(activity, LoginType.Auth)
    }

    private fun showUser(userInfo: UserInfo?) {
        // The name and VIP line need both a stored login and user info; a logged-in user with null
        // info sees the login prompt.
        val loggedIn = AccountPref.isLoggedIn && userInfo != null
        binding.tvUserName.text = if (loggedIn) userInfo?.nickname else getString(R.string.mine_login_prompt)
        binding.llVipLine.visibility = if (loggedIn) View.VISIBLE else View.GONE
        val endTime = userInfo?.getVipEndDateStr()
        // Null info and a null end date both show the not-VIP text.
        binding.tvVipEndTime.text =
            if (endTime != null) getString(R.string.mine_vip_end_time, endTime) else getString(R.string.mine_not_vip)
        // The buy row hides only when isVip is true; null info or false keeps it visible.
        binding.viewBuyVip.root.visibility = if (userInfo?.isVip == true) View.GONE else View.VISIBLE
    }

    companion object {
        fun newInstance() = MineFragment()
    }
}
