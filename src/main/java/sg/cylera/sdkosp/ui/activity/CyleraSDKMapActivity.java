/*
 * Hosts a CyleraSDKMapFragment. onCreate inflates the layout through data binding, and init then
 * passes the "cyleraIndex" parcelable from the launching intent into the fragment's arguments
 * under the same key and shows the fragment in cylera_fragment_container.
 */
package sg.cylera.sdkosp.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdkmapBinding;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraSDKMapFragment;

public class CyleraSDKMapActivity extends BaseActivity{
    ActivityCyleraSdkmapBinding binding;

    @Override
    public void init() {
        CyleraIndex index = getIntent().getParcelableExtra("cyleraIndex");
        CyleraSDKMapFragment cyleraSDKMapFragment = new CyleraSDKMapFragment();
        Bundle bundle  = new Bundle();
        bundle.putParcelable("cyleraIndex",index);
        cyleraSDKMapFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        // Using replace leaves this fragment as the only one in the container, and init must run
        // after setContentView because the container comes from that layout.
        fm.beginTransaction().replace(R.id.cylera_fragment_container, cyleraSDKMapFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_cylera_sdkmap);
        init();

    }

}
