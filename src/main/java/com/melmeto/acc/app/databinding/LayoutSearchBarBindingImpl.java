/*
 * Binds the search bar. The including layout sets searchContent and searchHint through
 * setVariable. Each setter stores its value, sets a dirty bit, announces the property and requests
 * a rebind, and executeBindings writes the changed values into etSearch. A full rebind also
 * installs a text watcher whose listener pushes typed text back through setSearchText, which
 * closes the two-way loop. Dirty bits are read and cleared under the binding's lock, so a setter
 * called from another thread is not lost.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmeto.acc.app.BR;

public class LayoutSearchBarBindingImpl extends LayoutSearchBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * The two-way path: typing in etSearch sets searchText, which tells the including binding.
     */
    public final InverseBindingListener etSearchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Typed text goes through setSearchText, so it is stored, marked with bit 0x1 and
            // announced as searchContent to the binding that includes this one.
            setSearchText(TextViewBindingAdapter.getTextString(etSearch));
        }
    };

    /**
     * 0x1 searchText, 0x2 hintText, 0x4 everything (set by invalidateAll).
     */
    public long dirtyFlags = -1;

    public LayoutSearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LayoutSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1]);
        this.etSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4, so the first pass writes the text and the hint and
        // installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable. A
        // value that is not a String throws ClassCastException.
        if (BR.searchContent == variableId) {
            setSearchText((String) variable);
        } else if (BR.searchHint == variableId) {
            setHintText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSearchText(@Nullable String searchText) {
        this.mSearchText = searchText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchContent);
        super.requestRebind();
    }

    @Override
    public void setHintText(@Nullable String hintText) {
        this.mHintText = hintText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchHint);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reads and clears the bits under the lock. A setter that runs after this sets its bit
        // again and requests another pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String searchText = mSearchText;
        String hintText = mHintText;
        // 0x5 is the text bit or the full bit. For example, after only setHintText the flags are
        // 0x2: 0x2 & 0x5 is 0, so the text is left alone, while 0x2 & 0x6 sets the hint.
        if ((flags & 0x5L) != 0) {
            // Skips the write when the box already shows this text, so typing is not undone.
            TextViewBindingAdapter.setText(this.etSearch, searchText);
        }
        if ((flags & 0x6L) != 0) {
            this.etSearch.setHint(hintText);
        }
        // The watcher is installed only on a full rebind, so it is not replaced on every
        // keystroke.
        if ((flags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, null, null, null, etSearchTextListener);
        }
    }
}
