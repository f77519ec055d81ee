/*
 * Handles click wiring for the search screen. setListener stores the activity, sets a dirty bit
 * and requests a rebind. executeBindings later reads that bit and installs one shared
 * OnClickListenerImpl on linearCurrentLocation and tvCancel. The dirty flags are a long guarded by
 * synchronized(this): bit 0x1 marks a new listener and bit 0x2 a full invalidation, and both lead
 * to the same work. Views are located once, in the constructor, through mapBindings.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity;

/**
 * Routes clicks on linearCurrentLocation and tvCancel to the bound CyleraSDKSearchActivity.
 */
public class ActivityCyleraSdksearchBindingImpl extends ActivityCyleraSdksearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 and 4 are matched by resource id. Slots 0 to 2 hold the views whose tags the
    // constructor clears after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_search, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

  public ActivityCyleraSdksearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: mboundView0, tvCancel, linearCurrentLocation, etSearch and recyclerview, in the
    // indices the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCyleraSdksearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[1]
        );
    this.linearCurrentLocation.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCancel.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings. Both
    // views therefore get a click listener set, null if setListener was never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Unknown ids return false. A value that is not a CyleraSDKSearchActivity throws
      // ClassCastException.
      if (BR.listener == variableId) {
          setListener((CyleraSDKSearchActivity) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable CyleraSDKSearchActivity Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // OR keeps a 0x2 bit that executeBindings has not consumed yet.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    // Schedules executeBindings rather than running it now, so several changes can share one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing under the lock means a setListener arriving during binding sets a
        // fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity listener = mListener;
    android.view.View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;

    // Example: after setListener(activity), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the
    // listener is read. With flags 0, neither block runs and the views keep their current
    // listeners.
    if ((dirtyFlags & 0x3L) != 0) {
        if (listener != null) {
            // read listener::onClick
            if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // One OnClickListenerImpl is reused across rebinds, and only its target changes.
            listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // When mListener is null the local stays null, so both views lose their click handlers.
        // The cached OnClickListenerImpl keeps its old target but is no longer attached.
        this.linearCurrentLocation.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        this.tvCancel.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): null
    flag mapping end*/
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private CyleraSDKSearchActivity value;
    public OnClickListenerImpl setValue(CyleraSDKSearchActivity value) {
        this.value = value;
        // A null return for a null target lets the caller clear the views' listeners instead of
        // attaching a handler with nothing to call.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view through unchanged. It is the only thing that tells a
        // linearCurrentLocation click apart from a tvCancel click.
        this.value.onClick(arg0); 
    }
  }
}
