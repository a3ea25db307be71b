/*
 * Builds the feedback screen from FeedbackViewModel: two lists, for questions and chosen pictures,
 * and a form. Picking a picture goes through the system content picker into appendFeedbackImage,
 * and the view model's images flow then redraws the picture row. Commit sends the two texts and
 * the paths of the pictures currently shown. While started, the activity also watches request and
 * opens the one-click login when a request asks for it.
 */
package com.melmeto.acc.app.ui.feedback

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.api.data.response.HelpMessage
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.FeedbackImage
import com.melmeto.acc.app.databinding.ActivityFeedbackBinding
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.custom.ActionBar
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import kotlinx.coroutines.launch

/**
 * 意见反馈: the common questions with their answers, and a form (message, pictures, contact) sent
 * to the server. Logged out, sending opens the login first and keeps the form.
 */
class FeedbackActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * Registered as a property because registerForActivityResult must run before the activity is
     * started. A null uri, which comes back when the user cancels the picker, adds nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.appendFeedbackImage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<ActionBar>(R.id.action_bar).setBackPressedListener { finish() }
        val questions = QuestionAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@FeedbackActivity)
            adapter = questions
        }
        val images = ImageAdapter()
        findViewById<RecyclerView>(R.id.rv_feedback_image).apply {
            layoutManager = LinearLayoutManager(this@FeedbackActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = images
        }
        val message = findViewById<EditText>(R.id.et_feedback)
        val contact = findViewById<EditText>(R.id.et_contact_info)
        findViewById<ImageView>(R.id.iv_feedback).setOnClickListener { pickImage.launch("image/*") }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // Paths come from the adapter's list, which holds the images flow's last value, so
            // removed pictures are not sent.
            viewModel.commitFeedback(message.text.toString(), contact.text.toString(), images.items.map { it.path })
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { showMessages(viewModel) }
                launch { viewModel.questions.collect { questions.items = it } }
                // Questions and images arrive as whole lists, and each emission replaces the
                // adapter's list.
                launch { viewModel.images.collect { images.items = it } }
                // Only a non-null request with launchActivity true opens login. The activity stays
                // open, so both EditTexts keep their text for the next commit.
                viewModel.request.collect { request ->
                    if (request?.launchActivity == true) {
                        LoginRegisterActivity.start(this@FeedbackActivity, LoginType.Auth)
                        viewModel.updateRequest(request)
                    }
                }
            }
        }
    }

    private class QuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each assignment redraws every row.
         */
        var items: List<HelpMessage> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_common_problem, parent, false)
            // An empty anonymous holder is enough, because binding looks the views up on itemView
            // each time.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.tv_question_title).text = item.question
            holder.itemView.findViewById<TextView>(R.id.tv_content).text = item.answer
        }
    }

    private class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Set from the images flow; like the questions list, any assignment redraws every row.
         */
        var items: List<FeedbackImage> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_feedback_image, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Decodes the file on each bind. BitmapFactory returns null for a file it can't
            // decode, which leaves the view empty. The delete icon calls the item's own onRemove.
            holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageBitmap(BitmapFactory.decodeFile(item.path))
            holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener { item.onRemove() }
        }
    }
}
