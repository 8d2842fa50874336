/*
 * Shows a bottom-anchored, full-width dialog that lists RouteArea entries in a vertical
 * RecyclerView and lets the user pick one as the start area. The list passed to the constructor is
 * kept by reference, so a tap rewrites the isSelect flags on the caller's own objects before the
 * ItemClick listener receives the chosen entry. Showing and closing can be animated: onStart plays
 * the in animation, and dismiss plays the out animation, whose listener does the real dismissal
 * once it ends.
 */
package com.telriro.ezcxdriver.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.AnimationLoader;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.RouteArea;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.StartAreaListAdapter;

import java.util.List;

import rx.Subscription;

/**
 * 选择起始地址Dialog
 */

public class SelectStartAddressDialog extends Dialog implements View.OnClickListener {
    /**
     * Set in onCreate. Both animations run on this view, so an animated show or dismiss relies on
     * onCreate having run first.
     */
    private View mDialogView;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called, the dialog appears without
     * animation and dismiss closes it at once.
     */
    private boolean mIsShowAnim;
    private Animation animationIn;
    private Animation animationOut;
    RecyclerView start_recyclerview;
    private StartAreaListAdapter startAreaListAdapter;
    private Activity context;
    private List<RouteArea> mList;
    private Subscription subscription;
    private ItemClick itemClick;

    /**
     * Delegates to the two-argument constructor, then stores the activity and the list. onCreate
     * reads both, so they are in place before the dialog is first shown.
     */
    public SelectStartAddressDialog(Activity context, List<RouteArea> list) {
        this(context, 0);
        this.context = context;
        this.mList = list;
    }

    /**
     * The theme argument is ignored and R.style.color_dialog is used in every case.
     */
    public SelectStartAddressDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        init();
    }

    /**
     * Reaches Dialog's own dismiss and skips the overridden one, which would otherwise start the
     * out animation again instead of closing.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Loads the default animations with the context already given to super, then attaches the
     * closing listener to the out animation.
     */
    private void init() {
        animationIn = AnimationLoader.getInAnimation(getContext());
        animationOut = AnimationLoader.getOutAnimation(getContext());
        initAnimListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.view_select_start, null);
        setContentView(view);

        Window w = getWindow();
        // Zero decor padding, MATCH_PARENT width and a transparent background together let the
        // layout span the full screen width at the bottom edge.
        w.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(layoutParams);

        mDialogView = w.getDecorView().findViewById(android.R.id.content);

        start_recyclerview = view.findViewById(R.id.start_recyclerview);

        // The adapter shows mList itself, so isSelect changes become visible after
        // notifyDataSetChanged.
        startAreaListAdapter = new StartAreaListAdapter(context);
        startAreaListAdapter.setList(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        start_recyclerview.setLayoutManager(layoutManager);
        start_recyclerview.setAdapter(startAreaListAdapter);

        startAreaListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag and then marks only the tapped entry, so at most one stays
                // selected. For example, with three entries and position 2, entries 0 and 1 get 0
                // and entry 2 gets 1.
                initRouteAreas();
                mList.get(position).isSelect = 1;
                startAreaListAdapter.notifyDataSetChanged();

                // The listener is optional. Without one, a tap only changes the highlighted row,
                // and the dialog stays open either way.
                if (itemClick != null) {
                    itemClick.post(mList.get(position));
                }
            }
        });
    }

    /**
     * Does nothing for a null or empty list.
     */
    private void initRouteAreas() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).isSelect = 0;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through the animation choice, including calls from outside this
        // class.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(animationIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(animationOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * When the out animation ends, closing is posted to the view's queue instead of running inside
     * the callback, so it happens after the animation callback returns.
     */
    private void initAnimListener() {
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The setters return this so calls can be chained. They take effect at the next onStart or
     * dismiss.
     */
    public SelectStartAddressDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    public SelectStartAddressDialog setAnimationIn(AnimationSet animIn) {
        animationIn = animIn;
        return this;
    }

    /**
     * A replacement out animation carries no listener, so one is registered again. Without it, an
     * animated dismiss would play but never close the dialog.
     */
    public SelectStartAddressDialog setAnimationOut(AnimationSet animOut) {
        animationOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Receives the RouteArea that was just marked selected.
     */
    public interface ItemClick {
        public void post(RouteArea routeArea);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
