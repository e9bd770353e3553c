package com.valvaren.shengda.api;

import com.valvaren.shengda.model.ActivateBean;
import com.valvaren.shengda.model.AddOrderBean;
import com.valvaren.shengda.model.AppUpdateBean;
import com.valvaren.shengda.model.AreaBean;
import com.valvaren.shengda.model.ChatLockBean;
import com.valvaren.shengda.model.ChatsBean;
import com.valvaren.shengda.model.ConfigBean;
import com.valvaren.shengda.model.DynamicBean;
import com.valvaren.shengda.model.ForceLockBean;
import com.valvaren.shengda.model.FriendListBean;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.LabBean;
import com.valvaren.shengda.model.LikeMeBean;
import com.valvaren.shengda.model.LoatheUserBean;
import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.MsgStatisticsBean;
import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.model.OtherSoundBean;
import com.valvaren.shengda.model.PayMethodBean;
import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.model.QuentionContentBean;
import com.valvaren.shengda.model.SendRecordBean;
import com.valvaren.shengda.model.ShieldAccountsBean;
import com.valvaren.shengda.model.SoundsTabBean;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.model.SuperLikeBeforeBean;
import com.valvaren.shengda.model.TopicDtoBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.model.VipPageInfoBean;
import com.valvaren.shengda.model.VipProductBean;
import com.valvaren.shengda.model.WxInfoBean;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.http.RetrofitWrapper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

/**
 * This is a thin facade over HttpApi. Each method forwards its arguments unchanged to one HttpApi
 * call and returns that Observable as is. The only exception is getChatsListData, which first
 * packs its arguments into a map.
 */
public class ApiModel {

    /**
     * Keep the trailing slash. Retrofit rejects a base URL whose path does not end in "/", and
     * relative endpoint paths are resolved against this base.
     */
    public static final String BASE_API_URL = System.getProperty("shengda.api.url", "https://api.sample-host.example:553/");


    private static ApiModel model;
    private HttpApi mHttpApi;

    public ApiModel() {
        // Every endpoint below goes through this one proxy, built against BASE_API_URL. Changing
        // the base here moves all calls at once, except the two static page URLs and
        // downloadFileFromServer, which is given its own url.
        mHttpApi = RetrofitWrapper.getInstance(BASE_API_URL).create(HttpApi.class);
    }

    public static ApiModel getInstance() {
        // The shared instance is created lazily on the first call, and later calls return that
        // same object. The constructor is public, so code calling new ApiModel() gets a separate
        // instance with its own HttpApi proxy.
        if (model == null) model = new ApiModel();
        return model;
    }

    public String getPrivacyPolicyUrl() {
        // This URL is built locally from a fixed host and path, and no request is made. The path
        // differs from getUserAgreementUrl only in its folder name.
        return "https://img.sample-cdn.example/" + "nfop/privacy_shengdaa/index.htm";
    }

    public String getUserAgreementUrl() {
        return "https://img.sample-cdn.example/" + "nfop/service_shengdaa/index.htm";
    }

    /**
     * 获取启动页信息
     */
    public Observable<ResultResponse<SplashResult>> getSplashData() {
        return mHttpApi.getSplashInfo();
    }

    /**
     * 获取一键登录信息
     */
    public Observable<ResultResponse<LoginBean>> setonePass(String token) {
        return mHttpApi.setonePass(token);
    }

    /**
     * 获取登录验证码
     */
    public Observable<ResultResponse<Boolean>> getSMSCodeInfo(String mobile, String type) {
        return mHttpApi.getSMSCodeInfo(mobile, type);
    }

    /**
     * 注册
     */
    public Observable<ResultResponse<String>> getRegistInfo(Map<String, String> map) {
        return mHttpApi.getRegistInfo(map);
    }

    /**
     * 发送私信
     */
    public Observable<ResultResponse<SendRecordBean>> sendRecord(Map<String, String> map) {
        return mHttpApi.sendRecord(map);
    }

    /**
     * 举报
     */
    public Observable<ResultResponse<Boolean>> report(Map<String, String> map) {
        return mHttpApi.report(map);
    }


    /**
     * 获取在线状态
     */
    public Observable<ResultResponse<String>> getOnlineState(String userId) {
        return mHttpApi.getOnlineState(userId);
    }


    /**
     * 获取首页数据
     */
    public Observable<ResultResponse<List<HomeBean>>> getCardList(Map<String, String> map) {
        return mHttpApi.getCardList(map);
    }

    /**
     * 获取匹配数
     */
    public Observable<ResultResponse<LikeMeBean>> getMatchNumbers() {
        return mHttpApi.getMatchNumbers();
    }

    /**
     * 接受匹配
     */
    public Observable<ResultResponse<Boolean>> receiveMatch(String userId) {
        return mHttpApi.receiveMatch(userId);
    }

    /**
     * 上传单张图片
     */
    public Observable<ResultResponse<String>> uploadImageInfo(List<MultipartBody.Part> files) {
        // This takes a list of parts but expects a single String back. uploadImageListInfo sends
        // the same kind of list and expects one String per file.
        return mHttpApi.upLoadImage(files);
    }

    /**
     * 上传多张图片
     */
    public Observable<ResultResponse<List<String>>> uploadImageListInfo(List<MultipartBody.Part> files) {
        return mHttpApi.upLoadImageList(files);
    }

    /**
     * 获取登录信息
     */
    public Observable<ResultResponse<LoginBean>> getMobileLoginInfo(String mobile, String smsCode) {
        return mHttpApi.getMobileLoginInfo(mobile, smsCode);
    }

    /**
     * 注销账号
     */
    public Observable<ResultResponse<Boolean>> closeAccount(String mobile, String smsCode) {
        return mHttpApi.closeAccount(mobile, smsCode);
    }

    /**
     * 校验token
     */
    public Observable<ResultResponse<LoginBean>> checkSessionInfo() {
        return mHttpApi.checkSessionInfo();
    }

    /**
     * 获取推荐首页信息
     */
    public Observable<ResultResponse<List<HomeBean>>> getRecommendHomeInfo(Map<String, String> map) {
        return mHttpApi.getRecommendHomeInfo(map);
    }

    /**
     * 获取访客列表
     */
    public Observable<ResultResponse<List<HomeBean>>> getVisitorInfo() {
        return mHttpApi.getVisitorInfo();
    }

    /**
     * 更新记录数
     */
    public Observable<ResultResponse<Boolean>> updataRecNum(String otherAccountIds) {
        return mHttpApi.updataRecNum(otherAccountIds);
    }

    /**
     * 勋章墙
     */
    public Observable<ResultResponse<List<MedalBean>>> getMedalListData(String self) {
        return mHttpApi.getMedalListData(self);
    }

    /**
     * 灵魂实验室
     */
    public Observable<ResultResponse<List<LabBean>>> getLabs() {
        return mHttpApi.getLabs();
    }

    /**
     * 开始测试获取题目
     */
    public Observable<ResultResponse<List<String>>> getQuestions(String type) {
        return mHttpApi.getQuestions(type);
    }

    /**
     * 声音标签墙获取
     */
    public Observable<ResultResponse<List<SoundsTabBean>>> getSoundTabs() {
        return mHttpApi.getSoundTabs();
    }

    /**
     * 获取其他人的声音列表墙
     */
    public Observable<ResultResponse<List<OtherSoundBean>>> getOtherSounds() {
        return mHttpApi.getOtherSounds();
    }


    /**
     * 更新声音标签
     */
    public Observable<ResultResponse<Boolean>> updateSoundTab(Map<String, String> map) {
        return mHttpApi.updateSoundTab(map);
    }

    /**
     * 获取地区
     */
    public Observable<ResultResponse<List<AreaBean>>> getLocationData(String longitude, String latitude) {
        return mHttpApi.getLocationData(longitude, latitude);
    }

    /**
     * 发布圈子
     */
    public Observable<ResultResponse<Boolean>> publishDynamicData(Map<String, String> map) {
        return mHttpApi.publishDynamicData(map);
    }

    /**
     * 举报圈子
     */
    public Observable<ResultResponse<Boolean>> addReportMoving(String movingId) {
        return mHttpApi.addReportMoving(movingId);
    }

    /**
     * 屏蔽圈子
     */
    public Observable<ResultResponse<Boolean>> addShieldMoving(String movingId) {
        return mHttpApi.addShieldMoving(movingId);
    }

    /**
     * 删除圈子
     */
    public Observable<ResultResponse<Boolean>> deleteMoving(String movingId) {
        return mHttpApi.deleteMoving(movingId);
    }

    /**
     * 获取动态
     */
    public Observable<ResultResponse<List<DynamicBean>>> getDynamicListData(String medalId, String lastId) {
        // medalId and lastId are forwarded untouched. This class keeps no paging state between
        // calls.
        return mHttpApi.getDynamicListData(medalId, lastId);
    }


    /**
     * 获取我的圈子列表
     */
    public Observable<ResultResponse<List<MovingDateBean>>> getMovingList(String lastId) {
        return mHttpApi.getMovingList(lastId);
    }

    /**
     * 获取某个人的圈子列表
     */
    public Observable<ResultResponse<List<MovingDateBean>>> getUserMovingList(String userId, String lastId) {
        return mHttpApi.getUserMovingList(userId, lastId);
    }
    /**
     * 动态点赞
     */
    public Observable<ResultResponse<Boolean>> addDynamicLike(String topicId){
        return mHttpApi.addDynamicLike(topicId);
    }

    /**
     * 圈子点赞
     */
    public Observable<ResultResponse<Boolean>> addMovingLike(String topicId){
        return mHttpApi.addMovingLike(topicId);
    }

    /**
     * 获取用户信息
     */
    public Observable<ResultResponse<UserBean>> getUserInfo(){
        return mHttpApi.getUserInfo();
    }

    /**
     * 获取题目列表
     */
    public Observable<ResultResponse<QuentionConfigBean>> getQuestionConfigList(){
        return mHttpApi.getQuestionConfigList();
    }

    /**
     * 获取题目
     */
    public Observable<ResultResponse<QuentionContentBean>> getQuestionContent(@QueryMap Map<String,String> map){
        // The @QueryMap annotations on this class's parameters are inert. Retrofit reads them only
        // on the HttpApi interface methods. The map is handed on as given.
        return mHttpApi.getQuestionContent(map);
    }


    /**
     * 保存制定题目
     */
    public Observable<ResultResponse<Boolean>> saveQuestion(@QueryMap Map<String,String> map){
        return mHttpApi.saveQuestion(map);
    }

    /**
     * 删除制定题目
     */
    public Observable<ResultResponse<Boolean>> deleteQuestion(String topicId){
        return mHttpApi.deleteQuestion(topicId);
    }


    /**
     * 获取高级设置锁
     */
    public Observable<ResultResponse<List<ForceLockBean>>> getForceLockData(){
        return mHttpApi.getForceLockData();
    }

    /**
     * 获取会员方案
     */
    public Observable<ResultResponse<VipProductBean>> getMemberSchemesData(@QueryMap Map<String,String> map){
        return mHttpApi.getMemberSchemesData(map);
    }

    /**
     * 添加喜欢
     */
    public Observable<ResultResponse<Boolean>> addLike(String userId){
        return mHttpApi.addLike(userId);
    }

    /**
     * 忽略
     */
    public Observable<ResultResponse<Boolean>> addIgnore(String userId){
        return mHttpApi.addIgnore(userId);
    }

    /**
     * 超级喜欢前获取
     */
    public Observable<ResultResponse<SuperLikeBeforeBean>> getSuperLikeBeforeInfo(){
        return mHttpApi.getSuperLikeBeforeInfo();
    }

    /**
     * 获取支付方式
     */
    public Observable<ResultResponse<List<PayMethodBean>>> getPayMethodData(String citycode){
        return mHttpApi.getPayMethodData(citycode);
    }

    /**
     * 修改用户信息
     */
    public Observable<ResultResponse<String>> updateUserInfoFromServer(Map<String,String> map) {
        // The wrapper name differs from the HttpApi method, which is updateUserInfo. When
        // searching for the endpoint, look for the HttpApi name.
        return mHttpApi.updateUserInfo(map);
    }

    /**
     * 他人首页
     */
    public Observable<ResultResponse<UserBean>> getUserHomeData(String userId){
        // This calls getOtherUserData and returns a UserBean. The similar getUserDetailData calls
        // getOtherUserDataDetail and returns an OtherInfoBean instead.
        return mHttpApi.getOtherUserData(userId);
    }

    /**
     * 屏蔽记录
     */
    public Observable<ResultResponse<List<ShieldAccountsBean>>> getShieldAccounts() {
        return mHttpApi.getShieldAccounts();
    }

    /**
     * 取消屏蔽
     */
    public Observable<ResultResponse<Boolean>> setUnShieldAccounts(String userId) {
        return mHttpApi.setUnShieldAccounts( userId);
    }

    /**
     * 获取他人信息
     */
    public Observable<ResultResponse<OtherInfoBean>> getUserDetailData(String userId){
        return mHttpApi.getOtherUserDataDetail(userId);
    }

    /**
     * 不喜欢
     */
    public Observable<ResultResponse<Boolean>> dislike(String userId){
        return mHttpApi.dislike(userId);
    }

    /**
     * 屏蔽
     */
    public Observable<ResultResponse<Boolean>> shiled(String userId){
        return mHttpApi.shiled(userId);
    }

    /**
     * 获取个人圈子徽章
     */
    public Observable<ResultResponse<List<TopicDtoBean>>> getUserMedalDynamicList(Map<String,String> map){
        return mHttpApi.getUserMedalDynamicList(map);
    }

    /**
     * 获取聊天锁勋章列表
     */
    public Observable<ResultResponse<List<ChatLockBean>>> getChatLockMedalsList(){
        // This delegates to getChatLockBeanFromServer, not to a method named after this wrapper.
        return mHttpApi.getChatLockBeanFromServer();
    }

    /**
     * 设置点亮勋章
     */
    public Observable<ResultResponse<String>> resetLockMedalsList(String medals){
        // The medals argument is one String passed as is. Any list encoding has to be done by the
        // caller.
        return mHttpApi.updateLightMedalsFromServer(medals);
    }

    /**
     * 上传联系人
     */
    public Observable<ResultResponse<Boolean>> upLoadContacts(String contacts){
        return mHttpApi.upLoadContacts(contacts);
    }

    /**
     * 设置
     */
    public Observable<ResultResponse<Boolean>> setConfig(String notifySwitch,String telDirectorySwitch){
        return mHttpApi.setConfig(notifySwitch,telDirectorySwitch);
    }

    /**
     * 设置消息提醒
     */
    public Observable<ResultResponse<Boolean>> setNotifyConfig(String config){
        return mHttpApi.setNotifyConfig(config);
    }

    /**
     * 获取消息提醒
     */
    public Observable<ResultResponse<ConfigBean>> getConfig(){
        return mHttpApi.getConfig();
    }

    /**
     * 删除圈子
     */
    public Observable<ResultResponse<String>> doDeleteTopic(String topicId){
        // This deletes through deleteTopicDtoFromServer and returns a String. deleteMoving uses a
        // separate endpoint and returns a Boolean.
        return mHttpApi.deleteTopicDtoFromServer(topicId);
    }

    /**
     * 反馈建议
     */
    public Observable<ResultResponse<String>> commitFeedback(Map<String,String> map){
        return mHttpApi.commitFeedbackToServer(map);
    }

    /**
     * 检查升级
     */
    public Observable<ResultResponse<AppUpdateBean>> checkVersionUpdate(){
        return mHttpApi.checkAppUpdateFromServer();
    }

    /**
     * 下载文件
     */
    public Observable<ResponseBody> downloadFileFromServer(String url) {
        // This is the only call that returns a bare ResponseBody instead of a ResultResponse
        // wrapper. The subscriber must read and close the body itself, or OkHttp keeps the
        // connection busy.
        return mHttpApi.downloadFile(url);
    }

    /**
     * 提交位置信息
     */
    public Observable<ResultResponse<String>> commitLocationToServer(Map<String,String> map){
        return mHttpApi.commitLocationInfoToServer(map);
    }

    /**
     * 提交真人认证
     */
    public Observable<ResultResponse<Boolean>> commitRealHeadsToServer(Map<String,String> map){
        return mHttpApi.commitRealHeadsToServer(map);
    }

    /**
     * 添加一条订单
     */
    public Observable<ResultResponse<AddOrderBean>> addOrderToServer(Map<String,String> map){
        return mHttpApi.addOrderToServer(map);
    }


    /**
     * 聊天列表
     */
    public Observable<ResultResponse<List<ChatsBean>>> getChatsListData(int type, String id){
        // A new map is built on every call, so concurrent chat-list requests never share or
        // overwrite each other's parameters.
        Map<String,String> map=new HashMap<>();
        map.put("type",String.valueOf(type));
        // String.valueOf on a String argument does not guard null: a null id is sent as the
        // four-character text "null" for lastId, not left out. The type int is turned into its
        // decimal text, so 2 goes out as "2".
        map.put("lastId",String.valueOf(id));
        return mHttpApi.getChatsListData(map);
    }

    /**
     * 好友列表
     */
    public Observable<ResultResponse<List<FriendListBean>>> getFriendListData(){
        return mHttpApi.getFriendListData();
    }

    /**
     * 删除聊天
     */
    public Observable<ResultResponse<Boolean>> deleteFriendListData(String accountId){
        return mHttpApi.deleteFriendListData(accountId);
    }

    /**
     * 清除聊天记录
     */
    public Observable<ResultResponse<Boolean>> clearFriendListData(String accountId){
        return mHttpApi.clearFriendListData(accountId);
    }

    /**
     * 举报账号
     */
    public Observable<ResultResponse<String>> impeachAccount(Map<String,String> map){
        return mHttpApi.impeachAccountToServer(map);
    }

    /**
     * 强制聊天激活
     */
    public Observable<ResultResponse<ActivateBean>> getForcedActivateFromServer(){
        return mHttpApi.getForcedActivateFromServer();
    }

    /**
     * 消息统计
     */
    public Observable<ResultResponse<MsgStatisticsBean>> getMsgStatisticsFromServer(){
        return mHttpApi.getMsgStatisticsFromServer();
    }

    /**
     * 获取用户微信信息
     */
    public Observable<ResultResponse<WxInfoBean>> getUserWxInfoFromServer(){
        return mHttpApi.getUserWxInfoFromServer();
    }

    /**
     * 获取微信分享配置
     */
    public Observable<ResultResponse<Map<String,String>>> getWxShareInfoFromServer(String keys) {
        // The share configuration comes back as a plain string map, with no model class around it.
        return mHttpApi.getWxShareSchemeFromServer(keys);
    }

    /**
     * 设置厌恶
     */
    public Observable<ResultResponse<String>> setLoatheAccountId(String otherId){
        return mHttpApi.setLoatheAccount(otherId);
    }

    /**
     * 举报圈子
     */
    public Observable<ResultResponse<String>> impeachTopic(Map<String,String> map) {
        return mHttpApi.impeachTopicToServer(map);
    }

    /**
     * 厌恶帖子
     */
    public Observable<ResultResponse<String>> loatheTopic(String id){
        return mHttpApi.setLoatheTopicToServer(id);
    }

    /**
     * 获取厌恶圈子列表
     */
    public Observable<ResultResponse<List<TopicDtoBean>>> getLoatheTopicList(){
        return mHttpApi.getLoatheTopicListFromServer();
    }

    /**
     * 取消厌恶帖子
     */
    public Observable<ResultResponse<String>> unLoatheTopic(String id){
        return mHttpApi.unLoatheTopicFromServer(id);
    }

    /**
     * 获取已厌恶用户列表
     */
    public Observable<ResultResponse<List<LoatheUserBean>>> getLoatheUserList(){
        return mHttpApi.getLoatheUserListFromServer();
    }

    /**
     * 取消厌恶用户
     */
    public Observable<ResultResponse<String>> unLoatheUser(String id){
        return mHttpApi.unLoatheUserFromServer(id);
    }

    /**
     * 获取会员界面配置
     */
    public Observable<ResultResponse<VipPageInfoBean>> getVipPageInfo(String userId){
        return mHttpApi.getVipPageInfo(userId);
    }

}
