package adapters

import android.view.View
import bindingadapter.ViewAdapters

/** The bindings' visibility rule under the name some of them call it by. */
fun visibleIf(view: View, visible: Boolean) = ViewAdapters.setVisible(view, visible)
