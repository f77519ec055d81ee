// Replacement for the unpublished com.allenliu library2 base activity, written from its callers.
package com.allenliu.library2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    private BaseProgressBar progressBar;

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideProgress();
        super.onDestroy();
    }

    // Subclasses override this without @Subscribe (or with their own, e.g. sticky); EventBus then registers it once.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityReceiveEvent(CommonEvent event) {
    }

    public void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
    }

    public void toastL(String content) {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show();
    }

    public void startLoading() {
        showProgress();
    }

    public void stopLoading() {
        hideProgress();
    }

    public void showLoadingProgressBar() {
        showProgress();
    }

    public void dimissProgressBar() {
        hideProgress();
    }

    private void showProgress() {
        if (isFinishing()) return;
        if (progressBar == null) progressBar = new BaseProgressBar(this);
        if (!progressBar.isShowing()) progressBar.show();
    }

    private void hideProgress() {
        if (progressBar != null && progressBar.isShowing()) progressBar.dismiss();
    }
}
