/*
 * Shows one RecyclerView that switches between two adapters by tab: the server's templates first
 * and the user's own. While the screen is started, both adapters are fed from ClicksListViewModel
 * flows. New, rename and delete come from the user's adapter as callbacks. Each one changes the
 * templates through AuxiliaryTools' clicksManager and then writes them out through save on a fresh
 * thread.
 */
package com.melmeto.acc.app.ui.auxiliary.clicks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auxiliary.AuxiliaryTools
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.DialogClicksRenameBinding
import com.melmeto.acc.app.ui.component.base.BaseActivity
import kotlinx.coroutines.launch
import model.ClickTemplate

/**
 * The click templates: the server's list, and the user's own with new, rename and delete. Changes
 * to the user's templates are saved to their file at once.
 */
class ClicksListActivity : BaseActivity() {

    companion object {
        /** gamePackage is the accelerate tab's current game; the lists show every game's templates. */
        @JvmStatic
        fun start(activity: Activity, gamePackage: String?) {
            // gamePackage is not put into the intent; only the activity class is.
            activity.startActivity(Intent(activity, ClicksListActivity::class.java))
        }
    }

    private val viewModel by viewModels<ClicksListViewModel>()
    /**
     * A getter, so each use asks AuxiliaryTools.getInstance() again instead of holding a
     * reference.
     */
    private val clicksManager get() = AuxiliaryTools.getInstance().clicksManager
    val repoAdapter = ModelRepoAdapter()
    /**
     * Method references hand the adapter this activity's actions, so rows never reach
     * clicksManager themselves.
     */
    val myAdapter = MyModelAdapter(::newTemplate, ::rename, ::delete)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clicks_list)
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        // The tab only picks which adapter the list shows; both adapters are fields that keep
        // their items, so switching needs no reload.
        findViewById<RadioGroup>(R.id.rg_tab).setOnCheckedChangeListener { _, id ->
            list.adapter = if (id == R.id.rb_my_model) myAdapter else repoAdapter
        }
        list.adapter = repoAdapter
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.modelRepoList.collect { repoAdapter.items = it } }
                launch { viewModel.myModelList.collect { myAdapter.items = it } }
            }
        }
    }

    private fun newTemplate() {
        clicksManager.createTemplate()
        save()
    }

    private fun rename(template: ClickTemplate) {
        val binding = DialogClicksRenameBinding.inflate(layoutInflater, null, false)
        binding.nameEdit.setText(template.name)
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        binding.cancelText.setOnClickListener { dialog.dismiss() }
        binding.saveText.setOnClickListener {
            // The name is trimmed before renaming; an empty field passes an empty name on.
            clicksManager.renameTemplate(template.id, binding.nameEdit.text.toString().trim())
            save()
            dialog.dismiss()
        }
    }

    private fun delete(template: ClickTemplate) {
        clicksManager.deleteTemplate(template.id)
        save()
    }

    private fun save() {
        // saveTemplates runs on a new thread for each change, keeping the file write off the main
        // thread.
        Thread { clicksManager.saveTemplates() }.start()
    }
}
