/*
 * Asks for the gesture stored in UserManager's lock. onInitView parses that password into indexes
 * and hands them to CustomLockView. The view calls back through onComplete or onError. On success,
 * type 0 opens SmBookActivity, any other type calls closeSimiToggleButton on SetActivity's static
 * instance, and the screen finishes.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.view.lock.CustomLockView;

/**
 * Asks for the stored gesture password. Type 0 then opens the private shelf; type 1 turns the
 * private switch of SetActivity off.
 */
public class LockActivity extends BaseActivity {

    TextView tvWarn;
    CustomLockView cl;
    /**
     * Falls back to 0 when the intent carries no "type" extra.
     */
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("手势密码");
        tvWarn = (TextView) findViewById(R.id.tvWarn);
        cl = (CustomLockView) findViewById(R.id.cl);
        type = getIntent().getIntExtra("type", 0);
        // Stored as comma-joined indexes with a trailing comma, e.g. "0,4,8,".
        String[] parts = UserManager.getInstance().getLock().getPassword().split(",");
        // String.split drops trailing empty pieces, so "0,4,8," yields three parts and the array
        // {0, 4, 8}.
        int[] password = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            password[i] = Integer.parseInt(parts[i]);
        }
        cl.setPassword(password);
    }

    @Override
    protected void onEvent() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cl.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(int[] indexs) {
                // Any type other than 0 takes the else branch.
                if (type == 0) {
                    startActivity(new Intent(LockActivity.this, SmBookActivity.class));
                } else {
                    SetActivity.instance.closeSimiToggleButton();
                }
                // Finishes after either branch, so back does not return to the lock.
                finish();
            }

            @Override
            public void onError() {
                // The screen stays open for another attempt, with the warning turned red.
                tvWarn.setText("密码错误，请重新绘制");
                tvWarn.setTextColor(getResources().getColor(R.color.red));
            }
        });
    }
}
