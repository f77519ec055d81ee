/*
 * Runs with no layout of its own, either prompting the user to switch on GPS or requesting fine
 * and coarse location permission, and then finishes. The "setGPS" extra chooses the GPS path;
 * otherwise the permission path runs. Only the permission path reports back, through a
 * REQUEST_LOCATION_PERMISSION_EVENT whose data holds the grant outcome.
 */
package sg.cylera.sdkosp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.BarUtils;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.tool.EventPoster;

public class PermissionDialogActivity extends AppCompatActivity {

	/**
	 * Request code that onRequestPermissionsResult matches to recognise this request.
	 */
	private final int locationRequestCode = 17;

	/**
	 * With GPS off, a dialog appears and false is returned: confirming opens location settings and
	 * finishes at once, while cancelling only finishes. With GPS on, it finishes and returns true.
	 * Neither case posts an event.
	 */
	protected boolean checkGpsEnabled() {
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.please_open_gps));
			builder.setPositiveButton(getString(R.string.confirm),
					(DialogInterface dialog, int which) -> {
						startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
						finish();
					});
			builder.setCancelable(true);
			builder.setOnCancelListener((DialogInterface dialog) -> finish());
			builder.show();
			return false;
		} else {
			finish();
			return true;
		}
	}

	private void requestLocationPermission() {
		// When both permissions are already granted, true is reported without prompting. Both
		// other branches make the same request, so the rationale check does not change behaviour.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			finishWithResult(true);
		} else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.ACCESS_FINE_LOCATION)) {
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, },
							locationRequestCode);

		} else {
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, },
							locationRequestCode);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BarUtils.transparentStatusBar(this);
		boolean fromGPS = getIntent().getBooleanExtra("setGPS", false);
		if (fromGPS)
			checkGpsEnabled();
		else
			requestLocationPermission();
	}

	/**
	 * The event's successful flag is always true; whether permission was granted travels in the
	 * data.
	 */
	private void finishWithResult(final boolean result) {
		CommonEvent event = new CommonEvent();
		event.setSuccessful(true);
		event.setData(result);
		event.setEventType(CyleraEventType.REQUEST_LOCATION_PERMISSION_EVENT);
		EventPoster.postEvent(event);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
			final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
		case locationRequestCode:
			// Only the first result, for fine location, decides the outcome; an empty result array
			// counts as denied.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				finishWithResult(true);
			} else {
				Toast.makeText(
						this,
						getString(R.string.permission_message_permission_rationale),
						Toast.LENGTH_LONG).show();
				finishWithResult(false);
			}
			break;
		}

	}

}
