/*
 * Address search screen: typed text runs an asynchronous PoiSearch in the passed city, the hits
 * are listed, and a tapped hit is accepted only if it lies inside one of the allowed areas.
 * initData reads cityCode, type and defaultPointAreaVo from the Intent. It turns either the start
 * areas (type 1) or the end areas (type 2) into LatLng polygons and wires up the list adapter.
 * Each keystroke replaces query, and onPoiSearched rebuilds mList only for that current query. A
 * tap is tested with PtInPolygon; on a match the hit is returned with the area id as RESULT_OK
 * under DriverCreateOrderActivity.CHOOSE_RESULT, otherwise a toast is shown and the screen stays
 * open.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.common.library.utils.ToastUtil;
import com.common.library.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.DefaultPointAreaVo;
import com.telriro.ezcxdriver.model.entity.user.EndAreasList;
import com.telriro.ezcxdriver.model.entity.user.SelectAddressPro;
import com.telriro.ezcxdriver.model.entity.user.StartAreasList;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.ChooseAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机搜索地点
 */
public class DriverSearchAddressActivity extends BaseFragmentActivity implements PoiSearch.OnPoiSearchListener {


    private FragmentActivity mContext;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    private PoiSearch poiSearch;
    /**
     * The most recent query; onPoiSearched compares each result against it, so responses to
     * earlier keystrokes are dropped.
     */
    private PoiSearch.Query query;
    /**
     * City taken from the Intent and passed to every search; it is null if the extra was absent.
     */
    private String cityCode;
    @BindView(R.id.et_content)
    ClearEditText et_content;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ChooseAddressAdapter mAdapter;
    /**
     * Search hits in display order; the adapter receives this list and the click handler reads it
     * by position, so it changes only in onPoiSearched, followed by notifyDataSetChanged.
     */
    private List<SelectAddressPro> mList;
    private DefaultPointAreaVo defaultPointAreaVo;
    /**
     * Start-area polygons, built in initData only when type is 1; otherwise the list stays empty.
     */
    private List<StartAreasList> startPointList;
    /**
     * 1 selects the start areas and 2 the end areas, with 1 as the default when the extra is
     * missing; any other value builds no polygons and makes taps do nothing.
     */
    private int type = 1;
    private List<EndAreasList> endPointList;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_search_address;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);//订阅
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("搜索地址");
        mList = new ArrayList<>();
        startPointList = new ArrayList<>();
        endPointList = new ArrayList<>();
        if (getIntent() != null) {
            cityCode = getIntent().getStringExtra("cityCode");
            defaultPointAreaVo = (DefaultPointAreaVo) getIntent().getSerializableExtra("defaultPointAreaVo");
            type = getIntent().getIntExtra("type",1);

        }

        // Without defaultPointAreaVo both polygon lists stay empty, so no tapped address can pass
        // the area check.
        if (defaultPointAreaVo != null) {
            if(type==1){
                for (int i = 0; i < defaultPointAreaVo.startAreas.size(); i++) {
                    List<LatLng> latLngList = new ArrayList<>();
                    for (int j = 0; j < defaultPointAreaVo.startAreas.get(i).scope.size(); j++) {
                        // Scope points keep latitude in y and longitude in x, so a point with x
                        // 116.3 and y 39.9 becomes LatLng(39.9, 116.3).
                        LatLng latLng = new LatLng(defaultPointAreaVo.startAreas.get(i).scope.get(j).y, defaultPointAreaVo.startAreas.get(i).scope.get(j).x);
                        latLngList.add(latLng);
                    }
                    StartAreasList startAreasList = new StartAreasList();
                    startAreasList.startLatList = latLngList;
                    // The area id travels with its polygon so that a matching tap can copy it onto
                    // the chosen address.
                    startAreasList.id = defaultPointAreaVo.startAreas.get(i).id;
                    startPointList.add(startAreasList);
                }
            }
            if(type==2){
                for (int i = 0; i < defaultPointAreaVo.endAreas.size(); i++) {
                    List<LatLng> latLngList = new ArrayList<>();
                    for (int j = 0; j < defaultPointAreaVo.endAreas.get(i).scope.size(); j++) {
                        LatLng latLng = new LatLng(defaultPointAreaVo.endAreas.get(i).scope.get(j).y, defaultPointAreaVo.endAreas.get(i).scope.get(j).x);
                        latLngList.add(latLng);
                    }
                    EndAreasList endAreasList = new EndAreasList();
                    endAreasList.endLatList = latLngList;
                    endAreasList.id = defaultPointAreaVo.endAreas.get(i).id;
                    endPointList.add(endAreasList);
                }
            }
        }
        mAdapter = new ChooseAddressAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                SelectAddressPro selectAddressPro = mList.get(position);
                LatLng latLng = new LatLng(selectAddressPro.lat, selectAddressPro.lng);
                // result goes from 1 to 2 once any polygon contains the point; the loop does not
                // stop at a match, so with overlapping areas the last match in list order wins,
                // e.g. a point inside areas 0 and 2 gets area 2's id.
                int result = 1;
                if (type==1) {
                    for (int i = 0; i < startPointList.size(); i++) {
                        boolean isInPoint = PtInPolygon(latLng, startPointList.get(i).startLatList);
                        if (isInPoint) {
                            selectAddressPro.id = startPointList.get(i).id;
                            result = 2;
                        }
                    }
                    if (result == 2) {//符合
                        Intent intent = new Intent();
                        // The caller reads the chosen address, now carrying the area id, from
                        // CHOOSE_RESULT.
                        intent.putExtra(DriverCreateOrderActivity.CHOOSE_RESULT, selectAddressPro);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.TextToast(mContext, "该起点未在下单范围");
                    }
                }
                if (type==2) {
                    for (int i = 0; i < endPointList.size(); i++) {
                        boolean isInPoint = PtInPolygon(latLng, endPointList.get(i).endLatList);
                        if (isInPoint) {
                            selectAddressPro.id = endPointList.get(i).id;
                            result = 2;
                        }
                    }
                    if (result == 2) {//符合
                        Intent intent = new Intent();
                        intent.putExtra(DriverCreateOrderActivity.CHOOSE_RESULT, selectAddressPro);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.TextToast(mContext, "该终点未在下单范围");
                    }
                }
            }
        });
    }

    /**
     * 接受事件=订阅方法
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType obj) {
        // Handled on the posting thread: closes the search on logout and ignores other types.
        if (obj.getMsgType() == SateMsg.UserLoginOut) {//退出直接return
            finish();
            return;
        }

    }

    @Override
    protected void setListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches on every change, so fast typing sends several requests; only the
                // response to the last one is shown, because of the query check in onPoiSearched.
                searchPoi(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    private void startActivity(Class c) {
        startActivity(new Intent(mContext, c));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 反注册
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void searchPoi(String searchString) {
        // Asks for the first page (page number 0) of at most 20 hits in cityCode.
        query = new PoiSearch.Query(searchString, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(0);
        // A new PoiSearch on each call; together with replacing query above, this is what lets
        // onPoiSearched tell stale responses apart.
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only rCode 1000 for the latest query rebuilds the list. Any other result leaves the
        // previous results on screen.
        if (rCode == 1000 && result != null && result.getQuery() != null && result.getQuery().equals(query)) {
            // Old hits are removed before the new ones are added, so the list never mixes two
            // queries.
            mList.clear();
            ArrayList<PoiItem> pois = result.getPois();
            for (int i = 0; i < pois.size(); i++) {
                SelectAddressPro selectAddressPro = new SelectAddressPro();
                selectAddressPro.address = pois.get(i).getTitle();
                selectAddressPro.addressDetails = pois.get(i).getSnippet();
                // Coordinates are kept so that the click handler can test the hit against the area
                // polygons.
                selectAddressPro.lat = pois.get(i).getLatLonPoint().getLatitude();
                selectAddressPro.lng = pois.get(i).getLatLonPoint().getLongitude();
                mList.add(selectAddressPro);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by OnPoiSearchListener; this screen does nothing with single-item results.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /* 判断Point是否在Polygon内。
     * 方法说明::判断点是否在多边形内
     * @param point 待判断点
     * @param polygonPoints 多边形坐标点列表
     * @return 点在多边形内返回true,否则返回false*/
    private boolean PtInPolygon(LatLng point, List<LatLng> polygonPoints) {
        // Ray casting: counts how many polygon edges a ray from the point toward increasing
        // latitude crosses, and an odd count means inside. Longitude plays the role of y and
        // latitude the role of x.
        int nCross = 0;
        for (int i = 0; i < polygonPoints.size(); i++) {
            LatLng pt1 = polygonPoints.get(i);
            // The modulo closes the polygon by joining the last vertex back to the first; an empty
            // list skips the loop and the method returns false.
            LatLng pt2 = polygonPoints.get((i + 1) % polygonPoints.size());
            // 求解 y=p.y 与 p1p2 的交点

            if (pt1.longitude == pt2.longitude) // p1p2 与 y=p0.y平行
                continue;
            // Edges are half-open in longitude (min inclusive, max exclusive), so a vertex shared
            // by two edges is counted once; the equal-longitude skip above also keeps the division
            // below from dividing by zero.
            if (point.longitude < Math.min(pt1.longitude, pt2.longitude)) // 交点在p1p2延长线上
                continue;
            if (point.longitude >= Math.max(pt1.longitude, pt2.longitude)) // 交点在p1p2延长线上
                continue;
            // 求交点的 X 坐标
            double x = (point.longitude - pt1.longitude) * (pt2.latitude - pt1.latitude) / (pt2.longitude - pt1.longitude) + pt1.latitude;
            // Example with corners (lat,lng) (0,0),(0,10),(10,10),(10,0) and point (5,5): edge
            // (0,0)-(0,10) gives x 0, which is not counted; edge (10,10)-(10,0) gives x 10 > 5,
            // which is counted. The two constant-longitude edges are skipped, so nCross is 1 and
            // the point is inside.
            if (x > point.latitude) // 只统计单边交点
                nCross++;
        }
        // 单边交点为偶数，点在多边形之外
        return (nCross % 2 == 1);
    }
}
