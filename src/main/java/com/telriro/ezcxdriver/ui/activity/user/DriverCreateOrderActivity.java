/*
 * Builds a ride order that a driver places for a passenger, with the form shaped by the chosen
 * line. Picking a line (request 107) loads that line's component list, which decides which form
 * sections are shown, and then loads the default start and end areas and the first vehicle class.
 * Picking a schedule (request 108) loads the free seats for carpool orders, and the two address
 * screens (requests 109 and 110) replace the default areas and coordinates. Submitting checks the
 * form against the price type and the components, then posts a DriverCreateOrderModel.
 * getDefaultRouteArea clears any chosen schedule, batch, vehicle and seats, so a schedule has to
 * be picked again after every change of line, direction or vehicle class. Every request treats a
 * body code of 401 the same way: it removes the cached login and opens LoginActivity.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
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
import com.telriro.ezcxdriver.model.entity.user.ComponentPro;
import com.telriro.ezcxdriver.model.entity.user.CreateOrderModel;
import com.telriro.ezcxdriver.model.entity.user.DefaultPointAreaVo;
import com.telriro.ezcxdriver.model.entity.user.DriverCreateOrderModel;
import com.telriro.ezcxdriver.model.entity.user.LinePro;
import com.telriro.ezcxdriver.model.entity.user.RouteArea;
import com.telriro.ezcxdriver.model.entity.user.SchedulePro;
import com.telriro.ezcxdriver.model.entity.user.SeatData;
import com.telriro.ezcxdriver.model.entity.user.SeatDetails;
import com.telriro.ezcxdriver.model.entity.user.SeatPro;
import com.telriro.ezcxdriver.model.entity.user.SelectAddressPro;
import com.telriro.ezcxdriver.model.entity.user.VehicleClassPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.SeatListAdapter;
import com.telriro.ezcxdriver.utils.CarTypeDialog;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.telriro.ezcxdriver.view.time.PickerViewData;
import com.telriro.ezcxdriver.view.time.TimeBean;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clicks on the views registered in setListener arrive in onClick(int), which switches on the view
 * id. Child screens return their picks through onActivityResult, and each Retrofit callback writes
 * its result back into the shared fields below.
 */
public class DriverCreateOrderActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ll_line)
    LinearLayout ll_line;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.img_qh)
    ImageView img_qh;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_pc)
    TextView tv_pc;
    @BindView(R.id.tv_bc)
    TextView tv_bc;
    @BindView(R.id.tv_dh)
    TextView tv_dh;

    @BindView(R.id.tv_start_select)
    TextView tv_start_select;
    @BindView(R.id.tv_end_select)
    TextView tv_end_select;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_banci)
    TextView tv_banci;
    @BindView(R.id.tv_cartype)
    TextView tv_cartype;
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.img_add)
    ImageView img_add;

    @BindView(R.id.ll_cx_way)
    LinearLayout ll_cx_way;
    @BindView(R.id.ll_cx)
    LinearLayout ll_cx;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_passenger)
    LinearLayout ll_passenger;
    @BindView(R.id.ll_bc)
    LinearLayout ll_bc;
    @BindView(R.id.ll_zw)
    LinearLayout ll_zw;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.seat_recyclerView)
    RecyclerView seat_recyclerView;

    /**
     * Extra key under which all four child screens (line list, schedule list and the two address
     * searches) return their Serializable pick.
     */
    public static String CHOOSE_RESULT = "choose_result";
    /**
     * Holds "pinche", "baoche" or "daihuo", set by the three toggle views. It decides which rows
     * show, which checks submit runs, and whether seats and classId or vehicleClassId are sent.
     */
    private String priceType = "pinche";
    private FragmentActivity mContext;
    private int peopleNum = 1;// 拼车人数
    private int qh_type = 0;//起点终点切换 0正序 1反序
    /**
     * startId and endId keep the line's forward order and are never swapped, so img_qh can rebuild
     * startCityId and endCityId from them in either direction.
     */
    private String startId;//起点ID
    private String endId;//终点ID
    private String startCity;//起点城市名称
    private String endCity;//终点城市名称
    private String lineId;//线路ID
    private String startCityId;//起点城市ID
    private String endCityId;//终点城市ID
    private TimePickerView timePickerView;
    private String scheduleId;//班次ID
    /**
     * Defaults to true when the launching intent carries no "isCreate" extra; when false, submit
     * stops at the first check.
     */
    private boolean createAuth;//是否有创建权限
    /**
     * Replaced in place with each line's component keys; the toggles and the submit checks scan
     * it, so an empty list skips every component-based check.
     */
    private List<ComponentPro> componentProList;//线路组件列表
    /**
     * Set to the line's first class by getVehicleData or to the dialog pick by getVehicleList, and
     * cleared to null whenever a new line is picked.
     */
    private String vehicleClassId;
    /**
     * Taken from the picked schedule and reset to null by every successful getDefaultRouteArea.
     */
    private String vehicleId;
    private String startAreaId;//起点分区id
    private String endAreaId;//终点分区id
    private BigDecimal startLng;//经度
    private BigDecimal startLat;//纬度
    private BigDecimal endLng;//经度
    private BigDecimal endLat;//纬度
    private String startCityCode;
    private String endCityCode;
    private String serviceTime;//出发时间
    private String businessId;
    private List<RouteArea> startAreas;//起点默认分区
    private List<RouteArea> endAreas;//终点默认分区
    /**
     * Returned together with the seat list and sent as the vehicle class id of carpool orders in
     * place of vehicleClassId.
     */
    private String classId;

    /**
     * Seat names indexed by seatIndex for a vehicle whose totalSeatCount is 5, so indexes 0 to 3
     * are expected.
     */
    private final String fourSeats[] = {"副驾","后左","后中","后右"};
    /**
     * Seat names indexed by seatIndex for a totalSeatCount of 7, so indexes 0 to 5 are expected.
     */
    private final String sevenSeats[] = {"副驾","中左","中右","后左","后中","后右"};
    /**
     * Rebuilt by initSelectSeat from the grid's selected seats just before submit checks run.
     */
    private List<SeatDetails> seatList;//拼车座位
    private SeatListAdapter seatListAdapter;
    /**
     * Grid data handed to seatListAdapter in initData; it is only cleared and refilled, never
     * reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<SeatPro> seatProList;
    /**
     * pvOptions and pvTime are closed by the back key in onKeyDown alongside timePickerView.
     */
    OptionsPickerView pvOptions;
    TimePickerView pvTime;
    /**
     * Three parallel levels for pvOptions: day labels, the hours for each day, and the minutes for
     * each hour of each day. Index i of each level belongs to the same day.
     */
    private ArrayList<TimeBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    /**
     * Last default-area response, passed to both address search screens so they can offer the
     * line's areas.
     */
    private DefaultPointAreaVo defaultPointAreaVo;
    /**
     * Taken from the picked schedule and sent with the order; cleared with the schedule by
     * getDefaultRouteArea.
     */
    private   String batchId;


    /**
     * Returns the layout this screen inflates.
     */
    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_create_order;
    }

    /**
     * Registers for EventBus first so a logout event can close the screen, then sets up the form
     * defaults, the seat grid and the pickers.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(mContext).statusBarColor(R.color.color_main_title).statusBarDarkFont(true).init();
        StringUtils.setEditTextInhibitInputSpace(et_name);
        StringUtils.setEditTextInhibitInputSpace(et_phone);
        tv_pagetitle.setText("创建订单");
        if (getIntent()!=null){
            // The extra defaults to true, so the permission check only blocks when the caller
            // passes false.
            createAuth=getIntent().getBooleanExtra("isCreate",true);
        }
        tv_people_num.setText(String.valueOf(peopleNum));
        componentProList=new ArrayList<>();
        seatList=new ArrayList<>();
        // The default departure is three minutes ahead: 3*60*1000 is 180000 ms, so a clock of
        // 10:00:00 gives 10:03:00 in "yyyy-MM-dd HH:mm:ss" form, the same form the server receives
        // as serviceTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long nowTimeM=System.currentTimeMillis();
        Date date =new Date(nowTimeM+3*60*1000);
        serviceTime=simpleDateFormat.format(date);//日期格式化
        tv_time.setText(simpleDateFormat.format(date));
        startAreas=new ArrayList<>();
        endAreas=new ArrayList<>();
        seatProList=new ArrayList<>();
        // The picker that tv_time opens. Its result updates both tv_time and serviceTime, but only
        // when it is at least three minutes ahead.
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.ALL);
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long nowTime = System.currentTimeMillis();
                Date nowDate=new Date(nowTime);
                // A time earlier than now plus 180000 ms is rejected with a toast, and the
                // previous tv_time and serviceTime stay. For example, a pick of 10:02 at 10:00 is
                // refused, and a pick of 10:05 is accepted.
                if (date.getTime()<(System.currentTimeMillis()+3*60*1000)){
                    ToastUtil.TextToast(mContext, "选择时间必须在3分钟后");
                }else {
                    String getTime = simpleDateFormat.format(date);
                    tv_time.setText(getTime);
                    serviceTime = getTime;
                }

            }

        });
        // Seat grid with four columns. A tap flips the tapped seat's isSelect between 0 and 1; the
        // selection is only read when submit calls initSelectSeat.
        seatListAdapter=new SeatListAdapter();
        seatListAdapter.setList(seatProList);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 4);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        seat_recyclerView.setLayoutManager(mGridLayoutManager);
        seat_recyclerView.setAdapter(seatListAdapter);
        seatListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SeatPro seatPro = seatProList.get(position);
                if (seatPro.isSelect == 0) {
                    seatPro.isSelect = 1;
                }
                else {
                    seatPro.isSelect = 0;
                }
                seatListAdapter.notifyDataSetChanged();
            }

            // The position-only overload is required by the listener interface and does nothing
            // here.
            @Override
            public void onItemClick(int position) {

            }
        });

        // Month-day-hour-minute picker. Its callback writes getTime's minute-precision text to
        // tv_time but leaves serviceTime unchanged.
        pvTime = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                tv_time.setText(getTime(date));
            }
        });



        // Today's hour and minute lists start at the current hour (see getTodayHourData and
        // getmD2). Tomorrow and the day after offer every hour with minutes 0 to 50 in steps of
        // ten.
        pvOptions=new OptionsPickerView(this);
        options1Items.add(new TimeBean("今天"));
        options1Items.add(new TimeBean("明天"));
        options1Items.add(new TimeBean("后天"));
        options2Items.add(getTodayHourData());
        options2Items.add(getHourData());
        options2Items.add(getHourData());
        options3Items.add(getmD2());
        options3Items.add(getmD());
        options3Items.add(getmD());
        pvOptions.setPicker(options1Items, options2Items , options3Items, true);
        pvOptions.setTitle(" ");
        pvOptions.setCyclic(false, false,false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The label joins the three levels, for example a day label + "14点" + "30分". The
                // hour list is read with the day index and the minute list with both the day and
                // hour indexes.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                tv_time.setText(tx);
            }
        });


    }
    /**
     * Formats to minute precision with no seconds, unlike the "yyyy-MM-dd HH:mm:ss" text kept in
     * serviceTime.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * POSTING runs this on the thread that posted the event. A UserLoginOut event closes this
     * screen; every other StateType is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType event) {
        if (event.getMsgType() == SateMsg.UserLoginOut) {
            DriverCreateOrderActivity.this.finish();
        }
    }
    /**
     * Turns every grid seat whose isSelect is 1 into a SeatDetails with its index and name, always
     * as a non-child ticket. A null or empty list leaves seatList empty, which the carpool seat
     * checks then reject.
     */
    private void initSelectSeat(List<SeatPro> seatProList){
        seatList.clear();
        if (seatProList != null && seatProList.size() > 0) {
            for (int i = 0; i < seatProList.size(); i++) {
                if (seatProList.get(i).isSelect==1){
                    SeatDetails seatDetails=new SeatDetails();
                    seatDetails.seatIndex=seatProList.get(i).seatIndex;
                    seatDetails.seatName=seatProList.get(i).seatName;
                    seatDetails.isChildTicket=false;
                    seatList.add(seatDetails);
                }
            }
        }

    }
    /**
     * Back closes an open picker and consumes the key instead of leaving the screen. pvOptions and
     * pvTime are dismissed together, and timePickerView on its own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pvOptions.isShowing() || pvTime.isShowing()) {
                pvOptions.dismiss();
                pvTime.dismiss();
                return true;
            } else if (timePickerView.isShowing()) {
                timePickerView.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Registers this activity for the thirteen clickable views that onClick handles.
     */
    @Override
    protected void setListener() {
        ll_line.setOnClickListener(this);
        img_qh.setOnClickListener(this);
        tv_post.setOnClickListener(this);
        tv_pc.setOnClickListener(this);
        tv_bc.setOnClickListener(this);
        tv_dh.setOnClickListener(this);
        tv_cartype.setOnClickListener(this);
        tv_start_select.setOnClickListener(this);
        tv_end_select.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_banci.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        img_add.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            // Opens the line list; its pick comes back as request 107.
            case R.id.ll_line:
                Intent intent = new Intent(mContext, DriverLineListActivity.class);
                startActivityForResult(intent, 107);
                break;
            case R.id.img_qh:
                // Swapping needs a chosen line, since both city ids are only set there. Each tap
                // flips qh_type and rebuilds the ids from startId and endId, so taps alternate
                // between forward and reverse order.
                if (!TextUtils.isEmpty(startCityId)&&!TextUtils.isEmpty(endCityId)) {
                    if (qh_type == 0) {
                        qh_type = 1;
                        startCityId = endId;
                        endCityId = startId;
                        tv_start.setText(endCity);
                        tv_end.setText(startCity);
                    }
                    else {
                        qh_type = 0;
                        startCityId = startId;
                        endCityId = endId;
                        tv_start.setText(startCity);
                        tv_end.setText(endCity);
                    }
                    // The new start city changes the default areas, and the reload also clears the
                    // chosen schedule and seats.
                    getDefaultRouteArea("content",lineId,startCityId,priceType,vehicleClassId);
                }
                break;
            case R.id.tv_post:
                // Spaces are stripped from the name, phone and start address; the end address and
                // time text are used as shown.
                String name=et_name.getText().toString().replaceAll(" ","");
                String phone=et_phone.getText().toString().replaceAll(" ","");
                String startAddress=tv_start_address.getText().toString().replaceAll(" ","");
                String time=tv_time.getText().toString();
                String endAddress=tv_end_address.getText().toString();
                // Seats are collected before any check, so the seat checks below see the grid as
                // it is now.
                initSelectSeat(seatProList);
                // Checks run in a fixed order and each failure shows one toast and stops:
                // permission, line, vehicle class for charter, name, phone, schedule, seats for
                // carpool, then time.
                if (!createAuth){
                    ToastUtil.TextToast(mContext, "暂无创建订单权限");
                    return;
                }
                if (TextUtils.isEmpty(lineId)) {
                    ToastUtil.TextToast(mContext, "选择线路起点和终点");
                    return;
                }
                if (!TextUtils.isEmpty(priceType)&&priceType.equals("baoche")&&TextUtils.isEmpty(vehicleClassId)) {
                    ToastUtil.TextToast(mContext, "请选择车辆类型");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.TextToast(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                }
                // The schedule is required only when the line lists the "selectSchedule"
                // component.
                if (componentProList != null && componentProList.size() > 0) {
                    for (int i = 0; i < componentProList.size(); i++) {
                        if (componentProList.get(i).key.equals("selectSchedule")&&TextUtils.isEmpty(scheduleId)) {
                            ToastUtil.TextToast(mContext, "请选择班次");
                            return;
                        }
                    }
                }
                // Seat checks apply only to carpool lines that list "selectSeat". For example,
                // with peopleNum 2 and one seat ticked, the first check passes and the second
                // stops with a mismatch toast.
                if (!TextUtils.isEmpty(priceType)&&priceType.equals("pinche")){
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            if (componentProList.get(i).key.equals("selectSeat")&&seatList.size()==0) {
                                ToastUtil.TextToast(mContext, "请选择座位");
                                return;
                            }
                        }
                    }
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            if (componentProList.get(i).key.equals("selectSeat")&&peopleNum!=seatList.size()) {
                                ToastUtil.TextToast(mContext, "人数与座位数必须相等");
                                return;
                            }
                        }
                    }
                }

                if (componentProList != null && componentProList.size() > 0) {
                    for (int i = 0; i < componentProList.size(); i++) {
                        // tv_time already has text from initData, so this check only blocks when
                        // that text has been emptied.
                        if (componentProList.get(i).key.equals("selectTime")&&TextUtils.isEmpty(time)) {
                            ToastUtil.TextToast(mContext, "请选择出行时间");
                            return;
                        }
                    }
                }
                if (!TextUtils.isEmpty(priceType)&&priceType.equals("pinche")){
                    // "pinche" sends the selected seats and the classId returned with them.
                    // "baoche" and "daihuo" send no seats and the vehicleClassId picked in the dialog.
                    driverCreateOrder(name,phone,endCity,endAddress,endAreaId,endLat,endLng,peopleNum,priceType,lineId,scheduleId,seatList,serviceTime,startCity,startAddress,startAreaId,startLat,startLng,classId,vehicleId);
                }else if (!TextUtils.isEmpty(priceType)&&(priceType.equals("baoche")||priceType.equals("daihuo"))){
                    driverCreateOrder(name,phone,endCity,endAddress,endAreaId,endLat,endLng,peopleNum,priceType,lineId,scheduleId,null,serviceTime,startCity,startAddress,startAreaId,startLat,startLng,vehicleClassId,vehicleId);
                }
                break;
            // Carpool hides the vehicle class row and shows the schedule and seat rows only when
            // the line lists those components; rows already visible are left as they are.
            case R.id.tv_pc:
                priceType = "pinche";
                tv_pc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                tv_bc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_select, 0, 0, 0);
                tv_dh.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_select, 0, 0, 0);
                ll_cx.setVisibility(View.GONE);
                if (componentProList!=null&&componentProList.size()>0){
                    for (int i = 0; i < componentProList.size(); i++) {
                        if (componentProList.get(i).key.equals("selectSchedule")) {
                            ll_bc.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (componentProList!=null&&componentProList.size()>0){
                    for (int i = 0; i < componentProList.size(); i++) {
                        if (componentProList.get(i).key.equals("selectSeat")) {
                            ll_zw.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Charter always shows the vehicle class row and hides the seat row, whatever the
            // line's components are.
            case R.id.tv_bc:
                priceType = "baoche";
                tv_bc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                tv_pc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_select, 0, 0, 0);
                tv_dh.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_select, 0, 0, 0);
                ll_cx.setVisibility(View.VISIBLE);
                ll_zw.setVisibility(View.GONE);
                break;
            // Delivery only changes the ticked icon and priceType; all rows keep the visibility
            // the previous mode left.
            case R.id.tv_dh:
                priceType = "daihuo";
                tv_dh.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                tv_bc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_select, 0, 0, 0);
                tv_pc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.no_select, 0, 0, 0);
                break;
            // The vehicle classes depend on the line, so a line must be chosen before the class
            // dialog can be loaded.
            case R.id.tv_cartype:
                if (TextUtils.isEmpty(lineId)) {
                    ToastUtil.TextToast(mContext, "请选择线路");
                    return;
                }
                getVehicleList(lineId);
                break;
            // Opens address search for the start point (type 1, request 109). The "cityCode" extra
            // carries the city name shown on tv_start, so after a swap it is the other city.
            case R.id.tv_start_select:
                if (TextUtils.isEmpty(lineId)) {
                    ToastUtil.TextToast(mContext, "请选择线路");
                    return;
                }
                Intent intent_start = new Intent(mContext, DriverSearchAddressActivity.class);
                intent_start.putExtra("cityCode", tv_start.getText().toString());
                intent_start.putExtra("type", 1);
                intent_start.putExtra("defaultPointAreaVo",defaultPointAreaVo);
                startActivityForResult(intent_start, 109);
                break;
            // Same as the start search but for the end point (type 2, request 110), using the city
            // name shown on tv_end.
            case R.id.tv_end_select:
                if (TextUtils.isEmpty(lineId)) {
                    ToastUtil.TextToast(mContext, "请选择线路");
                    return;
                }
                Intent intent_end = new Intent(mContext, DriverSearchAddressActivity.class);
                intent_end.putExtra("cityCode", tv_end.getText().toString());
                intent_end.putExtra("type", 2);
                intent_end.putExtra("defaultPointAreaVo",defaultPointAreaVo);
                startActivityForResult(intent_end, 110);
                break;
            // Hides the soft keyboard first so it does not cover the picker.
            case R.id.tv_time:
                closeKeyWord();
                timePickerView.show();
                break;
            // Opens the schedule list filtered by the current line, direction, areas, passenger
            // count, vehicle class and price type; its pick comes back as request 108.
            case R.id.tv_banci:
                String tv_start = this.tv_start.getText().toString();
                String tv_end = this.tv_end.getText().toString();
                Intent intent_banci = new Intent(mContext, DriverBanciListActivity.class);
                intent_banci.putExtra("routeId", lineId);
                intent_banci.putExtra("startCity", tv_start);
                intent_banci.putExtra("endCity", tv_end);
                intent_banci.putExtra("startCityId", startCityId);
                intent_banci.putExtra("endCityId", endCityId);
                intent_banci.putExtra("peopleNum", peopleNum);
                intent_banci.putExtra("vehicleClassId", vehicleClassId);
                intent_banci.putExtra("startAreaId", startAreaId);
                intent_banci.putExtra("endAreaId", endAreaId);
                intent_banci.putExtra("priceType", priceType);
                startActivityForResult(intent_banci, 108);
                break;
            // Passenger count stays between 1 and 6. At 1, minus is refused with a toast; at 6,
            // plus is refused. For example, 3 becomes 2 on minus.
            case R.id.img_delete:
                if (peopleNum <= 1) {
                    ToastUtil.TextToast(mContext, "人数至少为1人");
                    return;
                }
                tv_people_num.setText(String.valueOf(--peopleNum));
                break;
            case R.id.img_add:
                if (peopleNum >= 6) {
                    ToastUtil.TextToast(mContext, "人数不超过6人");
                    return;
                }
                tv_people_num.setText(String.valueOf(++peopleNum));
                break;

        }
    }




    /**
     * Unregisters the EventBus subscription made in initData so the destroyed screen gets no more
     * logout events.
     */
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
     * Cancelled screens and results without data are ignored, so the earlier picks stay in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 108) {
                // Result of the schedule list (request 108). The schedule's own time replaces
                // serviceTime and tv_time, and its vehicleId and batchId go into the order.
                SchedulePro schedulePro = (SchedulePro) data.getSerializableExtra(CHOOSE_RESULT);
                tv_banci.setText(schedulePro.scheduleTime+"出发");
                scheduleId=schedulePro.id;
                serviceTime=schedulePro.scheduleTime;
                tv_time.setText(serviceTime);
                vehicleId=schedulePro.vehicleId;
                batchId=schedulePro.batchId;
                // Carpool reloads the free seats for the new schedule using the current areas and
                // peopleNum; the "content" argument shows the loading spinner.
                if (priceType.equals("pinche")){
                    seatList.clear();
                    getSeatList("content",startAreaId, endAreaId,priceType,peopleNum,schedulePro.id);
                }else if (priceType.equals("baoche")){

                }

            } else if (requestCode == 107) {
                // Result of the line list (request 107). The new line's cities are set in forward
                // order, its vehicle class is yet to load, and serviceTime and tv_time are reset to
                // three minutes from now.
                LinePro linePro = (LinePro) data.getSerializableExtra(CHOOSE_RESULT);
                // Going back to forward order matches startCityId and endCityId being reset to
                // startId and endId below.
                qh_type = 0;
                vehicleClassId = null;
                startCity=linePro.getDepartureCity();
                endCity=linePro.getDestinationCity();
                tv_start.setText(linePro.getDepartureCity());
                tv_end.setText(linePro.getDestinationCity());
                startId = linePro.getDepartureCityId();
                endId = linePro.getDestinationCityId();
                lineId = linePro.getId();
                startCityId = startId;
                endCityId = endId;
                businessId = linePro.getBusinessId();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long nowTimeM=System.currentTimeMillis();
                Date date =new Date(nowTimeM+3*60*1000);
                serviceTime=simpleDateFormat.format(date);
                tv_time.setText(serviceTime);
                // Hides every form row and shows only those the new line's components name, then
                // loads default areas and the first vehicle class.
                getOrderComponent(linePro.getId());

            }
            else if (requestCode==109){
                // The picked start area and coordinates replace the defaults that
                // getDefaultRouteArea set.
                SelectAddressPro selectAddressPro=(SelectAddressPro) data.getSerializableExtra(CHOOSE_RESULT);
                startAreaId=selectAddressPro.id;
                startLat=new BigDecimal(selectAddressPro.lat);
                startLng=new BigDecimal(selectAddressPro.lng);
                tv_start_address.setText(selectAddressPro.address);
            }
            else if (requestCode==110){
                // Same as request 109 but for the end area, end coordinates and end address label.
                SelectAddressPro selectAddressPro=(SelectAddressPro) data.getSerializableExtra(CHOOSE_RESULT);
                endAreaId=selectAddressPro.id;
                endLat=new BigDecimal(selectAddressPro.lat);
                endLng=new BigDecimal(selectAddressPro.lng);
                tv_end_address.setText(selectAddressPro.address);
            }
        }
    }

    //司机下单
    private void createOrder(String concatName,int peopleNumber,String concatPhone) {
        CreateOrderModel createOrderModel = new CreateOrderModel();
        createOrderModel.destinationId = endCityId;
        createOrderModel.originId = startCityId;
        createOrderModel.concatName = concatName;
        createOrderModel.peopleNumber = peopleNumber;
        createOrderModel.concatPhone = concatPhone;
        createOrderModel.routeId = lineId;
        createOrderModel.priceType = priceType;

        MainAppApplication.loadingDefault(mContext);
        Call<NoResult> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).DriverOrderCreate(createOrderModel);
        call.enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // A non-200 HTTP status shows the bare status number as the toast and skips the
                // body.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NoResult noResult = response.body();
                if (noResult.code == 200) {
                    ToastUtil.TextToast(mContext, "创建成功");
                    DriverCreateOrderActivity.this.finish();
                } else if (noResult.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, noResult.message);
                } else {
                    ToastUtil.TextToast(mContext, noResult.message);
                }

            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });

    }
    //获取线路组件
    private void getOrderComponent( String routeId) {
        // All seven rows are hidden first because setComListIsVisible can only show a row; the
        // reply then reveals just the rows whose keys appear.
        isVisible(ll_cx_way);
        isVisible(ll_cx);
        isVisible(ll_address);
        isVisible(ll_passenger);
        isVisible(ll_bc);
        isVisible(ll_zw);
        isVisible(ll_time);
        MainAppApplication.loadingDefault(mContext);
        Call<NormalBody> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getOrderComponentList(routeId);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                if (response.code() != 200) {
                    ViewUtil.hideLoading();
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                // On success the spinner is not hidden here, because two more requests follow and
                // each of them hides it when it finishes. The error branches hide it directly.
                NormalBody noResult = response.body();
                if (noResult.code == 200) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<ComponentPro>>() {}.getType();
                    List<ComponentPro> componentProList = gson.fromJson(noResult.data, listType);
                    // The parsed list is copied into the field's list, which the toggles and
                    // submit read later.
                    DriverCreateOrderActivity.this.componentProList.clear();
                    DriverCreateOrderActivity.this.componentProList.addAll(componentProList);
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            setComListIsVisible(componentProList.get(i).key,ll_cx_way,"selectTripType");
                        }
                    }
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            // The vehicle class row is shown only when the line lists "selectCar"
                            // and the current mode is charter.
                            if (!TextUtils.isEmpty(componentProList.get(i).key)&&componentProList.get(i).key.equals("selectCar")&&priceType.equals("baoche")) {
                                if (ll_cx != null) {
                                    ll_cx.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }


                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            setComListIsVisible(componentProList.get(i).key,ll_address,"selectPoint");
                        }
                    }
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            setComListIsVisible(componentProList.get(i).key,ll_passenger,"selectPassenger");
                        }
                    }
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            setComListIsVisible(componentProList.get(i).key,ll_bc,"selectSchedule");
                        }
                    }
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            setComListIsVisible(componentProList.get(i).key,ll_zw,"selectSeat");
                        }
                    }
                    if (componentProList != null && componentProList.size() > 0) {
                        for (int i = 0; i < componentProList.size(); i++) {
                            setComListIsVisible(componentProList.get(i).key,ll_time,"selectTime");
                        }
                    }
                    // In charter mode the seat row stays hidden even if the line lists
                    // "selectSeat", matching what the charter toggle does.
                    if (!TextUtils.isEmpty(priceType)&&priceType.equals("baoche")){
                        if (componentProList != null && componentProList.size() > 0) {
                            for (int i = 0; i < componentProList.size(); i++) {
                                if (componentProList.get(i).key.equals("selectSeat")) {
                                    ll_zw.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // The empty first argument stops getDefaultRouteArea from opening a second
                    // spinner. Both requests then run at the same time, and whichever ends first
                    // hides the spinner.
                    getDefaultRouteArea("",routeId,startCityId,priceType,vehicleClassId);
                    getVehicleData(routeId);

                } else if (noResult.code == 401) {
                    ViewUtil.hideLoading();
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, noResult.message);
                } else {
                    ViewUtil.hideLoading();
                    ToastUtil.TextToast(mContext, noResult.message);
                }

            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });


    }
    /**
     * Shows the row only when retKey equals type, and never hides one. For example, a key of
     * "selectPoint" with type "selectPoint" makes ll_address visible, while any other key leaves
     * it unchanged.
     */
    private void setComListIsVisible(String retKey, LinearLayout linearLayout,String type){
        if (!TextUtils.isEmpty(retKey)) {
            if (retKey.equals(type)) {
                if (linearLayout!=null){
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Sets the row to GONE, skipping a null row.
     */
    private void isVisible(LinearLayout linearLayout){
        if (linearLayout!=null){
            linearLayout.setVisibility(View.GONE);
        }
    }
    //获取车型
    private void getVehicleData(String routeId) {
        Call<NormalBody> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getVehicleClassList(routeId);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // This request opens no spinner of its own; it hides the one that
                // getOrderComponent opened.
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NormalBody noResult = response.body();
                if (noResult.code == 200) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<VehicleClassPro>>() {
                    }.getType();
                    List<VehicleClassPro> vehicleClassProList = gson.fromJson(noResult.data, listType);
                    if (vehicleClassProList!=null&&vehicleClassProList.size()>0){
                        vehicleClassId=vehicleClassProList.get(0).id;
                        tv_cartype.setText(vehicleClassProList.get(0).name+"(含司机"+vehicleClassProList.get(0).seating+"座)");
                    }
                } else if (noResult.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, noResult.message);
                } else {
                    ToastUtil.TextToast(mContext, noResult.message);
                }

            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });


    }
    //获取默认起点终点
    private void getDefaultRouteArea(String loading, String routeId, String startCityId, String priceType, String vehicleClassId) {
        if (!TextUtils.isEmpty(loading)) {
            MainAppApplication.loadingDefault(mContext);
        }
        Call<NormalBody> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getDefaultRouteAreaInfo(routeId,startCityId,priceType,vehicleClassId);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NormalBody normalBody = response.body();
                if (normalBody.code == 200) {
                    Gson gson = new Gson();
                    defaultPointAreaVo = gson.fromJson(normalBody.data, DefaultPointAreaVo.class);
                    startAreas.clear();
                    endAreas.clear();
                    if (defaultPointAreaVo != null ) {
                        startAreaId = defaultPointAreaVo.defaultStartAreaId;
                        endAreaId = defaultPointAreaVo.defaultEndAreaId;
                        // The start and end points of the response are read without a null check,
                        // so the server is expected to return both whenever it returns the object.
                        startLat=defaultPointAreaVo.start.lat;
                        startLng=defaultPointAreaVo.start.lng;
                        endLat=defaultPointAreaVo.end.lat;
                        endLng=defaultPointAreaVo.end.lng;
                        startAreas.addAll(defaultPointAreaVo.startAreas);
                        endAreas.addAll(defaultPointAreaVo.endAreas);
                        tv_start_address.setText(defaultPointAreaVo.startStr);
                        tv_end_address.setText(defaultPointAreaVo.endStr);
                    }
                    // Whatever the response holds, a successful reply resets the schedule label
                    // and clears scheduleId, batchId, vehicleId and the seat grid, because these
                    // were chosen for the old areas.
                    tv_banci.setText("选择");
                    scheduleId=null;
                    batchId=null;
                    vehicleId=null;
                    seatProList.clear();
                    seatListAdapter.notifyDataSetChanged();
                } else if (normalBody.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, normalBody.message);
                } else {
                    ToastUtil.TextToast(mContext, normalBody.message);
                }

            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });

    }
    //获取车型
    private void getVehicleList(String routeId) {
        MainAppApplication.loadingDefault(mContext);
        Call<NormalBody> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getVehicleClassList(routeId);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NormalBody noResult = response.body();
                if (noResult.code == 200) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<VehicleClassPro>>() {
                    }.getType();
                    List<VehicleClassPro> vehicleClassProList = gson.fromJson(noResult.data, listType);
                    CarTypeDialog carTypeDialog=new CarTypeDialog(mContext,vehicleClassProList);
                    carTypeDialog.setAnimationEnable(true);
                    carTypeDialog.show();
                    carTypeDialog.setItemClick(new CarTypeDialog.ItemClick() {
                        @Override
                        public void post(VehicleClassPro vehicleClassPro) {
                            vehicleClassId=vehicleClassPro.id;
                            tv_cartype.setText(vehicleClassPro.name+"(含司机"+vehicleClassPro.seating+"座)");
                            carTypeDialog.dismiss();
                            getDefaultRouteArea("content",lineId,startCityId,priceType,vehicleClassId);
                        }
                    });
                } else if (noResult.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, noResult.message);
                } else {
                    ToastUtil.TextToast(mContext, noResult.message);
                }

            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });


    }
    // 获取拼车列表 座位号
    private void getSeatList(String loading,String startTerminalId, String destinationTerminalId,String priceType,Integer peopleNum,String scheduleId) {
        if (!TextUtils.isEmpty(loading)) {
            MainAppApplication.loadingDefault(mContext);
        }
        Call<NormalBody> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getRouteScheduleSeatPrice(startTerminalId, destinationTerminalId,priceType,peopleNum,scheduleId);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NormalBody noResult = response.body();
                if (noResult.code == 200) {
                    Gson gson = new Gson();
                    SeatData seatData = gson.fromJson(noResult.data, SeatData.class);
                    // This local list is the response's seats; the field of the same name is
                    // reached through DriverCreateOrderActivity.this.
                    List<SeatPro> seatProList =seatData.seatDetails;
                    classId=seatData.classId;
                    DriverCreateOrderActivity.this.seatProList.clear();
                    // Names come from the table that matches the vehicle size. For example, with
                    // totalSeatCount 5 a free seat with seatIndex 2 is named fourSeats[2]. Any
                    // other count leaves the grid empty.
                    if (seatData.totalSeatCount==5) {
                        for (int i=0;i<seatProList.size();i++){
                            if (seatProList.get(i).leisure){
                                seatProList.get(i).seatName=fourSeats[seatProList.get(i).seatIndex];
                                DriverCreateOrderActivity.this.seatProList.add(seatProList.get(i));
                            }
                        }

                    }
                    if (seatData.totalSeatCount==7) {
                        for (int i=0;i<seatProList.size();i++){
                            if (seatProList.get(i).leisure){
                                seatProList.get(i).seatName=sevenSeats[seatProList.get(i).seatIndex];
                                DriverCreateOrderActivity.this.seatProList.add(seatProList.get(i));
                            }
                        }
                    }
                    seatListAdapter.notifyDataSetChanged();
                } else if (noResult.code == 401) {
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, noResult.message);
                } else {
                    ToastUtil.TextToast(mContext, noResult.message);
                }

            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });


    }
    /**
     * Copies the form values into one DriverCreateOrderModel and posts it. businessId, originId,
     * destinationId and batchId come from fields rather than parameters, and channel is always
     * "driver". Success closes the screen.
     */
    private void driverCreateOrder(String endContactName, String endContactPhone, String endCityName, String endContactPointLocation,String endPointAreaId,BigDecimal endPointLatitude,BigDecimal endPointLongitude, int numberOfPassengers, String orderPriceType, String lineId, String scheduleId, List<SeatDetails> seatModels, String serviceTime,String startCityName, String startContactPointLocation,String startPointAreaId,BigDecimal startPointLatitude, BigDecimal startPointLongitude,String vechileClassId,String vechileId
   ) {
        MainAppApplication.loadingDefault(mContext);
        DriverCreateOrderModel driverCreateOrderModel=new DriverCreateOrderModel();
        driverCreateOrderModel.businessId=businessId;
        driverCreateOrderModel.channel="driver";
        driverCreateOrderModel.concatName=endContactName;
        driverCreateOrderModel.concatPhone=endContactPhone;
        // The same location text fills both the address and the address detail, for the end point
        // here and for the start point below.
        driverCreateOrderModel.endAddress=endContactPointLocation;
        driverCreateOrderModel.endAddressDetail=endContactPointLocation;
        driverCreateOrderModel.endAreaId=endPointAreaId;
        driverCreateOrderModel.endLat=endPointLatitude;
        driverCreateOrderModel.endLng=endPointLongitude;
        driverCreateOrderModel.peopleNumber=numberOfPassengers;
        driverCreateOrderModel.priceType=orderPriceType;
        driverCreateOrderModel.routeId=lineId;
        driverCreateOrderModel.scheduleId=scheduleId;
        driverCreateOrderModel.seatModels=seatModels;
        driverCreateOrderModel.serviceTime=serviceTime;
        driverCreateOrderModel.startAddress=startContactPointLocation;
        driverCreateOrderModel.startAddressDetail=startContactPointLocation;
        driverCreateOrderModel.startAreaId=startPointAreaId;
        driverCreateOrderModel.startLat=startPointLatitude;
        driverCreateOrderModel.startLng=startPointLongitude;
        driverCreateOrderModel.vehicleClassId=vechileClassId;
        driverCreateOrderModel.vehicleId=vechileId;
        driverCreateOrderModel.originId=startCityId;
        driverCreateOrderModel.destinationId=endCityId;
        driverCreateOrderModel.batchId=batchId;

        Call<NoResult> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).driverCreateOrder(driverCreateOrderModel);
        call.enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                // Each branch hides the spinner itself, because success also finishes the
                // activity.
                if (response.code() != 200) {
                    ViewUtil.hideLoading();
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NoResult noResult = response.body();
                if (noResult.code == 200) {
                    ViewUtil.hideLoading();
                    ToastUtil.TextToast(mContext, "创建成功");
                    DriverCreateOrderActivity.this.finish();
                } else if (noResult.code == 401) {
                    ViewUtil.hideLoading();
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext, noResult.message);
                } else {
                    ViewUtil.hideLoading();
                    ToastUtil.TextToast(mContext, noResult.message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }
    /**
     * 获取今天的数据
     */
    private ArrayList<String> getTodayHourData() {
        int nowHour = currentHour();
        int nowMin = currentMin();
        int minTime=45;
        if (nowHour < 23 && nowMin > minTime) {
            nowHour += 1;
        }
        ArrayList<String> options2Items_get = new ArrayList<>();
        for (int i = nowHour; i < 24; i++) {
            options2Items_get.add(i + "点");
        }
        return options2Items_get;
    }
    /**
     * 获取从0点到23点的数据
     */
    private ArrayList<String> getHourData() {
        ArrayList<String> options2Items_get = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            options2Items_get.add(i + "点");
        }
        return options2Items_get;
    }

    /**
     * 获取分钟
     */
    private ArrayList<IPickerViewData> getMinData() {
        ArrayList<IPickerViewData> minutes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            minutes.add(new PickerViewData(i * 10 + "分"));
        }
        return  minutes;
    }
    /**
     * 每个小时的分钟数据
     */
    private ArrayList<ArrayList<IPickerViewData>> getmD() {
        ArrayList<ArrayList<IPickerViewData>> hourMinutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourMinutes.add(getMinData());
        }
        return hourMinutes;
    }
    /**
     * 今天剩余小时的分钟数据
     */
    private ArrayList<ArrayList<IPickerViewData>> getmD2() {
        int nowHour = currentHour();
        int nowMin = currentMin();
        if (nowHour < 23 && nowMin > 45) {
            nowHour += 1;
        }
        int hourCount = 24 - nowHour;
        ArrayList<ArrayList<IPickerViewData>> hourMinutes = new ArrayList<>();
        for (int i = 0; i < hourCount; i++) {
            ArrayList<IPickerViewData> minutes;
            if (i == 0) {
                minutes = getTodyMinData();
            } else {
                minutes = getMinData();
            }
            hourMinutes.add(minutes);
        }
        return hourMinutes;
    }
    /**
     * 获取当天的分钟
     */
    private ArrayList<IPickerViewData> getTodyMinData() {
        int n = 0;
        int nowMin = currentMin();
        if (nowMin > 35 && nowMin <= 45) {
            n = 0;
        } else if (nowMin > 45 && nowMin <= 55) {
            n = 1;
        } else if (nowMin > 55 || nowMin <= 5) {
            n = 2;
        } else if (nowMin > 5 && nowMin <= 15) {
            n = 3;
        } else if (nowMin > 15 && nowMin <= 25) {
            n = 4;
        } else if (nowMin > 25 && nowMin <= 35) {
            n = 5;
        }
        ArrayList<IPickerViewData> minutes = new ArrayList<>();
        if (currentHour() > 23 && nowMin > 35) {
            n = 5;
        }
        for (int k = n; k < 6; k++) {
            minutes.add(new PickerViewData(k * 10 + "分"));
        }
        return minutes;
    }
    /**
     * 获取当前分钟
     */
    private int currentMin() {
        Calendar calendar = Calendar.getInstance();
        int nowMin = calendar.get(Calendar.MINUTE);
        return nowMin;
    }
    /**
     * 获取当前小时
     */
    private int currentHour() {
        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        return nowHour;
    }

    /**
     * The two-argument onCreate is given an empty body; none of this screen's fields or views are
     * set up here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {}
}
