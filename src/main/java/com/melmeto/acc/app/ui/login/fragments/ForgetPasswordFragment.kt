/*
 * Hosts the forget-password form inside the login flow. The layout binds to both the activity's
 * LoginRegisterViewModel and this screen's ForgetPasswordViewModel. The buttons call sendCode and
 * resetPassword, and a LoginSucceed from the reset state is passed to the shared view model to
 * finish login.
 */
package com.melmeto.acc.app.ui.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.app.databinding.FragmentForgetPasswordBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel
import com.melmeto.acc.app.ui.login.sms.LoginState
import kotlinx.coroutines.launch

/** 忘记密码: 验证码登录并设置新密码. */
class ForgetPasswordFragment : BaseFragment() {
    private val loginRegisterViewModel: LoginRegisterViewModel by activityViewModels()
    private val viewModel: ForgetPasswordViewModel by viewModels()
    private lateinit var binding: FragmentForgetPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgetPasswordBinding.inflate(inflater, container, false)
        // Data binding needs a lifecycle owner to observe flows in the layout, and the view's
        // owner stops the updates when the view goes.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoginViewModel(loginRegisterViewModel)
        binding.setForgetPasswordViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseEvent(viewModel)
        // The phone field is prefilled from the login page's account only while it is empty, so
        // text the user typed survives view recreation.
        if (viewModel.firstText.value.isEmpty()) {
            viewModel.firstText.value = loginRegisterViewModel.account.value
        }
        binding.tvSendCode.setOnClickListener { viewModel.sendCode() }
        binding.tvConfirm.setOnClickListener { viewModel.resetPassword() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Other states are ignored; only success is forwarded.
                viewModel.resetStateFlow.collect {
                    if (it is LoginState.LoginSucceed) loginRegisterViewModel.onLoginSucceed(it.loginResponse)
                }
            }
        }
    }
}
