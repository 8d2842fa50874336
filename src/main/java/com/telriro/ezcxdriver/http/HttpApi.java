/*
 * Retrofit service listing the driver app's endpoints as paths relative to the Retrofit base URL.
 * Calls return NormalBody when the response carries a data payload, NoResult when only code and
 * message are read, and a raw String for getOpenId. GET methods pass arguments as @Query
 * parameters, JSON POSTs pass a model with @Body, and the two multipart uploads send three parts.
 * Several paths back two methods each, which differ only in request model or result type.
 */
package com.telriro.ezcxdriver.http;

import com.telriro.ezcxdriver.model.entity.user.ActivityIdPro;
import com.telriro.ezcxdriver.model.entity.user.AliPayBindModel;
import com.telriro.ezcxdriver.model.entity.user.ConfirnPriceModel;
import com.telriro.ezcxdriver.model.entity.user.CreateEwmModel;
import com.telriro.ezcxdriver.model.entity.user.CreateOrderModel;
import com.telriro.ezcxdriver.model.entity.user.DealFastOrderModel;
import com.telriro.ezcxdriver.model.entity.user.DriverCancelModel;
import com.telriro.ezcxdriver.model.entity.user.DriverCreateOrderModel;
import com.telriro.ezcxdriver.model.entity.user.DriverUpdateData;
import com.telriro.ezcxdriver.model.entity.user.HisAcModel;
import com.telriro.ezcxdriver.model.entity.user.LoginModel;
import com.telriro.ezcxdriver.model.entity.user.OcrModel;
import com.telriro.ezcxdriver.model.entity.user.OrderDetailsModel;
import com.telriro.ezcxdriver.model.entity.user.QuickCreateOrderModel;
import com.telriro.ezcxdriver.model.entity.user.RealPayModel;
import com.telriro.ezcxdriver.model.entity.user.UpdateOrderType;
import com.telriro.ezcxdriver.model.entity.user.UpdatePhoneModel;
import com.telriro.ezcxdriver.model.entity.user.WithdrawModel;
import com.telriro.ezcxdriver.model.entity.user.WxBindModel;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverBusinessInsurancePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverCompulsoryInsurancePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverIdCardPro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverLicensePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverTransportCertificatePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverVehicleLicensePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverZgLicensePro;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpApi {
    /**
     * 获取路线的时刻表
     */
    @GET("driver/query/schedule/list")
    Call<NormalBody> getRouteSchedule(
            @Query("routeId") String routeId,
            @Query("startAreaId") String startAreaId,
            @Query("endAreaId") String endAreaId,
            @Query("vehicleClassId") String vehicleClassId,
            @Query("priceType") String priceType,
            @Query("peopleNumber") Integer peopleNumber,
            @Query("date") String date
    );

    /**
     * 获取司机路线
     */
    @GET("driver/order/getDriverRoutes")
    Call<NormalBody> getDriverRouteList();

    /**
     * 获取司机路线
     */
    @GET("driver/order/getDriverRoutes")
    Call<NormalBody> getCreateOrderDriverRouteList(@Query("queryAll") Boolean queryAll);

    /**
     * 获取司机路线的车型
     */
    @GET("driver/order/getVehicleClassList")
    Call<NormalBody> getVehicleClassList(@Query("routeId") String routeId);

    /**
     * 获取路线的默认区间
     */
    @GET("driver/order/getDefaultRouteAreaInfo")
    Call<NormalBody> getDefaultRouteAreaInfo(
            @Query("routeId") String routeId,
            @Query("departureCityId") String departureCityId,
            @Query("priceType") String priceType,
            @Query("vehicleClassId") String vehicleClassId
    );

    /**
     * 获取路线的限制座位以及附加费
     */
    @GET("driver/order/getCreateOrderComponentList")
    Call<NormalBody> getOrderComponentList(@Query("routeId") String routeId);

    /**
     * 生成订单二维码
     */
    @POST("driver/personal/generate/orderQRCode")
    Call<NormalBody> createOrderEwm(@Body CreateEwmModel model);

    /**
     * 获取班次的座位价格
     */
    @GET("driver/order/getRouteScheduleSeatPrice")
    Call<NormalBody> getRouteScheduleSeatPrice(
            @Query("startAreaId") String startAreaId,
            @Query("endAreaId") String endAreaId,
            @Query("priceType") String priceType,
            @Query("peopleNumber") Integer peopleNumber,
            @Query("scheduleId") String scheduleId
    );

    /**
     * 完成任务时上传信息
     */
    @Multipart
    @POST("driver/arriveDestination")
    Call<NormalBody> zcCompleteTask1(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part on,
            @Part MultipartBody.Part de
    );

    /**
     * 完成任务时上传信息
     */
    @Multipart
    @POST("driver/order/dealBusinessArriveDestination")
    Call<NormalBody> zxCompleteTask1(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part on,
            @Part MultipartBody.Part de
    );

    /**
     * 通过经纬度获取地址信息
     */
    @GET("driver/homePage/getLocation")
    Call<NoResult> getLocation(
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("direction") double direction
    );

    /**
     * 首页展示数据
     */
    @GET("driver/homePage/getDriverHomePage")
    Call<NormalBody> getHomePage();

    /**
     * 首页车辆信息
     */
    @GET("driver/homePage/getVehicleDetail")
    Call<NormalBody> getVehicleDetail();

    /**
     * 检查账号是否被注册
     */
    @GET("driver/login/checkPhone")
    Call<NoResult> checkPhone(@Query("phone") String phone);

    /**
     * 获取用户手机验证码
     */
    @GET("driver/login/getAuthCode")
    Call<NoResult> getPhoneCode(@Query("phone") String phone);

    /**
     * 更换手机号码
     */
    @POST("driver/homePage/updatePhone")
    Call<NoResult> updatePhone(@Body UpdatePhoneModel model);

    /**
     * 更换驾驶证
     */
    @POST("driver/homePage/updateDrivingLicense")
    Call<NoResult> updateDrivingLicense(@Body DriverLicensePro model);

    /**
     * 更换道路运输证
     */
    @POST("driver/homePage/updateTransportCertificate")
    Call<NoResult> updateTransportCertificate(@Body DriverTransportCertificatePro model);

    /**
     * 更换从业资格证
     */
    @POST("driver/homePage/updateCarHailingDrivingLicense")
    Call<NoResult> updateCarHailingDrivingLicense(@Body DriverZgLicensePro model);

    /**
     * 更换 车辆行驶证信息
     */
    @POST("driver/homePage/updateVehicleLicense")
    Call<NoResult> updateVehicleLicense(@Body DriverVehicleLicensePro model);

    /**
     * 更换 车辆交强险信息
     */
    @POST("driver/homePage/updateVehicleInsuranceCompulsory")
    Call<NoResult> updateVehicleInsuranceCompulsory(@Body DriverCompulsoryInsurancePro model);

    /**
     * 更换 车辆商业险信息
     */
    @POST("driver/homePage/updateVehicleInsuranceBusiness")
    Call<NoResult> updateVehicleInsuranceBusiness(@Body DriverBusinessInsurancePro model);

    /**
     * 读取银行卡信息，身份证信息等
     */
    @POST("common/ocr")
    Call<NormalBody> getOcr(@Body OcrModel model);

    //privacy

    /**
     * 更换 司机身份信息
     */
    @POST("driver/homePage/updateDriverStatusData")
    Call<NoResult> updateDriverStatusData(@Body DriverIdCardPro driverIdCardPro);

    /**
     * 获取 实名认证 token
     */
    @GET("driver/order/getVerifyToken")
    Call<NormalBody> getVerifyToken();

    /**
     * 保存 实名认证的流水
     */
    @GET("driver/order/insertDriverAuthenticationType")
    Call<NoResult> insertDriverAuthenticationType(@Query("bizId") String bizId);

    //orderList

    /**
     * 获取专车列表 已完成或者是已取消
     */
    @GET("driver/personal/getOrderList")
    Call<NormalBody> getOrderList(
            @Query("pageNumber") Integer pageNumber,
            @Query("pageSize") Integer pageSize,
            @Query("status") String status,
            @Query("yearMonthStr") String yearMonthStr,
            @Query("operation") String operation
    );

    /**
     * 获取 波次列表
     */
    @GET("driver/temporary/scheduleList")
    Call<NormalBody> getBanciList();

    /**
     * 获取用户微信OPENID用于绑定
     */
    @GET("sns/oauth2/access_token")
    Call<String> getOpenId(
            @Query("appid") String appId,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grantType
    );

    /**
     * 绑定 微信
     */
    @POST("driver/bindWeChat")
    Call<NoResult> bindWeChat(@Body WxBindModel model);

    /**
     * 绑定 支付宝
     */
    @POST("driver/bindALiPay")
    Call<NoResult> bindAliPay(@Body AliPayBindModel model);

    /**
     * 用户登录 验证码登录
     */
    @POST("driver/login/authcodeLogin")
    Call<NormalBody> userLogin(@Body LoginModel model);

    /**
     * 用户登出
     */
    @GET("driver/personal/LoginOut")
    Call<NoResult> logout();

    /**
     * 获取用户钱包数据
     */
    @GET("driver/personal/getDriverWallet")
    Call<NormalBody> getDriverWallet();


    /**
     * 提现 操作
     */
    @POST("driver/withdraw/apply")
    Call<NoResult> driverDeposit(@Body WithdrawModel model);

    /**
     * 流水 数据
     */
    @GET("driver/personal/getStatementList")
    Call<NormalBody> getStatementList(
            @Query("pageNumber") Integer pageNumber,
            @Query("pageSize") Integer pageSize,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("balanceType") String balanceType
    );

    /**
     * 提现记录
     */
    @GET("driver/personal/getWithdrawRecordList")
    Call<NormalBody> getWithdrawRecordList(
            @Query("pageNumber") Integer pageNumber,
            @Query("pageSize") Integer pageSize,
            @Query("withdrawType") String withdrawType
    );

    /**
     * 提现配置
     */
    @GET("driver/withdraw/queryConfig")
    Call<NormalBody> driverQueryConfig(
            @Query("withdrawType") String withdrawType
    );

    /**
     * 获取首页司机信息
     */
    @GET("driver/homePage/getDriverInformation")
    Call<NormalBody> getDriverData();

    /**
     * 司机信息补录操作操作
     */
    @POST("driver/driverSupplementInformation/submit")
    Call<NoResult> updateDriverData(@Body DriverUpdateData driverUpdateData);

    /**
     * 创建订单
     */
    @POST("driver/order/createOrder")
    Call<NoResult> DriverOrderCreate(@Body CreateOrderModel model);

    /**
     * 司机下单
     */
    @POST("driver/order/createOrder")
    Call<NoResult> driverCreateOrder(@Body DriverCreateOrderModel model);

    /**
     * 司机下单
     */
    @POST("driver/create/temporary/order")
    Call<NoResult> temporaryCreateOrder(@Body QuickCreateOrderModel model);

    /**
     * 司机抢单
     */
    @POST("driver/driverGrabOrder")
    Call<NoResult> driverGrabOrder(@Body DriverCancelModel model);

    /**
     * 司机开始接收任务
     */
    @GET("driver/order/driverSnatchingOrder")
    Call<NoResult> driverStart();

    /**
     * 司机关闭接单
     */
    @GET("driver/order/finishSnatchingOrder")
    Call<NoResult> finishSnatchingOrder();

    /**
     * 最近7天  特快专车 10天以内的
     */
    @GET("driver/order/getOrderVo")
    Call<NormalBody> getOrderVo(@Query("orderId") String orderId);

    /**
     * 最近7天， 特快专车 10天以外的
     */
    @GET("driver/getOrderDetail")
    Call<NormalBody> getOrderDetail(@Query("orderId") String orderId);

    /**
     * 获取推荐佣金列表
     */
    @GET("driver/profit/getOrderProfit")
    Call<NormalBody> getRecommendCommissionList(
            @Query("pageNumber") Integer pageNumber,
            @Query("pageSize") Integer pageSize);

    /**
     * 获取推荐红包列表
     */
    @GET("driver/profit/bindingPassengers")
    Call<NormalBody> getRecommendRedEnvelopeList();

    /**
     * 获取红包收益列表
     */
    @GET("driver/profit/getRedEnvelopesProfit")
    Call<NormalBody> getRedEnvelopesProfit(
            @Query("pageNumber") Integer pageNumber,
            @Query("pageSize") Integer pageSize);

    /**
     * 获取专车订单详情
     */
    @GET("driver/getOrderDetail")
    Call<NormalBody> getOrderFastVo(@Query("orderId") String orderId);

    /**
     * 获取业务类型列表
     */
    @GET("driver/getOperationTypeList")
    Call<NormalBody> getOrderTypeList();

    //司机类型的方法
    /**
     * 获取司机类型
     */
    @GET("driver/getDriverCurrentType")
    Call<NormalBody> getDriverCurrentType();

    /**
     * 获取司机信息
     */
    @GET("driver/personal/getDriverInformation")
    Call<NormalBody> getDriverInformation();

    //订单信息的方法

    /**
     * 更新订单类型
     */
    @POST("driver/update/getOrderType")
    Call<NoResult> updateOrderType(@Body UpdateOrderType orderType);

    /**
     * 提交运费金额
     */
    @POST("driver/order/driverAffirmPrice")
    Call<NormalBody> driverAffirmPrice(@Body ConfirnPriceModel modelPro);

    /**
     * 提交包车运费金额
     */
    @POST("driver/order/dealBusiness")
    Call<NormalBody> dealBusiness(@Body OrderDetailsModel modelPro);

    /**
     * 司机确认价格
     */
    @POST("driver/driverConfirmPrice")
    Call<NoResult> driverFastAffirmPrice(@Body ConfirnPriceModel confirnPriceModel);

    //取消任务

    /**
     * 取消订单
     */
    @POST("driver/cancel/order")
    Call<NoResult> driverCancelOrder(@Body DriverCancelModel model);

    /**
     * 获取专车订单状态（如果支付成功便收款）
     */
    @GET("driver/order/driverGenerationOfPayment")
    Call<NormalBody> driverGenerationOfPayment(@Query("orderId") String orderId);

    /**
     * 专车 处理订单流向
     */
    @POST("driver/dealOrderFlow")
    Call<NormalBody> dealFastOrderFlow(@Body DealFastOrderModel dealOrderModel);

    /**
     * 专车完成 真实支付时候的参数
     */
    @POST("driver/pay/DriverConfirmPay")
    Call<NoResult> falseDriverConfirmPay(@Body RealPayModel realPayModel);

    /**
     * Same endpoint and body as falseDriverConfirmPay, but the response is parsed as NormalBody,
     * so its data field is kept for callers that need it.
     */
    @POST("driver/pay/DriverConfirmPay")
    Call<NormalBody> realDriverConfirmPay(@Body RealPayModel realPayModel);


    //activity 活动信息

    /**
     * 获取历史活动
     */
    @POST("driver/activity/query/historyActivity")
    Call<NormalBody> getDriverHistoryActivity(@Body HisAcModel hisAcModel);

    /**
     * 查询e家人统计
     */
    @POST("driver/activity/query/eFamilyList")
    Call<NormalBody> getDrivereFamilyList(@Body HisAcModel hisAcModel);

    /**
     *  获取 司机活动列表
     */
    @GET("driver/activity/query/todayActivity")
    Call<NormalBody> getDriverTodayActivity();

    /**
     * 查询 未开始的活动信息
     */
    @GET("driver/activity/query/openButNotStartActivity")
    Call<NormalBody> getDriverNoBeginActivity();

    /**
     * 查询 活动详情
     */
    @POST("driver/activity/query/newActivity")
    Call<NormalBody> getDriverActivityDetails(@Body ActivityIdPro activityIdPro);

    /**
     * 查询 指定日期的司机的任务
     */
    @GET("driver/activity/query/activityOrders")
    Call<NormalBody> getDriverActivityOrders(@Query("activityId") String activityId, @Query("recordDay") String recordDay);

    /**
     * 获取预约订单列表
     */
    @GET("driver/getAppointmentList")
    Call<NormalBody> getDriverPushOrder();

    /**
     * 获取司机二维码
     */
    @POST("driver/personal/getDriverQRCode")
    Call<NormalBody> getDriverEwm();

    /**
     *获取司机邀请人
     */
    @GET("driver/recruit/query/chief/recruit")
    Call<NormalBody> getDriverChiefRecruitList();

}
