/*
 * Binding for one info page of the lab carousel. It copies the item's title, image, message with
 * its format arguments and sharing flag onto the card's views, and routes share-button clicks to
 * the view model. State is kept in a dirty-flag mask: setItem sets 0x1, setViewModel 0x2 and
 * invalidateAll 0x4. executeBindings copies and clears the mask, then updates only the views whose
 * bits are present. The item drives all visible content, while the view model is read only when
 * the button is clicked.
 */
package au.com.ixvoza.dreamlabapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TheLabCarouselInfoPageBindingImpl extends TheLabCarouselInfoPageBinding implements au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id-only slot; all five slots, the card root at 0 and the four child
        // views at 1 to 4, are bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView carouselInfoCard;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public TheLabCarouselInfoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TheLabCarouselInfoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.carouselInfoButton.setTag(null);
        this.carouselInfoImg.setTag(null);
        this.carouselInfoMessage.setTag(null);
        this.carouselInfoTitle.setTag(null);
        // The card root is kept privately, since the base class exposes only the four child views.
        this.carouselInfoCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.carouselInfoCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new au.com.ixvoza.dreamlabapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks that executeBindings checks (0x4 and 0x5), so a full
                // invalidate attaches the listener and also refreshes the item-driven views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the item's variable id and 3 the view model's; any other id returns false.
        if (2 == variableId) {
            setItem((au.com.ixvoza.dreamlabapp.presentation.theLab.CarouselInfoPage) variable);
        }
        else if (3 == variableId) {
            setViewModel((au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable au.com.ixvoza.dreamlabapp.presentation.theLab.CarouselInfoPage Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of the 0x5 mask, which refreshes the title, image, message and
            // button visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in no mask that executeBindings checks, so a new view model updates no
            // view; the click callback reads mViewModel when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        au.com.ixvoza.dreamlabapp.presentation.theLab.CarouselInfoPage item = mItem;
        au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel viewModel = mViewModel;
        // These defaults apply when item is null: 0 for each resource id, null format arguments
        // and sharing off, which hides the button.
        boolean itemSharingEnabled = false;
        int itemMessage = 0;
        java.util.List<java.lang.String> itemMessageFormatArgs = null;
        int itemTitle = 0;
        int carouselInfoButtonVisibile = 0;
        int itemImage = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // All five values are read together, because a single item bit triggers them as a
                // group.
                if (item != null) {
                    // read item.sharingEnabled
                    itemSharingEnabled = item.isSharingEnabled();
                    // read item.messageFormatArgs
                    itemMessageFormatArgs = item.getMessageFormatArgs();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.image
                    itemImage = item.getImage();
                    // read item.message
                    itemMessage = item.getMessage();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemSharingEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read !item.sharingEnabled ? View.GONE : View.VISIBLE
            carouselInfoButtonVisibile = ((itemSharingEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on a full invalidate; it can stay in place across later
        // changes because the callback looks up the view model on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.carouselInfoButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: an item with sharingEnabled true shows the button as VISIBLE; false, or a
            // null item, gives GONE, so the button takes no space.
            this.carouselInfoButton.setVisibility(carouselInfoButtonVisibile);
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setImageViewResource(this.carouselInfoImg, itemImage);
            // The message resource and its format arguments are passed together to the app's
            // setText adapter.
            au.com.ixvoza.dreamlabapp.util.BindingAdaptersKt.setText(this.carouselInfoMessage, itemMessage, itemMessageFormatArgs);
            // TextView.setText(int) is used here, so itemTitle is treated as a string resource id.
            this.carouselInfoTitle.setText(itemTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel viewModel = mViewModel;



        // Reading mViewModel at click time means a click before setViewModel, or after it is set
        // to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.shareDreamLab();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !item.sharingEnabled ? View.GONE : View.VISIBLE
        flag 4 (0x10L): !item.sharingEnabled ? View.GONE : View.VISIBLE
    flag mapping end*/
}
