package com.almerio.loan.api;

import a.ab;
import a.ad;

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

import io.a.l;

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
    l<ApiResult<SubordinateList>> searchSubordinateById(@Field("data") String data);

    //返回上级可调整的下级关系列表
    @FormUrlEncoded
    @POST("editdepartlist")
    l<ApiResult<DepartList>> editDepartList(@Field("data") String data);

    //修改下级部门
    @FormUrlEncoded
    @POST("editdepartfromuserid")
    l<ApiResult<NoData>> editDepartByUserId(@Field("data") String data);

    //查看用户账户提现记录
    @FormUrlEncoded
    @POST("withdrawalslist")
    l<ApiResult<WithdrawalsData>> listWithdrawals(@Field("data") String data);

    //用户提现请求
    @FormUrlEncoded
    @POST("userwithdrawalssubmitorder")
    l<ApiResult<NoData>> submitUserWithdrawal(@Field("data") String data);

    //刷新用户信息
    @FormUrlEncoded
    @POST("reflashuserinfo")
    l<ApiResult<UserInfo>> refreshUserInfo(@Field("data") String data);

    //返回真实客户优惠列表
    @FormUrlEncoded
    @POST("indexbonuslist")
    l<ApiResult<CouponInfoList>> listIndexBonus(@Field("data") String data);

    //返回合作公司优惠列表
    @FormUrlEncoded
    @POST("compaybonuslist")
    l<ApiResult<CouponCompanyInfo>> listCompanyBonus(@Field("data") String data);

    //渠道用户领取优惠
    @FormUrlEncoded
    @POST("receivebonusfromid")
    l<ApiResult<NoData>> receiveBonus(@Field("data") String data);

    @GET
    l<ad> getUrl (@Url String url);

    @Multipart
    @POST("addpostimage")
    l<PostImageResult> uploadPostImage(@PartMap Map<String, ab> params);

    /**
     * 调用阿里云市场的银行卡认证接口
     *
     * @param headers 请求头
     * @param params 表单参数
     * @return 结果
     */
    @FormUrlEncoded
    @POST("http://yunyidata.market.alicloudapi.com/bankAuthenticate4")
    l<BankAuthResult> bankAuthenticate(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);


    //发送验证码
    @FormUrlEncoded
    @POST("verificationcode")
    l<ApiResult<NoData>> requestVerificationCode(@Field("data") String data);

    //登录
    @FormUrlEncoded
    @POST("userlogin")
    l<ApiResult<UserInfo>> userLogin(@Field("data") String data);

    //申请个人信息认证
    @FormUrlEncoded
    @POST("zhimacustomercertificationinitialize2")
    l<ApiResult<BizNo>> initZhimaCertification(@Field("data")String data);

    //个人信息回调
    @FormUrlEncoded
    @POST("zhimacallback")
    l<ApiResult<NoData>> zhimaCallback(@Field("data") String data);

    //实名认证回调
    @FormUrlEncoded
    @POST("customercertification")
    l<ApiResult<AuthInfo>> customerCertification(@Field("data") String data);

    //查询用户银行卡id列表
    @FormUrlEncoded
    @POST("userbankcardlist")
    l<ApiResult<BankCardList>> listUserBankCards(@Field("data") String data);

    //绑定新的银行卡
    @FormUrlEncoded
    @POST("addbankcard")
    l<ApiResult<NoData>> addBankCard(@Field("data") String data);

    //返回用户用户信用卡数量和申请的信用卡数量
    @FormUrlEncoded
    @POST("usercardcount")
    l<ApiResult<CardCount>> getCardCount(@Field("data") String data);

    //返回还款通道列表
    @FormUrlEncoded
    @POST("paypassageway")
    l<ApiResult<PassagewayList>> listPayPassageways(@Field("data") String data);

    //检查APP更新
    @FormUrlEncoded
    @POST("appupdate2 ")
    l<ApiResult<UpdateInfo>> checkAppUpdate(@Field("data") String data);

    //获取扫卡地址
    @FormUrlEncoded
    @POST("userswingcard")
    l<ApiResult<FrontUrl>> getSwingCardUrl(@Field("data") String data);

    //借款Banner
    @FormUrlEncoded
    @POST("dmzloanadlist")
    l<ApiResult<BannerList>> listLoanBanners(@Field("data") String data);

    //借款列表
    @FormUrlEncoded
    @POST("dmzloanlist")
    l<ApiResult<LoanList>> listLoans(@Field("data") String data);

    //借款详情
    @FormUrlEncoded
    @POST("dmzloanrowinfo")
    l<ApiResult<LoanDetail>> getLoanDetail(@Field("data") String data);

    //借款点击
    @FormUrlEncoded
    @POST("dmzclickloanrow")
    l<ApiResult<NoData>> clickLoanRow(@Field("data") String data);

    //借款页面信息
    @FormUrlEncoded
    @POST("dmzloanindexpage")
    l<ApiResult<LoanIndexPage>> getLoanIndexPage(@Field("data") String data);

    //返回分享图片地址与分享内容
    @FormUrlEncoded
    @POST("dmzshareimgurl")
    l<ApiResult<ShareInfo>> getShareInfo(@Field("data") String data);

    //查找用户的下级
    @FormUrlEncoded
    @POST("mysubordinate")
    l<ApiResult<BusDepart>> getMySubordinate(@Field("data") String data);

    //查找用户的上级关系列表
    @FormUrlEncoded
    @POST("mysubordinatefromid")
    l<ApiResult<SubordinateList>> getSubordinateById(@Field("data") String data);

    //经纪人的收益首页
    @FormUrlEncoded
    @POST("commissionindex")
    l<ApiResult<CommissionHome>> getCommissionIndex(@Field("data") String data);

    //返回给下级还款时产生的佣金明细
    @FormUrlEncoded
    @POST("commissiondetail")
    l<ApiResult<CommissionDetailList>> getCommissionDetail(@Field("data") String data);

    //返回给下级还款时产生的佣金明细
    @FormUrlEncoded
    @POST("commissiondetailfromdate")
    l<ApiResult<CommissionDateDetailList>> getCommissionDetailByDate(@Field("data") String data);

    //经纪人可下载收款的首页
    @FormUrlEncoded
    @POST("receivablesindex")
    l<ApiResult<PayIndex>> getReceivablesIndex(@Field("data") String data);

    //生成下级的还款佣金明细
    @FormUrlEncoded
    @POST("receivablesdetail")
    l<ApiResult<CommissionDetailList>> getReceivablesDetail(@Field("data") String data);

    //生成下级的还款佣金明细
    @FormUrlEncoded
    @POST("receivablesdetailfromdate")
    l<ApiResult<PayDateDetailList>> getReceivablesDetailByDate(@Field("data") String data);
}
