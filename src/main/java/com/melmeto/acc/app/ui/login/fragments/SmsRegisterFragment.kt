/*
 * Registration of an unregistered number by SMS code. The send and login buttons call
 * SmsRegisterViewModel with the number held in the activity-shared LoginRegisterViewModel, so this
 * screen has no number input of its own. When the code check ends in LoginSucceed, the response
 * goes to the shared onLoginSucceed, and LoginRegisterActivity's collector decides whether to ask
 * for a password or finish.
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
import com.melmeto.acc.app.databinding.FragmentSmsRegisterBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel
import com.melmeto.acc.app.ui.login.sms.LoginState
import kotlinx.coroutines.launch

/** 未注册的手机号: 短信验证码登录即注册. */
class SmsRegisterFragment : BaseFragment() {
    private val loginRegisterViewModel: LoginRegisterViewModel by activityViewModels()
    private val viewModel: SmsRegisterViewModel by viewModels()
    private lateinit var binding: FragmentSmsRegisterBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSmsRegisterBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoginRegisterViewModel(loginRegisterViewModel)
        binding.setSmsRegisterViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseEvent(viewModel)
        val form = binding.smsLoginBinding
        // Both buttons read account.value at click time, so they use the number as it stands at
        // that moment.
        form.tvSendSms.setOnClickListener { viewModel.sendSmsCode(loginRegisterViewModel.account.value) }
        form.tvLogin.setOnClickListener { viewModel.checkSms(loginRegisterViewModel.account.value) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.smsStateFlow.collect {
                    if (it is LoginState.LoginSucceed) loginRegisterViewModel.onLoginSucceed(it.loginResponse)
                }
            }
        }
    }
}
