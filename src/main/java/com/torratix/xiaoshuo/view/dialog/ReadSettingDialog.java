/*
 * Builds a bottom sheet that reads each control's start value from the ReadSettingManager
 * singleton, then wires each control so that a change applies at once. Brightness is written to
 * the settings and to the window through BrightnessUtil; text size, page mode and background go
 * through PageLoader calls. The background row is a DrawableAdapter holding one ColorDrawable per
 * PageLoader.BG_COLORS entry plus a last slot for the picked picture. That adapter is a public
 * field, so the host activity can reach it after a pick.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.DrawableAdapter;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.util.BrightnessUtil;
import com.torratix.xiaoshuo.view.page.PageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader settings at the bottom of the screen: brightness, text size, page mode and background.
 * The last background (position 7) is a picture picked with request code 0; the activity's
 * onActivityResult applies it.
 */
public class ReadSettingDialog extends Dialog {

    public DrawableAdapter mReadBgAdapter;
    private final Activity mActivity;
    private final PageLoader mPageLoader;
    private final TextView mTvFont;

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity);
        mActivity = activity;
        mPageLoader = pageLoader;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_read_setting);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width and wrapping height make the panel span the bottom edge instead of floating
        // as a centred box.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ReadSettingManager settings = ReadSettingManager.getInstance();

        SeekBar sbBrightness = findViewById(R.id.read_setting_sb_brightness);
        CheckBox cbBrightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        // Start values are set before the listeners are attached, so building the dialog neither
        // writes them back to the settings nor changes the window brightness.
        sbBrightness.setProgress(settings.getBrightness());
        cbBrightnessAuto.setChecked(settings.isBrightnessAuto());
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the bar turns auto brightness off. If auto was on, that check change runs
                // the checkbox listener below with false, which saves the flag and applies the
                // bar's progress.
                cbBrightnessAuto.setChecked(false);
                ReadSettingManager.getInstance().setBrightness(progress);
                BrightnessUtil.setBrightness(mActivity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Checking hands brightness back to the system; unchecking restores the bar's current
        // level rather than a saved one.
        cbBrightnessAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ReadSettingManager.getInstance().setAutoBrightness(isChecked);
            if (isChecked) {
                BrightnessUtil.setAutoBrightness(mActivity);
            } else {
                BrightnessUtil.setBrightness(mActivity, sbBrightness.getProgress());
            }
        });

        mTvFont = findViewById(R.id.read_setting_tv_font);
        mTvFont.setText(String.valueOf(settings.getTextSize()));
        // Each tap moves the size by one point, and changeTextSize keeps it in range.
        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(v -> changeTextSize(-1));
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(v -> changeTextSize(1));

        RadioGroup rgPageMode = findViewById(R.id.read_setting_rg_page_mode);
        // Only two modes are offered, so any saved mode other than none shows the cover button
        // checked.
        rgPageMode.check(settings.getPageMode() == PageLoader.PAGE_MODE_NONE ? R.id.read_setting_rb_none : R.id.read_setting_rb_cover);
        rgPageMode.setOnCheckedChangeListener((group, checkedId) -> mPageLoader.setPageMode(
                checkedId == R.id.read_setting_rb_none ? PageLoader.PAGE_MODE_NONE : PageLoader.PAGE_MODE_COVER));

        RecyclerView rvBg = findViewById(R.id.read_setting_rv_bg);
        rvBg.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mReadBgAdapter = new DrawableAdapter(activity);
        List<Drawable> backgrounds = new ArrayList<>();
        for (int color : PageLoader.BG_COLORS) {
            backgrounds.add(new ColorDrawable(color));
        }
        Bitmap picture = PageLoader.loadPicture(activity);
        // Without a saved picture, the last slot is a plain colour swatch that stands for picking
        // one.
        backgrounds.add(picture != null ? new BitmapDrawable(activity.getResources(), picture) : new ColorDrawable(ContextCompat.getColor(activity, R.color.read_setting_pick_bg)));
        mReadBgAdapter.addItems(backgrounds);
        mReadBgAdapter.selectedPosition = settings.getReadBgTheme();
        mReadBgAdapter.setOnItemClickListener((view, position) -> {
            // Position 7 leaves the highlight where it is; the picture is applied only once the
            // pick returns to the activity.
            if (position == 7) {
                mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
                return;
            }
            mReadBgAdapter.selectedPosition = position;
            // The whole row is redrawn so the old highlight clears as the new one shows.
            mReadBgAdapter.notifyDataSetChanged();
            mPageLoader.setBgColor(position);
        });
        rvBg.setAdapter(mReadBgAdapter);
    }

    /** Gives the panel the day or the night colour, as the saved night mode says. */
    public void toggleNightMode() {
        findViewById(R.id.read_setting_root).setBackgroundColor(ContextCompat.getColor(getContext(),
                ReadSettingManager.getInstance().isNightMode() ? R.color.read_setting_bg_night : R.color.read_setting_bg_day));
    }

    private void changeTextSize(int delta) {
        // Clamps the stored size plus delta to 12..40: a stored 40 plus 1 gives 41, which Math.min
        // cuts back to 40, and 12 minus 1 gives 11, which Math.max raises to 12.
        int textSize = Math.max(12, Math.min(40, ReadSettingManager.getInstance().getTextSize() + delta));
        mTvFont.setText(String.valueOf(textSize));
        mPageLoader.setTextSize(textSize);
    }
}
