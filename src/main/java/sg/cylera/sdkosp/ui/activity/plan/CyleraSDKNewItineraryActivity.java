/*
 * Runs the screen for creating or editing a trip plan, where the user enters a title, a date, a
 * preset half-day or full-day slot (or exact arrival and leave times), and a budget. Pickers and
 * the detail switch write shared fields (tripDate, selectedTab, arrivalTime, leaveTime, budget),
 * and submitPlan later reads them all to build a new CyleraPlan. That plan goes to
 * CyleraNetRequests for create or update, or to the day-plan editor for an auto plan.
 * onActivityReceiveEvent handles the PLAN_CREATE, PLAN_UPDATE and FINISH_EVENT events: it opens
 * the plan map, shows a success popup, or posts refresh events and closes.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdknewItineraryBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.activity.BaseActivity;
import sg.cylera.sdkosp.ui.helper.CyleraAddPlanSuccessPopHelper;
import sg.cylera.sdkosp.ui.widget.WheelView;

public class CyleraSDKNewItineraryActivity extends BaseActivity implements View.OnClickListener {

	ActivityCyleraSdknewItineraryBinding binding;
	/**
	 * Zero means no budget has been chosen yet, and submitPlan refuses to continue while it stays
	 * zero; the picker sets only 50, 150 or 10000.
	 */
	private float budget = 0f;
	/**
	 * These hold "HH:mm" strings that are used only when the detail switch is on; null means not
	 * picked, which submitPlan rejects in detail mode.
	 */
	private String leaveTime, arrivalTime;
	/**
	 * 0 is morning, 1 is afternoon and 2 is full day; this indexes tabViews and selects the slot
	 * in updateTimeFields and validatePlanTimes.
	 */
	private int selectedTab = 0;
	TextView[] tabViews;
	private String dateTimeFormat = "yyyy-MM-dd HH:mm";
	/**
	 * The trailing space lets tripDate be joined directly to an "HH:mm" value, giving a string in
	 * dateTimeFormat, e.g. tripDate + "09:30".
	 */
	private String dateFormat = "yyyy-MM-dd ";
	private String timeFormat = "HH:mm";
	/**
	 * Stays null until the date picker confirms or edit mode loads the trip start, and submitPlan
	 * rejects an empty date.
	 */
	private String tripDate;
	/**
	 * initCalendar fills these with the current time, and they become the initial values of the
	 * time picker.
	 */
	private int hourOfDay, minute;
	/**
	 * The preset slot boundaries are compared as plain strings against formatted "HH:mm" times
	 * when an existing plan is loaded.
	 */
	private String morningStart = "09:30", morningEnd = "12:00";
	private String afternoonStart = "12:30", afternoonEnd = "18:30";
	/**
	 * Holds the loaded plan in edit mode; submitPlan replaces it with a fresh plan, which
	 * openDayPlanEditor and openPlanMap then read.
	 */
	private CyleraPlan plan;
	private boolean editMode = false;
	private String userId;

	/**
	 * Read from the "plan_mode" extra; value 3 attaches the "select_place_list" places on create
	 * and shows a success popup instead of the map.
	 */
	private int planMode = 0;

	@Override
	public void init() {
		// init runs from onCreate only after binding is set; tabViews must exist before
		// selectTab(0), and editMode and planMode must be read before initFromIntent uses them.
		binding.titlebar.setLeftClickListener(view -> CyleraSDKNewItineraryActivity.this.finish());
		binding.tvMorning.setOnClickListener(this);
		binding.tvAfternoon.setOnClickListener(this);
		binding.tvFullday.setOnClickListener(this);
		binding.btnCreatePlan.setOnClickListener(this);
		binding.btnAutoPlan.setOnClickListener(this);
		binding.etTime.setOnClickListener(this);
		binding.etBudget.setOnClickListener(this);
		binding.etArrivalTime.setOnClickListener(this);
		binding.etLeaveTime.setOnClickListener(this);
		binding.btnSave.setOnClickListener(this);
		tabViews = new TextView[]{binding.tvMorning, binding.tvAfternoon, binding.tvFullday};
		selectTab(0);
		binding.etTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isEmpty(s.toString())) {
					binding.tvTitles.setVisibility(View.INVISIBLE);
				} else {
					binding.tvTitles.setVisibility(View.VISIBLE);
				}
			}
		});
		// Any toggle clears both detail times. Turning it on pre-fills them from the current tab's
		// slot, and turning it off leaves validatePlanTimes to use the tab preset.
		binding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
			leaveTime = null;
			arrivalTime = null;
			binding.etArrivalTime.setText("");
			binding.etLeaveTime.setText("");
			if (isChecked) {
				binding.tvArrivalTime.setVisibility(View.VISIBLE);
				binding.tvLeaveTime.setVisibility(View.VISIBLE);
				binding.linearHowlongLayout.setVisibility(View.GONE);
				binding.relaDetailTime.setVisibility(View.VISIBLE);
				updateTimeFields();
			} else {
				binding.linearHowlongLayout.setVisibility(View.VISIBLE);
				binding.relaDetailTime.setVisibility(View.GONE);
				binding.tvArrivalTime.setVisibility(View.INVISIBLE);
				binding.tvLeaveTime.setVisibility(View.INVISIBLE);
			}
		});
		editMode = getIntent().getBooleanExtra("isEditMode", false);
		planMode = getIntent().getIntExtra("plan_mode", 0);
		initFromIntent();
	}

	/**
	 * Full day spans morningStart to afternoonEnd (09:30 to 18:30); any other tab value leaves the
	 * fields as they are but still writes them to the views.
	 */
	private void updateTimeFields() {
		switch (selectedTab) {
			case 0:
				arrivalTime = morningStart;
				leaveTime = morningEnd;
				break;
			case 1:
				arrivalTime = afternoonStart;
				leaveTime = afternoonEnd;
				break;
			case 2:
				arrivalTime = morningStart;
				leaveTime = afternoonEnd;
				break;
			default:
		}
		binding.etLeaveTime.setText(leaveTime);
		binding.etArrivalTime.setText(arrivalTime);
	}

	private void initFromIntent() {
		if (editMode) {
			// Edit mode needs a CyleraPlanResult under "plan_data"; its plan's trip_type decides
			// between the detail and preset layouts.
			CyleraPlanResult result = getIntent().getParcelableExtra("plan_data");
			plan = result.getPlan();
			binding.btnCreatePlan.setVisibility(View.GONE);
			binding.btnAutoPlan.setVisibility(View.GONE);
			binding.btnSave.setVisibility(View.VISIBLE);
			binding.etTitle.setText(result.name);
			binding.tvBudget.setVisibility(View.VISIBLE);
			// A null budget becomes 0, which getBudgetLabel maps to the last label.
			binding.etBudget.setText(getBudgetLabel(result.budget == null ? 0 : result.budget));
			binding.titlebar.setTitle(getString(R.string.cylera_plan_setting));
			binding.tvTime.setVisibility(View.VISIBLE);
			binding.etTime.setText(DisplayFormatter.formatDateLong(result.trip_start_time));

			// Both times are reduced to "HH:mm" so they can be string-matched against the preset
			// slots below.
			String startTimeText = formatTime(timeFormat, DisplayFormatter.parseTimestamp(result.trip_start_time));
			String endTimeText = formatTime(timeFormat, DisplayFormatter.parseTimestamp(result.trip_leave_time));
			leaveTime = null;
			arrivalTime = null;
			if ("detail".equals(plan.trip_type)) {
				// If checking the switch changes its state, the listener runs updateTimeFields
				// with preset times. The next lines then overwrite those with the loaded times, so
				// this order must be kept.
				binding.switchView.setChecked(true);
				binding.etArrivalTime.setText(startTimeText);
				binding.etLeaveTime.setText(endTimeText);
				arrivalTime = startTimeText;
				leaveTime = endTimeText;
			} else {
				// If no slot matches, e.g. 10:00 to 12:00, no tab is selected here and the morning
				// tab chosen in init stays selected.
				if (morningStart.equalsIgnoreCase(startTimeText) && morningEnd.equalsIgnoreCase(endTimeText)) {
					selectTab(0);
				} else if (afternoonStart.equalsIgnoreCase(startTimeText) && afternoonEnd.equalsIgnoreCase(endTimeText)) {
					selectTab(1);
				} else if (morningStart.equalsIgnoreCase(startTimeText) && afternoonEnd.equalsIgnoreCase(endTimeText)) {
					selectTab(2);
				}
			}
			budget = result.budget == null ? 0 : result.budget;
			// The date is rebuilt with dateFormat, keeping the trailing space that
			// validatePlanTimes relies on.
			tripDate = formatTime(dateFormat, DisplayFormatter.parseTimestamp(result.trip_start_time));
			userId = result.user_id;
		} else {
			userId = getIntent().getStringExtra("userId");
			// Mode 3 shows only the save button, relabelled for create-and-add; onClick sends it
			// to submitPlan(false) like the create button.
			if (planMode == 3) {
				binding.btnCreatePlan.setVisibility(View.GONE);
				binding.btnAutoPlan.setVisibility(View.GONE);
				binding.btnSave.setVisibility(View.VISIBLE);
				binding.tvSave.setText(getString(R.string.cylera_create_add));
			} else {
				binding.btnCreatePlan.setVisibility(View.VISIBLE);
				binding.btnAutoPlan.setVisibility(View.VISIBLE);
				binding.btnSave.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * This reverses the picker's index-to-amount mapping: 50 gives label 0, 150 gives label 1, and
	 * any other value (10000, 0) gives label 2.
	 */
	private String getBudgetLabel(float b) {
		String[] labels = getResources().getStringArray(R.array.budget_range);
		if (b == 50) {
			return labels[0];
		} else if (b == 150) {
			return labels[1];
		}
		return labels[2];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdknew_itinerary);
		init();
	}

	@Override
	public void onClick(View v) {
		// Both btn_create_plan and btn_save call submitPlan(false); which request follows depends
		// on editMode and planMode, not on the button.
		int i = v.getId();
		if (i == R.id.tv_morning) {
			selectTab(0);
		} else if (i == R.id.tv_afternoon) {
			selectTab(1);
		} else if (i == R.id.tv_fullday) {
			selectTab(2);
		} else if (i == R.id.btn_create_plan) {
			submitPlan(false);
		} else if (i == R.id.et_budget) {
			showBudgetPicker();
		} else if (i == R.id.et_time) {
			showDatePicker();
		} else if (i == R.id.btn_auto_plan) {
			submitPlan(true);
		} else if (i == R.id.et_arrival_time) {
			showTimePicker(true);
		} else if (i == R.id.et_leave_time) {
			showTimePicker(false);
		} else if (i == R.id.btn_save) {
			submitPlan(false);
		}
	}

	/**
	 * initCalendar refreshes these before each picker opens, so dialogs start at the current date
	 * and time.
	 */
	private Calendar calendar;
	private int year, month, dayOfMonth;
	private String hourText, minuteText;

	private void initCalendar() {
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
	}

	/**
	 * The picker always opens at the current time, not at the last chosen value. The lambda's
	 * hourOfDay and minute hide the fields of the same name.
	 */
	private void showTimePicker(boolean isArrivalTime) {
		initCalendar();
		TimePickerDialog dialog = new TimePickerDialog(CyleraSDKNewItineraryActivity.this,
				(view, hourOfDay, minute) -> {
					// Zero-padding makes the result match "HH:mm" for parsing, e.g. hour 9 and
					// minute 5 become "09:05".
					DecimalFormat format = new DecimalFormat("00");
					hourText = format.format(hourOfDay);
					minuteText = format.format(minute);
					if (isArrivalTime) {
						arrivalTime = hourText + ":" + minuteText;
						binding.etArrivalTime.setText(arrivalTime);
						LogUtils.e(arrivalTime);
					} else {
						leaveTime = hourText + ":" + minuteText;
						LogUtils.e(leaveTime);
						binding.etLeaveTime.setText(leaveTime);
					}
				},
				this.hourOfDay, this.minute, true);
		dialog.show();
	}

	private void showDatePicker() {
		initCalendar();
		// The null listener means the date is read only in the custom OK button below; setMinDate
		// blocks days before today.
		DatePickerDialog datePickerDialog = new DatePickerDialog(CyleraSDKNewItineraryActivity.this, 0, null, year, month, dayOfMonth);
		datePickerDialog.getDatePicker().setMinDate(calendar.getTime().getTime());
		datePickerDialog.setButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int year = datePickerDialog.getDatePicker().getYear();
				int month = datePickerDialog.getDatePicker().getMonth();
				int day = datePickerDialog.getDatePicker().getDayOfMonth();
				try {
					Calendar calendar = Calendar.getInstance();
					// calendar.set leaves the current time of day in place, but tripDate keeps
					// only the date part through dateFormat.
					calendar.set(year, month, day);
					LogUtils.e(calendar.getTime().toString());
					long time = calendar.getTime().getTime();

					String dateString = DisplayFormatter.formatIsoTimestamp(time);
					binding.etTime.setText(DisplayFormatter.formatDateLong(dateString));

					tripDate = formatTime(dateFormat, time);
					LogUtils.e(tripDate + "");
					binding.tvTime.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		datePickerDialog.show();
	}

	/**
	 * Returns null if formatting throws; the default time zone and locale of SimpleDateFormat
	 * apply.
	 */
	private String formatTime(String pattern, long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			return sdf.format(new Date(time));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns 0 instead of throwing when the text cannot be parsed.
	 */
	private long parseTime(String pattern, String time) {
		LogUtils.e("time:" + time);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			return sdf.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: title, date, detail times,
	 * then budget. A fresh CyleraPlan is built each time, replacing any plan loaded in edit mode.
	 */
	private void submitPlan(boolean autoPlan) {
		// Trimming makes a whitespace-only title count as empty.
		String title = binding.etTitle.getText().toString().trim();
		if (StringUtils.isEmpty(title)) {
			toast(getString(R.string.cylera_title_cant_be_empty));
			return;
		}
		if (tripDate == null || StringUtils.isEmpty(tripDate)) {
			toast(getString(R.string.cylera_arrval_time_need));
			return;
		}
		if (binding.switchView.isChecked() && (arrivalTime == null || leaveTime == null)) {
			toast(getString(R.string.cylera_please_pick_detail_time));
			return;
		}
		if (budget == 0) {
			toast(R.string.cylera_budget_needed);
			return;
		}
		// The plan is rebuilt on every submit, so fields of a plan loaded in edit mode are not
		// carried over except through the form values.
		plan = new CyleraPlan();
		plan.budget = budget;
		plan.name = title;
		// validatePlanTimes sets trip_type, start_time and leave_time, and shows its own toast on
		// failure.
		if (!validatePlanTimes(plan)) return;
		plan.user_id = userId;
		// The progress bar is dismissed in onActivityReceiveEvent, or in openDayPlanEditor for the
		// auto-plan path.
		showLoadingProgressBar();
		if (editMode) {
			CyleraPlanResult result = getIntent().getParcelableExtra("plan_data");
			// The update targets the id of the original "plan_data" extra, not the freshly built
			// plan.
			CyleraNetRequests.updatePlan(result.id + "", plan);
		} else {
			if (!autoPlan) {
				if (planMode == 3) {
					// Creating in mode 3 needs a non-empty place list, which
					// PlanUtils.setPlacesOnPlan attaches to the plan before it is sent.
					ArrayList selectedPlaces = getIntent().getParcelableArrayListExtra("select_place_list");
					if (selectedPlaces == null || selectedPlaces.size() <= 0) return;
					plan = PlanUtils.setPlacesOnPlan(plan, false, selectedPlaces);//set places
					CyleraNetRequests.createPlan(plan);
				} else {
					CyleraNetRequests.createPlan(plan);
				}
			} else {
				// Auto plan makes no request here and hands the validated plan to
				// CyleraSDKCreateDayPlanActivity.
				openDayPlanEditor();
			}
		}
	}

	/**
	 * Joins tripDate with the slot or the picked times, parses them, and rejects a start after the
	 * leave time. A past start is also rejected, but only when creating: for example, picking the
	 * morning tab for today after 09:30 fails.
	 */
	private boolean validatePlanTimes(CyleraPlan plan) {
		String startDateTime = null, leaveDateTime = null;
		String tripType = null;
		if (!binding.switchView.isChecked()) {
			switch (selectedTab) {
				case 0:
					startDateTime = tripDate + morningStart;
					leaveDateTime = tripDate + morningEnd;
					tripType = "half_day_morning";
					break;
				case 1:
					startDateTime = tripDate + afternoonStart;
					leaveDateTime = tripDate + afternoonEnd;
					tripType = "half_day_afternoon";
					break;
				case 2:
					startDateTime = tripDate + morningStart;
					leaveDateTime = tripDate + afternoonEnd;
					tripType = "full_day";
					break;
			}
			plan.trip_type = tripType;
			//check time
			long startTime = parseTime(dateTimeFormat, startDateTime);
			long leaveTime = parseTime(dateTimeFormat, leaveDateTime);
			long currentTime = System.currentTimeMillis();
			if (startTime > leaveTime) {
				toast(getString(R.string.cylera_starttime_bigger_endtime));
				return false;
			} else if (!editMode && (startTime < currentTime)) {
				toast(getString(R.string.cylera_starttime_bigger_currenttime));
				return false;
			}
			plan.start_time = DisplayFormatter.formatIsoTimestamp(startTime);
			plan.leave_time = DisplayFormatter.formatIsoTimestamp(leaveTime);
		} else {
			plan.trip_type = "detail";
			// leaveTime here is still the field, because the local of the same name is declared
			// only a few lines below.
			startDateTime = tripDate + arrivalTime;
			leaveDateTime = tripDate + leaveTime;
			//check time
			long startTime = parseTime(dateTimeFormat, startDateTime);
			long leaveTime = parseTime(dateTimeFormat, leaveDateTime);
			long currentTime = System.currentTimeMillis();
			if (startTime > leaveTime) {
				toast(getString(R.string.cylera_starttime_bigger_endtime));
				return false;
			} else if (!editMode && (startTime < currentTime)) {
				toast(getString(R.string.cylera_starttime_bigger_currenttime));
				return false;
			}
			plan.start_time = DisplayFormatter.formatIsoTimestamp(startTime);
			plan.leave_time = DisplayFormatter.formatIsoTimestamp(leaveTime);
		}
		return true;
	}

	private void showBudgetPicker() {
		View contentView = LayoutInflater.from(CyleraSDKNewItineraryActivity.this).inflate(R.layout.cylera_wheel_view, null);
		WheelView wheelView = contentView.findViewById(R.id.wheel_view_wv);
		// The wheel starts on index 0. On OK the index maps to an amount (0 to 50, 1 to 150, 2 to
		// 10000); any other index leaves budget unchanged.
		wheelView.setOffset(2);
		List<String> items = Arrays.asList(getResources().getStringArray(R.array.budget_range));
		wheelView.setItems(items);
		wheelView.setSeletion(0);
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		android.support.v7.app.AlertDialog alertDialog = builder.setTitle(getString(R.string.cylera_select_budget))
				.setView(contentView)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int selectIndex = wheelView.getSeletedIndex();
						String selectItem = wheelView.getSeletedItem();
						binding.etBudget.setText(selectItem);
						binding.tvBudget.setVisibility(View.VISIBLE);
						LogUtils.e(selectIndex + "");
						switch (selectIndex) {
							case 0:
								budget = 50f;
								break;
							case 1:
								budget = 150f;
								break;
							case 2:
								budget = 10000f;
								break;
							default:
						}
					}
				}).create();
		alertDialog.show();
	}

	/**
	 * The chosen tab is disabled, so it takes no clicks, and drawn white; the others are enabled
	 * and gunmetal. Detail time fields are not refreshed here.
	 */
	private void selectTab(int tab) {
		selectedTab = tab;
		for (int i = 0; i < tabViews.length; i++) {
			if (i == tab) {
				tabViews[i].setEnabled(false);
				tabViews[i].setTextColor(ContextCompat.getColor(mActivity, R.color.white));
			} else {
				tabViews[i].setEnabled(true);
				tabViews[i].setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_gunmetal));
			}
		}
	}

	@Override
	public void onActivityReceiveEvent(CommonEvent event) {
		// The progress bar started by submitPlan is dismissed before any event type is handled.
		dimissProgressBar();
		switch (event.getEventType()) {
			// On success the data is a CyleraPlanBuildResp. Mode 3 shows the success popup; other
			// modes open the plan map.
			case CyleraEventType.PLAN_CREATE:
				if (event.isSuccessful()) {
					CyleraPlanBuildResp resp = (CyleraPlanBuildResp) event.getData();
					// A registered create-plan listener is notified before this screen navigates
					// on.
					if (DisplayFormatter.getFunctionImpl().getCreatePlanListener() != null) {
						DisplayFormatter.getFunctionImpl().getCreatePlanListener().onCreatePlan(resp.itinerary);
					}
					if (planMode == 3) {//show success dialog
						showAddPlanSuccess(resp.itinerary);
					} else {
						openPlanMap(resp.itinerary);
					}
				} else {
					showTitledMessage(getString(R.string.cylera_error), DisplayFormatter.getErrorMessage(event.getMessage()));
				}
				break;
			case CyleraEventType.PLAN_UPDATE:
				if (event.isSuccessful()) {
					CyleraPlanBuildResp resp = (CyleraPlanBuildResp) event.getData();
					CyleraPlanResult planResult = resp.itinerary;
					// Refresh events go to the map and the plan data listeners before the screen
					// closes.
					EventPoster.postPlanDataRefreshToMap(planResult);
					EventPoster.postPlanDataRefresh(planResult);
					CyleraSDKNewItineraryActivity.this.finish();
				} else {
					showTitledMessage(getString(R.string.cylera_error), getString(R.string.cylera_save_error));
				}
				break;
			case CyleraEventType.FINISH_EVENT:
				CyleraSDKNewItineraryActivity.this.finish();
				break;
		}
	}

	/**
	 * The plan goes to the editor under "plan_data", and the progress bar is dismissed here
	 * because no request is pending.
	 */
	private void openDayPlanEditor() {
		Intent intent = new Intent(mActivity, CyleraSDKCreateDayPlanActivity.class);
		intent.putExtra("plan_data", plan);
		startActivity(intent);
		dimissProgressBar();
	}

	private void openPlanMap(CyleraPlanResult result) {
		// The user id is copied onto the server result, and planMode and any selected places are
		// forwarded before the result is saved through PlanUtils.
		result.user_id = plan.user_id;
		Intent intent = new Intent(mActivity, CyleraSDKPlanMapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("plan_data", result);
		bundle.putInt("plan_mode", planMode);
		ArrayList selectedPlaces = getIntent().getParcelableArrayListExtra("select_place_list");
		if (selectedPlaces != null && selectedPlaces.size() > 0) {
			bundle.putParcelableArrayList("select_place_list", selectedPlaces);
		}
		intent.putExtra("data", bundle);
		startActivity(intent);
		PlanUtils.saveTripResult(result);
	}

	/**
	 * Shown only in mode 3, with the created itinerary.
	 */
	private void showAddPlanSuccess(final CyleraPlanResult result) {
		CyleraAddPlanSuccessPopHelper popHelper = new CyleraAddPlanSuccessPopHelper(CyleraSDKNewItineraryActivity.this, result);
		popHelper.showPop();
	}
}
