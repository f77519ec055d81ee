// Replacement for the unpublished com.allenliu library2 data-binding adapter (a BRVAH adapter), written from its callers.
package com.allenliu.library2.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseDataBindingAdapter<T> extends BaseQuickAdapter<T, BaseDataBindingAdapter.DataBindingViewHolder> {

    public BaseDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected abstract void convert(DataBindingViewHolder holder, T item);

    // Each row is the root of a binding inflated from the item layout.
    @Override
    protected DataBindingViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutResId, parent, false);
        if (binding == null) return createBaseViewHolder(getItemView(mLayoutResId, parent));
        return new DataBindingViewHolder(binding.getRoot(), binding);
    }

    // Used for the empty view and for layouts without binding; such holders have no binding.
    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view, null);
    }

    public static class DataBindingViewHolder extends BaseViewHolder {
        private final ViewDataBinding binding;

        public DataBindingViewHolder(View view, ViewDataBinding binding) {
            super(view);
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
