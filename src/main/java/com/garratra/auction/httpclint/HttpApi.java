/*
 * Sends each HTTP request the app makes to its auction, buyer-account and content services,
 * through static methods that each build and enqueue one request. A static initializer fills the
 * base URLs, optionally collapsing them onto one backend named by a system property, takes the
 * shared MyOkHttp client from TimiApplication and derives UPLOAD_IMG. Each method picks a verb on
 * that client, appends a fixed path to a base URL, adds any values from a HashMap, from addParam
 * calls or joined into the URL, adds an Authorization header when it takes a token, and enqueues
 * with the caller's handler. No method returns anything, so results reach callers only through
 * that handler.
 */
package com.garratra.auction.httpclint;

import android.content.Context;

import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.response.JsonResponseHandler;

import java.util.HashMap;

/**
 * Holds only static members, so callers use the endpoints directly on the class. The first method
 * call or non-constant field access runs the static block below, which needs
 * TimiApplication.getInstance() to be usable at that moment.
 */
public class HttpApi {

    /**
     * Base for the auction endpoints, which most methods below use. Each method reads this public
     * field when it runs, so reassigning it later redirects every later call.
     */
    public static String auctionUrl = "";
    /**
     * Base for the content endpoints: articles reads it on each call, while UPLOAD_IMG is built
     * from it only once, during class initialization.
     */
    public static String baseUrl = "";
    /**
     * Base for the passport endpoints used by the registration, login and password-recovery
     * methods.
     */
    public static String buyerBaseUrl = "";
    /**
     * Ends with a query key and no value, so text appended to it, such as a mobile number,
     * completes the query. initUrl leaves it unchanged even when the backend override is present.
     */
    public static String inviteUrl = "";
    /**
     * Shared client fetched from TimiApplication in the static block. Every method starts its
     * request from its get, post or put builder, so it must be non-null before the first call.
     */
    public static MyOkHttp myOkHttp;

    public static final boolean DEBUG_ENABLE = false;//debug模式
    public static final String UPLOAD_IMG;

    static {

        // Must come before the UPLOAD_IMG assignment, which reads baseUrl. The field initializers
        // above run before this block because they appear earlier in the source, so their empty
        // defaults cannot overwrite what initUrl sets.
        initUrl();
        // The reference is copied once here. If the application later held a different client,
        // this field would still point at the instance seen now, unless code reassigns this public
        // field.
        myOkHttp = TimiApplication.getInstance().getMyOkHttp();
        UPLOAD_IMG = baseUrl + "uploaders";
    }

    /**
     * Sets the four URL fields. Each base ends in a slash because the methods append paths such as
     * "auction/..." with no separator of their own.
     */
    private static void initUrl() {

        auctionUrl = "https://api-auction.bidhall.example/";
        buyerBaseUrl = "https://api-buyer.bidhall.example/";
        baseUrl = "https://api-base.bidhall.example/";
        inviteUrl = "https://m.bidhall.example/inviteurl?mobile=";
        String backend = System.getProperty("auction.backend");
        // The chained assignment evaluates right to left and gives baseUrl, buyerBaseUrl and
        // auctionUrl the same string. Each endpoint path keeps its own prefix (auction/,
        // passport/, pages/), so they still differ under one host. An empty property value is
        // non-null, so it still replaces all three.
        if (backend != null) auctionUrl = buyerBaseUrl = baseUrl = backend;
    }

    /**
     * 注册1步 验证账户
     *
     * @param mobile
     * @param handler
     */
    public static void checkMobile(String mobile, final JsonResponseHandler handler) {

        // The mobile number becomes the last path segment, so "12345" gives buyerBaseUrl +
        // "passport/mobile/12345". No header or parameter map is sent, and the outcome arrives
        // only through handler.
        myOkHttp.get().url(buyerBaseUrl + "passport/mobile/" + mobile).enqueue(handler);

    }

    /**
     * 验证验证码
     *
     * @param mobile
     * @param smsCode
     * @param handler
     */
    public static void newUserCheckCode(String mobile, final String smsCode, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        // The scene is fixed to REGISTER, so this method can only perform the registration check.
        // Other scene values cannot be sent through it.
        params.put("scene", "REGISTER");//alread _exists：验证手机号是否存在 REGISTER：注册校验
        params.put("sms_code", smsCode);

        // GET with the mobile in the path, and scene plus sms_code as the parameter map.
        myOkHttp.get().url(buyerBaseUrl + "passport/smscode/" + mobile).params(params).enqueue(handler);

    }

    /**
     * 用户注册第一步-发送验证码
     *
     * @param context
     * @param mobile  手机号
     * @param handler
     */
    public static void newUserLoginSendCode(Context context, final String mobile, final JsonResponseHandler handler) {

        // The UUID comes from TimiConstant, not from a caller argument, and every value travels in
        // the query string of the POST. The context is attached as the request's tag.
        myOkHttp.post().url(buyerBaseUrl + "passport/register/smscode/" + mobile + "?uuid=" + TimiConstant.UUID + "&captcha=" + "1111")
                .tag(context).enqueue(handler);

    }


    /**
     * 注册登入第二步
     *
     * @param context
     * @param mobile
     * @param PWD
     * @param handler
     */
    public static void newUserLogin(Context context, final String mobile, final String PWD, final JsonResponseHandler handler) {
        // Unlike most methods here, it adds values one at a time with addParam instead of a
        // HashMap. Only mobile and password are sent, and the context is again attached as the
        // tag.
        myOkHttp.post().url(buyerBaseUrl + "passport/register/wap/").addParam("mobile", mobile).addParam("password", PWD)
                .tag(context).enqueue(handler);
    }

    /**
     * 账号登陆
     *
     * @param username
     * @param password
     * @param handler
     */
    public static void login(String username, String password, final JsonResponseHandler handler) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("captcha", "1234");
        params.put("uuid", "1234");


        // Posts the four-entry map to passport/login. No Authorization header is added, since this
        // method takes no token.
        myOkHttp.post().url(buyerBaseUrl + "passport/login").params(params).enqueue(handler);

    }

    /**
     * 短信登录 发送验证码
     *
     * @param mobile
     * @param handler
     */
    public static void loginSmscode(final String mobile, final JsonResponseHandler handler) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("captcha", "1234");
        params.put("uuid", "1234");


        // The mobile is both the last path segment and the only value that varies per call. Every
        // entry in the map is a constant.
        myOkHttp.post().url(buyerBaseUrl + "passport/login/smscode/" + mobile).params(params).enqueue(handler);

    }


    /**
     * 发送短信验证码 用于找回密码或手机号登录
     *
     * @param context
     * @param account 帐号
     * @param handler
     */
    public static void getUserUUID(final Context context, final String account, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("uuid", "1234");//uuid	是	这里先填写1234
        params.put("captcha", "1111");//captcha	是	这里先填写1111
        params.put("account", account);//account	是	手机号或邮箱

        // Sends the account, which may be a phone number or an email, as a GET to find-pwd.
        // getCodeByUUID, checkCodeForOldUser and userUpdatePassword each take a uuid argument and
        // pass it on unchanged under the key uuid.
        myOkHttp.get().url(buyerBaseUrl + "passport/find-pwd").params(params)
                .tag(context)
                .enqueue(handler);
    }


    /**
     * 根据UUID获取验证码
     *
     * @param context
     * @param uuid
     * @param handler
     */
    public static void getCodeByUUID(final Context context, final String uuid, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("captcha", "1111");//校验码，这里先填写1111

        // POST to find-pwd/send. Only the caller's uuid varies; the captcha entry is constant.
        myOkHttp.post().url(buyerBaseUrl + "passport/find-pwd/send").params(params)
                .tag(context)
                .enqueue(handler);
    }


    /**
     * 校验找回密码的短信验证码
     *
     * @param context
     * @param smscode
     * @param uuid
     * @param handler
     */
    public static void checkCodeForOldUser(final Context context, final String smscode, final String uuid, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("sms_code", smscode);//短信验证码
        params.put("uuid", uuid);

        // GET that carries the SMS code under sms_code along with the uuid. This method adds no
        // captcha entry.
        myOkHttp.get().url(buyerBaseUrl + "passport/find-pwd/valid").params(params)
                .tag(context)
                .enqueue(handler);
    }


    /**
     * 更改密码
     *
     * @param context
     * @param uuid
     * @param handler
     */
    public static void userUpdatePassword(final Context context, final String uuid, final String password, final JsonResponseHandler handler) {
        // PUT with uuid and password joined into the query string instead of a parameter map. Like
        // the other recovery calls it tags the request with the context and adds no Authorization
        // header.
        myOkHttp.put().url(buyerBaseUrl + "passport/find-pwd/update-password?uuid=" + uuid + "&password=" + password)
                .tag(context)
                .enqueue(handler);
    }

    // =====================================================================
    // =============================================商品==========================


    /**
     * 获取系统时间
     *
     * @param handler
     */
    public static void getSystemTime(final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        // Nothing is put into the map, so the request carries only the path. The handler receives
        // whatever the server returns for its current time.
        myOkHttp.get().url(auctionUrl + "auction/getServerNowDateLong").params(params).enqueue(handler);
    }


    /**
     * 获取banner广告
     *
     * @param handler
     */
    public static void getHomePageBannerData(final JsonResponseHandler handler) {
        // Takes no argument besides the handler and sends only the path.
        myOkHttp.get().url(auctionUrl + "auction/getFirstPageImgInfos").enqueue(handler);
    }

    /**
     * 获取私享会列表
     *
     * @param handler
     */
    public static void getHomePagePrivateListData(final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNumber", 1);
        params.put("dataCount", 50);

        // Page and size are fixed: every call asks for page 1 with dataCount 50, and no parameter
        // lets a caller request another page.
        myOkHttp.get().url(auctionUrl + "auction/getPrivateSceneInfos").params(params).enqueue(handler);
    }

    /**
     * 获取拍场列表
     *
     * @param auctionState 0即将开拍，1预展中，2正在拍卖，3拍卖结束，4全部，5我参与的，6已中拍
     * @param pageNumber
     * @param dataCount
     * @param addHour
     * @param handler
     */
    public static void getGoodsListData(int auctionState, int pageNumber, int dataCount, int addHour, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionState", auctionState);//0预展中，1可出价 2已结束
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        // addHour is sent exactly as given. The overload below sends startTimeLong and endTimeLong
        // instead, so neither of these two overloads puts both filters in the same request.
        params.put("addHour", addHour);

        // All three getGoodsListData overloads hit this path and differ only in which parameters
        // they build.
        myOkHttp.get().url(auctionUrl + "auction/getOrdinarySceneAuctionGoodInfo").params(params).enqueue(handler);
    }

    /**
     * @param startTime
     * @param endTime
     * @param handler
     */
    public static void getGoodsListData(int auctionState, int pageNumber, int dataCount, long startTime, long endTime, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionState", auctionState);//0预展中，1可出价 2已结束
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        // The time window goes in as long values under startTimeLong and endTimeLong. Overload
        // resolution is unambiguous because this version takes six arguments and the addHour
        // version five.
        params.put("startTimeLong", startTime);
        params.put("endTimeLong", endTime);

        myOkHttp.get().url(auctionUrl + "auction/getOrdinarySceneAuctionGoodInfo").params(params).enqueue(handler);
    }

    /**
     * 拍场搜索商品
     */
    public static void getGoodsListData(HashMap<String, Object> params, final JsonResponseHandler handler) {

        // Passes the caller's map on untouched, so the caller chooses every key, including any
        // search term.
        myOkHttp.get().url(auctionUrl + "auction/getOrdinarySceneAuctionGoodInfo").params(params).enqueue(handler);
    }

    /**
     * 拍场点击项目点击量和用户的点击量
     *
     * @param memberId
     * @param auctionId
     * @param handler
     */
    public static void addAccessRecord(int memberId, int auctionId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("auctionId", auctionId);

        // Records a member's click on an auction with a GET. Both ids go into the map as Integer
        // values, and no Authorization header is attached.
        myOkHttp.get().url(auctionUrl + "auction/addAccessRecord").params(params).enqueue(handler);

    }

    /**
     * 查询拍场信息
     *
     * @param auctionId
     * @param handler   res 为 1 是查询成功
     *                  goodPrice: 拍品的起拍价
     *                  flagTag： 为1是拍品已拍， 0拍品未拍
     */
    public static void queryAuctionInfo(int auctionId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);

        // This method checks nothing itself: reading res, goodPrice and flagTag from the response
        // is left to the handler.
        myOkHttp.get().url(auctionUrl + "auction/queryAuctionInfo").params(params).enqueue(handler);

    }

    /**
     * 出价危险间隔
     *
     * @param handler
     */
    public static void queryTimeIntervalSettings(final JsonResponseHandler handler) {
        // GET with no parameters and no header.
        myOkHttp.get().url(auctionUrl + "auction/queryTimeIntervalSettings").enqueue(handler);

    }
    //=====================================================================


    // =============================================个人中心==========================


    /**
     * 浏览记录查询
     *
     * @param token
     * @param memberId
     * @param handler
     */
    public static void queryAccessRecords(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // The token is set verbatim as the Authorization header. No scheme prefix is added here,
        // so the caller must pass the complete header value; every method below that takes a token
        // does the same.
        myOkHttp.get().url(auctionUrl + "auction/queryAccessRecords")
                .addHeader("Authorization", token)
                .params(params).enqueue(handler);
    }

    /**
     * 删除浏览记录
     *
     * @param token
     * @param accessId
     * @param memberId
     * @param handler
     */
    public static void deleteAccessRecords(String token, String accessId, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accessId", accessId);
        params.put("memberId", memberId);
        // accessId is a String while memberId is an int, and both go into the same map. The map's
        // values therefore mix types, and turning them into text is left to params.
        myOkHttp.get().url(auctionUrl + "auction/deleteAccessRecords")
                .addHeader("Authorization", token)
                .params(params).enqueue(handler);
    }

    /**
     * 商铺收藏
     *
     * @param pageNumber
     * @param dataCount
     * @param searchValue
     * @param handler
     */
    public static void queryShopInfos(int pageNumber, int dataCount, String searchValue, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        params.put("searchValue", searchValue);
        // HashMap accepts null values, so a null searchValue is stored under its key rather than
        // being rejected here. No Authorization header is sent for this list.
        myOkHttp.get().url(auctionUrl + "auction/queryShopInfos")
                .params(params).enqueue(handler);
    }

    //=====================================================================

    // =============================================出价记录==========================

    /**
     * 添加出价记录
     *
     * @param token
     * @param memberId
     * @param auctionId
     * @param currentPrice
     * @param handler
     */
    public static void addOfferRecord(String token, int memberId, int auctionId, String currentPrice, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("auctionId", auctionId);
        params.put("currentPrice", currentPrice);
        // currentPrice is a String, so the bid amount reaches the server in whatever text form the
        // caller formatted it. Nothing here parses or converts it.
        myOkHttp.get().url(auctionUrl + "auction/addOfferRecord")
                .addHeader("Authorization", token)
                .params(params).enqueue(handler);
    }

    /**
     * 查询出价记录 获取拍场出价记录
     *
     * @param token
     * @param auctionId
     * @param handler
     */
    public static void queryOfferRecords(String token, int auctionId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        // Only auctionId is sent as a parameter, yet the signature still requires the token for
        // the header.
        myOkHttp.get().url(auctionUrl + "auction/queryOfferRecords")
                .addHeader("Authorization", token)
                .params(params).enqueue(handler);
    }
    //=====================================================================

    //=================================认证======================================

    /**
     * 获取手续费信息
     *
     * @param token
     * @param handler
     */
    public static void getProceduresInfo(String token, final JsonResponseHandler handler) {
        // The token is the only caller-specific value in this request: no member id is sent, just
        // the header and the path.
        myOkHttp.get().url(auctionUrl + "auction/getProceduresInfo")
                .addHeader("Authorization", token)
                .enqueue(handler);
    }

    /**
     * 获取粉币卡账户信息
     *
     * @param token
     * @param memberId
     * @param handler
     */
    public static void getCardBankInfo(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // memberId is the only parameter. The header is added after params here, while most
        // methods add it first.
        myOkHttp.get().url(auctionUrl + "auction/getCardBankInfo")
                .params(params)
                .addHeader("Authorization", token)
                .enqueue(handler);
    }

    /**
     * 获取交易明细
     *
     * @param token
     * @param pageNumber
     * @param dataCount
     * @param searchValue
     * @param handler
     */
    public static void queryBankDetails(String token, int pageNumber, int dataCount, String searchValue, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        params.put("searchValue", searchValue);
        // Paged by pageNumber and dataCount, with searchValue passed through unchanged as the
        // filter text.
        myOkHttp.get().url(auctionUrl + "auction/queryBankDetails")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 获取首页公告 首页查询
     *
     * @param noticeId
     * @param businessJson
     * @param handler
     */
    public static void getNotice(int noticeId, String businessJson, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeId);
        params.put("businessJson", businessJson);
        // businessJson is a String placed in the map as is. This getNotice overload sends no
        // paging keys at all.
        myOkHttp.get().url(auctionUrl + "auction/getNotice")
                .params(params)
                .enqueue(handler);
    }

    /**
     * 获取更多公告
     *
     * @param noticeId
     * @param businessJson
     * @param pageNumber
     * @param dataCount
     * @param handler
     */
    public static void getNotice(int noticeId, String businessJson, int pageNumber, int dataCount, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeId);
        params.put("businessJson", businessJson);
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        // Same path as the overload above, with pageNumber and dataCount added for paging.
        myOkHttp.get().url(auctionUrl + "auction/getNotice")
                .params(params)
                .enqueue(handler);
    }


    //=====================================================================

    /**
     * 委托竞拍 查询拍品信息
     *
     * @param auctionId
     * @param memberId
     * @param handler
     */
    public static void queryResAuctionGood(int auctionId, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("memberId", memberId);
        // Includes memberId but takes no token, so no Authorization header is sent.
        myOkHttp.get().url(auctionUrl + "auction/queryResAuctionGood")
                .params(params)
                .enqueue(handler);
    }

    /**
     * 收益排行榜
     *
     * @param auctionId
     * @param handler
     */
    public static void queryProfitRank(int auctionId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("pageNumber", 1);
        params.put("dataCount", 5);
        // Always asks for page 1 with dataCount 5, so only the head of the ranking is ever
        // requested.
        myOkHttp.get().url(auctionUrl + "auction/queryProfitRank")
                .params(params)
                .enqueue(handler);
    }
    //====================================收藏=================================

    /**
     * 查询收藏
     *
     * @param token
     * @param auctionId
     * @param memberId
     * @param handler
     */
    public static void queryCollectionGet(String token, int auctionId, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("memberId", memberId);
        // Reads the collection state for one member and auction; collectionInsert below is the
        // call that changes it.
        myOkHttp.get().url(auctionUrl + "auction/collection/get")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 收藏 与取消收藏 是否收藏
     *
     * @param token
     * @param auctionId
     * @param memberId
     * @param isCollection
     * @param handler
     */
    public static void collectionInsert(String token, int auctionId, int memberId, int isCollection, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("memberId", memberId);
        params.put("isCollection", isCollection);
        // One path serves both adding and removing a collection entry. The caller's isCollection
        // value is what tells the two apart.
        myOkHttp.get().url(auctionUrl + "auction/collection/insert")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }
//=================================================================================================

    /**
     * 获取所有邀请的用户数量
     *
     * @param token
     * @param memberId
     * @param handler
     */
    public static void directAndindirectCountOfMember(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // Sends only memberId and the token header.
        myOkHttp.get().url(auctionUrl + "auction/directAndindirectCountOfMember")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

//==================================================地址模块==========================

    /**
     * 添加地址
     *
     * @param memberId
     * @param provinceName
     * @param cityName
     * @param areaName
     * @param detailedAddress
     * @param phone
     * @param defaultAddress
     * @param consignee
     * @param handler
     */
    public static void addAddress(String token, int memberId, String provinceName,
                                  String cityName, String areaName, String detailedAddress, String phone,
                                  boolean defaultAddress, String consignee, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("detailedAddress", detailedAddress);
        params.put("phone", phone);
        // defaultAddress goes in as a Boolean object, unlike the Integer and String values around
        // it.
        params.put("defaultAddress", defaultAddress);
        params.put("consignee", consignee);

        // All eight fields plus the header go in one GET. editAddress sends the same keys plus
        // addressId, so a field added to one should be added to the other.
        myOkHttp.get().url(auctionUrl + "auction/addAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 得到收获地址列表
     *
     * @param memberId
     * @param handler
     */
    public static void queryAddress(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        myOkHttp.get().url(auctionUrl + "auction/queryAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 删除地址
     *
     * @param addressId
     * @param handler
     */
    public static void deleteAddress(String token, int addressId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        // Identifies the address by addressId alone; no memberId is sent.
        myOkHttp.get().url(auctionUrl + "auction/deleteAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 修改地址
     *
     * @param addressId
     * @param memberId
     * @param provinceName
     * @param cityName
     * @param areaName
     * @param detailedAddress
     * @param phone
     * @param defaultAddress
     * @param consignee
     * @param handler
     */
    public static void editAddress(String token, int addressId, int memberId, String provinceName, String cityName,
                                   String areaName, String detailedAddress, String phone,
                                   boolean defaultAddress, String consignee, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("memberId", memberId);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("detailedAddress", detailedAddress);
        params.put("phone", phone);
        params.put("defaultAddress", defaultAddress);
        params.put("consignee", consignee);
        myOkHttp.get().url(auctionUrl + "auction/editAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }
//====================================================订单模块===========================

    /**
     * 查询个人订单信息
     *
     * @param token
     * @param params
     * @param handler
     */
    public static void queryOrder(String token, HashMap<String, Object> params, final JsonResponseHandler handler) {
        // The caller builds the whole parameter map, as in the map-taking getGoodsListData
        // overload. Only the path and the header are fixed here.
        myOkHttp.get().url(auctionUrl + "auction/queryOrder")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 查看物流信息
     *
     * @param token
     * @param orderId
     * @param logisticsNo
     * @param companyCode
     * @param handler
     */
    public static void queryOrderLogisticsInfo(String token, int orderId, String logisticsNo,
                                               String companyCode, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("logisticsNo", logisticsNo);
        params.put("companyCode", companyCode);
        // orderId is an int, and logisticsNo and companyCode are Strings passed through unchanged.
        myOkHttp.get().url(auctionUrl + "auction/queryOrderLogisticsInfo")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 删除订单
     *
     * @param token
     * @param orderId
     * @param handler
     */
    public static void deleteOrder(String token, int orderId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Sends only orderId with the token header.
        myOkHttp.get().url(auctionUrl + "auction/deleteOrder")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 获取默认收获地址
     *
     * @param memberId
     * @param handler
     */
    public static void queryDefaultAddress(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // Same inputs as queryAddress but a different path; only memberId is sent.
        myOkHttp.get().url(auctionUrl + "auction/queryDefaultAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 支付
     *
     * @param token
     * @param orderId
     * @param addressId
     * @param password
     * @param handler
     */
    public static void payOrder(String token, int orderId, int addressId, String password, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("addressId", addressId);
        params.put("password", password);
        // One of the few POST requests in the auction group. orderId, addressId and the payment
        // password go in the map, and the header is added before params.
        myOkHttp.post().url(auctionUrl + "auction/payOrder")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 确认收货
     *
     * @param token
     * @param orderId
     * @param handler
     */
    public static void confirmReceivingGood(String token, int orderId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // GET with orderId as the only parameter.
        myOkHttp.get().url(auctionUrl + "auction/confirmReceivingGood")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 用户个人信息
     *
     * @param token
     * @param memberId
     * @param handler
     */
    public static void personalInfo(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // memberId plus the token header; the handler gets the profile data.
        myOkHttp.get().url(auctionUrl + "auction/personalInfo")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 修改头像
     *
     * @param token
     * @param memberId
     * @param nickname
     * @param handler
     */
    public static void auditMemberInfo(String token, int memberId, String nickname, String face, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("nickname", nickname);
        params.put("face", face);
        // Although the javadoc speaks of the avatar, both nickname and face are sent on every
        // call.
        myOkHttp.post().url(auctionUrl + "auction/auditMemberInfo")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }


    /**
     * 私享会分时拍品列表
     *
     * @param token
     * @param specialPerformanceId 私享会列表数据
     * @param pageNumber
     * @param dataCount
     * @param goodSearchValue      搜索名称
     * @param handler
     */
    public static void getPrivateSceneRooms(String token, int specialPerformanceId, int pageNumber,
                                            int dataCount, String goodSearchValue, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        // goodSearchValue is put first, but HashMap iteration order is unspecified, so the order
        // of the put calls says nothing about the order in which values are emitted.
        params.put("goodSearchValue", goodSearchValue);
        params.put("specialPerformanceId", specialPerformanceId);
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        myOkHttp.get().url(auctionUrl + "auction/getPrivateSceneRooms")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 读取是否填写拍品密码
     *
     * @param token
     * @param memberId
     * @param roomId
     * @param passWord
     * @param handler
     */
    public static void checkPassWord(String token, int memberId, int roomId, String passWord, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("roomId", roomId);
        params.put("passWord", passWord);

        // The room password goes under the key passWord, with a capital W, matching the server's
        // key rather than Java naming.
        myOkHttp.get().url(auctionUrl + "auction/checkPassWord")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 我的代言
     *
     * @param memberId
     * @param token
     * @param pageNumber
     * @param pageSize
     * @param handler
     */
    public static void memberPromotion(String token, int memberId, int pageNumber, int pageSize, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // Pages with pageSize instead of the dataCount key most endpoints use.
        // accountDetailsOfMember, concernedInfoOfMember and experienceDetailOfMember use pageSize
        // too.
        myOkHttp.get().url(auctionUrl + "auction/memberPromotion")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

//====================================商铺详情服务===========================================================

    /**
     * 商铺详情
     *
     * @param shopId
     * @param memberId
     * @param handler
     */
    public static void getShopInfos(int shopId, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("memberId", memberId);
        // memberId is sent even though there is no token and no Authorization header.
        myOkHttp.get().url(auctionUrl + "auction/getShopInfos").params(params).enqueue(handler);
    }

    /**
     * 商铺关注
     *
     * @param token
     * @param shopId
     * @param memberId
     * @param handler
     */
    public static void addShopFollow(String token, int shopId, int memberId, final JsonResponseHandler handler) {

        // PUT with the ids joined into the query string: memberId 7 and shopId 3 give auctionUrl +
        // "auction/addShopFollow?memberId=7&shopId=3". No parameter map is used; deleteShopFollow
        // undoes this through a GET with a map.
        myOkHttp.put().url(auctionUrl + "auction/addShopFollow?memberId=" + memberId + "&shopId=" + shopId)
                .addHeader("Authorization", token).enqueue(handler);
    }

    /**
     * 取消商铺关注
     *
     * @param token
     * @param shopId
     * @param memberId
     * @param handler
     */
    public static void deleteShopFollow(String token, int shopId, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("memberId", memberId);
        myOkHttp.get().url(auctionUrl + "auction/deleteShopFollow")
                .addHeader("Authorization", token)
                .params(params).enqueue(handler);
    }

    /**
     * 店铺拍品列表
     *
     * @param shopId
     * @param pageNumber
     * @param dataCount
     * @param memberId
     * @param auctionState 0： 即将开始 1： 可出价 2：已结束
     * @param handler
     */
    public static void getShopGoodDetails(int shopId, int memberId, int pageNumber, int dataCount,
                                          int auctionState, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        params.put("memberId", memberId);
        params.put("auctionState", auctionState);
        // This overload and the next both take six arguments and differ in the fifth: an int
        // auctionState here, a String goodSearchValue there. memberId is the second argument here,
        // so switching overloads means reordering the arguments, not just swapping the last value.
        myOkHttp.get().url(auctionUrl + "auction/getShopGoodDetails").params(params).enqueue(handler);
    }

    /**
     * 重载参函数 看不到限时拍
     *
     * @param shopId
     * @param pageNumber
     * @param dataCount
     * @param auctionState
     * @param goodSearchValue
     * @param handler
     */
    public static void getShopGoodDetails(int shopId, int pageNumber, int dataCount,
                                          int auctionState, String goodSearchValue, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        params.put("auctionState", auctionState);
        params.put("goodSearchValue", goodSearchValue);
        // Sends goodSearchValue and no memberId; the other keys match the overload above.
        myOkHttp.get().url(auctionUrl + "auction/getShopGoodDetails").params(params).enqueue(handler);
    }

    /**
     * 商铺点击量
     *
     * @param token
     * @param shopId
     * @param memberId
     * @param handler
     */
    public static void accessRecordOfShop(String token, int shopId, int memberId, final JsonResponseHandler handler) {
        // POST with shopId and memberId in the query string and no parameter map.
        myOkHttp.post().url(auctionUrl + "auction/accessRecordOfShop?shopId=" + shopId + "&memberId=" + memberId)
                .addHeader("Authorization", token).enqueue(handler);
    }

    //===================================================个人收支账明细==================================
    public static void accountDetailsOfMember(String token, int memberId, int pageNumber, int pageSize, String condition, final JsonResponseHandler handler) {
        // Pages with pageSize, like memberPromotion. condition is the caller's string, passed
        // through unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("condition", condition);
        //                memberId	是	用户ID
//                pageNumber	是	当前页数
//                pageSize	是	显示条数
//                condition	是	时间范围 day 天 month 月

        myOkHttp.get().url(auctionUrl + "auction/accountDetailsOfMember")
                .addHeader("Authorization", token).params(params).enqueue(handler);
    }

    //===================================================个人关注信息==================================
    public static void concernedInfoOfMember(String token, int memberId, int pageNumber, int pageSize, int flagOfShopOrRoom, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // The map key is FlagOfShopOrRoom, starting with a capital F unlike the Java parameter
        // name. It must stay as written for the server to match it.
        params.put("FlagOfShopOrRoom", flagOfShopOrRoom);
//                memberId	是	用户ID
//                pageNumber	是	当前页数
//                pageSize	是	显示条数
//                FlagOfShopOrRoom	是 	0 商铺  1 拍场
        myOkHttp.get().url(auctionUrl + "auction/concernedInfoOfMember")
                .addHeader("Authorization", token).params(params).enqueue(handler);
    }


    /**
     * 我的钱包
     *
     * @param token
     * @param memberId
     * @param handler  InvitationRewardAmt 收益
     *                 cashSum 累计提现金额
     *                 cashingSum 累计提现中的金额
     *                 cashAmt 可提现金额
     *                 bankAmt 总额
     */
    public static void getWalletDispalyInfo(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // Sends only memberId and the header; the wallet figures come back through the handler.
        myOkHttp.get().url(auctionUrl + "auction/getWalletDispalyInfo")
                .addHeader("Authorization", token).params(params).enqueue(handler);
    }

    /**
     * 提现申请查看收益详情
     *
     * @param token
     * @param memberId
     * @param handler
     */
    public static void queryRewardDetails(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        myOkHttp.get().url(auctionUrl + "auction/queryRewardDetails")
                .addHeader("Authorization", token).params(params).enqueue(handler);

    }

    /**
     * 提现请求
     *
     * @param token
     * @param fundNo
     * @param cardNo
     * @param amount
     * @param handler
     */
    public static void cashRequest(String token, String fundNo, String cardNo, String password,
                                   String amount, String cashProceduresAmt, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fundNo", fundNo);
        params.put("cardNo", cardNo);
        params.put("password", password);
        params.put("amount", amount);
        params.put("cashProceduresAmt", cashProceduresAmt);
        // POST with five String entries, including the payment password and the fee amount.
        // Amounts are Strings, so their format is whatever the caller supplies.
        myOkHttp.post().url(auctionUrl + "auction/cashRequest")
                .addHeader("Authorization", token).params(params).enqueue(handler);
    }

    /**
     * 申请用户账户开通
     *
     * @param token
     * @param marketAcctNo
     * @param memberId        --用户Id
     * @param name            --用户姓名
     * @param idNo            --身份证号
     * @param phoneNo         --手机号
     * @param cardBankId
     * @param cardNo
     * @param memberPhoneNo   --当前登录用户手机号
     * @param verificationCode --短信验证码
     * @param handler
     */
    public static void applyPersonalAccount(String token, String marketAcctNo, int memberId,
                                            String name, String idNo, String phoneNo, String cardBankId, String cardNo,
                                            String memberPhoneNo, String verificationCode, String password,
                                            final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("marketAcctNo", marketAcctNo);
        params.put("memberId", memberId);
        params.put("name", name);
        params.put("idNo", idNo);
        params.put("phoneNo", phoneNo);
        params.put("memberPhoneNo", memberPhoneNo);
        params.put("cardBankId", cardBankId);
        params.put("cardNo", cardNo);
        params.put("verificationCode", verificationCode);
        params.put("password", password);
        // Ten entries go into one POST: identity, card, both phone numbers, the SMS code and a
        // password. phoneNo and memberPhoneNo are separate keys, so the two numbers may differ.
        myOkHttp.post().url(auctionUrl + "auction/applyPersonalAccount")
                .params(params)
                .addHeader("Authorization", token)
                .enqueue(handler);
    }

    /**
     * 检测用户账号
     */
    public static void checkIdno(String token, String idno, final JsonResponseHandler handler) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("idno", idno);
        // The key is idno in lower case, not the idNo used by resetPassWord and
        // applyPersonalAccount.
        myOkHttp.get().url(auctionUrl + "auction/checkIdno")
                .params(params)
                .addHeader("Authorization", token)
                .enqueue(handler);
    }

    /**
     * 账号信息更换
     *
     * @param fundNo             账号
     * @param cardOldBankNo      旧的银行卡号
     * @param cardNewBankNo      新的银行卡号
     * @param idCardObverseImgUrl 身份证正面照
     * @param idCardReverseImgUrl 身份证反面照
     * @param oldBankImgUrl       旧银行卡照片
     * @param newBankImgUrl       新银行卡照片
     * @param handler
     */
    public static void accountInfoChange(String token, String fundNo, String cardOldBankNo, String cardNewBankNo, String idCardObverseImgUrl,
                                         String idCardReverseImgUrl, String oldBankImgUrl, String newBankImgUrl,
                                         final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fundNo", fundNo);
        params.put("cardOldBankNo", cardOldBankNo);
        params.put("cardNewBankNo", cardNewBankNo);
        params.put("idCardObverseImgUrl", idCardObverseImgUrl);
        params.put("idCardReverseImgUrl", idCardReverseImgUrl);
        params.put("oldBankImgUrl", oldBankImgUrl);
        params.put("newBankImgUrl", newBankImgUrl);

        // The four image arguments are Strings passed through; this method uploads no image data
        // itself.
        myOkHttp.get().url(auctionUrl + "auction/accountInfoChange")
                .params(params)
                .addHeader("Authorization", token)
                .enqueue(handler);
    }


    //================ 消息提醒


    /**
     * 添加消息提醒
     *
     * @param token
     * @param memberId
     * @param auctionId
     * @param handler
     */
    public static void addMessageRemind(String token, int memberId, int auctionId, final JsonResponseHandler handler) {
        // PUT with memberId and auctionId in the query string. cancelMessageRemind sends the same
        // two values as a GET parameter map instead.
        myOkHttp.put().url(auctionUrl + "auction/addMessageRemind?memberId=" + memberId + "&auctionId=" + auctionId)
                .addHeader("Authorization", token).enqueue(handler);
    }

    /**
     * 取消消息提醒
     *
     * @param token
     * @param memberId
     * @param auctionId
     * @param handler
     */
    public static void cancelMessageRemind(String token, int memberId, int auctionId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("auctionId", auctionId);
        // Sends memberId and auctionId as map entries with the token header.
        myOkHttp.get().url(auctionUrl + "auction/cancelMessageRemind")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 根据拍场ID查找所有预展拍品
     *
     * @param token
     * @param auctionId
     * @param memberId
     * @param startTime
     * @param endTime
     * @param pageNumber
     * @param dataCount
     * @param handler
     */
    public static void queryNoticeGoodsByRoomId(String token, int auctionId, int memberId,
                                                int startTime, int endTime,
                                                int pageNumber, int dataCount, final JsonResponseHandler handler) {

        HashMap<String, Object> params = new HashMap<>();
        //auctionId	拍场ID
        //memberId	用户Id
        //startTimeLong	拍品起始时间
        //endTimeLong	拍品结束时间
        //pageNumber	当前页数
        //dataCount	显示条数

        params.put("auctionId", auctionId);
        params.put("memberId", memberId);
        params.put("startTimeLong", startTime);
        params.put("endTimeLong", endTime);
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);

        // startTime and endTime go under the keys startTimeLong and endTimeLong, the same keys as
        // the time-window getGoodsListData overload, but as int values here.
        myOkHttp.get().url(auctionUrl + "auction/queryNoticeGoodsByRoomId")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    //账号安全====================================================================

    /**
     * 校验原手机号
     *
     * @param previousMobile   原手机号
     * @param verificationCode
     * @param memberId
     * @param handler
     */
    public static void checkPreviousMobileOfMember(String token, String previousMobile, String verificationCode, int memberId, final JsonResponseHandler handler) {
        // POST with all three values joined into the query string. editMobileOfMember below has
        // the same shape, with newMobile in place of previousMobile.
        myOkHttp.post().url(auctionUrl + "auction/checkPreviousMobileOfMember?previousMobile=" + previousMobile + "&verificationCode=" + verificationCode + "&memberId=" + memberId)
                .addHeader("Authorization", token).enqueue(handler);
    }

    /**
     * 更换新的手机号
     *
     * @param token
     * @param newMobile        新手机号
     * @param verificationCode
     * @param memberId
     * @param handler
     */
    public static void editMobileOfMember(String token, String newMobile, String verificationCode, int memberId, final JsonResponseHandler handler) {
        myOkHttp.post().url(auctionUrl + "auction/editMobileOfMember?newMobile=" + newMobile + "&verificationCode=" + verificationCode + "&memberId=" + memberId)
                .addHeader("Authorization", token).enqueue(handler);
    }
    /**
     * Changes the login password by POST using addParam. memberId + "" turns the int into its
     * decimal text, so 42 becomes "42" and all three values are added as Strings.
     */
    public static void editPasswordOfMember(String token, String previousPassword, String newPassword,int memberId, final JsonResponseHandler handler) {
        myOkHttp.post().url(auctionUrl + "auction/editPasswordOfMember").addParam("previousPassword", previousPassword)
                .addParam("newPassword", newPassword).addParam("memberId", memberId + "")
                .addHeader("Authorization", token).enqueue(handler);
    }


    public static void modifyPaymentPassWord(String token, String originalPassword, String newPassword,int memberId, final JsonResponseHandler handler) {

        //originalPassword	是	用户当前余额账号的支付密码
        //newPassword	是	用户最新设置的账号的支付密码
        //memberId	是	用户Id
        HashMap<String, Object> params = new HashMap<>();
        params.put("originalPassword", originalPassword);
        params.put("newPassword", newPassword);
        params.put("memberId", memberId);
        // Unlike editPasswordOfMember, this keeps memberId as an Integer in a map and names the
        // old value originalPassword.
        myOkHttp.post().url(auctionUrl + "auction/modifyPaymentPassWord")
                .addHeader("Authorization", token).params(params).enqueue(handler);
    }


    /**
     * 重置支付密码
     *
     * @param phoneNo          手机号
     * @param verificationCode 短信验证码
     * @param memberId         会员号
     */
    public static void resetPassWord(String token, String phoneNo, String verificationCode, int memberId, String idNo, final JsonResponseHandler handler) {
        //phoneNo	是	手机号
        //verificationCode	是	验证码
        //memberId	是	用户Id
        //idNo	是	用户身份证
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        params.put("verificationCode", verificationCode);
        params.put("memberId", memberId);
        params.put("idNo", idNo);
        // A GET that identifies the user by phone, SMS code, member id and idNo together.
        myOkHttp.get().url(auctionUrl + "auction/resetPassWord")
                .addHeader("Authorization", token).params(params).enqueue(handler);

    }

    //==========================================================================================


    /**
     * 我的体验金
     *
     * @param token
     * @param memberId
     * @param pageNumber
     * @param pageSize
     * @param handler
     */
    public static void experienceDetailOfMember(String token, int memberId, int pageNumber, int pageSize, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // Pages with pageSize; the whole request is built in a single chained statement.
        myOkHttp.get().url(auctionUrl + "auction/experienceDetailOfMember").addHeader("Authorization", token).params(params).enqueue(handler);

    }

    /**
     * 获取拍卖行客服电话
     */
    public static void queryCustomerServiceTel(String token, final JsonResponseHandler handler) {

        // Sends no parameters, only the token header.
        myOkHttp.get().url(auctionUrl + "auction/queryCustomerServiceTel")
                .addHeader("Authorization", token)
                .enqueue(handler);
    }


    /**
     * 是否填写了支付密码
     *
     * @param token
     * @param memberId
     * @param roomId
     * @param handler
     */
    public static void checkPassWordByMemberIdAndRoomId(String token, int memberId, int roomId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        //memberId	是	用户ID
        //roomId	是	拍场ID
        params.put("memberId", memberId);
        params.put("roomId", roomId);
        // Like checkPassWord but with no password: only memberId and roomId are sent, under the
        // same keys.
        myOkHttp.get().url(auctionUrl + "auction/checkPassWordByMemberIdAndRoomId")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(handler);
    }

    /**
     * 获取APP版本,下载地址
     *
     * @param version
     * @param handler
     */
    public static void queryAppUpdateInfo(String version, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", version);
        // The caller supplies the version. appFlag is the same constant on every call and cannot
        // be changed by callers.
        params.put("appFlag", 2);
        myOkHttp.get().url(auctionUrl + "auction/queryAppUpdateInfo")
                .params(params)
                .enqueue(handler);
    }

    /**
     * 获取帮助提示
     *
     * @param articleId 1:竞拍提示 ,2:用户协议  3:委托提示 4:app邀请注册
     * @param handler
     */
    public static void articles(int articleId, final JsonResponseHandler handler) {
        // The article id becomes a path segment on baseUrl rather than auctionUrl, so 2 gives
        // baseUrl + "pages/articles/2". Under the backend override both bases are the same string.
        myOkHttp.get().url(baseUrl + "pages/articles/" + articleId).enqueue(handler);
    }

    /**
     * 添加订单
     *
     * @param token
     * @param memberId
     * @param addressId //收货地址
     * @param goodsId
     * @param orderType 未使用，订单类型固定传2
     * @param orderAmt
     * @param orderPoint
     * @param handler
     */
    public static void addPointOrder(String token, int memberId, int goodsId, int addressId,
                                     int orderType, String orderPoint, String orderAmt, final JsonResponseHandler handler) {
        //参数	类型	描述
        //memberId	是	用户id
        //goodsId	是	拍品Id
        //addressId	是	地址id
        //orderType	否	订单类型
        //orderPoint	否	优惠D-POINT
        //orderAmt	否	支付金额
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("goodsId", goodsId);
        params.put("addressId", addressId);
        // The orderType argument is never read; the map always gets 2, so passing any other value
        // changes nothing. The argument order is memberId, goodsId, addressId, orderType,
        // orderPoint, orderAmt.
        params.put("orderType", 2);
        params.put("orderPoint", orderPoint);
        params.put("orderAmt", orderAmt);
        myOkHttp.get().url(auctionUrl + "auction/addPointOrder").params(params).addHeader("Authorization", token).enqueue(handler);

    }

    /**
     * 检查昵称是否存在
     *
     * @param token
     * @param nickName
     * @param handler
     */
    public static void checkNickName(String token, String nickName, final JsonResponseHandler handler) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);

        // Sends the nickname under nickName in camel case, unlike the nickname key used by
        // auditMemberInfo.
        myOkHttp.get().url(auctionUrl + "auction/checkNickName").params(params).addHeader("Authorization", token).enqueue(handler);
    }

    /**
     * 获取临时积分兑换记录
     *
     * @param token
     * @param memberId
     * @param handler
     */
    public static void getTemporaryPointsExchangeRecord(String token, int memberId, final JsonResponseHandler handler) {

        // memberId is joined into the query string under member_id, in snake case unlike every
        // other memberId key here, and the path has an extra uploadAuction segment.
        myOkHttp.get().url(auctionUrl + "auction/uploadAuction/getTemporaryPointsExchangeRecord?member_id=" + memberId).addHeader("Authorization", token).enqueue(handler);

    }

    /**
     * 添加违规点击记录
     *
     * @param token
     * @param memberId
     * @param handler
     */
    public static void addIllegalClicks(String token, int memberId, final JsonResponseHandler handler) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("record_number", 10);
        // record_number is a fixed 10 on every call and cannot be changed by callers. memberId and
        // the token header are the only per-call values.
        myOkHttp.post().url(auctionUrl + "auction/addIllegalClicks").addHeader("Authorization", token).params(params).enqueue(handler);

    }

}
