/*
 * Binds the search screen layout to a SearchViewModel in both directions. executeBindings reads
 * the view model's search text and hint text flows and pushes them into the included search bar
 * binding, while two inverse listeners copy edits made in the search bar back into those same
 * flows. A bit mask in dirtyFlags records what changed: setters and onFieldChange set bits under
 * the object lock and request a rebind, and executeBindings takes and clears the mask before
 * choosing which steps to run. The included search bar is a contained binding, so invalidation,
 * pending-binding checks, the lifecycle owner and binding passes are all forwarded to it.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.search.SearchViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots; the layout_search_bar include sits inside the view at slot 1, and its
        // binding takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_search_bar"},
                new int[]{2}, new int[]{R.layout.layout_search_bar});
        // Maps view ids to slots 3 to 5, which the second constructor casts to an ImageView, a
        // TextView and a FragmentContainerView; slots 0 and 1 are the two LinearLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }

    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;
    public androidx.databinding.InverseBindingListener searchListener;
    public androidx.databinding.InverseBindingListener suggestListener;
    // Inverse Binding Event Handlers
    public ViewDataBinding.PropertyChangedInverseListener searchTextChangeListener = new ViewDataBinding.PropertyChangedInverseListener(7) {
        @Override
        public void onChange() {
            // Push the edited search text back into the view model's flow
            String searchText = searchBar.getSearchText();
            // The view model is read once into a local so the null check and the write use the
            // same object; with no view model or no flow, the edit is dropped rather than stored.
            SearchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableStateFlow<String> searchFlow = viewModel.getSearchText();
                if (searchFlow != null) {
                    searchFlow.setValue(searchText);
                }
            }
        }
    };
    /**
     * Same pattern as the search text listener but feeding the hint flow; it is attached to the
     * search bar through the suggestListener slot during a full rebind.
     */
    public ViewDataBinding.PropertyChangedInverseListener hintTextChangeListener = new ViewDataBinding.PropertyChangedInverseListener(8) {
        @Override
        public void onChange() {
            // Push the edited hint text back into the view model's flow
            String hintText = searchBar.getHintText();
            SearchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableStateFlow<String> hintFlow = viewModel.getHintText();
                if (hintFlow != null) {
                    hintFlow.setValue(hintText);
                }
            }
        }
    };
    // 0x1: search text flow, 0x2: hint text flow, 0x4: search bar, 0x8: view model, 0x10: everything
    public long dirtyFlags = -1;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a six-element array indexed by the slot numbers from the
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers the observed slots that onFieldChange dispatches on: 0
        // (search flow), 1 (hint flow) and 2 (search bar).
        super(bindingComponent, root, 3
                , (FragmentContainerView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (LayoutSearchBarBinding) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as a child so later passes and invalidations reach it;
        // invalidateAll then schedules the first full pass.
        setContainedBinding(this.searchBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 rather than OR-ing it, because the full-rebind bit alone already makes
            // every masked step in executeBindings run.
            dirtyFlags = 0x10L;
        }
        // The contained search bar is invalidated as well, so it rebinds from scratch along with
        // this binding.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer binding still reports pending work if the included search bar has some.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id leaves state unchanged and returns false.
        if (11 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read both flows from the new view model and
            // re-register them, while the listener wiring that needs 0x10 is skipped.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations made in executeBindings (0 for the search flow, 1
        // for the hint flow); any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onSearchFlowChanged((MutableStateFlow<String>) object, fieldId);
            case 1:
                return onHintFlowChanged((MutableStateFlow<String>) object, fieldId);
            case 2:
                return onSearchBarChanged((LayoutSearchBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onSearchFlowChanged(MutableStateFlow<String> SearchFlow, int fieldId) {
        // Only fieldId 0 marks the search text dirty; a true result asks the base class to rebind,
        // and false leaves things as they are.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHintFlowChanged(MutableStateFlow<String> HintFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSearchBarChanged(LayoutSearchBarBinding SearchBar, int fieldId) {
        // Sets bit 0x4, which none of the masked steps in executeBindings test, so this change
        // only leads to the search bar's own pass through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the mask under the lock, so changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String searchTextGetValue = null;
        MutableStateFlow<java.lang.String> viewModel0SearchFlowGetValue = null;
        MutableStateFlow<java.lang.String> viewModel0HintFlowGetValue = null;
        java.lang.String hintTextGetValue = null;
        com.melmeto.acc.app.ui.search.SearchViewModel viewModel = mViewModel;

        // 0x1b is the union of the search mask 0x19 and the hint mask 0x1a; each holds its own
        // flow bit, the view model bit 0x8 and the full bit 0x10. For example, after setViewModel
        // the mask is 0x8, so both 0x8 & 0x19 and 0x8 & 0x1a are nonzero and both flows are
        // fetched.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModel0SearchFlowGetValue = viewModel.getSearchText();
                }
                // Re-registers slot 0 on whatever flow the current view model holds, which is null
                // when there is no view model, so later emissions arrive at onFieldChange as slot
                // 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel0SearchFlowGetValue);

                if (viewModel0SearchFlowGetValue != null) {
                    searchTextGetValue = viewModel0SearchFlowGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModel0HintFlowGetValue = viewModel.getHintText();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModel0HintFlowGetValue);

                if (viewModel0HintFlowGetValue != null) {
                    hintTextGetValue = viewModel0HintFlowGetValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Null is pushed when the view model or its flow is missing.
            this.searchBar.setSearchText(searchTextGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind. The stored listener fields are passed as the previous
            // listeners, which is why they are overwritten only after both calls.
            ViewDataBinding.setBindingInverseListener(this.searchBar, searchListener, searchTextChangeListener);
            ViewDataBinding.setBindingInverseListener(this.searchBar, suggestListener, hintTextChangeListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.searchBar.setHintText(hintTextGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.searchListener = searchTextChangeListener;
            this.suggestListener = hintTextChangeListener;
        }
        // Lets the contained search bar apply its own pending bindings as part of this pass.
        executeBindingsOn(searchBar);
    }
}
