/*
 * Records a new gesture lock from two draws on the lock view. The first completion marks the
 * chosen points on a row of nine small preview images and asks for a second draw. The second
 * completion saves the pattern through UserManager and hands over to LockActivity. The times
 * counter tells which step a completion belongs to, and the launching intent's "type" value is
 * passed on unchanged.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.view.lock.CustomLockView;

import java.util.ArrayList;
import java.util.List;

public class SetLockActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cl)
    CustomLockView cl;
    @BindView(R.id.tvWarn)
    TextView tvWarn;

    private ImageView iva, ivb, ivc, ivd, ive, ivf, ivg, ivh, ivi;
    /**
     * Preview images in the order a to i, so a point index from the lock view selects its image by
     * position and must be 0 to 8.
     */
    private List<ImageView> list = new ArrayList<>();
    private int times=0;//标记是第几次提交

    private int[] mIndexs=null; //保存键的下标


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_lock;
    }

    int type = 0;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("设置手势密码");
        iv_back.setVisibility(View.VISIBLE);
        // Defaults to 0 when the extra is absent; SetActivity sends 1.
        type = getIntent().getIntExtra("type",0);
        initView();
    }

    private void initView() {
        iva = (ImageView) findViewById(R.id.iva);
        ivb = (ImageView) findViewById(R.id.ivb);
        ivc = (ImageView) findViewById(R.id.ivc);
        ivd = (ImageView) findViewById(R.id.ivd);
        ive = (ImageView) findViewById(R.id.ive);
        ivf = (ImageView) findViewById(R.id.ivf);
        ivg = (ImageView) findViewById(R.id.ivg);
        ivh = (ImageView) findViewById(R.id.ivh);
        ivi = (ImageView) findViewById(R.id.ivi);

        list.add(iva);
        list.add(ivb);
        list.add(ivc);
        list.add(ivd);
        list.add(ive);
        list.add(ivf);
        list.add(ivg);
        list.add(ivh);
        list.add(ivi);

    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cl.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(int[] indexs) {

                mIndexs = indexs;
                switch (times) {
                    case 0:
                        // Highlights each chosen point, e.g. indexes [0, 4, 8] mark the images a,
                        // e and i.
                        for (int i = 0; i < indexs.length; i++) {
                            ImageView imageView = list.get(indexs[i]);
                            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.gesturecirlebrownsmall));
                        }
                        tvWarn.setText("再次绘制解锁图案");
                        tvWarn.setTextColor(getResources().getColor(R.color.black_text_color));
                        times++;

                        break;
                    case 1:
                        tvWarn.setText("密码设置成功");
                        tvWarn.setTextColor(getResources().getColor(R.color.black_text_color));
                        String password="";
                        // Joins the indexes with a trailing comma, so [0, 4, 8] is stored as
                        // "0,4,8,".
                        for(int index : mIndexs){
                            password += index+",";
                        }
                        Lock lock =new Lock(password, true);
                        UserManager.getInstance().setLock(lock);
                        Intent intent = new Intent(SetLockActivity.this, LockActivity.class);
                        intent.putExtra("type",type);
                        SetLockActivity.this.startActivity(intent);

                        // Finishing after the launch removes setup from the back stack, so going
                        // back from LockActivity does not return here.
                        SetLockActivity.this.finish();
                        break;
                }

            }

            @Override
            public void onError() {
                // times stays unchanged here, so the next completion is handled by the same step
                // again.
                tvWarn.setText("与上一次绘制不一致，请重新绘制");
                tvWarn.setTextColor(getResources().getColor(R.color.red));
            }
        });

    }
}
