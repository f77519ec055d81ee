/*
 * Exposes typed fields for every id-bearing view of the route map layout and for the three nested
 * bindings of its included layouts, along with static methods that inflate that layout or bind an
 * existing root. A concrete subclass calls the protected constructor with the views it has found.
 * The constructor stores each view and marks every nested binding as contained in this one. The
 * inflate and bind overloads work in pairs: the form without a DataBindingComponent passes
 * DataBindingUtil's default component to the form that takes one. The map area is a CustomMapView
 * and the AR area an ArSceneView, each held with its buttons and tip containers.
 */
package sg.cylera.sdkosp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ar.sceneform.ArSceneView;

import org.apmem.tools.layouts.FlowLayout;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.ui.widget.CustomMapView;
import sg.cylera.sdkosp.ui.widget.TitleBar;

/**
 * Holds the id-bearing views of activity_cylera_sdkroute_map. linearNavi, linearRouteDetail and
 * progressbarLayout are nested include bindings, not views; reach their views through getRoot().
 */
public abstract class ActivityCyleraSdkrouteMapBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout arBtn;
    @NonNull
    public final ImageView arBtnBg;
    @NonNull
    public final ImageView arCloseBtn;
    @NonNull
    public final FrameLayout arContainer;
    @NonNull
    public final RelativeLayout arLinearFooter;
    @NonNull
    public final ImageView arLocationBtn;
    @NonNull
    public final CardView arResetBtn;
    @NonNull
    public final FrameLayout arSafetyTips;
    /**
     * Only the reference is held; nothing here starts, pauses or configures the scene view.
     */
    @NonNull
    public final ArSceneView arSceneView;
    @NonNull
    public final FrameLayout arSuccessTips;
    @NonNull
    public final FrameLayout baseContainer;
    @NonNull
    public final FloatingActionButton fbRoute;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final FrameLayout frameBackgournd;
    @NonNull
    public final RelativeLayout frameRoute;
    @NonNull
    public final FrameLayout frameTraffic;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ImageView leftArrow;
    @NonNull
    public final FrameLayout linearFilter;
    @NonNull
    public final LinearLayout linearFooter;
    @NonNull
    public final LinearLayout linearHeader;
    @NonNull
    public final ActivityCyleraSdknavigationDetailBinding linearNavi;
    @NonNull
    public final ActivityCyleraSdkrouteDetailBinding linearRouteDetail;
    @NonNull
    public final FrameLayout locationBtn;
    /**
     * Typed as CustomMapView, so callers can use that widget's own methods without a cast.
     */
    @NonNull
    public final CustomMapView mapView;
    @NonNull
    public final LinearLayout outerContainer;
    @NonNull
    public final CyleraProgressBarLayoutBinding progressbarLayout;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final TextView routeName;
    @NonNull
    public final TitleBar titlebar;
    @NonNull
    public final TextView tvRouteTime;
    /**
     * The parameters are positional and many share a type (nine FrameLayouts and six ImageViews),
     * so two swapped arguments would still compile but bind the wrong view. The subclass passes 3
     * as _localFieldCount, one per nested binding.
     */
    protected ActivityCyleraSdkrouteMapBinding(DataBindingComponent _bindingComponent,
            View _root,
            int _localFieldCount,
            FrameLayout arBtn,
            ImageView arBtnBg,
            ImageView arCloseBtn,
            FrameLayout arContainer,
            RelativeLayout arLinearFooter,
            ImageView arLocationBtn,
            CardView arResetBtn,
            FrameLayout arSafetyTips,
            ArSceneView arSceneView,
            FrameLayout arSuccessTips,
            FrameLayout baseContainer,
            FloatingActionButton fbRoute,
            FlowLayout flowLayout,
            FrameLayout frameBackgournd,
            RelativeLayout frameRoute,
            FrameLayout frameTraffic,
            ImageView ivFilter,
            ImageView leftArrow,
            FrameLayout linearFilter,
            LinearLayout linearFooter,
            LinearLayout linearHeader,
            ActivityCyleraSdknavigationDetailBinding linearNavi,
            ActivityCyleraSdkrouteDetailBinding linearRouteDetail,
            FrameLayout locationBtn,
            CustomMapView mapView,
            LinearLayout outerContainer,
            CyleraProgressBarLayoutBinding progressbarLayout,
            ImageView rightArrow,
            TextView routeName,
            TitleBar titlebar,
            TextView tvRouteTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arBtn = arBtn;
        this.arBtnBg = arBtnBg;
        this.arCloseBtn = arCloseBtn;
        this.arContainer = arContainer;
        this.arLinearFooter = arLinearFooter;
        this.arLocationBtn = arLocationBtn;
        this.arResetBtn = arResetBtn;
        this.arSafetyTips = arSafetyTips;
        this.arSceneView = arSceneView;
        this.arSuccessTips = arSuccessTips;
        this.baseContainer = baseContainer;
        this.fbRoute = fbRoute;
        this.flowLayout = flowLayout;
        this.frameBackgournd = frameBackgournd;
        this.frameRoute = frameRoute;
        this.frameTraffic = frameTraffic;
        this.ivFilter = ivFilter;
        this.leftArrow = leftArrow;
        this.linearFilter = linearFilter;
        this.linearFooter = linearFooter;
        this.linearHeader = linearHeader;
        this.linearNavi = linearNavi;
        // setContainedBinding records this binding as the parent of linearNavi, so the nested
        // binding's rebind requests go through this one and are not scheduled on their own.
        setContainedBinding(this.linearNavi);
        this.linearRouteDetail = linearRouteDetail;
        // Same for the route detail include.
        setContainedBinding(this.linearRouteDetail);
        this.locationBtn = locationBtn;
        this.mapView = mapView;
        this.outerContainer = outerContainer;
        this.progressbarLayout = progressbarLayout;
        // Same for the progress bar include; it must be stored in its field before the call, since
        // the call reads the field.
        setContainedBinding(this.progressbarLayout);
        this.rightArrow = rightArrow;
        this.routeName = routeName;
        this.titlebar = titlebar;
        this.tvRouteTime = tvRouteTime;
    }
    @NonNull
    public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The type argument relies on this layout id producing a binding of this class.
        return DataBindingUtil.<ActivityCyleraSdkrouteMapBinding>inflate(inflater, R.layout.activity_cylera_sdkroute_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCyleraSdkrouteMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated root stays unattached and the caller adds getRoot()
        // to a container.
        return DataBindingUtil.<ActivityCyleraSdkrouteMapBinding>inflate(inflater, R.layout.activity_cylera_sdkroute_map, null, false, bindingComponent);
    }

    public static ActivityCyleraSdkrouteMapBinding bind(@NonNull View view) {
        // Uses the default component; the rules noted on the two-argument bind apply here too.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of activity_cylera_sdkroute_map. The cast assumes the binding found for
     * it is of this type.
     */
    public static ActivityCyleraSdkrouteMapBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCyleraSdkrouteMapBinding)bind(bindingComponent, view, R.layout.activity_cylera_sdkroute_map);
    }
}
