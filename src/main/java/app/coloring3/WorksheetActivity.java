/*
 * Portrait, full-screen worksheet screen that runs the coloring setup it inherits from
 * ColoringActivity and adds a banner ad at the top. onCreate registers the instance, runs the
 * inherited setup steps in a fixed order, then builds the palette from getPalette(0) and hands
 * that same list to initPalette and setPalette.
 */
package app.coloring3;

import app.res.R;

import data.Item;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.union.utils.AdPosType;

import java.util.List;

public class WorksheetActivity extends ColoringActivity {

    /**
     * findViewById needs the layout, so this runs after setContentView. When banners are disabled
     * in config the container is hidden and takes no space; otherwise AdManager fills it.
     */
    public void showBannerAd() {
        RelativeLayout adContainer = findViewById(R.id.adViewTop);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        AdManager.getInstance().showBannerAd(this, adContainer, AdPosType.CENTER_NONE);
    }

    // 在 onCreate 中调用 showBannerAd()

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全屏设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_worksheet);

        // 设置屏幕方向 （ Landscape or Portrait ）
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 设置当前实例为全局实例
        instance = this;

        // 初始化屏幕变量
        initState();

        // 复位绘制状态
        initState();

        // 初始化音效
        initSound();

        // 更新视图引用
        initViews();

        // 调色板
        initColorPicker();
        // Called after initViews and the color picker, so the layout and views already exist.
        showBannerAd();

        // 绘制元素列表
        List<Item> items = getPalette(0);

        // 绘制元素初始化
        initPalette(items);

        // 绘制状态初始化
        resetColor();

        // 绘制元素设置
        setPalette(items);
    }

    // 在 onResume 中设置沉浸模式
    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is re-applied on each resume before playDelayedSound runs.
        AppUtils.setImmersiveMode(this);
        playDelayedSound();
    }
}
