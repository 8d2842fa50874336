/*
 * Holds int codes for app events such as login, registration, payment results, order posting and
 * incoming IM messages. The class has only constants and no behavior. The values are not a range
 * or ordered set, so compare against these names rather than raw numbers. All twenty codes are
 * distinct; for example WEIXIN_PAY_OK is 8889 and WEIXIN_PAY_CANCEL is 88899.
 */
package com.telriro.ezcxdriver.model.entity.event;

/**
 *  类说明：特殊状态常量
 **/
public class SateMsg {
    /**
     * 登录成功
     */
    public static final int LOGIN_OK=1222;
    /**
     * 注册成功
     */
    public static final int REGISTER_OK=122;
    /**
     * 更新用户
     */
    public static final int UPDATE_OK=123;
    /**
     * 注销登录
     */
    public static final int LOGIN_OUT=404;
    /**
     * 通用成功状态码
     */
    public static final int SUCCESS_OK=2111;
    /**
     * 用户登出
     */
    public static final int UserLoginOut=2291;
    /**
     * 当前无网络连接
     */
    public static final int NO_WIFI=22111;
    /**
     * 获取我的消息列表
     */
    public static final  int MyMessageListRs=1;

    /**
     * 发布活动成功
     */
    public final static int POST_ACTIVITY_OK=21;
    /**
     * 发布订单成功
     */
    public final static int POST_ORDER_OK=18889;

    /**
     * 微信支付成功
     */
    public final static int WEIXIN_PAY_OK=8889;
    /**
     * 微信支付取消
     */
    public final static int WEIXIN_PAY_CANCEL=88899;
    /**
     * 微信默认
     */
    public final static int WEIXIN_PAY_DEFALT=888999;


    /**
     * 首页地区选择
     */
    public final static int INDEX_ADDRESS_SELECT_CITY=100;
    /**
     * 发布优惠劵成功
     */
    public final static int POST_QUAN_SUCCESS=107;
    /**
     * 登出
     */
    public final static int DRIVER_AFRESH=666;
    /**
     * 忙态派单
     */
    public final static int DRIVER_BUSY_LINE=3333;
    /**
     * 公司详情暂无数据
     */
    public final static int CART_INFO=133333;   //暂无
    /**
     * GOODS_INFO (13333) and CART_INFO (133333) differ by one digit, so a wrong numeric literal
     * silently selects the other code.
     */
    public final static int GOODS_INFO=13333;
    /**
     * IM发来消息
     */
    public final static int IM_MESSAGE=5555;
}
