/*
 * Error screen that inflates the common error layout through data binding in onCreate and keeps
 * the binding; its init, run right after, does nothing.
 */
package sg.cylera.sdkosp.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraErrorCommonPageBinding;

public class CyleraErrorPageActivity extends BaseActivity {
	CyleraErrorCommonPageBinding binding;

	@Override
	public void init() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(mActivity, R.layout.cylera_error_common_page);
		init();
	}


}
