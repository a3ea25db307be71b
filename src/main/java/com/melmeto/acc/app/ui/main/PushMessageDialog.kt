/*
 * Dialog showing a push message's image, decoded from its local file path, with a button that
 * dismisses it.
 */
package com.melmeto.acc.app.ui.main

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.melmeto.acc.api.data.response.PushMessageResponse
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.DialogPushMessageBinding

/** The main screen's push popup: the message's picture, as downloaded, with a close button. */
class PushMessageDialog(context: Context, message: PushMessageResponse) : Dialog(context) {
    init {
        val binding = DialogPushMessageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // decodeFile returns null when the file is missing or can't be decoded, which leaves the
        // image empty.
        binding.root.findViewById<ImageView>(R.id.iv_image).setImageBitmap(BitmapFactory.decodeFile(message.imagePath))
        binding.root.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
