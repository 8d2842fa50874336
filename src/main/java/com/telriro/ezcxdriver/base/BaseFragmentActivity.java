package com.telriro.ezcxdriver.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.library.utils.FileCache;
import com.telriro.ezcxdriver.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the screens: sets the layout from initView, binds the views, then runs initData and
 * setListener. Clicks on views given this listener arrive at onClick(int) with the view id.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * The WeChat app id, as DriverEwmActivity names it.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    protected FileCache mFileCache;
    protected Context context;
    /** The title bar's back button, where the layout has one. */
    protected View ib_back;
    /**
     * WeChat API registered with WX_APP_ID; used for WeChat pay.
     */
    protected IWXAPI api;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mFileCache = FileCache.get(this);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        setContentView(initView(savedInstanceState));
        mUnbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        // The title bar's back button closes the screen unless the screen sets its own listener.
        ib_back = findViewById(R.id.ib_back);
        if (ib_back != null) {
            ib_back.setOnClickListener(v -> finish());
        }
        setListener();
    }

    /**
     * @return the layout id of this screen
     */
    protected abstract int initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void onClick(int viewId);

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    /**
     * Hides the soft keyboard.
     */
    protected void closeKeyWord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Asks to confirm, then calls phone (needs the CALL_PHONE permission).
     */
    protected void showCallDialog(final Context context, final String phone) {
        new AlertDialog.Builder(context)
                .setMessage("拨打电话 " + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
