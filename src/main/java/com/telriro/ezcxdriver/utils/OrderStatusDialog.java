package com.telriro.ezcxdriver.utils;

import android.content.Context;

import com.telriro.ezcxdriver.model.entity.user.OrderStatusPro;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态 filter of the trip list: 全部 (no status) or one order status; closes on a pick.
 */
public class OrderStatusDialog extends PickListDialog<OrderStatusPro> {
    private ItemClick itemClick;

    public OrderStatusDialog(Context context) {
        super(context, "订单状态", statuses());
    }

    /** The order status codes the trip list shows, with the labels its rows use. */
    private static List<OrderStatusPro> statuses() {
        String[][] rows = {{null, "全部"}, {"0", "未支付"}, {"1", "进行中"}, {"2", "司机服务已完成"},
                {"3", "已完成"}, {"4", "已销单"}};
        List<OrderStatusPro> list = new ArrayList<>();
        for (String[] row : rows) {
            OrderStatusPro pro = new OrderStatusPro();
            pro.status = row[0];
            pro.name = row[1];
            list.add(pro);
        }
        return list;
    }

    @Override
    protected String label(OrderStatusPro item) {
        return item.name;
    }

    @Override
    protected void onPick(OrderStatusPro item) {
        dismiss();
        if (itemClick != null) {
            itemClick.select(item);
        }
    }

    public interface ItemClick {
        void select(OrderStatusPro pro);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
