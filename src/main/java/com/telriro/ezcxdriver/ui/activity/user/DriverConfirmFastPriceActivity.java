/*
 * Lets a driver enter tolls, parking and other charges plus a remark for an order and submit them,
 * while showing a price passed in by the opening Intent rather than fetched from the server.
 * initView supplies the layout, and initData reads the order id and price and prepares the fields.
 * A tap on tv_pay runs onClick, which parses the three amounts and hands them to
 * driverAffirmPrice. That method posts a ConfirnPriceModel to driverFastAffirmPrice and closes the
 * screen on success. The activity stays registered on the default EventBus from initData to
 * onDestroy, so a StateType event can also close it.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.ConfirnPriceModel;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverConfirmFastPriceActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_luqiao)
    EditText et_luqiao;
    @BindView(R.id.et_tc)
    EditText et_tc;
    @BindView(R.id.et_other)
    EditText et_other;
    @BindView(R.id.et_memo)
    EditText et_memo;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Read from the "orderId" extra and sent back unchanged as ConfirnPriceModel.orderId; it stays
     * null when the extra is absent.
     */
    private String orderId;
    /**
     * Read from the "price" extra and only displayed; it is never copied into the submitted model.
     */
    private double price;
    /**
     * Assigned in initData and used as the context for toasts, the loading dialog and Intents
     * inside the network callbacks.
     */
    private FragmentActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_confirm_price;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registration here pairs with the unregister in onDestroy, so helloEventBus only receives
        // events between the two.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("确认费用");
        StringUtils.setEditTextInhibitInputSpace(et_luqiao);
        StringUtils.setEditTextInhibitInputSpace(et_memo);
        StringUtils.setEditTextInhibitInputSpace(et_other);
        StringUtils.setEditTextInhibitInputSpace(et_tc);

        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            // A missing "price" extra falls back to 0.0, so tv_price then reads "0.0".
            price = getIntent().getDoubleExtra("price", 0.0);
        }
        // Concatenation uses Double.toString, so 35 shows as "35.0" and values of ten million or
        // more switch to exponent form, such as "1.0E7".
        tv_price.setText(price + "");
    }

    /**
     * POSTING delivers the event on the poster's thread. Message type 2291 finishes the activity,
     * and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        switch (stateType.getMsgType()) {
            case 2291:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        tv_pay.setOnClickListener(this);
    }

    @Override
    protected void onClick(int v) {
        switch (v) {
            case R.id.tv_pay:
                // Each field is read as raw text. An empty field leaves its amount null, so that
                // fee is sent as null rather than zero.
                String luqiao = et_luqiao.getText().toString();
                String other = et_other.getText().toString();
                String tc = et_tc.getText().toString();
                String memo = et_memo.getText().toString();

                BigDecimal luqiaoFree = null, tcFee = null, otherFee = null;
                // Text goes through Double first, so "12.5" becomes BigDecimal 12.5 and "1e2"
                // becomes 100.0. Text such as "abc" throws NumberFormatException, and "NaN" throws
                // it from BigDecimal.valueOf; both are caught below.
                try {
                    if (!TextUtils.isEmpty(luqiao)) {
                        luqiaoFree = BigDecimal.valueOf(Double.valueOf(luqiao));
                    }

                    if (!TextUtils.isEmpty(other)) {
                        otherFee = BigDecimal.valueOf(Double.valueOf(other));
                    }

                    if (!TextUtils.isEmpty(tc)) {
                        tcFee = BigDecimal.valueOf(Double.valueOf(tc));
                    }
                } catch (NumberFormatException e) {
                    // On any bad amount a toast appears and break leaves the switch, so no request
                    // is sent and the typed text stays for correction.
                    ToastUtil.TextToast(mContext, "请输入正确的金额");
                    break;
                }
                // The arguments go in the order tolls, parking, other, which matches
                // driverAffirmPrice's parameter order.
                driverAffirmPrice(luqiaoFree, tcFee, otherFee, memo);

                break;
        }
    }

    private void startActivity(Class cls) {
        Intent it = new Intent(mContext, cls);
        startActivity(it);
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
     * Copies luqiao into tolls, tc into parkingMoney and other into otherMoney, shows the loading
     * dialog, then enqueues the call asynchronously. Both callbacks hide the dialog first.
     */
    private void driverAffirmPrice(BigDecimal luqiao, BigDecimal tc, BigDecimal other, String memo) {
        ConfirnPriceModel confirnPriceModel = new ConfirnPriceModel();
        confirnPriceModel.additionalRemark = memo;
        confirnPriceModel.orderId = orderId;
        confirnPriceModel.otherMoney = other;
        confirnPriceModel.parkingMoney = tc;
        confirnPriceModel.tolls = luqiao;

        MainAppApplication.loadingDefault(mContext);
        // The host is looked up through UserDataUtil.getHostIp on every submission, so a changed
        // host applies to the next request.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .driverFastAffirmPrice(confirnPriceModel).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // The HTTP status and the body's own code are checked separately. Only 200 on both
                // closes the screen. A body code other than 200 shows body.message, and a non-200
                // HTTP status shows its reason phrase.
                if (response.code() == 200) {
                    NoResult body = response.body();
                    if (body.code == 200) {
                        ToastUtil.TextToast(mContext, "提交成功");
                        finish();
                    } else {
                        ToastUtil.TextToast(mContext, body.message);
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                // Connection and request failures end here with a toast. The screen stays open so
                // the driver can submit again.
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });
    }
}
