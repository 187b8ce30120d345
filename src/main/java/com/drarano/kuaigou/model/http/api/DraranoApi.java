/*
 * Declares the app's HTTP calls as a Retrofit interface, and each method returns a Call that the
 * caller must execute or enqueue. Every method except uploadImageFile posts to the same relative
 * path, txw-interface/APP/, which resolves against the Retrofit instance's base URL. The server
 * operation is therefore chosen by the value the caller passes in the "code" header, not by the
 * path. Request beans from the bean package become the bodies, and most replies are wrapped in
 * BaseModel. A Retrofit Call runs only once, so a caller that retries must clone it.
 */
package com.drarano.kuaigou.model.http.api;

import com.drarano.kuaigou.model.http.bean.AnchorVerifyInfoBean;
import com.drarano.kuaigou.model.http.bean.AnchorsBean;
import com.drarano.kuaigou.model.http.bean.CodeBean;
import com.drarano.kuaigou.model.http.bean.DeleteOrderInfoBean;
import com.drarano.kuaigou.model.http.bean.FollowListBean;
import com.drarano.kuaigou.model.http.bean.GoodNoBean;
import com.drarano.kuaigou.model.http.bean.LikeBean;
import com.drarano.kuaigou.model.http.bean.LiveGoodsListBean;
import com.drarano.kuaigou.model.http.bean.LiveUserBean;
import com.drarano.kuaigou.model.http.bean.LoginBean;
import com.drarano.kuaigou.model.http.bean.OrderInfoBean;
import com.drarano.kuaigou.model.http.bean.PageSizeRequestBean;
import com.drarano.kuaigou.model.http.bean.RTMPBean;
import com.drarano.kuaigou.model.http.bean.ReturnOrderBean;
import com.drarano.kuaigou.model.http.bean.SearchAnchorsBean;
import com.drarano.kuaigou.model.http.bean.StartLiveBean;
import com.drarano.kuaigou.model.http.bean.User101021RequestBean;
import com.drarano.kuaigou.model.http.bean.User101031RequestBean;
import com.drarano.kuaigou.model.http.bean.User300011RequestBean;
import com.drarano.kuaigou.model.http.bean.User300021RequestBean;
import com.drarano.kuaigou.model.http.bean.User500031RequestBean;
import com.drarano.kuaigou.model.http.bean.UserDetailsBean;
import com.drarano.kuaigou.model.http.bean.UserIdBean;
import com.drarano.kuaigou.model.http.bean.UserUpdateBean;
import com.drarano.kuaigou.model.http.callback.BaseModel;
import com.drarano.kuaigou.model.http.callback.DraranoModel;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.BrowseGoodsResp;
import com.drarano.kuaigou.model.http.response.CashRecordResponse;
import com.drarano.kuaigou.model.http.response.CloseLiveRoomResponse;
import com.drarano.kuaigou.model.http.response.FanListResponse;
import com.drarano.kuaigou.model.http.response.FollowListResponse;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;
import com.drarano.kuaigou.model.http.response.KeyWordResponse;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LiveGoodsDetailResponse;
import com.drarano.kuaigou.model.http.response.LiveUserResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.model.http.response.OrderInfoResponse;
import com.drarano.kuaigou.model.http.response.RTMPResponse;
import com.drarano.kuaigou.model.http.response.RecommendUsersResponse;
import com.drarano.kuaigou.model.http.response.ReturnOrderResponse;
import com.drarano.kuaigou.model.http.response.SearchAnchorsResponse;
import com.drarano.kuaigou.model.http.response.StartLiveResponse;
import com.drarano.kuaigou.model.http.response.TokenResponse;
import com.drarano.kuaigou.model.http.response.UploadResponse;
import com.drarano.kuaigou.model.http.response.User300011Response;
import com.drarano.kuaigou.model.http.response.UserDetailsResponse;
import com.drarano.kuaigou.model.http.response.UserLogDetailsResponse;
import com.drarano.kuaigou.model.http.response.UserWalletResponse;
import com.drarano.kuaigou.model.http.response.VerifyStateResponse;
import com.drarano.kuaigou.model.http.response.VersionResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DraranoApi {

    @POST
    Call<DraranoModel<UploadResponse>> uploadImageFile(@Url String url,@Body RequestBody requestBody);

    /**
     * Shares its endpoint, body type and reply type with addFollow. Only the code header makes the
     * server unfollow rather than follow, so swapping the two codes silently reverses the action.
     */
    @POST("txw-interface/APP/")
     Call<BaseModel<BaseResponse>> unFollow(@Header("code") String code, @Body UserIdBean requestBody);

    /**
     * The UserIdBean body names the user to follow, and the reply carries only a BaseResponse.
     */
    @POST("txw-interface/APP/")
    Call<BaseModel<BaseResponse>> addFollow(@Header("code") String code, @Body UserIdBean requestBody);


    /**
     * Takes a LoginBean built with the account and verification code constructor. shareSDKLogin
     * sends the same bean type and expects the same LoginResponse, distinguished only by code.
     */
    @POST("txw-interface/APP/")
    Call<BaseModel<LoginResponse>> applyLogin(@Header("code") String code, @Body LoginBean requestBody);
    //第三方sdk登录
    @POST("txw-interface/APP/")
    Call<BaseModel<LoginResponse>> shareSDKLogin(@Header("code") String code, @Body LoginBean requestBody);

    //更新用户信息
    @POST("txw-interface/APP/")
    Call<BaseModel<BaseResponse>> renewUserData(@Header("code") String code, @Body UserUpdateBean requestBody);

    //关闭直播间
    @POST("txw-interface/APP/")
    Call<BaseModel<CloseLiveRoomResponse>> closeLiveRoom(@Header("code") String code);

    //创建直播间
    @POST("txw-interface/APP/")
    Call<BaseModel<StartLiveResponse>> createLive(@Header("code") String code, @Body StartLiveBean requestBody);

    //删除订单
    @POST("txw-interface/APP/")
    Call<BaseModel> deleteOrderInfo(@Header("code") String code,@Body DeleteOrderInfoBean requestBody);

    //获取Token
    @POST("txw-interface/APP/")
    Call<BaseModel<TokenResponse>> getToken(@Header("code") String code);

    /**
     * Returns a raw BaseModel, so the caller gets no typed payload. videoLike is a separate like
     * call that takes a LikeBean and returns an AnchorsBean.
     */
    @POST("txw-interface/APP/")
    Call<BaseModel> like(@Header("code") String code, @Body User300021RequestBean requestBean);

    /**
     * The payload is a list of User300011Response records selected by the User300011RequestBean
     * filter.
     */
    @POST("txw-interface/APP/")
    Call<BaseModel<List<User300011Response>>> getVideoDetails(
            @Header("code") String code, @Body User300011RequestBean requestBean);

    /**
     * Sends only the code header with no body, and reads back a VerifyStateResponse.
     * submitAnchorVerifyInfo is the call that uploads the data this state refers to.
     */
    @POST("txw-interface/APP/")
    Call<BaseModel<VerifyStateResponse>> getVerifyState(@Header("code") String code);


    //提交主播认证信息
    @POST("txw-interface/APP/")
    Call<BaseModel<BaseResponse>> submitAnchorVerifyInfo(@Header("code") String code,
                                         @Body AnchorVerifyInfoBean anchorVerifyInfoBean);

    //获取用户钱包信息
    @POST("txw-interface/APP/")
    Call<BaseModel<UserWalletResponse>> getUserWallet(@Header("code") String code);


    //获取推流信息
    @POST("txw-interface/APP/")
    Call<BaseModel<RTMPResponse>> getRTMP(@Header("code") String code,
                                             @Body RTMPBean rtmpBean);

    //获取关键信息
    @POST("txw-interface/APP/")
    Call<BaseModel<List<KeyWordResponse>>> getKeyWord(@Header("code") String code);


    //获取推荐列表的主播
    @POST("txw-interface/APP/")
    Call<BaseModel<List<RecommendUsersResponse>>> getRecommandUsers(@Header("code")String code);


    //获取直播列表
    @POST("txw-interface/APP/")
    Call<BaseModel<List<LiveUserResponse>>> getLiveList(@Header("code")String code,
                                                                @Body LiveUserBean bean);

    //获取用户信息
    @POST("txw-interface/APP/")
    Call<BaseModel<UserDetailsResponse>> getUserDetails(@Header("code")String code, @Body UserDetailsBean bean);

    //余额提现请求申请
    @POST("txw-interface/APP/")
    Call<BaseModel<CashRecordResponse>> setApply(@Header("code")String code,
                                                 @Body User101031RequestBean bean);
    //设置账户
    @POST("txw-interface/APP/")
    Call<BaseModel> setAccount(@Header("code")String code,
                               @Body User101021RequestBean bean);


    //获取验证码
    @POST("txw-interface/APP/")
    Call<BaseModel> getCode(@Header("code")String code, @Body CodeBean bean);

    //更新绑定
    @POST("txw-interface/APP/")
    Call<BaseModel> updateBind(@Header("code")String code, @Body LoginBean bean);
    //获取提现记录
    @POST("txw-interface/APP/")
    Call<BaseModel<List<CashRecordResponse>>> findCashRecord(@Header("code")String code,
                                                             @Body PageSizeRequestBean pageSizeRequestBean);


    //获取粉丝列表数据
    @POST("txw-interface/APP/")
    Call<BaseModel<List<FanListResponse>>> getFansList(@Header("code")String code,
                                                       @Body FollowListBean followListBean);
    //获取关注列表数据
    @POST("txw-interface/APP/")
    Call<BaseModel<List<FollowListResponse>>> getFollowList(
            @Header("code")String code,@Body FollowListBean requestBean);
    //获取用户日志详情
    @POST("txw-interface/APP/")
    Call<BaseModel<UserLogDetailsResponse>> getLogUserDetails(@Header("code")String code,
                                                        @Body UserDetailsBean requestBean);

    //获取订单详情
    @POST("txw-interface/APP/")
    Call<BaseModel<OrderInfoResponse>> getOrderInfo(@Header("code")String code,
                                                    @Body OrderInfoBean requestBean);

    //获取主播商品列表
    @POST("txw-interface/APP/")
    Call<BaseModel<List<LiveGoodsDetailResponse>>> getAnchorGoodsList(@Header("code")String code,
                                                                      @Body LiveGoodsListBean requestBean);


    //获取直播详情
    @POST("txw-interface/APP/")
    Call<BaseModel<LiveDetailsResponse>> getLiveDetailsInfo(@Header("code")String code,
                                                              @Body AnchorsBean requestBean);

    //获取用户订单列表数据
    @POST("txw-interface/APP/")
    Call<BaseModel<List<ReturnOrderResponse>>> getOrders(@Header("code")String code,
                                                        @Body ReturnOrderBean requestBean);

    //获取app版本号
    @POST("txw-interface/APP/")
    Call<BaseModel<VersionResponse>> getVersion(@Header("code")String code,@Body User500031RequestBean requestBean);

    // 获取商品分类信息
    @POST("txw-interface/APP/")
    Call<BaseModel<List<GoodsClassifyResponse>>> getGoodsClassifyList(@Header("code")String code);


    //搜索主播
    @POST("txw-interface/APP/")
    Call<BaseModel<SearchAnchorsResponse>> getSearchAnchors(@Header("code")String code,
                                                            @Body SearchAnchorsBean bean);

    //提交观看商品数据
    @POST("txw-interface/APP/")
    Call<BaseModel<BrowseGoodsResp>> submitBrowseGoodsRecord(@Header("code")String code,
                                                     @Body GoodNoBean bean);


    //点赞接口
    @POST("txw-interface/APP/")
    Call<BaseModel<AnchorsBean>> videoLike(@Header("code")String code,
                                             @Body LikeBean bean);

}
