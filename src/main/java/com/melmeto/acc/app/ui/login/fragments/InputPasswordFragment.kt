/*
 * Screen where a just-logged-in user sets a password. The layout binds both the activity-scoped
 * LoginRegisterViewModel and this screen's own InputPasswordViewModel, the submit button calls
 * submit(), and once passwordSet turns true the activity is finished. Because activityViewModels
 * asks the host activity's store, the shared model is the same instance LoginRegisterActivity
 * creates with viewModels().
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
import com.melmeto.acc.app.databinding.FragmentInputPasswordBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel
import kotlinx.coroutines.launch

/** 登录后设置密码. */
class InputPasswordFragment : BaseFragment() {
    private val loginRegisterViewModel: LoginRegisterViewModel by activityViewModels()
    private val viewModel: InputPasswordViewModel by viewModels()
    private lateinit var binding: FragmentInputPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInputPasswordBinding.inflate(inflater, container, false)
        // Lets the bound StateFlows update the views only while the view lifecycle is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoginViewModel(loginRegisterViewModel)
        binding.setInputPasswordViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBaseEvent(viewModel)
        binding.tvSubmit.setOnClickListener { viewModel.submit() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The initial false is skipped, so only a successful submit ends the login flow
                // here.
                viewModel.passwordSet.collect { if (it) finishActivity() }
            }
        }
    }
}
