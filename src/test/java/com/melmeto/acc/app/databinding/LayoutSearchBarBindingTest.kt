/*
 * Checks that the search bar's binding moves text both ways. Values set on the binding reach the
 * EditText only after executePendingBindings. Typing into the field writes the text back into the
 * binding and fires one property-change notification, for BR.searchContent.
 */
package com.melmeto.acc.app.databinding

import android.view.LayoutInflater
import androidx.databinding.Observable
import com.melmeto.acc.app.BR
import com.melmeto.acc.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutSearchBarBindingTest {

    @Test
    fun searchBarMovesItsTextBothWaysAndAnnouncesTyping() {
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(R.layout.layout_search_bar, null, false)
        // Built directly with a null binding component, without DataBindingUtil.
        val binding = LayoutSearchBarBindingImpl(null, root)
        val changes = mutableListOf<Int>()
        binding.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                changes += propertyId
            }
        })

        binding.searchText = "abc"
        binding.hintText = "hint"
        binding.executePendingBindings()
        assertEquals("abc", binding.etSearch.text.toString())
        assertEquals("hint", binding.etSearch.hint.toString())

        // Cleared so that the notifications from the setters above do not count.
        changes.clear()
        binding.etSearch.setText("abcd")
        assertEquals("abcd", binding.searchText)
        // Exactly one notification, and it is for searchContent.
        assertEquals(listOf(BR.searchContent), changes)
    }
}
