// Replacement for the unpublished com.allenliu library2 base fragment, written from its callers.
package com.allenliu.library2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
    public Context mContext;
    private BaseProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (progressBar != null && progressBar.isShowing()) progressBar.dismiss();
        super.onDestroy();
    }

    // Subclasses override this without @Subscribe (or with their own, e.g. sticky); EventBus then registers it once.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentReceiveEvent(CommonEvent event) {
    }

    public void toast(String content) {
        if (mContext != null) Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    public void toastL(String content) {
        if (mContext != null) Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
    }

    // Uses the host's spinner when the host is a library2 BaseActivity, so either side can close it.
    public void showLoadingProgressBar() {
        Activity host = getActivity();
        if (host instanceof BaseActivity) {
            ((BaseActivity) host).showLoadingProgressBar();
        } else if (host != null && !host.isFinishing()) {
            if (progressBar == null) progressBar = new BaseProgressBar(host);
            if (!progressBar.isShowing()) progressBar.show();
        }
    }

    public void dimissProgressBar() {
        Activity host = getActivity();
        if (host instanceof BaseActivity) ((BaseActivity) host).dimissProgressBar();
        if (progressBar != null && progressBar.isShowing()) progressBar.dismiss();
    }
}
