/*
 * Shows a portrait, full-screen screen of coloring groups as indicator tabs over a fragment pager,
 * with looping background music. onCreate reads a JSON MenuItem from the "data" intent extra and
 * turns its data into GroupItem entries. The pager adapter then builds one tab view and one
 * reflectively created fragment per group. Each group's option map restyles the backgrounds and
 * tab colors, first for group 0 and then for whichever page is selected. The back press, the back
 * key and the back button all go through confirmExit, which finishes only after the ad listener
 * reports the ad closed; the spot button opens the gallery.
 */
package app.coloring2;

import app.coloring.R;

import app.gallery.GalleryActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ads.mediation.EmptyFullScreenAdListener;
import app.ui.indicator.TextColorSizeChanger;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.common.model.GroupItem;
import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.ImageLoadUtils;
import com.common.tools.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColoringActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView headerBg, mainBg;
    public FixedIndicatorView indicatorView;
    /**
     * Filled once in onCreate before the adapter is attached; the adapter, the page listener and
     * the tab builder all index it by page position, so it must stay in step with the pager's page
     * count.
     */
    public List<GroupItem> groups = new ArrayList<>();
    public IndicatorViewPager indicatorHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it precedes
        // super.onCreate and setContentView; calling it afterward throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.port_coloring);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppUtils.setImmersiveMode(this);
        // The player is only prepared here; onStart and onResume start it, onPause pauses it and
        // onDestroy releases it.
        AudioPlayerHelper.loadPlayer(this, R.raw.coloring_bg);

        findViewById(R.id.aSelect_btnBack).setOnClickListener(this);
        findViewById(R.id.aSelect_btnSpot).setOnClickListener(this);

        SViewPager viewPager = findViewById(R.id.viewPager);

        mainBg = findViewById(R.id.mainBg);
        headerBg = findViewById(R.id.headerBg);

        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator);

        if (getIntent() != null) {
            String data = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                // Malformed JSON makes Gson throw out of onCreate, while a null MenuItem or an
                // empty data list just leaves groups empty.
                MenuItem menuItem = new Gson().fromJson(data, MenuItem.class);
                if (menuItem != null && menuItem.getData() != null && menuItem.getData().size() > 0) {
                    // getData is serialized back to JSON and parsed as List<GroupItem>, which
                    // turns whatever objects it holds into typed GroupItem entries.
                    List<GroupItem> groupList =
                            new Gson().fromJson(new Gson().toJson(menuItem.getData()),
                                    new TypeToken<List<GroupItem>>() {
                                    }.getType());
                    if (groupList.size() > 0) {
                        groups.addAll(groupList);
                    }
                }
                // The first group's style is applied up front because ViewPager does not call
                // onPageSelected for the initial page.
                if (groups.size() > 0) {
                    applyStyle(groups.get(0).getOption());
                }
            }
        }

        // IndicatorViewPager ties each tab view to its pager page; the adapter supplies both from
        // groups.
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);
        indicatorHelper.setAdapter(new ColoringPagerAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is always a valid index into groups because the adapter's getCount
                // returns groups.size().
                applyStyle(groups.get(position).getOption());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With swiping off, the page changes only through tab or programmatic selection.
        viewPager.setCanScroll(false);
        // Keeps every group's fragment alive once created; with zero groups, ViewPager raises the
        // limit of 0 to its minimum of 1.
        viewPager.setOffscreenPageLimit(groups.size());
        // With 0 or 1 groups there is nothing to switch between, so the indicator is hidden.
        if (groups.size() < 2) {
            indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Each recognized key is handled on its own, and a missing key leaves that view as it was. A
     * value starting with "#" is parsed as a color, and Color.parseColor throws on a bad one. A
     * value starting with "http" is loaded with Glide where that branch exists. Anything else is
     * looked up as a drawable name, where an id of 0 means no such drawable.
     */
    public final void applyStyle(HashMap<String, String> style) {
        if (style != null) {
            if (style.containsKey("contentBg")) {
                String contentBg = style.get("contentBg");
                // Cancels any earlier Glide request on mainBg, so a slow image from a previous
                // group cannot land over the new background.
                Glide.with(this).clear(mainBg);
                if (contentBg.startsWith("#")) {
                    mainBg.setBackgroundColor(Color.parseColor(contentBg));
                } else if (contentBg.startsWith("http")) {
                    Glide.with(this)
                            .load(contentBg)
                            .into(mainBg);
                } else {
                    int background = AppUtils.getDrawableId(this, contentBg);
                    if (background != 0) {
                        mainBg.setBackgroundResource(background);
                    } else {
                        // Only contentBg falls back to the default coloring background when the
                        // named drawable is missing; the header and the indicator keep their
                        // previous background.
                        mainBg.setBackgroundResource(R.drawable.p_coloring_bg);
                    }
                }
            }

            if (style.containsKey("headerBg")) {
                String headerBackground = style.get("headerBg");
                if (headerBackground.startsWith("#")) {
                    headerBg.setBackgroundColor(Color.parseColor(headerBackground));
                } else if (headerBackground.startsWith("http")) {
                    Glide.with(this)
                            .load(headerBackground)
                            .into(headerBg);
                } else {
                    int background = AppUtils.getDrawableId(this, headerBackground);
                    if (background != 0) {
                        headerBg.setBackgroundResource(background);
                    }
                }
            }

            if (style.containsKey("indicatorBg")) {
                String indicatorBg = style.get("indicatorBg");
                // indicatorBg has no URL branch, so a value starting with "http" goes through the
                // drawable-name lookup.
                if (indicatorBg.startsWith("#")) {
                    indicatorView.setBackgroundColor(Color.parseColor(indicatorBg));
                } else {
                    int background = AppUtils.getDrawableId(this, indicatorBg);
                    if (background != 0) {
                        indicatorView.setBackgroundResource(background);
                    }
                }
            }

            // Either key is enough to build a new listener, and the missing key takes its default
            // here. For example, only selectColor "#ff0000" gives red selected tabs and "#898f9c"
            // unselected ones.
            if (style.containsKey("selectColor") || style.containsKey("unSelectColor")) {
                String selectColor = "#01d9d8";
                String unSelectColor = "#898f9c";
                if (style.containsKey("selectColor")) {
                    selectColor = style.get("selectColor");
                }
                if (style.containsKey("unSelectColor")) {
                    unSelectColor = style.get("unSelectColor");
                }
                // Replaces any earlier transition listener; a group without either key keeps the
                // last one set.
                indicatorView.setOnTransitionListener(
                        new TextColorSizeChanger()
                                .setColorRange(Color.parseColor(selectColor),
                                        Color.parseColor(unSelectColor)));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling never runs; the activity closes only from confirmExit's ad
        // callback.
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        // Every click animates the view and plays the click sound before the id is checked.
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);
        if (v.getId() == R.id.aSelect_btnBack) {
            confirmExit();
        } else if (v.getId() == R.id.aSelect_btnSpot) {
            try {
                // A launch failure is only logged, so the user stays on this screen.
                startActivity(new Intent(this, GalleryActivity.class));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart calls startLooping(false) and onResume then calls startLooping(true), so a
        // normal return to the screen makes both calls in that order.
        AudioPlayerHelper.startLooping(true);
        // Immersive mode is applied again on every resume and focus change, as well as once in
        // onCreate.
        AppUtils.setImmersiveMode(this);
    }

    /**
     * Reads the outer groups list directly; each page gets a fragment and a tab view built from
     * the group at that position.
     */
    public class ColoringPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public ColoringPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Bundle args = new Bundle();
            // The fragment receives its whole group as JSON under "data", the same key this
            // activity reads from its own intent.
            args.putString("data", new Gson().toJson(groups.get(position)));
            return createFragment(groups.get(position).getGlass(), args);
        }

        // Instantiates the fragment class named in the group data
        public final Fragment createFragment(String clazz, Bundle args) {
            Fragment fragment = null;
            try {
                // The class needs a public no-arg constructor. A missing class, a class that is
                // not a Fragment, or a constructor that throws all end up in the catch.
                fragment = (Fragment) Class.forName(clazz).getConstructor().newInstance();
                fragment.setArguments(args);
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback is a blank Fragment without the group arguments, so that page stays
                // empty instead of failing.
                fragment = new Fragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        /**
         * convertView may be reused from another tab, so both branches set title visibility, icon
         * size and icon visibility, and no earlier tab's state carries over.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ColoringActivity.this).inflate(R.layout.port_menu_indicator, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.title);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // A named tab shows the title with a 30dp icon; an unnamed tab hides the title and
            // enlarges the icon to 45dp.
            if (groups.get(position).getName() != null && !groups.get(position).getName().isEmpty()) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(groups.get(position).getName());
                layoutParams.height = SizeUtils.dp2px(30);
                layoutParams.width = SizeUtils.dp2px(30);
            } else {
                textView.setVisibility(View.GONE);
                layoutParams.height = SizeUtils.dp2px(45);
                layoutParams.width = SizeUtils.dp2px(45);
            }

            if (groups.get(position).getPic() != null && !groups.get(position).getPic().isEmpty()) {
                imageView.setVisibility(View.VISIBLE);
                String pic = "";
                // An optional selectPic in the group's option map supplies a second image. When it
                // is present, both images go to ImageLoadUtils; otherwise Glide loads only pic.
                if (groups.get(position).getOption() != null && groups.get(position).getOption().containsKey("selectPic")) {
                    pic = (String) groups.get(position).getOption().get("selectPic");
                }
                if (!TextUtils.isEmpty(pic)) {
                    ImageLoadUtils.loadImage(ColoringActivity.this, groups.get(position).getPic(), pic, imageView);
                } else {
                    Glide.with(ColoringActivity.this)
                            .load(groups.get(position).getPic())
                            .into(imageView);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * finish runs only from onAdClosed, so the activity stays open until the listener fires. Each
     * back press calls loadNative again.
     */
    public void confirmExit() {
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int errorCode) {
                finish();
            }
        });
    }

    public final void animateClick(View v) {
        // The animation is loaded fresh for each click, so clicks on different views never share
        // one Animation instance.
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low);
        v.startAnimation(a);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes it, so the system's own back handling does not
        // also run; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only here; onPause merely pauses it so that onStart and onResume
        // can restart it.
        AudioPlayerHelper.releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerHelper.pausePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        AudioPlayerHelper.startLooping(false);
    }
}
