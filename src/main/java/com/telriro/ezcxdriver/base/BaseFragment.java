package com.telriro.ezcxdriver.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.common.library.utils.FileCache;

import butterknife.Unbinder;

/**
 * Base of the fragments: each inflates and binds its own view in onCreateView, keeping the binding
 * in unbinder so that the views are released with the fragment's view; initData and setListener
 * then run once that view exists. Clicks arrive at onClick(int) with the view id.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected FileCache mFileCache;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFileCache = FileCache.get(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract void initData();

    protected abstract void setListener();

    protected abstract void onClick(int viewId);

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }
}
