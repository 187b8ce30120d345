/*
 * Wraps the DraranoApi interface so callers can build requests by business name. Most methods
 * forward their request body, if any, to the matching API method together with a fixed six-digit
 * servlet type code, and return the Retrofit Call without running it. getLive lets the caller
 * choose the code, and uploadImageFile passes a full address instead. Nothing is sent until the
 * caller executes or enqueues the Call, and a Retrofit Call runs only once, so a retry needs a
 * fresh call from here.
 */
package com.drarano.kuaigou.model.http;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.http.api.DraranoApi;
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

public class RetrofitHelper {
    /**
     * Set by the constructor and never replaced; every method calls through it, so a null api
     * fails on first use.
     */
    private DraranoApi draranoApi;//接口API对象

    /**
     * The API object is injected rather than built here, so the base address, converters and HTTP
     * client are set up by whoever creates it.
     */
    public RetrofitHelper(DraranoApi api) {
        this.draranoApi = api;
    }

    /**
     * 获取验证码
     * @param requestBody
     */
    public Call<BaseModel>  fetchCode(CodeBean requestBody){
        // Returns a bare BaseModel with no typed payload.
        return draranoApi.getCode("100021",requestBody);
    }

    /**
     * 登录
     * @param loginBean 登录请求bean
     */
    public Call<BaseModel<LoginResponse>>login(LoginBean loginBean){
        // login, shareSDKLogin and updateBind all send a LoginBean; only the servlet code and the
        // API method differ between them.
        return draranoApi.applyLogin("100011",loginBean);
    }

    /**
     * 第三方一键登录
     * @param loginBean 登录请求bean
     */
    public Call<BaseModel<LoginResponse>>shareSDKLogin(LoginBean loginBean){
        // Same request and response types as login, sent under code 100081.
        return draranoApi.shareSDKLogin("100081",loginBean);
    }

    /**
     * 更新用户数据
     * @param userUpdateBean 更新用户信息请求bean
     */
    public Call<BaseModel<BaseResponse>>renewUserData(UserUpdateBean userUpdateBean){
        // The reply carries only the common BaseResponse, not the updated user.
        return draranoApi.renewUserData("100031",userUpdateBean);
    }

    /**
     * 获取用户详情
     * @param detailsBean 获取用户详情请求
     */
    public Call<BaseModel<UserDetailsResponse>>getUserDetails(UserDetailsBean detailsBean){
        // getUserDetails and getLogUserDetail both take a UserDetailsBean but use codes 100041 and
        // 100091 and parse into different response types, so the choice depends on the response
        // class needed.
        return draranoApi.getUserDetails("100041",detailsBean);
    }

    /**
     * 提交主播认证信息
     * @param verifyInfoBean 主播认证信息请求
     */
    public Call<BaseModel<BaseResponse>>submitAnchorVerifyInfo(AnchorVerifyInfoBean verifyInfoBean){
        return draranoApi.submitAnchorVerifyInfo("100061",verifyInfoBean);
    }

    /**
     * 获取主播认证状态
     */
    public Call<BaseModel<VerifyStateResponse>>getVerifyState(){
        // Sends no request body, only the code.
        return draranoApi.getVerifyState("100071");
    }

    /**
     *获取用户详情
     * @param userDetailsBean 用户信息请求
     */
    public Call<BaseModel<UserLogDetailsResponse>>getLogUserDetail(UserDetailsBean userDetailsBean){
        return draranoApi.getLogUserDetails("100091",userDetailsBean);
    }

    /**
     * 更新绑定
     * @param loginBean 登录请求bean
     */
    public Call<BaseModel>updateBind(LoginBean loginBean){
        // Reuses LoginBean as the request and, like fetchCode, returns an untyped BaseModel.
        return draranoApi.updateBind("100051",loginBean);
    }

    /**
     * 关注主播
     * @param bean 关注主播请求
     */
    public Call<BaseModel<BaseResponse>>addFollow(UserIdBean bean){
        // addFollow and unFollow send the same UserIdBean and differ only in code (100111 versus
        // 100121) and API method.
        return draranoApi.addFollow("100111",bean);
    }

    /**
     * 取消关注
     * @param bean 取消关注请求
     */
    public Call<BaseModel<BaseResponse>>unFollow(UserIdBean bean){
        return draranoApi.unFollow("100121",bean);
    }

    /**
     * 获取关注列表
     * @param bean 关注列表请求
     */
    public Call<BaseModel<List<FollowListResponse>>>getFollowList(FollowListBean bean){
        // The follow and fans lists both take a FollowListBean; the fans list uses code 100151 and
        // parses each entry as FanListResponse.
        return draranoApi.getFollowList("100141",bean);
    }

    /**
     * 获取粉丝列表
     * @param bean 关注列表请求
     */
    public Call<BaseModel<List<FanListResponse>>>getFansList(FollowListBean bean){
        return draranoApi.getFansList("100151",bean);
    }

    /**
     * 获取token
     */
    public Call<BaseModel<TokenResponse>>getToken(){
        // No request body; only code 500021 is sent.
        return draranoApi.getToken("500021");
    }

    /**
     * 视频点赞
     * @param bean 点赞请求Bean
     */
    public Call<BaseModel<AnchorsBean>>videoLike(LikeBean bean){
        // AnchorsBean is used here as the response payload; videoLike and like reach different
        // endpoints (100161 with LikeBean, 300021 with User300021RequestBean).
        return draranoApi.videoLike("100161",bean);
    }

    /**
     * 获取直播列表
     * @param servletType servlet类型
     * @param bean 直播列表请求
     */
    public Call<BaseModel<List<LiveUserResponse>>> getLive(String servletType, LiveUserBean bean){
        // The servlet type comes from the caller, so one method can fetch different live lists
        // that share the LiveUserBean request and the LiveUserResponse entries.
        return draranoApi.getLiveList(servletType,bean);
    }

    /**
     * 推荐用户列表
     */
    public Call<BaseModel<List<RecommendUsersResponse>>> getRecommndRUsers(){
        // Fixed code 200111 and no body.
        return draranoApi.getRecommandUsers("200111");
    }

    /**
     * 直播间详情
     * @param liveDetailsBean 直播间详情请求
     */
    public Call<BaseModel<LiveDetailsResponse>> getLiveDetailsInfo(AnchorsBean liveDetailsBean){
        // AnchorsBean serves as the request here, as well as being the videoLike response.
        return draranoApi.getLiveDetailsInfo("200041", liveDetailsBean);
    }

    /**
     * 获取直播间RTMP流地址
     * @param rtmpBean 直播间RTMP流请求
     */
    public Call<BaseModel<RTMPResponse>>getRTMP(RTMPBean rtmpBean){
        return draranoApi.getRTMP("200021", rtmpBean);
    }

    /**
     * 获取用户钱包信息
     */
    public Call<BaseModel<UserWalletResponse>>getUserWallet(){
        // No request body; the wallet is requested with the code alone.
        return draranoApi.getUserWallet("101011");
    }

    /**
     * 设置账号
     * @param requestBean 账号设置请求
     */
    public Call<BaseModel>setAccount(User101021RequestBean requestBean){
        // Untyped BaseModel result, as with fetchCode and updateBind.
        return draranoApi.setAccount("101021", requestBean);
    }

    /**
     * 申请提现
     * @param requestBean 申请提现请求
     */
    public Call<BaseModel<CashRecordResponse>>setApply(User101031RequestBean requestBean){
        // Returns a single CashRecordResponse, the same type that findCashRecord returns a list
        // of.
        return draranoApi.setApply("101031", requestBean);
    }

    /**
     * 查看提现记录
     * @param requestBean 提现记录请求
     */
    public Call<BaseModel<List<CashRecordResponse>>>findCashRecord(PageSizeRequestBean requestBean){
        // Paging values travel in the PageSizeRequestBean.
        return draranoApi.findCashRecord("101041", requestBean);
    }

    /**
     * 获取视频详情
     * @param requestBean 请求Bean
     */
    public Call<BaseModel<List<User300011Response>>> getVideoDetails(User300011RequestBean requestBean){
        // The details come back as a list of User300011Response, not as a single object.
        return draranoApi.getVideoDetails("300011", requestBean);
    }

    /**
     * 获取热词，历史记录
     */
    public Call<BaseModel<List<KeyWordResponse>>> getKeyWords(){
        // No request body, only code 500011.
        return draranoApi.getKeyWord("500011");
    }

    /**
     * 分类商品列表
     */
    public Call<BaseModel<List<GoodsClassifyResponse>>>getGoodsClassifyList(){
        // No request body; the whole classification list comes back under code 400011.
        return draranoApi.getGoodsClassifyList("400011");
    }

    /**
     * 查看主播的商品列表
     * @param requestBean 请求bean
     */
    public Call<BaseModel<List<LiveGoodsDetailResponse>>>getAnchorGoodsList(LiveGoodsListBean requestBean){
        // The reply is a list of LiveGoodsDetailResponse entries.
        return draranoApi.getAnchorGoodsList("400021",requestBean);
    }

    /**
     * 视频点赞
     * @param requestBean 请求参数
     */
    public Call<BaseModel>like(User300021RequestBean requestBean){
        // Untyped BaseModel result, unlike videoLike.
        return draranoApi.like("300021",requestBean);
    }

    /**
     * 获取订单列表
     * @param requestBean 请求参数
     */
    public Call<BaseModel<List<ReturnOrderResponse>>>getOrders(ReturnOrderBean requestBean){
        // The order list request uses ReturnOrderBean and yields ReturnOrderResponse entries.
        return draranoApi.getOrders("600011",requestBean);
    }

    /**
     * 删除订单
     * @param requestBean 请求参数
     */
    public Call<BaseModel>deleteOrder(DeleteOrderInfoBean requestBean){
        // Untyped BaseModel result, so only the outer reply is parsed.
        return draranoApi.deleteOrderInfo("600021",requestBean);
    }

    /**
     * 获取订单详情
     * @param requestBean 请求参数
     */
    public Call<BaseModel<OrderInfoResponse>>getOrderInfo(OrderInfoBean requestBean){
        return draranoApi.getOrderInfo("600031",requestBean);
    }

    /**
     * 记录用户浏览商品
     * @param goodNoBean 请求参数
     */
    public Call<BaseModel<BrowseGoodsResp>>submitBrowseGoodsRecord(GoodNoBean goodNoBean){
        return draranoApi.submitBrowseGoodsRecord("400031",goodNoBean);
    }

    /**
     *创建一场直播（开始直播）
     * @param startLiveBean 创建直播请求参数
     */
    public Call<BaseModel<StartLiveResponse>>createLive(StartLiveBean startLiveBean){
        // Start-live call under 200011; closeLiveRoom below sends no body, so the room to close is
        // not named in the request itself.
        return draranoApi.createLive("200011",startLiveBean);
    }

    /**
     * 关闭直播
     */
    public Call<BaseModel<CloseLiveRoomResponse>>closeLiveRoom(){
        return draranoApi.closeLiveRoom("200031");
    }

    /**
     * 获取安装包下载路径
     * @param bean 用来获取当前版本参数
     */
    public Call<BaseModel<VersionResponse>>getVersion(User500031RequestBean bean){
        // Version details arrive as a VersionResponse under code 500031.
        return draranoApi.getVersion("500031",bean);
    }

    /**
     * 上传图片
     * @param bodyPart  Part格式的body
     */
    public Call<DraranoModel<UploadResponse>>uploadImageFile(RequestBody bodyPart){
        // Unlike the rest, this passes a full address: the server_url string resource joined
        // directly to the fixed path, so the resource must end with "/". The reply is parsed into
        // DraranoModel rather than BaseModel, and App.getInstance() must already be set.
        return draranoApi.uploadImageFile(App.getInstance().getString(R.string.server_url) + "api/manage/setup/images.do",bodyPart);
    }

    /**
     * 搜索主播和直播间
     * @param bean 搜索关键字
     */
    public Call<BaseModel<SearchAnchorsResponse>>getSearchAnchors(SearchAnchorsBean bean){
        // The keyword bean goes out under code 200151 and the results come back as one
        // SearchAnchorsResponse.
        return draranoApi.getSearchAnchors("200151",bean);
    }
}
