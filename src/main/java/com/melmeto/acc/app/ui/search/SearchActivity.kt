/*
 * Search screen that prefills the query from the "search_content" extra, focuses the field and
 * shows the keyboard, then navigates to the result destination when a search is submitted. The
 * search button and the keyboard's action key share one path: it takes the trimmed inputContent,
 * falls back to the field's hint when that is blank, and hands the text to performSearch.
 * performSearch shows a toast for blank text, or otherwise navigates and hides the keyboard. After
 * state is restored, the search is rerun only when the field still has text but no result fragment
 * exists. start() is the entry point and adds the new-task flag for contexts that are not
 * activities.
 */
package com.melmeto.acc.app.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.navigation.findNavController

import com.blankj.utilcode.util.KeyboardUtils
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.ActivitySearchBinding
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.common.utils.util.InputMethodUtil
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import com.melmeto.acc.common.utils.util.extension.SystemBarUtils

import threading.MainThreadRunner

class SearchActivity : BaseActivity() {
    /**
     * Inflated on first use, which is in onCreate before setContentView.
     */
    private val binding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Looked up on every access, so it only works once setContentView has attached the fragment
     * container.
     */
    private val navController get() = binding.fragmentContainer.findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        SystemBarUtils.setLightStatusBar(this, true)
        SystemBarUtils.setLightNavigationBar(this, true)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // A missing extra gives an empty string rather than null.
        viewModel.searchContent.value = intent.getStringExtra("search_content") ?: ""
        bindListeners()
        // Posting waits until the view is laid out, and focusAndShowKeyboard then adds a further
        // 100 ms delay.
        view.post { focusAndShowKeyboard() }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val searchResultFragment = supportFragmentManager.findFragmentById(R.id.searchResultFragment)
        NZLog.d(message = "onRestoreInstanceState: ${binding.searchBar.etSearch.text}, fragment:$searchResultFragment")
        // Restored text such as "abc" with no result fragment navigates again; if the fragment
        // already exists, it is left as it is.
        if (binding.searchBar.etSearch.text.isNotBlank() && searchResultFragment == null) {
            performSearch(binding.searchBar.etSearch.text.toString())
        }
    }

    private fun performSearch(content: String?) {
        // Null, empty or whitespace-only input shows a toast and stops without navigating.
        if (content.isNullOrBlank()) {
            ToastUtil.showToast(getString(R.string.please_input_search_content))
            return
        }

        navController.navigate(R.id.to_search_result)
        // With no focused view the keyboard is left as it is.
        currentFocus?.windowToken?.let {
            InputMethodUtil.hideSoftInput(it)
        }
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // 搜索按钮点击事件，输入为空时使用hint内容
        binding.btnSearch.setOnClickListener {
            val editText = binding.searchBar.etSearch
            // 获取输入框内容
            var content = viewModel.inputContent.value?.trim()

            // 如果输入框为空
            if (content.isNullOrBlank()) {
                // 检查hint是否有内容
                val hintText = editText.hint?.toString()?.trim()
                // A blank hint leaves content blank, so performSearch shows its toast.
                if (!hintText.isNullOrBlank()) {
                    // 自动填充hint内容并移动光标
                    viewModel.inputContent.value = hintText
                    content = hintText

                    // 移动光标到末尾
                    MainThreadRunner.runDelayed(100) {
                        moveCursorToEnd()
                    }
                }
            }

            performSearch(content)
        }

        // Every editor action, whatever its id, triggers the same search, and returning true marks
        // the event as handled.
        binding.searchBar.etSearch.setOnEditorActionListener { _, _, _ ->
            // 提交键点击事件，执行点击搜索逻辑事件
            binding.btnSearch.callOnClick()
            true
        }
    }

    // 移动光标到末尾
    private fun moveCursorToEnd() {
        // Selecting at the text length puts the cursor after the last character; for example, five
        // characters give index 5.
        binding.searchBar.etSearch.setSelection(binding.searchBar.etSearch.text.length)
    }

    /**
     * 延迟后使EditText显示键盘
     */
    private fun focusAndShowKeyboard() {
        MainThreadRunner.runDelayed(100, ::showKeyboard)
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(binding.searchBar.etSearch)
    }

    companion object {
        fun start(context: Context, content: String) {
            val intent = Intent(context, SearchActivity::class.java)
            // A context that is not an activity has no task of its own, so the activity has to be
            // started in a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("search_content", content)
            context.startActivity(intent)
        }
    }
}
