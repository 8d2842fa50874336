// Stand-in for the AMap search SDK's PoiSearch: a keyword search over a few places in Yibin,
// Chengdu, Chongqing, Guangzhou and Foshan held below, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    /** Result code of a search that ran. */
    private static final int CODE_SUCCESS = 1000;

    /** City, name, address, latitude, longitude. */
    private static final String[][] PLACES = {
            {"宜宾市", "合江门广场", "宜宾市翠屏区合江门", "28.7650", "104.6433"},
            {"宜宾市", "宜宾站", "宜宾市翠屏区火车站路", "28.7787", "104.6021"},
            {"宜宾市", "宜宾五粮液机场", "宜宾市叙州区宗场镇", "28.8575", "104.5264"},
            {"宜宾市", "宜宾学院", "宜宾市翠屏区酒圣路8号", "28.7948", "104.5993"},
            {"成都市", "天府广场", "成都市青羊区人民南路一段", "30.6574", "104.0658"},
            {"成都市", "春熙路", "成都市锦江区春熙路", "30.6553", "104.0786"},
            {"成都市", "成都东站", "成都市成华区邛崃山路333号", "30.6291", "104.1412"},
            {"成都市", "成都双流国际机场", "成都市双流区机场东二路", "30.5785", "103.9471"},
            {"重庆市", "解放碑", "重庆市渝中区民族路", "29.5573", "106.5770"},
            {"重庆市", "朝天门广场", "重庆市渝中区朝东路", "29.5653", "106.5858"},
            {"重庆市", "重庆北站", "重庆市渝北区昆仑大道", "29.6089", "106.5506"},
            {"重庆市", "重庆江北国际机场", "重庆市渝北区机场路", "29.7192", "106.6417"},
            {"广州市", "体育西路", "广州市天河区体育西路", "23.1370", "113.3210"},
            {"广州市", "广州南站", "广州市番禺区石壁街道", "22.9886", "113.2690"},
            {"佛山市", "祖庙", "佛山市禅城区祖庙路", "23.0280", "113.1150"},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    /**
     * The context is not kept: results come only from the fixed PLACES table, whereas AMap's
     * PoiSearch sends the query to its web service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        String city = query.city == null ? "" : query.city.trim().replace("市", "");
        int skip = query.pageNum * query.pageSize;
        for (String[] place : PLACES) {
            if (keyword.isEmpty() || !place[0].contains(city)
                    || !(place[1].contains(keyword) || place[2].contains(keyword))) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (found.size() < query.pageSize) {
                found.add(new PoiItem(place[1], place[2],
                        new LatLonPoint(Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
            }
        }
        PoiResult result = new PoiResult(query, found);
        // This always reports 1000 and never an error code, unlike the SDK's network search, which
        // answers with other codes when it fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** type is not used: places carry no category. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
