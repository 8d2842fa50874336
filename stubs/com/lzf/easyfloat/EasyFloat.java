// Stand-in for EasyFloat 1.x's com.lzf.easyfloat.EasyFloat: shows a layout as a draggable overlay window when the app may
// draw over other apps (Settings.canDrawOverlays); otherwise reports createdResult(false, ...) and shows nothing.
// init(app) follows the app's started activities so a BACKGROUND float is shown only while the app is in the background.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {

    private static final Map<String, Builder> FLOATS = new HashMap<>();
    private static int startedActivities;

    private EasyFloat() {
    }

    /**
     * The debug flag is ignored here; EasyFloat uses it to turn its log output on.
     */
    public static void init(Application application, boolean isDebug) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                updateAll();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                updateAll();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private static void updateAll() {
        for (Builder builder : FLOATS.values()) {
            builder.updateVisibility();
        }
    }

    public static final class Builder {

        private final Context context;
        private int layoutId;
        private ShowPattern showPattern = ShowPattern.BACKGROUND;
        private String tag = "default";
        private OnFloatCallbacks callbacks;
        private View view;

        private Builder(Activity activity) {
            context = activity.getApplicationContext();
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            // Without the overlay permission this stub reports failure at once, whereas EasyFloat
            // first asks the user for the permission and reports failure only if it stays denied.
            if (!Settings.canDrawOverlays(context)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "no permission to draw overlays", null);
                }
                return;
            }
            Builder old = FLOATS.remove(tag);
            if (old != null) {
                old.remove();
            }
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
            view = LayoutInflater.from(context).inflate(layoutId, null);
            view.setVisibility(View.GONE);
            view.setOnTouchListener(new View.OnTouchListener() {
                private float lastX;
                private float lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (callbacks != null) {
                        callbacks.touchEvent(v, event);
                    }
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            params.x += (int) (event.getRawX() - lastX);
                            params.y += (int) (event.getRawY() - lastY);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            windowManager.updateViewLayout(v, params);
                            if (callbacks != null) {
                                callbacks.drag(v, event);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (callbacks != null) {
                                callbacks.dragEnd(v);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            windowManager.addView(view, params);
            FLOATS.put(tag, this);
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
            }
            updateVisibility();
        }

        private void updateVisibility() {
            boolean visible = showPattern != ShowPattern.BACKGROUND || startedActivities == 0;
            if (view == null || visible == (view.getVisibility() == View.VISIBLE)) {
                return;
            }
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (callbacks != null) {
                if (visible) {
                    callbacks.show(view);
                } else {
                    callbacks.hide(view);
                }
            }
        }

        private void remove() {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(view);
            view = null;
            if (callbacks != null) {
                callbacks.dismiss();
            }
        }
    }
}
