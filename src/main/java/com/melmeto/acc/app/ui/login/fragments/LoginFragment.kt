/*
 * Login for a registered number. A tab group switches LoginViewModel between password login and
 * SMS-code login, the form feeds it the password text, and the login button takes the number from
 * the shared LoginRegisterViewModel. A LoginSucceed from either path is handed to the shared
 * onLoginSucceed, which the activity then acts on.
 */
package com.melmeto.acc.app.ui.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.FragmentLoginBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel
import com.melmeto.acc.app.ui.login.sms.LoginState
import kotlinx.coroutines.launch

/** 已注册的手机号登录: 密码登录或短信验证码登录. */
class LoginFragment : BaseFragment() {
    private val loginRegisterViewModel: LoginRegisterViewModel by activityViewModels()
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSmsLoginViewModel(loginRegisterViewModel)
        binding.setLoginViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseEvent(viewModel)
        // The tab is restored from loginState, which survives configuration changes with the
        // ViewModel, before the listener is attached.
        binding.tabGroup.check(if (viewModel.loginState.value) R.id.rb_password_login else R.id.rb_sms_login)
        binding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.showPasswordLogin(checkedId == R.id.rb_password_login)
        }
        val form = binding.smsLoginLayout
        // Each edit is mirrored into passwordFlow, and a null Editable becomes "".
        form.etPassword.doAfterTextChanged { viewModel.passwordFlow.value = it?.toString().orEmpty() }
        form.tvSendSms.setOnClickListener { viewModel.sendSmsCode(loginRegisterViewModel.account.value) }
        form.tvForgetPassword.setOnClickListener {
            // Goes to the reset-password screen through the nav graph's action.
            NavHostFragment.findNavController(this).navigate(ForgetPasswordDirections.toForgetPassword())
        }
        form.tvLogin.setOnClickListener {
            val account = loginRegisterViewModel.account.value
            if (viewModel.loginState.value) {
                // accountFlow is filled from the shared number only here, right before the
                // request, so validation and the request use what was entered on the phone screen.
                viewModel.accountFlow.value = account
                viewModel.passwordLogin()
            } else {
                // SMS login passes the number directly instead of through accountFlow.
                viewModel.checkSms(account)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.smsStateFlow.collect {
                    if (it is LoginState.LoginSucceed) loginRegisterViewModel.onLoginSucceed(it.loginResponse)
                }
            }
        }
    }
}
