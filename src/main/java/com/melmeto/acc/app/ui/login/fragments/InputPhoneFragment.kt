/*
 * First login step: the user enters a phone number, agrees to the policy and taps next, which asks
 * the shared LoginRegisterViewModel whether the number is registered. The answer navigates to the
 * login screen or the SMS register screen. The other buttons start ThirdPartyLoginActivity for
 * Auth, Wechat or QQ. Every action goes through withPolicyAgreed, so nothing runs until the stored
 * agreement flag is true.
 */
package com.melmeto.acc.app.ui.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.databinding.FragmentInputPhoneBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.component.dialog.PrivacyPolicyDialog2
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.ThirdPartyLoginActivity
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel
import com.melmeto.acc.app.ui.login.sms.PhoneCheckState
import kotlinx.coroutines.launch

/** 输入手机号: 已注册的去登录, 未注册的去短信注册; 也可以换一键登录, 微信或 QQ. */
class InputPhoneFragment : BaseFragment() {
    private val viewModel: LoginRegisterViewModel by activityViewModels()
    private lateinit var binding: FragmentInputPhoneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInputPhoneBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoginViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseEvent(viewModel)
        // The box is set from the stored flag before its listener is attached; after that, every
        // toggle writes straight back to AppPrefs.
        binding.agreePolicyCheckBox.isChecked = AppPrefs.loginPolicyAgreed
        binding.agreePolicyCheckBox.setOnCheckedChangeListener { _, checked -> AppPrefs.loginPolicyAgreed = checked }
        binding.nextText.setOnClickListener { withPolicyAgreed { viewModel.checkPhone() } }
        // The other-login block is reached with ?. so the screen still works when the layout has
        // no such include.
        binding.otherLoginMethodBinding?.apply {
            viewLoginPhone.setOnClickListener { withPolicyAgreed { startLogin(LoginType.Auth) } }
            viewLoginWechat.setOnClickListener { withPolicyAgreed { startLogin(LoginType.Wechat) } }
            viewLoginQq.setOnClickListener { withPolicyAgreed { startLogin(LoginType.QQ) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.phoneCheckFlow.collect {
                    if (it is PhoneCheckState.PhoneCheckResult) {
                        // The result is reset before navigating, so when this screen is shown
                        // again and collection restarts, the StateFlow replays PhoneCheckInit
                        // instead of navigating a second time.
                        viewModel.onPhoneChecked()
                        val directions = if (it.isPhoneRegistered) LoginNavigation.toLogin() else LoginNavigation.toSmsRegister()
                        NavHostFragment.findNavController(this@InputPhoneFragment).navigate(directions)
                    }
                }
            }
        }
    }

    private fun startLogin(type: LoginType) {
        ThirdPartyLoginActivity.startLoginActivity(requireContext(), type)
    }

    /** Runs [action] once the user has agreed to the policy, asking first if not yet. */
    private fun withPolicyAgreed(action: () -> Unit) {
        if (AppPrefs.loginPolicyAgreed) {
            action()
        } else {
            val dialog = PrivacyPolicyDialog2()
            // Checking the box fires its listener, which stores the agreement, so the next tap
            // skips the dialog; if the dialog is closed without confirming, action never runs.
            dialog.setOnConfirmListener {
                binding.agreePolicyCheckBox.isChecked = true
                action()
            }
            dialog.show(childFragmentManager, "privacy_policy")
        }
    }
}
