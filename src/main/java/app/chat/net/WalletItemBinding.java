/*
 * Data-binding implementation that keeps a wallet list item's views in step with a
 * WalletItemViewModel. Changes are recorded as bits in mDirtyFlags: 0x1 visible, 0x2 title and 0x4
 * subtitle are raised when the matching observable field fires. 0x8 marks a new view model and
 * 0x10 marks invalidateAll. executeBindings takes and clears the flags under the lock and reads
 * only the view-model fields whose bits are set. It then re-registers observation of each field
 * and applies visibility, text and the click listener to the affected views.
 */
package app.chat.net;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oblaria.wallet.R;

public class WalletItemBinding extends WalletItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the failed-status view is looked up by id. It lands in slot 5, and the constructor
        // passes bindings[5] as the first view to the base binding.
        sViewsWithIds.put(R.id.tv_failed, 5);
    }

    public ClickHandler mViewModelClickHandler;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mRootView;

    public WalletItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, indices 0 to 5, from the root and the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public WalletItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields tracked: visible, title and subtitle, matching
        // the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );

        this.mRootView = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then links the root view to this binding.
        this.mRootView.setTag(null);
        this.tvTitle.setTag(null);
        this.tvAction.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvStatus.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 is covered by every mask in executeBindings, so the
            // next pass rebinds all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BindingIds.viewModel == variableId) {
            setViewModel((WalletItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 lies in every view mask (0x18, 0x19, 0x1a, 0x1c), so a new view model refreshes
            // all views.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 visible, 1 title, 2 subtitle.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelVisible(ObservableField<Boolean> visible, int fieldId) {
        // Only a whole-field change marks the binding dirty. No rebind is requested here, because
        // returning true lets ViewDataBinding schedule one.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelTitle(ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModelSubtitle(ObservableField<java.lang.String> subtitle, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags out under the lock means changes arriving during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableField<Boolean> visibleField = null;
        int visibility = 0;
        java.lang.String title = null;
        java.lang.String subtitle = null;
        ObservableField<java.lang.String> titleField = null;
        ClickHandler clickHandler = null;
        WalletItemViewModel viewModel = this.mViewModel;
        ObservableField<java.lang.String> subtitleField = null;

        // Each mask joins one field bit with 0x8 and 0x10, so 0x19 covers visible, 0x1a title,
        // 0x1c subtitle, and 0x18 the click handler. For example, a title change alone (0x2)
        // passes only 0x1f and 0x1a, so just tvTitle's text is reset.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read visibleField
                    visibleField = viewModel.visible;
                }
                // Registering on every pass moves observation to the current field object, or
                // drops it when the field is null.
                updateRegistration(0, visibleField);

                boolean visible = false;
                // A null field or a null value unboxes to false, which hides the views.
                visible = ViewDataBinding.safeUnbox(visibleField != null ? visibleField.get() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (visible) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read visible ? View.VISIBLE : View.GONE
                visibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read titleField
                    titleField = viewModel.title;
                }
                updateRegistration(1, titleField);


                if (titleField != null) {
                    // read titleField.get()
                    title = titleField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read subtitleField
                    subtitleField = viewModel.subtitle;
                }
                updateRegistration(2, subtitleField);


                if (subtitleField != null) {
                    // read subtitleField.get()
                    subtitle = subtitleField.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read clickHandler
                    if (this.mViewModelClickHandler == null) {
                        // One ClickHandler is created lazily and reused; each pass just points it
                        // at the current view model.
                        this.mViewModelClickHandler = new ClickHandler();
                    }
                    clickHandler = this.mViewModelClickHandler.setViewModelAndGetListener(viewModel);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // The title and status views both follow the same visible value.
            this.tvTitle.setVisibility(visibility);
            this.tvStatus.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null view model, clickHandler stays null and the listener is cleared.
            this.tvAction.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitle);
        }
    }

    public static class ClickHandler implements View.OnClickListener {
        public WalletItemViewModel viewModel;

        public ClickHandler setViewModelAndGetListener(WalletItemViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model, so no listener is installed for it.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Only installed while holding a non-null view model, to which the click is forwarded.
            this.viewModel.onViewClick(view);
        }
    }
}
