package sg.cylera.sdkosp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import sg.cylera.sdkosp.databinding.CyleraMapTripInfowindow2Binding;
import sg.cylera.sdkosp.databinding.CyleraMapTripInfowindowBinding;
import sg.cylera.sdkosp.databinding.CyleraMarkInfoWindowLayoutBinding;
import sg.cylera.sdkosp.sdk.listener.CyleraPlanMapInfoWindowClickListener;
import sg.cylera.sdkosp.sdk.listener.PlanInfoWindowSelectListener;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.ui.activity.plan.PlanBottomPresenter;

/**
 * Info window of the plan map. In filter mode (the default) it shows the place card; otherwise
 * "start here" for a place in the plan and "add" for any other place.
 */
public class PlanInfoWindowAdapter implements MapboxMap.InfoWindowAdapter {
    private final Context context;
    private final List<CyleraPlace> places;
    private final PlanBottomPresenter presenter;
    private boolean filterMode = true;
    private PlanInfoWindowSelectListener selectListener;
    private CyleraPlanMapInfoWindowClickListener clickListener;

    public PlanInfoWindowAdapter(Context context, List<CyleraPlace> places, PlanBottomPresenter presenter) {
        this.context = context;
        this.places = places;
        this.presenter = presenter;
    }

    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
    }

    public void setOnSelectListener(PlanInfoWindowSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnInfoWindowClickListener(CyleraPlanMapInfoWindowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (selectListener != null) {
            selectListener.onSelectMarker(marker);
        }
        CyleraPlace place = PlaceInfoWindowAdapter.findPlace(places, marker);
        if (place == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (filterMode) {
            View view = CyleraMarkInfoWindowLayoutBinding.inflate(inflater).getRoot();
            PlaceInfoWindowAdapter.bindPlace(context, view, place);
            return view;
        }
        if (presenter != null && presenter.containsPlace(place)) {
            CyleraMapTripInfowindowBinding binding = CyleraMapTripInfowindowBinding.inflate(inflater);
            binding.tvStartHere.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onStartHereBtnClick(place, binding.tvStartHere);
                }
            });
            return binding.getRoot();
        }
        CyleraMapTripInfowindow2Binding binding = CyleraMapTripInfowindow2Binding.inflate(inflater);
        binding.tvAdd.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onAddBtnClick(place, binding.tvAdd);
            }
        });
        return binding.getRoot();
    }
}
