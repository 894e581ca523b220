/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which ApiClient.getApi turns into
 * a working implementation whose relative paths resolve against apiBaseUrl. Every method is a GET
 * whose arguments travel as query parameters, including ones that create orders, comments, devices
 * and book lists. Each returns an unexecuted Call, which callers must execute or enqueue
 * themselves. The call wraps HttpResponse, typed with the payload Gson should parse; the raw
 * HttpResponse is used where only the success flag matters.
 */
package com.torratix.xiaoshuo.api2;

import com.torratix.xiaoshuo.bean.BalanceLog;
import com.torratix.xiaoshuo.bean.BookList;
import com.torratix.xiaoshuo.bean.BookListItem;
import com.torratix.xiaoshuo.bean.Comment;
import com.torratix.xiaoshuo.bean.HomeAd;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.PayInfo;
import com.torratix.xiaoshuo.bean.SellPackage;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.UserMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The nouse argument is sent unchanged as a query parameter; the payload is parsed as a list
     * of HomeAd.
     */
    @GET("homead/all")
    Call<HttpResponse<List<HomeAd>>> listHomeAds(@Query("nouse") String nouse);

    /**
     * info carries one string already prepared by the caller; Retrofit URL-encodes it as a query
     * value.
     */
    @GET("device/add")
    Call<HttpResponse> addDevice(@Query("info") String info);

    @GET("comment/submit")
    Call<HttpResponse> submitComment(@Query("info") String info);

    /**
     * Receives the PayloadEncoder output built in ApiClient.uploadExperienceLogs, and only that,
     * as its info value.
     */
    @GET("third/addExperienceLog")
    Call<HttpResponse> addExperienceLog(@Query("info") String info);

    @GET("comment/like")
    Call<HttpResponse> likeComment(@Query("user_id") String userId, @Query("comment_id") String commentId);

    /**
     * The payload is a single Boolean rather than an object.
     */
    @GET("sign/status")
    Call<HttpResponse<Boolean>> signStatus(@Query("user_id") String userId);

    /**
     * The col argument is sent under the name searchtype and keyword under searchkey.
     */
    @GET("novel/source")
    Call<HttpResponse<List<SourceBean>>> searchNovelSources(@Query("searchtype") String col, @Query("searchkey") String keyword);

    @GET("message/latest")
    Call<HttpResponse<UserMessage>> latestMessage(@Query("user_id") String userId);

    /**
     * deviceType is an int, so Retrofit sends it as its decimal text; the other six values are
     * strings.
     */
    @GET("third/login")
    Call<HttpResponse<User>> thirdPartyLogin(@Query("platform") String platform, @Query("openid") String openID, @Query("name") String name, @Query("avatar") String avatar, @Query("device_type") int deviceType, @Query("device_id") String deviceId, @Query("channel") String channel);

    @GET("comment/book")
    Call<HttpResponse<List<Comment>>> listBookComments(@Query("book") String bookName, @Query("author") String authorName, @Query("user_id") String userId);

    @GET("third/userinfo")
    Call<HttpResponse<User>> thirdPartyUserInfo(@Query("platform") String platform, @Query("openid") String openID);

    @GET("message/inbox")
    Call<HttpResponse<List<UserMessage>>> inboxMessages(@Query("user_id") String user_id);

    @GET("package/list")
    Call<HttpResponse<List<SellPackage>>> getSellPackages(@Query("nouse") String nouse);

    /**
     * Unlike the WxPay variant below, this payload is parsed as a plain String, not a PayInfo
     * object.
     */
    @GET("order/alipay")
    Call<HttpResponse<String>> createAlipayOrder(@Query("package_id") String packageId, @Query("user_id") String userId, @Query("ext") String ext);

    @GET("order/wxpay")
    Call<HttpResponse<PayInfo>> createWxpayOrder(@Query("package_id") String packageId, @Query("user_id") String userId, @Query("ext") String ext);

    /**
     * page is passed through as given; paging is handled by the server.
     */
    @GET("balance/logs")
    Call<HttpResponse<List<BalanceLog>>> getBalanceLogs(@Query("user_id") String userId, @Query("page") int page);

    @GET("booklist/list")
    Call<HttpResponse<List<BookList>>> getBookLists(@Query("sort") int sort, @Query("page") int page);

    /**
     * The items are passed as one string that the caller has already serialized, under the name
     * items.
     */
    @GET("booklist/create")
    Call<HttpResponse> createBookList(@Query("name") String name, @Query("content") String content, @Query("user_id") String userId, @Query("items") String itemsJson);

    @GET("booklist/mine")
    Call<HttpResponse<List<BookList>>> getMyBookLists(@Query("user_id") String userId, @Query("page") int page);

    @GET("booklist/favorites")
    Call<HttpResponse<List<BookList>>> getFavoriteBookLists(@Query("user_id") String userId, @Query("page") int page);

    @GET("booklist/favorite")
    Call<HttpResponse> favoriteBookList(@Query("list_id") String listId, @Query("user_id") String userId);

    /**
     * Returns a Boolean payload for the given list and user pair.
     */
    @GET("booklist/isFavorite")
    Call<HttpResponse<Boolean>> isFavoriteBookList(@Query("list_id") String listId, @Query("user_id") String userId);

    @GET("booklist/items")
    Call<HttpResponse<List<BookListItem>>> getBookListItems(@Query("list_id") String listId);
}
