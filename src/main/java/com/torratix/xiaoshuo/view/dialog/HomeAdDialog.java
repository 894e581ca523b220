/*
 * Pops up a promotional image for a HomeAd. Tapping the image opens the ad's link in H5Activity
 * when a link is set. The image tap, the close button and a touch outside all close the dialog.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.H5Activity;
import com.torratix.xiaoshuo.bean.HomeAd;

/**
 * 广告dialog弹窗
 */

public class HomeAdDialog extends Dialog {

    @BindView(R.id.ad_image)
    SimpleDraweeView ad_image;
    @BindView(R.id.ad_close)
    ImageView ad_close;

    Activity context;
    HomeAd ad;


    public HomeAdDialog(Activity context,  HomeAd ad) {
        super(context, R.style.ShapreDialog);
        this.context = context;
        this.ad = ad;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_ad);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Without an ad or image URL the image gets no click handler, which leaves the close
        // button and an outside touch as the only ways to close the dialog.
        if(ad!=null&&ad.getImage()!=null){
            ad_image.setImageURI(Uri.parse(ad.getImage()));
            ad_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // An empty link opens nothing, but the tap still dismisses the dialog.
                  if(!StringUtils.isEmpty(ad.getLink())){
                      H5Activity.startActivity(context,ad.getLink());
                  }
                    dismiss();
                }
            });
        }


    }

    /**
     * Connected to the close icon by the binding class rather than in onCreate.
     */
    @OnClick(R.id.ad_close)
    public void ad_close_click() {
        dismiss();
    }

}
