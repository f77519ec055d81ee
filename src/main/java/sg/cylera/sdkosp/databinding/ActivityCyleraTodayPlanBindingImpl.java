/*
 * Handles click wiring for the today-plan screen through a dirty-flag cycle. setClickListener
 * stores the activity, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 and also
 * requests one. executeBindings takes and clears the flags under synchronized(this). When either
 * bit is set, it attaches a single shared OnClickListenerImpl to the three clickable views, or
 * null when no activity is bound. The constructor fills fourteen view slots once through
 * mapBindings, hands them to the superclass and triggers the first pass.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import sg.cylera.sdkosp.BR;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;

/**
 * Routes clicks on cardClose, frameVisited and linearGo to the bound CyleraTodayPlanActivity.
 */
public class ActivityCyleraTodayPlanBindingImpl extends ActivityCyleraTodayPlanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 13 are matched by resource id. Slots 0 to 3 hold frameOutside, linearGo,
    // frameVisited and cardClose, whose tags the constructor clears after mapping.
    sViewsWithIds.put(R.id.card_plan, 4);
    sViewsWithIds.put(R.id.tv_todayplan, 5);
    sViewsWithIds.put(R.id.parent_container, 6);
    sViewsWithIds.put(R.id.card_container, 7);
    sViewsWithIds.put(R.id.linear_next, 8);
    sViewsWithIds.put(R.id.iv_next_icon, 9);
    sViewsWithIds.put(R.id.tv_next_name, 10);
    sViewsWithIds.put(R.id.linear_finished, 11);
    sViewsWithIds.put(R.id.tv_plan_name, 12);
    sViewsWithIds.put(R.id.recyclerview, 13);
  }
  // listeners
  private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;

  public ActivityCyleraTodayPlanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots, one for each view field of the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityCyleraTodayPlanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. For example, cardClose is the first argument but
    // comes from slot 3, and frameOutside comes from slot 0.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.CardView) bindings[3]
        , (android.support.v7.widget.CardView) bindings[7]
        , (android.support.v7.widget.CardView) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[6]
        , (android.support.v7.widget.RecyclerView) bindings[13]
        , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[10]
        , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[12]
        , (sg.cylera.sdkosp.ui.widget.CyleraTextView) bindings[5]
        );
    this.cardClose.setTag(null);
    this.frameOutside.setTag(null);
    this.frameVisited.setTag(null);
    this.linearGo.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 so that the first executeBindings sets the three click listeners even if
    // setClickListener is never called. They are set to null in that case.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: a pending 0x1 bit can be dropped because 0x2 leads to exactly
        // the same work.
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
      // Unknown ids return false. A value that is not a CyleraTodayPlanActivity throws
      // ClassCastException.
      if (BR.clickListener == variableId) {
          setClickListener((CyleraTodayPlanActivity) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable CyleraTodayPlanActivity ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        // OR keeps a 0x2 bit that executeBindings has not consumed yet.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
    // requestRebind schedules executeBindings instead of running it now, so several changes can
    // share one pass.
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
        // Reading and clearing under the lock means a setClickListener arriving during binding
        // sets a fresh bit for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity clickListener = mClickListener;
    android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

    // Example: with flags 0x2 from invalidateAll and no clickListener, 0x2 & 0x3 is nonzero but
    // the inner block is skipped, so the three views receive a null listener.
    if ((dirtyFlags & 0x3L) != 0) {
        if (clickListener != null) {
            // read clickListener::onClick
            if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // The same OnClickListenerImpl is reused across rebinds, and only its target changes.
            clickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // All three views share one listener object, so the view passed to onClick is the only
        // thing that distinguishes cardClose, frameVisited and linearGo clicks.
        this.cardClose.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        this.frameVisited.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        this.linearGo.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private CyleraTodayPlanActivity value;
    public OnClickListenerImpl setValue(CyleraTodayPlanActivity value) {
        this.value = value;
        // A null return for a null target makes executeBindings clear the listeners instead of
        // attaching a handler with nothing to call.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view through unchanged to the bound activity's onClick.
        this.value.onClick(arg0); 
    }
  }
}
