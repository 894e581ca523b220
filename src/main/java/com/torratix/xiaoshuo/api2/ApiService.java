package com.torratix.xiaoshuo.api2;

import com.torratix.xiaoshuo.bean.Comment;
import com.torratix.xiaoshuo.bean.HomeAd;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.UserMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("homead/all")
    Call<HttpResponse<List<HomeAd>>> listHomeAds(@Query("nouse") String nouse);

    @GET("device/add")
    Call<HttpResponse> addDevice(@Query("info") String info);

    @GET("comment/submit")
    Call<HttpResponse> submitComment(@Query("info") String info);

    @GET("third/addExperienceLog")
    Call<HttpResponse> addExperienceLog(@Query("info") String info);

    @GET("comment/like")
    Call<HttpResponse> likeComment(@Query("user_id") String userId, @Query("comment_id") String commentId);

    @GET("sign/status")
    Call<HttpResponse<Boolean>> signStatus(@Query("user_id") String userId);

    @GET("novel/source")
    Call<HttpResponse<List<SourceBean>>> searchNovelSources(@Query("searchtype") String col, @Query("searchkey") String keyword);

    @GET("message/latest")
    Call<HttpResponse<UserMessage>> latestMessage(@Query("user_id") String userId);

    @GET("third/login")
    Call<HttpResponse<User>> thirdPartyLogin(@Query("platform") String platform, @Query("openid") String openID, @Query("name") String name, @Query("avatar") String avatar, @Query("device_type") int deviceType, @Query("device_id") String deviceId, @Query("channel") String channel);

    @GET("comment/book")
    Call<HttpResponse<List<Comment>>> listBookComments(@Query("book") String bookName, @Query("author") String authorName, @Query("user_id") String userId);

    @GET("third/userinfo")
    Call<HttpResponse<User>> thirdPartyUserInfo(@Query("platform") String platform, @Query("openid") String openID);

    @GET("message/inbox")
    Call<HttpResponse<List<UserMessage>>> inboxMessages(@Query("user_id") String user_id);
}
