/*
 * Binds a project list item's view state onto the card: country name and flag, summary text, an
 * included header layout, and a select button whose colours, text, visibility, enabled state and
 * click action come from the item's shared button state. setItem stores the item, sets dirty flag
 * 0x1 and requests a rebind. executeBindings then clears the flags under the lock, copies every
 * value into the views, hands the shared state to the header binding and runs that child's
 * bindings. Card clicks go through a callback that reads the current item at click time, so the
 * card listener is attached only on a full rebind.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState;

public class ProjectItemBindingImpl extends ProjectItemBinding implements au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots are mapped from the layout; slot 1, the header container, holds an
        // include of project_header_item whose binding lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"project_header_item"},
            new int[] {7},
            new int[] {au.com.ixvoza.dreamlabapp.R.layout.project_header_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout headerContainer;
    @NonNull
    private final au.com.ixvoza.dreamlabapp.databinding.ProjectHeaderItemBinding headerBinding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cardClickListener;

    public ProjectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 8 entries indexed by binding
        // slot, which the private constructor casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed for changes, which is why onFieldChange
        // never reports one.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.country.setTag(null);
        this.flag.setTag(null);
        this.headerContainer = (android.widget.LinearLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.headerBinding = (au.com.ixvoza.dreamlabapp.databinding.ProjectHeaderItemBinding) bindings[7];
        // Registers the header as a child binding so it shares this binding's lifecycle owner and
        // pending-binding state.
        setContainedBinding(this.headerBinding);
        this.partnerDetails.setTag(null);
        this.projectCard.setTag(null);
        this.selectButton.setTag(null);
        this.summary.setTag(null);
        // Links this binding to the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        // listeners
        cardClickListener = new au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind flag so the first executeBindings fills every view even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; executeBindings tests 0x3 for the item-driven views
                // and 0x2 for the card listener, so this alone refreshes both, and the header is
                // invalidated too.
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header update counts as pending here as well, because executeBindings also
        // runs the header's bindings.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the item variable; any other id returns false to tell the caller the variable
        // does not belong to this layout.
        if (2 == variableId) {
            setItem((au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x1 marks the item as changed; it is ORed in so that a pending full rebind
            // (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down so the included header binding uses the same owner.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so a setItem that arrives while
            // the views are being updated sets a fresh flag and gets its own rebind.
            mDirtyFlags = 0;
        }
        ButtonViewState button = null;
        java.lang.String countryFlag = null;
        java.lang.String country = null;
        au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState item = mItem;
        int headerContainerBackgroundContext = 0;
        int textColorContext = 0;
        java.lang.String itemSummary = null;
        au.com.ixvoza.dreamlabapp.presentation.shared.ProjectAndCountryDetailsViewState shared = null;
        int textColorContextNotAlt = 0;
        int itemColor = 0;
        java.lang.String ButtonVisibilityWarningText = null;
        int ButtonVisibilityWarningVISIBLE = 0;
        boolean SelectButtonEnableFalseConvertBooleanToBoolean = false;
        android.view.View.OnClickListener buttonOnClickListener = null;

        // 0x3 covers both an item change and a full rebind; every value read below comes from the
        // item, so either one triggers the whole read.
        if ((dirtyFlags & 0x3L) != 0) {

                // When the item, its shared state or its button is null, the locals keep their
                // defaults: null texts and listener, colours 0, enabled false and visibility 0,
                // which equals View.VISIBLE, so the button stays shown but disabled.
                if (item != null) {
                    // read item.summary
                    itemSummary = item.getSummary();
                    // read item.shared
                    shared = item.getShared();
                }


                if (shared != null) {
                    // read shared.country
                    country = shared.getCountry();
                    // read shared.header textColor
                    textColorContext = shared.getHeaderTextColor();
                    // read shared.button
                    button = shared.getButton();
                    // read shared.flagImageUrl
                    countryFlag = shared.getFlagImageUrl();
                    // read shared.header backgroundColor
                    headerContainerBackgroundContext = shared.getHeaderBackgroundSecondaryColor();
                }


                if (button != null) {
                    // read ButtonViewState.backgroundColor
                    itemColor = button.getBackgroundColor();
                    // read ButtonViewState.textColor
                    textColorContextNotAlt = button.getTextColor();
                    // read ButtonViewState.text
                    ButtonVisibilityWarningText = button.getText();
                    // read ButtonViewState.onClickListener
                    buttonOnClickListener = button.getOnClickListener();
                    // read ButtonViewState.enabled
                    SelectButtonEnableFalseConvertBooleanToBoolean = button.isEnabled();
                    // read ButtonViewState.visibility
                    ButtonVisibilityWarningVISIBLE = button.getVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.country, country);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.country, textColorContext);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImage(this.flag, countryFlag, (java.lang.String) null, (androidx.lifecycle.MutableLiveData<java.lang.String>) null, (au.com.ixvoza.dreamlabapp.util.ScaleType) null, (java.lang.Integer) null, (java.lang.Integer) null, false);
            // The header receives the same shared state object, possibly null, and shows it once
            // executeBindingsOn runs at the end.
            this.headerBinding.setViewState(shared);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setViewStateDrawableBackground(this.partnerDetails, headerContainerBackgroundContext);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setBackgroundTintStateColor(this.selectButton, itemColor);
            this.selectButton.setEnabled(SelectButtonEnableFalseConvertBooleanToBoolean);
            this.selectButton.setFocusable(SelectButtonEnableFalseConvertBooleanToBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectButton, ButtonVisibilityWarningText);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.selectButton, textColorContextNotAlt);
            this.selectButton.setVisibility(ButtonVisibilityWarningVISIBLE);
            // The enabled value is passed as the clickable flag, so the button's clickability
            // follows its enabled state.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.selectButton, buttonOnClickListener, SelectButtonEnableFalseConvertBooleanToBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, itemSummary);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setTextStateColor(this.summary, textColorContext);
        }
        // Only a full rebind reattaches the card listener; it does not depend on the item, because
        // the callback reads mItem when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.onClick(this.projectCard, this.cardClickListener);
        }
        // Runs the header's pending bindings after its view state was set above, so the header
        // shows the new state in this same pass.
        executeBindingsOn(headerBinding);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        au.com.ixvoza.dreamlabapp.presentation.project.ProjectListViewModel.ProjectListItemViewState item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // The item is read at click time; a null item or a null onClick makes the click a no-op.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // item.onClick != null
            boolean ButtonVisibilityWarningIsEnabledItemOnClickJavaLangObjectNull = false;

            ButtonVisibilityWarningIsEnabledItemOnClickJavaLangObjectNull = (item.getOnClick()) != (null);
            if (ButtonVisibilityWarningIsEnabledItemOnClickJavaLangObjectNull) {


                item.getOnClick().invoke();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
