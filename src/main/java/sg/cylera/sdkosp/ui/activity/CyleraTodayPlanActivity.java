/*
 * Shows a plan card that grows out of a screen position given by the caller into a full list of
 * the plan's places and routes, then shrinks back to that position before finishing. The plan
 * arrives as a parcelable extra: setupRecyclerView wires the adapter and its listeners,
 * loadPlanItems turns planResult into rows, and updateCard fills the summary and starts the entry
 * animation once. Deleting a place, dragging to reorder it, and incoming update events all replace
 * planResult, either from savePlan's server reply or from the event's data. Each replacement then
 * reloads the rows and posts a modify event. The animating flag stops back presses and the close
 * button from starting a second exit while an animation runs.
 */
package sg.cylera.sdkosp.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraTodayPlanBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraPlanAdapterModel;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.EventPoster;
import sg.cylera.sdkosp.tool.ImageLoader;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.adapter.CyleraPlanEditViewListAdapter;

/**
 * Displays plan page
 */
public class CyleraTodayPlanActivity extends BaseActivity implements
		OnItemDragListener {

	private CyleraPlanEditViewListAdapter adapter;
	private CyleraPlanResult planResult;
	private CyleraPlan plan;
	/**
	 * Each row holds the place model at key 0 and, when a route follows it, the route model at key
	 * 1; the adapter shares this list, so it is cleared and refilled in place, never replaced.
	 */
	private List<SparseArray<CyleraPlanAdapterModel>> planItems;
	private ActivityCyleraTodayPlanBinding binding;
	/**
	 * Set by every save attempt, whatever its outcome, so that onDestroy posts a refresh for the
	 * caller.
	 */
	private boolean planEdited;
	/**
	 * True until the first updateCard posts the entry animation, so later reloads do not replay
	 * it.
	 */
	private boolean shouldAnimateEntry;
	private long animDuration = 200;
	/**
	 * Adapter position captured when a drag starts and compared with the drop position in
	 * onItemDragEnd.
	 */
	int dragFromPosition;
	Vibrator vibrator;

	/**
	 * Set for the whole of either card animation and cleared only in its last callback.
	 */
	boolean animating = false;

	public CyleraTodayPlanActivity() {
		planEdited = false;
		shouldAnimateEntry = true;
	}

	@Override
	public void init() {
		BarUtils.transparentStatusBar(this);
		binding.setClickListener(this);
		// The card starts at the caller's x and y, with y reduced by the status bar height; the
		// extra must be present, since a null array throws here.
		int[] location = getIntent().getIntArrayExtra("LOCATION_SCREEN");
		binding.cardPlan.setX(location[0]);
		binding.cardPlan.setY(location[1] - BarUtils.getStatusBarHeight());
		setupRecyclerView();
	}

	private void setupEmptyView() {
		// setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
		// come first.
		adapter.bindToRecyclerView(binding.recyclerview);
		adapter.setEmptyView(R.layout.cylera_plan_empty_layout);
		View emptyView = adapter.getEmptyView();
		TextView tvTitle = emptyView.findViewById(R.id.tv_name);
		TextView tvDesc = emptyView.findViewById(R.id.tv_subname);
		tvDesc.setText(getString(R.string.cylera_add_something_new_now));
		tvTitle.setText(getString(R.string.cylera_plan));
	}

	private void setupRecyclerView() {
		// Without the extra, planResult and plan stay null and loadPlanItems leaves the list
		// empty, so the empty view shows.
		planResult = getIntent().getParcelableExtra("plan_data");
		if (planResult != null)
			plan = planResult.getPlan();
		planItems = new ArrayList<>();
		binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
		adapter = new CyleraPlanEditViewListAdapter(planItems);
		setupEmptyView();
		binding.recyclerview.setAdapter(adapter);
		// The adapter moves its own rows during a drag, and this activity's drag listener repeats
		// the move in planResult.places.
		ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(
				adapter);
		ItemTouchHelper helper = new ItemTouchHelper(callback);
		helper.attachToRecyclerView(binding.recyclerview);
		adapter.setOnItemDragListener(this);
		adapter.enableDragItem(helper);
		adapter.setOnItemClickListener((adapter, view, i) -> {
			// Only the place model at key 0 is used, and a place the formatter rejects opens
			// nothing.
			CyleraPlace place = planItems.get(i).get(0).place;
			if (!DisplayFormatter.isPlaceEligible(place) || place == null)
				return;
			DisplayFormatter.getFunctionImpl().getWindowDetailListener().onClick(false,
					place.convertToCyleraIndex());
		});
		adapter.setOnItemChildClickListener((adapter, view, i) -> {
			int id = view.getId();
			// Row i matches planResult.places index i because rows are built one per place in
			// order; the removal is saved only after the dialog is confirmed.
			if (id == R.id.frame_delete) {
				PlanUtils.showRemoveDialog(mActivity,
						planResult.places.get(i).name, (dialog, which) -> {
							PlaceCache.removeSameLevelOne(planResult.places,
									planResult.places.get(i));
							savePlan(false);
						});
			} else if (id == R.id.linear_route) {
				try {
					// Navigates from this row's place to the next row's place; on the last row
					// get(i + 1) throws, the exception is caught and printed, and nothing opens.
					CyleraPlace place2 = planItems.get(i + 1)
							.get(0).place;
					CyleraPlace place1 = planItems.get(i).get(0).place;
					CyleraSDK.getSDKManager().startNavigation(mActivity, place1.convertToCyleraIndexWithLevelTwoId(),
							place2.convertToCyleraIndexWithLevelTwoId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (id == R.id.frame_navi) {
				// The selection event is posted first, then navigation starts with null as the
				// start point.
				CyleraPlace place = planItems.get(i).get(0).place;
				notifyPlaceSelected(place);
				CyleraIndex cyleraIndex = place.convertToCyleraIndexWithLevelTwoId();
				CyleraSDK.getSDKManager().startNavigation(mActivity, null, cyleraIndex);
			}
		});
		loadPlanItems();
	}

	private void updateCard() {
		if (planResult != null) {
			binding.tvPlanName.setText(planResult.name);

			// A next place shows its thumbnail and name; without one, the finished panel shows
			// instead.
			CyleraPlace place = planResult.next_place;
			if (place != null) {
				LogUtils.e("next place:" + place.toString());
				binding.linearFinished.setVisibility(View.GONE);
				binding.linearNext.setVisibility(View.VISIBLE);
				ImageLoader.loadImage(place.thumbnail).into(binding.ivNextIcon);
				binding.tvNextName.setText(place.name);
			} else {
				binding.linearNext.setVisibility(View.GONE);
				binding.linearFinished.setVisibility(View.VISIBLE);
			}
		}

		if (shouldAnimateEntry) {
			// Posted so it runs after layout, when cardContainer has a real size and screen
			// position to measure.
			binding.cardContainer.post(() -> {
				animateCard(true);
				shouldAnimateEntry = false;
			});
		}

	}

	/**
	 * Scales the card by the ratio of container size to card size, with both pivots at 0, so it
	 * grows from its top-left corner while moving from the caller's position to the container's.
	 * The corner radius goes from 18dp to 3dp on entry and back on exit.
	 */
	private void animateCard(boolean display) {

		animating = true;
		int[] location = getIntent().getIntArrayExtra("LOCATION_SCREEN");
		int[] containerLocation = new int[2];
		binding.cardContainer.getLocationOnScreen(containerLocation);
		int realWidth = binding.cardContainer.getWidth();
		int realHeight = binding.cardContainer.getHeight();

		// For example, a 300 by 200 card and a 900 by 1200 container give scaleX 3 and scaleY 6.
		float scaleX = (float) realWidth / (float) binding.cardPlan.getWidth();
		float scaleY = (float) realHeight
				/ (float) binding.cardPlan.getHeight();
		if (display) {
			binding.cardPlan.setX(location[0]);
			binding.cardPlan.setY(location[1] - BarUtils.getStatusBarHeight());
			ViewAnimator
					.animate(binding.cardPlan)
					.waitForHeight()
					.scaleX(1f, scaleX)
					.scaleY(1f, scaleY)
					.pivotX(0)
					.pivotY(0)
					.translationY(location[1] - BarUtils.getStatusBarHeight(), containerLocation[1] - BarUtils.getStatusBarHeight())
					.translationX(location[0], containerLocation[0])
					.custom(new AnimationListener.Update<CardView>() {

						public void setCardRadius(CardView view, float value) {
							view.setRadius(value);
						}

						@Override
						public void update(CardView view, float value) {
							setCardRadius(view, value);
						}
					}, SizeUtils.dp2px(18), SizeUtils.dp2px(3))
					.decelerate()
					.duration(animDuration)
					.onStop(
							() -> binding.parentContainer
									.setVisibility(View.VISIBLE))
					.thenAnimate(binding.parentContainer).fadeIn()
					.duration(animDuration).accelerate().onStop(() -> {
						binding.cardPlan.setVisibility(View.INVISIBLE);
						animating = false;
						binding.frameOutside.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.cylera_black_50));
					}).start();
		} else {

			// Exit: the background clears and the content fades out, then the card shrinks back to
			// where it started.
			ViewAnimator
					.animate(binding.parentContainer)
					.onStart(
							() -> {
								binding.frameOutside
										.setBackgroundColor(ContextCompat
												.getColor(
														CyleraTodayPlanActivity.this,
														android.R.color.transparent));
							}).fadeOut().duration(animDuration)
					.interpolator(new LinearInterpolator())
					.onStop(() -> binding.cardPlan.setVisibility(View.VISIBLE))
					.thenAnimate(binding.cardPlan)
					.scaleX(scaleX, 1f)
					.scaleY(scaleY, 1f)
					.pivotX(0)
					.pivotY(0)
					.translationY(containerLocation[1] - BarUtils.getStatusBarHeight(), location[1] - BarUtils.getStatusBarHeight())
					.translationX(containerLocation[0], location[0])
					.custom(new AnimationListener.Update<CardView>() {

						public void setCardRadius(CardView view, float value) {
							view.setRadius(value);
						}

						@Override
						public void update(CardView view, float value) {
							setCardRadius(view, value);
						}
					}, SizeUtils.dp2px(3), SizeUtils.dp2px(18))
					.duration(animDuration).onStop(() -> {
						binding.tvTodayplan.setVisibility(View.VISIBLE);
						// After a further 200 ms the card is removed, the show/hide event is
						// posted and the activity finishes; animating stays true until then, so no
						// second exit can start.
						new Handler(Looper.getMainLooper()).postDelayed(() -> {
							binding.cardPlan.setVisibility(View.GONE);
							EventPoster
									.postEventType(CyleraEventType.SHOW_HIDE_TODAY_PLAN);
							animating = false;
							finish();
						}, 200);
					}).start();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// binding must be set before init, which reads it.
		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_cylera_today_plan);
		init();
	}

	@Override
	public void onBackPressed() {
		// super is not called; the activity finishes only at the end of the exit animation.
		if(!animating)
			animateCard(false);
	}

	@Override
	public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
		// The vibrator is fetched once on first drag, and each drag start gives a 100 ms pulse
		// when the device has one.
		if (vibrator == null)
			// 获取系统震动服务
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (vibrator.hasVibrator())
			vibrator.vibrate(100);
		dragFromPosition = pos;
	}

	@Override
	public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target,
			int to) {

	}

	@Override
	public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
		// Dropping an item at its starting position changes nothing, so no save is sent.
		if (dragFromPosition == pos)
			return;
		// The dragged entry of planResult.places moves to the drop position, shifting the ones
		// between as the adapter did, and the order is saved. The list is rebuilt only from the
		// server reply.
		planResult.places.add(pos, planResult.places.remove(dragFromPosition));
		savePlan(false);
	}

	private void loadPlanItems() {
		// The rows are rebuilt on the UI thread, where the adapter reads them, posted from a pool
		// thread. The adapter is notified and the card updated in afterExecute, posted after them.
		ThreadPools.getExecutor().execute(new Task() {
			@Override
			public void run() {
				runOnUiThread(() -> {
					planItems.clear();
					if (planResult == null || planResult.places == null)
						return;
					// plan is refreshed on every reload, so savePlan copies from the latest reply.
					plan = planResult.getPlan();
					for (int i = 0; i < planResult.places.size(); i++) {
						SparseArray<CyleraPlanAdapterModel> sArray = new SparseArray<>();
						CyleraPlanAdapterModel itemModel;
						itemModel = new CyleraPlanAdapterModel();
						itemModel.layoutType = 1;
						itemModel.place = planResult.places.get(i);
						sArray.put(0, itemModel);
						// For example, 3 places and 2 routes give three rows, and the last row
						// holds only its place.
						if (i < planResult.routes.size()) {
							itemModel = new CyleraPlanAdapterModel();
							itemModel.layoutType = 2;
							itemModel.route = planResult.routes.get(i);
							sArray.put(1, itemModel);
						}
						planItems.add(sArray);
					}
				});
			}

			@Override
			public void afterExecute() {
				super.afterExecute();
				runOnUiThread(() -> {
					adapter.notifyDataSetChanged();
					updateCard();
				});

			}

		});
	}
	

	/**
	 * Sends a copy of plan carrying the current planResult.places to the update endpoint, keyed by
	 * planResult.id. A successful reply with an itinerary replaces planResult, rebuilds the rows
	 * and notifies listeners. An error status or a failure only shows a message.
	 */
	private void savePlan(boolean deactivated) {
		// Set before the request, so even a failed save makes onDestroy post a refresh.
		planEdited = true;
		showLoadingProgressBar();
		CyleraPlan savePlan = PlanUtils.copyPlanWithPlaces(plan, deactivated,
				planResult.places);
		CyleraNetRequests.updatePlan(String.valueOf(planResult.id), savePlan,
				new Callback<CyleraPlanBuildResp>() {
					@Override
					public void onResponse(Call<CyleraPlanBuildResp> call,
							Response<CyleraPlanBuildResp> response) {
						if (response.isSuccessful()) {
							dimissProgressBar();
							if (response.body() != null) {
								// A null itinerary stops here without reloading or notifying, and
								// the current plan is kept.
								if (response.body().itinerary == null)
									return;
								planResult = response.body().itinerary;
								loadPlanItems();
								notifyPlanUpdated();
							}
						} else {
							try {
								dimissProgressBar();
								// The message comes from the raw error body; reading it can throw
								// IOException, which is only printed.
								toast(DisplayFormatter.getErrorMessage(response
										.errorBody().string()));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(Call<CyleraPlanBuildResp> call,
							Throwable t) {
						dimissProgressBar();
						String msg = t.getMessage();
						toast(DisplayFormatter.getErrorMessage(msg));
					}
				});
	}

	/**
	 * Posts MODIFY_TODAY_PLAN carrying the new planResult, then stores it through saveTripResult.
	 */
	private void notifyPlanUpdated() {
		CommonEvent event = new CommonEvent();
		event.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
		event.setSuccessful(true);
		event.setData(planResult);
		EventPoster.postEvent(event);
		PlanUtils.saveTripResult(planResult);
	}

	@Override
	public void onDestroy() {
		// A refresh is posted only when at least one save was attempted during this visit.
		if (planEdited)
			EventPoster.postRefreshPlanAndFinish();
		if (vibrator != null)
			vibrator.cancel();
		super.onDestroy();
	}

	public void onClick(final View view) {

		int id = view.getId();
		if (id == R.id.card_close) {
			if(!animating)
				animateCard(false);
		} else if (id == R.id.linear_go) {
			// Go does nothing when there is no next place; otherwise the selection event is posted
			// before navigation starts.
			if (planResult.next_place != null) {
				notifyPlaceSelected(planResult.next_place);
				CyleraSDK.getSDKManager().startNavigation(mActivity, null, planResult.next_place.convertToCyleraIndexWithLevelTwoId());
			}
		} else if (id == R.id.frame_visited) {
			if (planResult.next_place != null) {
				// visitPlace gets null callbacks, so the progress bar is dismissed only through
				// onActivityReceiveEvent, which dismisses it for the update and visited events.
				showLoadingProgressBar();
				CyleraNetRequests.visitPlace(planResult.id, Integer.valueOf(planResult.next_place.id), null, null);
				EventPoster.postEventType(CyleraEventType.NEXT_PLACE_CANCEL);
			}
		}
	}

	private void notifyPlaceSelected(final CyleraPlace place) {
		// The selection event is posted only while the plan has at least one place.
		if (planResult.places != null && planResult.places.size() > 0) {
			CommonEvent event = new CommonEvent();
			event.setEventType(CyleraEventType.CYLERA_VERIFY_NEXT_PLACE);
			event.setSuccessful(true);
			event.setData(place);
			EventPoster.postEvent(event);
		}
	}

	@Override
	public void onActivityReceiveEvent(final CommonEvent event) {
		switch (event.getEventType()) {
		// Events 22, 57 and 67 all carry a CyleraPlanBuildResp. On success they are handled like a
		// save reply.
		case CyleraEventType.PLAN_UPDATE:
		case CyleraEventType.UPDATE_PLAN_TWO:
		case CyleraEventType.MARK_VISITED:
			// The progress bar is dismissed on both success and failure, before the outcome is
			// checked.
			dimissProgressBar();
			if (event.isSuccessful()) {
				CyleraPlanBuildResp result = (CyleraPlanBuildResp) event.getData();
				// As in a save reply, a null itinerary keeps the current plan.
				if (result.itinerary == null)
					break;
				planResult = result.itinerary;
				loadPlanItems();
				notifyPlanUpdated();

			} else {
				toast(DisplayFormatter.getErrorMessage(event.getMessage()));
			}
			break;
		default:
			break;
		}
	}
}
