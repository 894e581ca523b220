/*
 * Loads sellable packages into a two-column grid, shows the user's balance and lets the user pick
 * one package and pay with Alipay or WeChat. Submitting needs a logged-in user and a valid
 * selection. It then asks the server to create an order for that package and hands the returned
 * order to the chosen payment SDK. An Alipay result comes back on a worker thread and is posted to
 * mHandler on the main thread, while WeChat success arrives as a WechatPaySuccessEvent. Either
 * success path ends in refreshBalance, which reloads the user from the server, saves it and
 * updates the balance text.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hss01248.net.adapter.ListRecycleAdapter;
import com.hss01248.net.adapter.RecycleViewHolder;
import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.PayInfo;
import com.torratix.xiaoshuo.bean.PayResult;
import com.torratix.xiaoshuo.bean.SellPackage;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.e.WechatPaySuccessEvent;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargeActivity extends BaseActivity {
    @BindView(R.id.pkg_list)
    RecyclerView mPackageList;
    @BindView(R.id.pay_way)
    RadioGroup pay_way;

    /**
     * Holds the loaded packages and the selected position that submit reads.
     */
    PackageAdapter mPackageAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @OnClick(R.id.iv_back)
    public void iv_back_click(){
        finish();
    }

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.btn_balance_log)
    Button btn_balance_log;

    @OnClick(R.id.btn_balance_log)
    public void btn_balance_log_click(){
        startActivity(new Intent(this, BalanceActivity.class));
    }

    @OnClick(R.id.pkg_submit)
    public void pkg_submit_click(){
        // Without a logged-in user there is no user id for the order, so only a prompt is shown.
        if(UserManager.getInstance().getUser() == null){
            ToastUtils.show("请先登录");
            return;
        }
        // Guards against a selection outside the loaded packages. Before any package arrives the
        // count is 0, so the default selection 0 fails the check and submit does nothing.
        if(mPackageAdapter.getSelectedPosition() <0 || mPackageAdapter.getSelectedPosition() >= mPackageAdapter.getItemCount()){
            return;
        }
        String uid = UserManager.getInstance().getUser().getUserid();
        // The app-wide extra info travels with the order request alongside the package and user
        // ids.
        String ext = MyApplication.getInstance().getExtraInfo();
        SellPackage mSelectedPackage = mPackageAdapter.getData(mPackageAdapter.getSelectedPosition());
        // The checked radio button picks the gateway. With neither checked, only a prompt is
        // shown.
        if(pay_way.getCheckedRadioButtonId() == R.id.pay_way_alipay){
            alipay(mSelectedPackage.getId(),uid,ext);
        }else if(pay_way.getCheckedRadioButtonId() == R.id.pay_way_wxpay){
            weixin(mSelectedPackage.getId(),uid,ext);
        }else{
            ToastUtils.show("请选择支付方式");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("充值");
        // Starts empty; getData fills it once the package request returns.
        mPackageAdapter = new PackageAdapter(this,new ArrayList<SellPackage>());
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        mPackageList.setLayoutManager(layoutManager);
        mPackageList.setAdapter(mPackageAdapter);

    }

    @Override
    protected void onEvent() {
        // Registered before any payment can start, so a WeChat success event is received.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        refreshBalance();
        getData();
    }

    private void getData() {
        ApiClient.getApi().getSellPackages("").enqueue(new Callback<HttpResponse<List<SellPackage>>>() {
            @Override
            public void onResponse(Call<HttpResponse<List<SellPackage>>> call, Response<HttpResponse<List<SellPackage>>> response) {
                if(response.isSuccessful() && response.body().isSuccessful()){

                    List<SellPackage> data = response.body().getData();
                    // A missing or empty list leaves the grid as it was instead of clearing it.
                    if(data == null || data.size() ==0){
                        return;
                    }
                    // Replaces rather than appends, so a repeated load shows each package once.
                    mPackageAdapter.clear();
                    mPackageAdapter.addAll(data);
                    mPackageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<List<SellPackage>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    static class PackageAdapter extends ListRecycleAdapter<SellPackage>{


        /**
         * Defaults to 0, so the first package is preselected once the list fills.
         */
        private int selectedPosition = 0;

        public PackageAdapter(Context context, List<SellPackage> data) {
            super(context, data, R.layout.item_sell_package);
        }

        @Override
        protected void onBindData(RecycleViewHolder holder, final int position, SellPackage item) {
            // Bonus labels show only when the package carries a nonzero bonus.
            if(item.getPrice_extra() == 0){
                holder.setVisible(R.id.pkg_price_extra,false);
            }else{
                holder.setVisible(R.id.pkg_price_extra,true);
            }
            if(item.getBalance_extra() == 0){
                holder.setVisible(R.id.pkg_balance_extra,false);
            }else{
                holder.setVisible(R.id.pkg_balance_extra,true);
            }

            // For example, balance_base 100, balance_extra 20, price 6 and price_extra 1 show as
            // 100书币, +20书币, 6.00元 and 赠送1元.
            holder.setText(R.id.pkg_balance_base,String.format("%d书币",item.getBalance_base()))
                    .setText(R.id.pkg_balance_extra,String.format("+%d书币",item.getBalance_extra()))
                    .setText(R.id.pkg_price,String.format("%.2f元",item.getPrice()))
                    .setText(R.id.pkg_price_extra,String.format("赠送%d元",item.getPrice_extra()));
            // 选中项禁用，以显示选中状态
            if (selectedPosition == position) {
                holder.getRootView().setEnabled(false);
            } else {
                holder.getRootView().setEnabled(true);
            }
            holder.setOnClickListener(R.id.pkg_container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time becomes the selection.
                    // notifyDataSetChanged rebinds every row, so the old choice is re-enabled and
                    // the new one disabled.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Does not refresh rows; the caller must notify the adapter for the change to show.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;

        }

        private OnItemClickListener onItemClickListener;

        public OnItemClickListener getOnItemClickListener() {
            return onItemClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener{
            void OnItemClick(RecycleViewHolder vh,int position,SellPackage item);
        }
    }
    /**
     * 支付宝支付
     */
    private void alipay(String packageId, String userId, String ext) {
        // First step of an Alipay payment: the server builds the order string, which the overload
        // below passes to the SDK.
        ApiClient.getApi().createAlipayOrder(packageId,userId,ext).enqueue(new Callback<HttpResponse<String>>() {
            @Override
            public void onResponse(Call<HttpResponse<String>> call, Response<HttpResponse<String>> response) {
                if(response.isSuccessful() && response.body().isSuccessful()){
                    String orderinfo = response.body().getData();
                    alipay(orderinfo);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<String>> call, Throwable t) {
            }
        });
    }
    /**
     * payV2 returns only once the payment has finished, so it runs on a new thread, and its result
     * map goes back to the main thread through mHandler.
     */
    private void alipay(final String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // handleMessage ignores what and reads every message as an Alipay result map.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created as a field while the activity is built on the main thread, so this Handler runs its
     * messages there, where toasts and balance updates can touch views.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // PayResult splits the SDK's map, and only its status string picks the outcome below.
            PayResult payResult = new PayResult((Map<String,String>)msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // resultStatus 为"9000"表示支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show("支付成功");
                // Only a confirmed success reloads the balance. Pending, cancelled and failed
                // results just show a toast.
                refreshBalance();
            } else {
                // "8000"表示支付结果待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.show("正在处理中");

                }else if (TextUtils.equals(resultStatus, "6001")) {
                    // 用户取消
                    ToastUtils.show("取消支付");

                } else {
                    ToastUtils.show("支付失败");

                }
            }
        }
    };

    private void weixin(String packageId,String userId,String ext) {

        // The server builds the WeChat payment parameters for the package. Null data starts no
        // payment.
        ApiClient.getApi().createWxpayOrder(packageId,userId,ext).enqueue(new Callback<HttpResponse<PayInfo>>() {
            @Override
            public void onResponse(Call<HttpResponse<PayInfo>> call, Response<HttpResponse<PayInfo>> response) {
                if(response.isSuccessful() && response.body().isSuccessful()){
                    PayInfo body = response.body().getData();
                    if(body != null){
                        wxpay(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<PayInfo>> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }
    private void wxpay(PayInfo wechat){
        // The API object is created without an app id and then registered with the one the server
        // sent, so the same id serves registration and the request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(wechat.getAppid());
        PayReq request = new PayReq();
        // Each field is copied unchanged from the server's PayInfo, because the sign it carries
        // was made over these values.
        request.appId = wechat.getAppid();
        request.partnerId = wechat.getPartnerid();
        request.prepayId= wechat.getPrepayid();
        request.packageValue = wechat.getPackageValue();
        request.nonceStr= wechat.getNoncestr();
        request.timeStamp= wechat.getTimestamp();
        request.sign= wechat.getSign();
        // No payment result comes back here. The balance refresh waits for wechatPaySuccess.
        api.sendReq(request);
    }

    public void refreshBalance(){
        // With no logged-in user there is nothing to refresh, and no request is sent.
        final User mUser = UserManager.getInstance().getUser();
        if(mUser != null){
            // Looks the user up by platform and openid, then copies only score, level and balance
            // into the stored user before saving it, so its other fields stay as they were.
            ApiClient.getApi().thirdPartyUserInfo(mUser.getPlatform(),mUser.getOpenid()).enqueue(new Callback<HttpResponse<User>>() {
                @Override
                public void onResponse(Call<HttpResponse<User>> call, Response<HttpResponse<User>> response) {
                    User meUser = null;
                    if(response.isSuccessful() && response.body().isSuccessful()){
                        meUser = response.body().getData();
                    }
                    if(meUser != null){
                        mUser.setScore(meUser.getScore());
                        mUser.setLevel(meUser.getLevel());
                        mUser.setBalance(meUser.getBalance());
                        UserManager.getInstance().saveUser(mUser);
                        // The figure comes from the fresh server copy. A failed call leaves the
                        // old figure on screen.
                        tv_balance.setText(String.format("%d",meUser.getBalance()));
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<User>> call, Throwable t) {
                    t.printStackTrace();
                }
            });

        }
    }
    /**
     * Delivered on the main thread. A WeChat success only refreshes the balance and shows no toast
     * of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPaySuccess(WechatPaySuccessEvent event){
        refreshBalance();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
