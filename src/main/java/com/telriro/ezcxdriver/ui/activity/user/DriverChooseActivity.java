/*
 * A single-choice picker that shows one of three built-in option lists, selected by an int intent
 * extra, in a one-column vertical list; tapping an item marks it, hands it back to the caller
 * through setResult(RESULT_OK) and closes the screen. initData builds all three source lists with
 * inlist, copies the chosen one into mList and sets the page title; mList is then read by both the
 * adapter and the click handler, where the same chooseType picks the result key and value type.
 * setListener dereferences chooseAdapter, so it depends on initData having run first. The screen
 * also closes itself when a StateType event with message type 3333 is posted.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.Bean;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.ApplyChooseAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverChooseActivity extends BaseFragmentActivity {

    /**
     * Intent extra key: 0 selects the fuel list, 1 the marriage list and 2 the licence class list;
     * any other value leaves mList empty and the title unset.
     */
    public static String CHOOSE_TYPE = "choose_type";

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Context mContext;
    /**
     * Backing list for the adapter, indexed by click position; it holds the same Bean objects as
     * the source list it was copied from, so setting the show flag changes those objects too.
     */
    private ArrayList<Bean> mList;
    private ArrayList<Bean> fuelList;
    private ArrayList<Bean> marriageList;
    private ArrayList<Bean> carTypeList;
    /**
     * Read once in initData and read again on each click to decide which result key and which
     * value type go into the result intent.
     */
    private int chooseType;
    private ApplyChooseAdapter chooseAdapter;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_choose;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registration is paired with unregister in onDestroy; without the pair the activity would
        // keep receiving events after it is destroyed.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        mList = new ArrayList<>();
        fuelList = new ArrayList<>();
        marriageList = new ArrayList<>();
        carTypeList = new ArrayList<>();
        // A missing extra yields the default 0, so the fuel list is shown.
        chooseType=getIntent().getIntExtra(CHOOSE_TYPE, 0);
        // The source lists must be filled before the copy below; otherwise every branch would copy
        // an empty list.
        inlist();
        // For example, chooseType 1 copies the two marriage entries into mList and sets the
        // marriage-status title.
        if (chooseType==0){
            mList.clear();
            mList.addAll(fuelList);
            tv_pagetitle.setText("燃料类型");
        }else if (chooseType==1){
            mList.clear();
            mList.addAll(marriageList);
            tv_pagetitle.setText("婚姻状态");
        }else if (chooseType==2){
            mList.clear();
            mList.addAll(carTypeList);
            tv_pagetitle.setText("准驾车型");
        }
        chooseAdapter = new ApplyChooseAdapter();
        chooseAdapter.setList(mList);
        // A span count of 1 makes the grid behave as a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(chooseAdapter);


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType type){
        // Events with any other message type are ignored.
        if (type.getMsgType()==3333){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onClick(int id) {
    }

    @Override
    protected void setListener() {
        // Only the (View, int) overload acts on a tap; the position-only overload is empty.
        chooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // All show flags are cleared first so that exactly one item ends up marked.
                setOriginData();
                Bean bean = mList.get(position);
                bean.setShow(true);
                String itemData=bean.getContent();
                chooseAdapter.notifyDataSetChanged();
                Intent intent=new Intent();
                // The fuel choice returns the whole Bean, id included, while the other two return
                // only the content string, because the marriage and licence class entries carry no
                // id.
                if (chooseType==0){
                    intent.putExtra(DriverVehicleLicenseDataActivity.CHOOSE_RESULT, bean);
                }else if (chooseType==1){
                    intent.putExtra(DriverIdCardDataActivity.CHOOSE_RESULT, itemData);
                }else if (chooseType==2){
                    intent.putExtra(DriverLicenseDataActivity.CHOOSE_RESULT, itemData);
                }
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    private void setOriginData(){
        for (int i = 0;i<mList.size();i++){
            mList.get(i).setShow(false);
        }
    }


    /**
     * Fuel ids do not follow display order: for example the eighth entry has id "3" and the fifth
     * has id "5", so a caller must read the id from the returned Bean rather than derive it from
     * the position.
     */
    private void inlist(){
        Bean fuel1=new Bean();
        fuel1.setId("1");
        fuel1.setContent("汽油");

        Bean fuel2=new Bean();
        fuel2.setId("2");
        fuel2.setContent("柴油");

        Bean fuel3=new Bean();
        fuel3.setId("4");
        fuel3.setContent("混合油");

        Bean fuel4=new Bean();
        fuel4.setId("6");
        fuel4.setContent("液化石油气");

        Bean fuel5=new Bean();
        fuel5.setId("5");
        fuel5.setContent("天然气");

        Bean fuel6=new Bean();
        fuel6.setId("7");
        fuel6.setContent("甲醇");

        Bean fuel7=new Bean();
        fuel7.setId("8");
        fuel7.setContent("乙醇");

        Bean fuel8=new Bean();
        fuel8.setId("3");
        fuel8.setContent("电");

        Bean fuel9=new Bean();
        fuel9.setId("9");
        fuel9.setContent("混合动力");

        Bean fuel10=new Bean();
        fuel10.setId("10");
        fuel10.setContent("其他");

        fuelList.add(fuel1);
        fuelList.add(fuel2);
        fuelList.add(fuel3);
        fuelList.add(fuel4);
        fuelList.add(fuel5);
        fuelList.add(fuel6);
        fuelList.add(fuel7);
        fuelList.add(fuel8);
        fuelList.add(fuel9);
        fuelList.add(fuel10);

        Bean marriage1=new Bean();
        marriage1.setContent("未婚");

        Bean marriage2=new Bean();
        marriage2.setContent("已婚");

        marriageList.add(marriage1);
        marriageList.add(marriage2);
        
        Bean car1=new Bean();
        car1.setContent("A1");

        Bean car2=new Bean();
        car2.setContent("A2");

        Bean car3=new Bean();
        car3.setContent("A3");

        Bean car4=new Bean();
        car4.setContent("B1");

        Bean car5=new Bean();
        car5.setContent("B2");

        Bean car6=new Bean();
        car6.setContent("C1");

        Bean car7=new Bean();
        car7.setContent("C2");

        carTypeList.add(car1);
        carTypeList.add(car2);
        carTypeList.add(car3);
        carTypeList.add(car4);
        carTypeList.add(car5);
        carTypeList.add(car6);
        carTypeList.add(car7);



    }


}
