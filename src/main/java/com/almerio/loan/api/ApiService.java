/*
 * Declares the app's HTTP endpoints for Retrofit, which ApiClient turns into a working proxy
 * through getService. Nearly every call is a form-encoded POST whose only field, data, carries a
 * string the caller has already prepared, and the reply is wrapped in ApiResult with the payload
 * type given in the generic. Every method returns an RxJava 2 Observable, so no request is sent
 * until a caller subscribes, and each new subscription sends it again. Paths are relative to the
 * base URL chosen in ApiClient, apart from bankAuthenticate, which names a full URL on another
 * host.
 */
package com.almerio.loan.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.almerio.loan.result.entity.AuthInfo;
import com.almerio.loan.result.entity.BizNo;
import com.almerio.loan.result.entity.BusDepart;
import com.almerio.loan.result.entity.CardCount;
import com.almerio.loan.result.entity.CommissionHome;
import com.almerio.loan.result.entity.CouponCompanyInfo;
import com.almerio.loan.result.entity.FrontUrl;
import com.almerio.loan.result.entity.LoanDetail;
import com.almerio.loan.result.entity.LoanIndexPage;
import com.almerio.loan.result.entity.PayIndex;
import com.almerio.loan.result.entity.ShareInfo;
import com.almerio.loan.result.entity.UpdateInfo;
import com.almerio.loan.result.entity.UserInfo;
import com.almerio.loan.result.entity.WithdrawalsData;
import com.almerio.loan.result.list.BankCardList;
import com.almerio.loan.result.list.BannerList;
import com.almerio.loan.result.list.CommissionDateDetailList;
import com.almerio.loan.result.list.CommissionDetailList;
import com.almerio.loan.result.list.CouponInfoList;
import com.almerio.loan.result.list.DepartList;
import com.almerio.loan.result.list.LoanList;
import com.almerio.loan.result.list.PassagewayList;
import com.almerio.loan.result.list.PayDateDetailList;
import com.almerio.loan.result.list.SubordinateList;
import com.almerio.loan.result.result.ApiResult;
import com.almerio.loan.result.result.BankAuthResult;
import com.almerio.loan.result.result.NoData;
import com.almerio.loan.result.result.PostImageResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {

    //查找用户的上级关系列表
    @FormUrlEncoded
    @POST("searchsubordinatefromid")
    Observable<ApiResult<SubordinateList>> searchSubordinateById(@Field("data") String data);

    //返回上级可调整的下级关系列表
    @FormUrlEncoded
    @POST("editdepartlist")
    Observable<ApiResult<DepartList>> editDepartList(@Field("data") String data);

    //修改下级部门
    @FormUrlEncoded
    @POST("editdepartfromuserid")
    Observable<ApiResult<NoData>> editDepartByUserId(@Field("data") String data);

    //查看用户账户提现记录
    @FormUrlEncoded
    @POST("withdrawalslist")
    Observable<ApiResult<WithdrawalsData>> listWithdrawals(@Field("data") String data);

    //用户提现请求
    @FormUrlEncoded
    @POST("userwithdrawalssubmitorder")
    Observable<ApiResult<NoData>> submitUserWithdrawal(@Field("data") String data);

    //刷新用户信息
    @FormUrlEncoded
    @POST("reflashuserinfo")
    Observable<ApiResult<UserInfo>> refreshUserInfo(@Field("data") String data);

    //返回真实客户优惠列表
    @FormUrlEncoded
    @POST("indexbonuslist")
    Observable<ApiResult<CouponInfoList>> listIndexBonus(@Field("data") String data);

    //返回合作公司优惠列表
    @FormUrlEncoded
    @POST("compaybonuslist")
    Observable<ApiResult<CouponCompanyInfo>> listCompanyBonus(@Field("data") String data);

    //渠道用户领取优惠
    @FormUrlEncoded
    @POST("receivebonusfromid")
    Observable<ApiResult<NoData>> receiveBonus(@Field("data") String data);

    @GET
    Observable<ResponseBody> getUrl (@Url String url);

    /**
     * Each map entry becomes one multipart part named by its key, and its RequestBody supplies
     * that part's content type and bytes, so the keys must match the part names the server reads.
     * Gson parses the reply straight into PostImageResult, with no ApiResult wrapper, as also
     * happens for bankAuthenticate.
     */
    @Multipart
    @POST("addpostimage")
    Observable<PostImageResult> uploadPostImage(@PartMap Map<String, RequestBody> params);

    /**
     * 调用阿里云市场的银行卡认证接口
     *
     * @param headers 请求头
     * @param params 表单参数
     * @return 结果
     */
    @FormUrlEncoded
    @POST("http://yunyidata.market.alicloudapi.com/bankAuthenticate4")
    Observable<BankAuthResult> bankAuthenticate(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);


    //发送验证码
    @FormUrlEncoded
    @POST("verificationcode")
    Observable<ApiResult<NoData>> requestVerificationCode(@Field("data") String data);

    //登录
    @FormUrlEncoded
    @POST("userlogin")
    Observable<ApiResult<UserInfo>> userLogin(@Field("data") String data);

    //申请个人信息认证
    @FormUrlEncoded
    @POST("zhimacustomercertificationinitialize2")
    Observable<ApiResult<BizNo>> initZhimaCertification(@Field("data")String data);

    //个人信息回调
    @FormUrlEncoded
    @POST("zhimacallback")
    Observable<ApiResult<NoData>> zhimaCallback(@Field("data") String data);

    //实名认证回调
    @FormUrlEncoded
    @POST("customercertification")
    Observable<ApiResult<AuthInfo>> customerCertification(@Field("data") String data);

    //查询用户银行卡id列表
    @FormUrlEncoded
    @POST("userbankcardlist")
    Observable<ApiResult<BankCardList>> listUserBankCards(@Field("data") String data);

    //绑定新的银行卡
    @FormUrlEncoded
    @POST("addbankcard")
    Observable<ApiResult<NoData>> addBankCard(@Field("data") String data);

    //返回用户用户信用卡数量和申请的信用卡数量
    @FormUrlEncoded
    @POST("usercardcount")
    Observable<ApiResult<CardCount>> getCardCount(@Field("data") String data);

    //返回还款通道列表
    @FormUrlEncoded
    @POST("paypassageway")
    Observable<ApiResult<PassagewayList>> listPayPassageways(@Field("data") String data);

    //检查APP更新
    @FormUrlEncoded
    @POST("appupdate2")
    Observable<ApiResult<UpdateInfo>> checkAppUpdate(@Field("data") String data);

    //获取扫卡地址
    @FormUrlEncoded
    @POST("userswingcard")
    Observable<ApiResult<FrontUrl>> getSwingCardUrl(@Field("data") String data);

    //借款Banner
    @FormUrlEncoded
    @POST("dmzloanadlist")
    Observable<ApiResult<BannerList>> listLoanBanners(@Field("data") String data);

    //借款列表
    @FormUrlEncoded
    @POST("dmzloanlist")
    Observable<ApiResult<LoanList>> listLoans(@Field("data") String data);

    //借款详情
    @FormUrlEncoded
    @POST("dmzloanrowinfo")
    Observable<ApiResult<LoanDetail>> getLoanDetail(@Field("data") String data);

    //借款点击
    @FormUrlEncoded
    @POST("dmzclickloanrow")
    Observable<ApiResult<NoData>> clickLoanRow(@Field("data") String data);

    //借款页面信息
    @FormUrlEncoded
    @POST("dmzloanindexpage")
    Observable<ApiResult<LoanIndexPage>> getLoanIndexPage(@Field("data") String data);

    //返回分享图片地址与分享内容
    @FormUrlEncoded
    @POST("dmzshareimgurl")
    Observable<ApiResult<ShareInfo>> getShareInfo(@Field("data") String data);

    //查找用户的下级
    @FormUrlEncoded
    @POST("mysubordinate")
    Observable<ApiResult<BusDepart>> getMySubordinate(@Field("data") String data);

    //查找用户的上级关系列表
    @FormUrlEncoded
    @POST("mysubordinatefromid")
    Observable<ApiResult<SubordinateList>> getSubordinateById(@Field("data") String data);

    //经纪人的收益首页
    @FormUrlEncoded
    @POST("commissionindex")
    Observable<ApiResult<CommissionHome>> getCommissionIndex(@Field("data") String data);

    //返回给下级还款时产生的佣金明细
    @FormUrlEncoded
    @POST("commissiondetail")
    Observable<ApiResult<CommissionDetailList>> getCommissionDetail(@Field("data") String data);

    //返回给下级还款时产生的佣金明细
    @FormUrlEncoded
    @POST("commissiondetailfromdate")
    Observable<ApiResult<CommissionDateDetailList>> getCommissionDetailByDate(@Field("data") String data);

    //经纪人可下载收款的首页
    @FormUrlEncoded
    @POST("receivablesindex")
    Observable<ApiResult<PayIndex>> getReceivablesIndex(@Field("data") String data);

    //生成下级的还款佣金明细
    @FormUrlEncoded
    @POST("receivablesdetail")
    Observable<ApiResult<CommissionDetailList>> getReceivablesDetail(@Field("data") String data);

    //生成下级的还款佣金明细
    @FormUrlEncoded
    @POST("receivablesdetailfromdate")
    Observable<ApiResult<PayDateDetailList>> getReceivablesDetailByDate(@Field("data") String data);
}
