/*
 * A form that lets a driver create an order mid-trip from a passenger name, phone number, seat
 * count and a chosen schedule. On start, bancilist fetches the driver's schedules and builds the
 * picker dialog. The select button opens that dialog only after the fetch has succeeded, and a
 * pick stores scheduleId. The submit button validates the fields in order and then calls create,
 * which posts a QuickCreateOrderModel and closes the screen on success. A 401 from either request
 * clears the cached login and opens LoginActivity. An EventBus logout message finishes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.QuickCreateOrderModel;
import com.telriro.ezcxdriver.model.entity.user.SchedulePro;
import com.telriro.ezcxdriver.utils.SelectBanciDialog;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 中途创建订单
 */
public class DriverCreateQuickOrderActivity extends BaseFragmentActivity {

    /**
     * The add and remove buttons keep this between 1 and 6, and tv_people_num shows its current
     * value.
     */
    public int peopleNum = 1;

    private SelectBanciDialog selectBanciDialog;//班次选择弹框

    /**
     * Stays null until a schedule is picked in the dialog. Submitting is refused while it is null.
     */
    private String scheduleId;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_people_num)
    TextView tv_people_num;

    @BindView(R.id.tv_post)
    TextView tv_post;

    @BindView(R.id.tv_select_banci)
    TextView tv_select_banci;

    @BindView(R.id.img_add)
    ImageView img_add;

    @BindView(R.id.img_delete)
    ImageView img_delete;

    private FragmentActivity mContext;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;

        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("中途创建订单");//标题

        // Schedules are fetched once, when the screen is set up. A failed fetch is not retried
        // from this screen.
        bancilist();

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_create_quick_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
    }

    @Override
    protected void setListener() {
        tv_post.setOnClickListener(this);
        img_add.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        tv_select_banci.setOnClickListener(this);
    }

    @Override
    protected void onClick(int v) {
        switch (v) {
            case R.id.img_add:
                // At 6 the tap is refused with a toast; from 5 it becomes 6 and the label updates.
                if(peopleNum >= 6){
                    ToastUtil.TextToast(mContext, "人数不超过6人");
                    return;
                }
                peopleNum += 1;
                tv_people_num.setText(String.valueOf(peopleNum));
                break;
            case R.id.img_delete:
                // At 1 the tap is refused, so the count never reaches 0.
                if(peopleNum <= 1){
                    ToastUtil.TextToast(mContext, "人数至少为1人");
                    return;
                }
                peopleNum -= 1;
                tv_people_num.setText(String.valueOf(peopleNum));
                break;
            case R.id.tv_post:
                // Removes every space, not only leading and trailing ones. For example, "12 34"
                // becomes "1234".
                String passengerName = et_name.getText().toString().replaceAll(" ", "").trim();
                String passengerPhone = et_phone.getText().toString().replaceAll(" ", "").trim();
                // Checks run in the order name, phone, schedule. Only the first missing item is
                // reported per tap.
                if (TextUtils.isEmpty(passengerName)) {
                    ToastUtil.TextToast(mContext, "请输入乘客姓名");
                    return;
                }
                if(TextUtils.isEmpty(passengerPhone)){
                    ToastUtil.TextToast(mContext, "请输入乘客手机号");
                    return;
                }
                if(scheduleId == null){
                    ToastUtil.TextToast(mContext, "请选择班次");
                    return;
                }
                create(passengerName, passengerPhone, peopleNum);
                break;
            case R.id.tv_select_banci:
                // selectBanciDialog is null until bancilist succeeds, so tapping before then, or
                // after a failed fetch, silently does nothing.
                if (selectBanciDialog != null) {
                    selectBanciDialog.show();
                    // The callback is set again on every open and replaces the previous one. A
                    // pick updates both the label and scheduleId.
                    selectBanciDialog.setItemClick(new SelectBanciDialog.ItemClick() {
                        @Override
                        public void post(SchedulePro schedulePro) {
                            tv_select_banci.setText(schedulePro.scheduleTime + "出发");
                            scheduleId = schedulePro.id;
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void startActivity(Class mclass) {
        Intent intent = new Intent(mContext, mclass);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Copies the validated form values and the picked scheduleId into the request body.
     */
    private void create(String passengerName, String passengerPhone, int peopleCount) {
        QuickCreateOrderModel quickCreateOrderModel = new QuickCreateOrderModel();
        quickCreateOrderModel.passengerName = passengerName;
        quickCreateOrderModel.passengerPhone = passengerPhone;
        quickCreateOrderModel.peopleCount = peopleCount;
        quickCreateOrderModel.scheduleId = scheduleId;


        // The loading dialog shown here is hidden first in both callbacks.
        MainAppApplication.loadingDefault(mContext);
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class
                , UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NoResult> call = httpApi.temporaryCreateOrder(quickCreateOrderModel);
        call.enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NoResult no = response.body();
                    // On success the screen finishes and the caller sees no result extras, only
                    // the toast.
                    if (no.code == 200) {
                        finish();
                        ToastUtil.TextToast(mContext, "创建成功");
                    } else if (no.code == 401) {
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, no.message);
                    } else {
                        ToastUtil.TextToast(mContext, no.message);
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });
    }

    /**
     * 查询司机班次
     */
    private void bancilist() {
        // Same two-level check as create, but on success it builds the schedule dialog from the
        // parsed list.
        MainAppApplication.loadingDefault(mContext);
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class
                , UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = httpApi.getBanciList();
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NormalBody no = response.body();
                    if (no.code == 200) {
                        // TypeToken keeps the generic list type so Gson can build SchedulePro
                        // items from no.data.
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<SchedulePro>>() {}.getType();
                        Gson gson = new Gson();
                        List<SchedulePro> list = gson.fromJson(no.data, listType);
                        // The dialog is created only here, which is what makes the select button
                        // start working.
                        selectBanciDialog = new SelectBanciDialog(mContext, list);
                        selectBanciDialog.setAnimationEnable(true);
                    } else if (no.code == 401) {
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, no.message);
                    } else {
                        ToastUtil.TextToast(mContext, no.message);
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });

    }

}
