package com.melmeto.acc.app.data.bean

/** A picture picked for the feedback form: its file and the action that takes it off the form. */
data class FeedbackImage(val path: String, val onRemove: () -> Unit)
