/*
 * Category screen: a tabbed ViewPager of lists whose picks come back through onResult. A pick
 * plays a click, is stored as the current category and opens the coloring screen with the
 * picture's asset paths serialized as JSON.
 */
package app.ui;

import numbercolor.resources.R;

import app.badge.TabPagerAdapter;
import app.coloring4.ColoringActivity;
import app.data.ListModel;
import app.sound.SoundEffect;
import app.sound.SoundManager;

import widgets.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.common.model.ImageItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.HashMap;

public class CategoryActivity extends AppCompatActivity implements ResultCallback {

    public ListModel category;

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_category);
        setupViewPager();
        setupTabs();
    }

    @Override
    public void onResult(ListModel model, String picId) {
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
        // openDetail reads category, so it must be set before the call below.
        category = model;
        HashMap<String, String> labels = new HashMap<>();
        labels.put("category_picId", picId + "_" + model.getTitle());
        openDetail();
    }

    public final void setupViewPager() {
        viewPager = findViewById(R.id.view_pager);
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With a connection the pager stays on its first page; offline it opens the page at index
        // 1.
        if (isNetworkAvailable()) {
            return;
        }
        viewPager.setCurrentItem(1);

    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline; connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void openDetail() {
        Intent intent = new Intent(this, ColoringActivity.class);
        ImageItem imageItem = new ImageItem();
        // The title names the picture under pic_b, the subtitle its colors under pic_col, and the
        // label its zones under zones.
        imageItem.setPic("file:///android_asset/pic_b/" + category.getTitle());
        HashMap<String, String> option = new HashMap<>();
        option.put("col", "file:///android_asset/pic_col/" + category.getSubtitle());
        option.put("zone", "file:///android_asset/zones/" + category.getLabel());
        imageItem.setOption(option);
        // The item goes to ColoringActivity as Gson JSON under the "data" extra.
        intent.putExtra("data", new Gson().toJson(imageItem));
        startActivity(intent);
    }

    public final void setupTabs() {
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager, true);
    }

}
