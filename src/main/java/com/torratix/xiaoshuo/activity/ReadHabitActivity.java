/*
 * Loads the current reading settings into two switches and two radio groups, then attaches
 * listeners that write each change back to ReadSettingManager. Screen-on time is stored as the
 * checked button's label text rather than an id. This file maps the label back to a button by
 * looking for "1" or "5" in the stored text. Page mode is stored as a PageLoader constant and
 * shown as one of two buttons.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.view.page.PageLoader;

/**
 * The reading habits the reader reads from ReadSettingManager: volume keys turn pages, full
 * screen, how long the screen stays on and the page mode. Each change is stored at once.
 */
public class ReadHabitActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    Switch sw_volume;
    Switch sw_full_screen;
    RadioGroup rg_screen_time;
    RadioGroup rg_page_mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_habit;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        sw_volume = (Switch) findViewById(R.id.sw_volume);
        sw_full_screen = (Switch) findViewById(R.id.sw_full_screen);
        rg_screen_time = (RadioGroup) findViewById(R.id.rg_screen_time);
        rg_page_mode = (RadioGroup) findViewById(R.id.rg_page_mode);
        // The header text is set here; the other views take their state from the stored settings
        // below.
        tv_title.setText("阅读习惯");

        // Filled before onEvent attaches the listeners, so nothing is stored here.
        ReadSettingManager setting = ReadSettingManager.getInstance();
        sw_volume.setChecked(setting.isVolumeTurnPage());
        sw_full_screen.setChecked(setting.isFullScreen());
        // The reader keeps the screen on 1 minute for a text with "1", 5 for "5", else always.
        String screen = setting.getSharedReadTime();
        // Example: "5分钟" has no "1" but has "5", so rb_screen_5 is checked. A text with neither
        // digit checks rb_screen_always.
        rg_screen_time.check(screen.contains("1") ? R.id.rb_screen_1 : screen.contains("5") ? R.id.rb_screen_5 : R.id.rb_screen_always);
        // Any stored mode other than PAGE_MODE_NONE shows as the cover button.
        rg_page_mode.check(setting.getPageMode() == PageLoader.PAGE_MODE_NONE ? R.id.rb_mode_none : R.id.rb_mode_cover);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sw_volume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written on every toggle; there is no save step or undo when leaving.
                ReadSettingManager.getInstance().setVolumeTurnPage(isChecked);
            }
        });
        sw_full_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same write-on-change rule as the volume switch.
                ReadSettingManager.getInstance().setFullScreen(isChecked);
            }
        });
        rg_screen_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button's own text ("1分钟", "5分钟", "常亮") is what the reader reads.
                ReadSettingManager.getInstance().setSharedReadTime(((RadioButton) findViewById(checkedId)).getText().toString());
            }
        });
        rg_page_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_mode_none stores PAGE_MODE_COVER, so these two
                // buttons are the only modes this screen can set.
                ReadSettingManager.getInstance().setPageMode(checkedId == R.id.rb_mode_none ? PageLoader.PAGE_MODE_NONE : PageLoader.PAGE_MODE_COVER);
            }
        });
    }
}
