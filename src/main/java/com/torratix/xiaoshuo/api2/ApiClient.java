/*
 * Builds one shared Retrofit client for the server's JSON API and uses it to upload locally
 * recorded reading sessions. getApi creates the ApiService lazily, under double-checked locking on
 * the class, and sends every callback to the main thread. uploadExperienceLogs reads the signed-in
 * user's stored OnlineTime entries from UserManager and encodes each one into a single query
 * string. It sends one request per entry and deletes an entry locally only after the server
 * reports success. The base URLs are static strings, read once when the client is first built.
 */
package com.torratix.xiaoshuo.api2;

import android.os.Handler;
import android.os.Looper;

import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.OnlineTime;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.DateFormatUtils;
import com.torratix.xiaoshuo.util.PayloadEncoder;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * apiBaseUrl, and the page addresses in WebUrls, are computed from this once, when their
     * classes initialize, so reassigning siteUrl later does not change them.
     */
    public static String siteUrl = "http://books.example/";
    public static String apiBaseUrl = siteUrl + "api/";

    /**
     * volatile, so a thread that reads a non-null service also sees the fully built instance that
     * was published inside the lock.
     */
    static volatile ApiService service;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two clients; once the client is built, later changes to apiBaseUrl have no
     * effect.
     */
    public static ApiService getApi() {
        if (service == null) {
            synchronized (ApiClient.class) {
                if (service != null) {
                    return service;
                }
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(apiBaseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(new Executor() {
                            // Answers on the main thread, as Retrofit does by itself only on a Dalvik VM.
                            @Override
                            public void execute(Runnable command) {
                                // Posting to the main Looper makes onResponse and onFailure of
                                // every call enqueued on this client run on the UI thread.
                                new Handler(Looper.getMainLooper()).post(command);
                            }
                        })
                        .build();
                service = retrofit.create(ApiService.class);
            }
        }
        return service;
    }

    /**
     * Sends each stored entry as its own asynchronous request and returns before any answer
     * arrives. With no signed-in user, or a null or empty list, it does nothing; entries whose
     * upload is not confirmed stay stored and are sent again on the next call.
     */
    public static void uploadExperienceLogs() {

            if (UserManager.getInstance().getUser() != null) {
                List<OnlineTime> times = UserManager.getInstance().getOnlineTimes();

                if (times != null && times.size() != 0) {
                    // final, so the callback can still delete this entry by its id when the answer
                    // arrives.
                    for (final OnlineTime onlineTime : times) {
                        try {
                            HashMap<String, String> data = new HashMap<>();
                            data.put("user_id", UserManager.getInstance().getUser().getUserid());
                            data.put("start_time", String.valueOf(onlineTime.getStartTime()));
                            data.put("end_time", String.valueOf(onlineTime.getEndTime()));
                            data.put("book", onlineTime.getBook());
                            // The four fields are turned into one string and then encoded; only
                            // the encoded form is sent, as the info parameter.
                            String info = DateFormatUtils.mapToString(data);
                            String imp = PayloadEncoder.encode(info);
                            Logger.info("Experience Log Info: " + info);
                            Logger.info("Experience Log Info Encode: " + imp);
                            ApiClient.getApi().addExperienceLog(imp)
                                    .enqueue(new Callback<HttpResponse>() {
                                        @Override
                                        public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                                            // uploaded entries are removed locally
                                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                                // Both the HTTP status and the body's own success
                                                // flag must pass before the entry is deleted.
                                                UserManager.getInstance().deleteOnlineTime(onlineTime.getId());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<HttpResponse> call, Throwable t) {
                                        }
                                    });
                        } catch (Exception e) {
                            // An exception while preparing one entry is printed, and the loop goes
                            // on with the next entry.
                            e.printStackTrace();
                        }
                    }
                }
            }

    }
}
