/*
 * Lets the user pick a speed display unit and a test range, keeps both in preferences under "UNIT"
 * and "TEST_RANGE", and posts the choice on the app event bus. initViews sets the title and calls
 * subscribeUserEvents. That method restores the saved tab selections and only then attaches the
 * tab listeners. initViews then tightens both tab strips. Each later tab change updates unitName
 * or rangeIndex and goes through saveSettings. Leaving by the back key or the back icon finishes
 * with RESULT_OK.
 */
package cn.obvetro.speedtest_tv.main.speedtest.unit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.core.util.PrefsHelper;
import app.common.core.util.unit.UnitFormatter;
import app.common.core.util.unit.UnitType;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.SimpleActivity;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.SpeedEventData;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class UnitSetActivity extends SimpleActivity {
    public static final String TAG = "UnitSetActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tl_unit)
    TabLayout tlUnit;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.tl_range)
    TabLayout tlRange;
    @BindView(R.id.ll_range)
    LinearLayout llRange;

    /**
     * Stored value of the chosen UnitType; null until subscribeUserEvents sets it.
     */
    private String unitName = null;
    /**
     * Position of the selected range tab, 0 to 3, since setRangeLabels fills four tabs.
     */
    private int rangeIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_set;
    }

    /**
     * Restores the saved state before adding listeners, so these restoring select() calls do not
     * reach saveSettings.
     */
    private void subscribeUserEvents() {
        String unitName = PrefsHelper.getInstance(activity).getString("UNIT");
        // With no saved unit, the state falls back to Mbit/s and range tab 1; nothing is written
        // to preferences until a tab changes.
        if (TextUtils.isEmpty(unitName)) {
            // 默认选中 TabLayout 的第二项
            rangeIndex = 1;
            this.unitName = UnitType.Mbitps.getValue();
            tlRange.getTabAt(1).select();

        } else {
            // Maps the stored unit to tab position 0, 1 or 2 and relabels the range tabs to match;
            // an unrecognised value selects no unit tab but is still kept in unitName.
            if (unitName.equals(UnitType.Mbitps.getValue())) {
                tlUnit.getTabAt(0).select();
                setRangeLabels(0);
            } else if (unitName.equals(UnitType.MBps.getValue())) {
                tlUnit.getTabAt(1).select();
                setRangeLabels(1);
            } else if (unitName.equals(UnitType.KBps.getValue())) {
                tlUnit.getTabAt(2).select();
                setRangeLabels(2);
            }

            this.unitName = unitName;
            int range = PrefsHelper.getInstance(activity).getInt("TEST_RANGE");
            rangeIndex = range;
            // The stored range is used directly as a tab index, so it must lie within the four
            // range tabs.
            tlRange.getTabAt(rangeIndex).select();
        }
        tlUnit.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the labels change; rangeIndex is kept, so going from Mbit/s range 3
                // ("1000") to MB/s leaves range 3, now shown as "100".
                setRangeLabels(tab.getPosition());
                int pos = tab.getPosition();
                switch (pos) {
                    case 0: {
                        // 单位选择 Mbit/s
                        UnitSetActivity.this.unitName = UnitType.Mbitps.getValue();
                        break;
                    }
                    case 1: {
                        // 单位选择 MB/s
                        UnitSetActivity.this.unitName = UnitType.MBps.getValue();
                        break;
                    }
                    case 2: {
                        // 单位选择 KB/s
                        UnitSetActivity.this.unitName = UnitType.KBps.getValue();
                        break;
                    }
                }
                // A position outside 0 to 2 leaves unitName as it was, but the settings are still
                // saved.
                saveSettings();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tlRange.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new range applies to whichever unit is currently in unitName.
                rangeIndex = tab.getPosition();
                saveSettings();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Writes both preferences, then posts a SpeedEventData of type 1 whose speedResult is
     * UnitFormatter.format(unitName, rangeIndex); for example, MB/s with range tab 1 formats the
     * MB/s value with index 1.
     */
    private void saveSettings() {
        PrefsHelper.getInstance(activity).putString("UNIT", unitName);
        PrefsHelper.getInstance(activity).putInt("TEST_RANGE", rangeIndex);
        SpeedEventData newsEventData = new SpeedEventData(1);
        newsEventData.speedResult = UnitFormatter.format(unitName, rangeIndex);
        // The event goes out as a one-element Object array.
        EventBus.getInstance().post(new Object[]{newsEventData});
    }

    /**
     * adjust tabs width to original width
     *
     * @param tabLayout
     */
    public void adjustTabPadding(final TabLayout tabLayout) {

        // Posting defers the work until the TabLayout has laid out its tab views, so widths may
        // already be known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Takes the first child of the TabLayout as the strip that holds one view per
                    // tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        // Reads each tab view's private mTextView field by reflection; if the
                        // field is missing, the exception ends the whole loop and the remaining
                        // tabs keep their default padding.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        //去除tab内边距
                        tabView.setPadding(0, 0, 0, 0);

                        //设置TextView的宽
                        int width = mTextView.getWidth();
                        // A zero width means the text has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的layout参数
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, plus 10 raw pixels of
                        // margin on each side.
                        params.width = width;
                        params.leftMargin = 10;
                        params.rightMargin = 10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns an empty Intent with RESULT_OK; the choice itself already went out through
     * preferences and the event bus.
     */
    private void exitWithResult() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Sets the four range labels for a unit tab position: 0 gives 100 to 1000, 1 gives 10 to 100,
     * 2 gives 5000 to 30000; any other position leaves the labels unchanged.
     */
    private void setRangeLabels(int tabPosition) {
        switch (tabPosition) {
            case 0: {
                tlRange.getTabAt(0).setText("100");
                tlRange.getTabAt(1).setText("300");
                tlRange.getTabAt(2).setText("500");
                tlRange.getTabAt(3).setText("1000");
                break;
            }
            case 1: {
                tlRange.getTabAt(0).setText("10");
                tlRange.getTabAt(1).setText("30");
                tlRange.getTabAt(2).setText("50");
                tlRange.getTabAt(3).setText("100");
                break;
            }
            case 2: {
                tlRange.getTabAt(0).setText("5000");
                tlRange.getTabAt(1).setText("10000");
                tlRange.getTabAt(2).setText("15000");
                tlRange.getTabAt(3).setText("30000");
                break;
            }
        }
    }

    /**
     * subscribeUserEvents runs before adjustTabPadding, so the tab text is final when the posted
     * width adjustment measures it.
     */
    @Override
    protected void initViews() {
        tvTitle.setText(cn.obvetro.lib_res.R.string.txt_speed_test_set);
        subscribeUserEvents();
        adjustTabPadding(tlUnit);
        adjustTabPadding(tlRange);
        base.app.common.util.analytics.Analytics.getInstance().logEvent("PageView", "UnitSetActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitWithResult();
    }

    /**
     * Only iv_back is bound here, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithResult();
                break;
        }
    }
}
