package com.melmeto.acc.app.ui.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The search screen's text: what the box holds (the search bar writes typed text into it, the
 * screen seeds it with the keyword it was opened with) and the hint shown while it is empty.
 */
class SearchViewModel : ViewModel() {
    val searchText = MutableStateFlow("")
    val hintText = MutableStateFlow("")

    /** The box's text, as the screen reads and seeds it. */
    val inputContent get() = searchText
    val searchContent get() = searchText
}
