/*
 * Shows an update prompt with a message and a version label. When isForce is "yes", the cancel row
 * is hidden, and since back presses and outside touches are also blocked, no control in the dialog
 * closes it. The confirm button has two paths. If the URL ends in ".apk", it downloads the file
 * in-app and hands it to the installer. Otherwise it opens the URL through an ACTION_VIEW intent.
 * All wiring happens in the constructor, so the dialog is ready to show as soon as it is built.
 */
package com.torratix.xiaoshuo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.util.FileDownloader;
import com.torratix.xiaoshuo.util.ToastUtils;

public class UpDataDialog extends Dialog {
    String msg;
    String version;

    public TextView tv_msg;
    public TextView tv_sure;
    public TextView tv_version;
    public LinearLayout ll_cancle;
    String url;
    public Context context;

    public UpDataDialog(final Context context, String msg, String version, final String url, String isForce) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.msg = msg;
        this.version = version;
        this.url = url;
        View view = getLayoutInflater().inflate(R.layout.dialog_updata, null);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_version = view.findViewById(R.id.tv_version);
        ll_cancle = view.findViewById(R.id.ll_cancle);
        tv_msg.setText(msg);
        tv_version.setText("版本号:" + version);
        // With back and outside touches both blocked, ll_cancle is the only way for the user to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // isForce must not be null, or equals throws. Any other value, including "YES", leaves the
        // cancel row visible.
        if (isForce.equals("yes")) {
            ll_cancle.setVisibility(View.GONE);
        } else {
            ll_cancle.setVisibility(View.VISIBLE);
        }
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpDataDialog.this.dismiss();
            }
        });


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suffix check is case-sensitive. "a/app.apk" is downloaded, while "a/app.APK"
                // or a URL with a query after ".apk" goes to the ACTION_VIEW branch.
                if(url.endsWith(".apk")){
                    downloadApk(context,url,"book");
                }else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an
                    // Activity.
                    context.startActivity(intent);
                }

            }
        });




        setContentView(view);
    }

    //下载APK
    private void downloadApk(final Context context, String url, String name) {
        // FileDownloader reports through its listener. onComplete passes the saved path to
        // installApk with the authority packageName + ".fileProvider", which has to match a
        // FileProvider declared for the app. Download and install failures only show a toast, and
        // the dialog stays up, so the user can tap confirm again. Progress updates are ignored.
        new FileDownloader(context, url, name, new FileDownloader.DownloadListener() {
            @Override
            public void onStart() {
                ToastUtils.show("应用已在飞速下载，请稍后...");
            }

            @Override
            public void onLoading(long progress) {

            }

            @Override
            public void onComplete(String path) {
                FileDownloader.installApk(context, path,
                        context.getPackageName() + ".fileProvider", new FileDownloader.InstallListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail(Exception e) {
                               ToastUtils.show("安装失败");
                            }
                        });
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show("下载失败,请重新下载");
            }
        }).start();
    }
}
