/*
 * Builds the main screen from the remote config. Sub-menu covers become ViewFlipper pages that
 * open their group on tap, and main-menu groups are cut into fixed-size pages shown as fragments
 * in an SViewPager with a tab indicator. onCreate must find the banner, flipper, pager and
 * indicator views before loadMenus runs. startFlipper must run only after loadMenus, since it
 * chooses between flipping and showing an ad by how many covers were added. Button taps, back
 * presses and each resume trigger AdHelper calls, and background music follows the pause, resume
 * and destroy callbacks.
 */
package app.main2;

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
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.apple.coloring.book.painting.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.common.model.GroupItem;
import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.BackgroundMusic;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;
import com.common.tools.NoOpListener;
import com.common.tools.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.union.utils.AdPosType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView bannerImage;
    public ViewFlipper adFlipper;

    /**
     * Any exception anywhere in the build is logged and ends loading early, leaving whatever views
     * were already filled. A null config leaves the screen untouched.
     */
    public final void loadMenus() {
        try {
            HashMap config = ConfigManager.getConfig(this);
            if (config == null)
                return;
            List<GroupItem> menuGroups;
            if (config.containsKey("sub_menu")) {
                // Round-tripping the raw config value through JSON turns its untyped maps into a
                // typed list of GroupItem.
                menuGroups = new Gson().fromJson(new Gson().toJson
                        (config.get("sub_menu")), new TypeToken<List<GroupItem>>() {
                }.getType());
                if (menuGroups != null && menuGroups.size() > 0) {
                    // Old covers are cleared so a second call does not duplicate flipper pages.
                    // Groups without a "cover" option add no page.
                    adFlipper.removeAllViews();
                    // 添加图片
                    for (int i = 0; i < menuGroups.size(); i++) {
                        GroupItem groupItem = menuGroups.get(i);
                        if (groupItem.getOption() == null || !groupItem.getOption().containsKey("cover"))
                            continue;
                        View view = LayoutInflater.from(this).inflate(R.layout.gf, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.ts);
                        String cover = (String) groupItem.getOption().get("cover");
                        Glide.with(this).load(cover).into(imageView);
                        view.findViewById(R.id.tt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // A failure to build or start the group's intent is only
                                    // logged, so a bad entry makes the tap do nothing.
                                    Intent intent = AppUtils.buildGroupItemIntent(MainActivity.this, groupItem);
                                    startActivity(intent);
                                } catch (Exception e) {


                                    e.printStackTrace();
                                }
                            }
                        });
                        adFlipper.addView(view);
                    }
                }
            }

            if (config.containsKey("main_menu")) {
                menuGroups = new Gson().fromJson(new Gson().toJson
                        (config.get("main_menu")), new TypeToken<List<GroupItem>>() {
                }.getType());
                // groups collects each main-menu group's own page in config order, and groupsOut
                // collects the overflow pages. The overflow pages end up after all of those first
                // pages.
                List<GroupItem> groupsOut = new ArrayList<>();
                List<GroupItem> groups = new ArrayList<>();

                boolean setBanner = false;
                double minHeight = 0;
                // First pass: set the banner and find the tallest page any group needs, so the
                // pager gets one height shared by every page.
                for (GroupItem item : menuGroups) {
                    // Every group with a non-empty pic sets the banner, so the last such group
                    // wins. A pic starting with "#" is a colour, one starting with "http" is
                    // loaded by URL, and anything else is looked up as a drawable name. The
                    // default drawable is set only while no earlier group has set a banner.
                    if (item.getPic() != null && !item.getPic().isEmpty()) {
                        String banner = item.getPic();
                        bannerImage.setImageDrawable(null);
                        if (banner.startsWith("#")) {
                            bannerImage.setBackgroundColor(Color.parseColor(banner));
                        } else if (banner.startsWith("http"))
                            Glide.with(this).load(banner).into(bannerImage);
                        else {
                            int id = AppUtils.getDrawableId(this, banner);
                            bannerImage.setBackgroundResource(id);
                        }
                        setBanner = true;
                    } else if (!setBanner) {
                        bannerImage.setImageResource(R.drawable.bf4);
                        setBanner = true;
                    }
                    // The column count defaults to 3. A value that is not a numeric string is
                    // logged and the default is kept, and 0 also falls back to 3.
                    int column = 3;
                    if (item.getOption() != null && item.getOption().containsKey("column")) {
                        try {
                            column = Integer.parseInt((String) item.getOption().get("column"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (column == 0)
                        column = 3;
                    double height = 0;
                    int bannerHeight = SizeUtils.dp2px(21);
                    double screenWidth = 0.92 * ScreenUtils.getScreenWidth();
                    // For example, with ScreenUtils.getScreenWidth() = 1000, SizeUtils.dp2px(10) = 30 and
                    // 3 columns: screenWidth is 920, itemWidth is (920 - 90) / 3 ≈ 276.7, and
                    // height is 31 * 276.7 / 28 + 30 ≈ 336.3.
                    double itemWidth = (double) (screenWidth - SizeUtils.dp2px(10) * column) / column;
                    height = 31 * itemWidth / 28 + SizeUtils.dp2px(10);
                    if (height == 0) {
                        if (itemWidth == 0)
                            itemWidth = 60;
                        height = itemWidth;
                    }
                    int itemn;
                    int screenHeight = 0;
                    // Rows per page use 97/120 of the screen height, then 9/10 of that, minus the
                    // 21dp banner allowance, all in integer arithmetic, before dividing by the row
                    // height. With a 2000-pixel screen height, dp2px(21) = 63 and the 336.3 row
                    // height from the example above, that is (1616 * 9 / 10 - 63) / 336.3 = 1391 /
                    // 336.3, truncated to 4 rows.
                    screenHeight = ScreenUtils.getScreenHeight() * 97 / 120;
                    itemn = (int) ((screenHeight * 9 / 10 - bannerHeight) / height);
                    if (itemn == 0)
                        itemn = 2;
                    // A group's page height is rows times row height, 4 * 336.3 ≈ 1345 in the
                    // example. Despite its name, minHeight keeps the largest of these over all
                    // groups, and that becomes the pager's height.
                    height = itemn * height;
                    minHeight = Math.max(minHeight, height);
                }
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.height = (int) minHeight;
                viewPager.setLayoutParams(params);

                // Second pass: groups with no data get no page at all, and the rest are split into
                // pages that fit the pager height fixed above.
                for (GroupItem item : menuGroups) {
                    if (item.getData() == null || item.getData().size() == 0)
                        continue;
                    int column = 3;
                    if (item.getOption() != null && item.getOption().containsKey("column")) {
                        try {
                            column = Integer.parseInt((String) item.getOption().get("column"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (column == 0)
                        column = 3;
                    double height = 0;

                    double screenWidth = 0.92 * ScreenUtils.getScreenWidth();
                    double itemWidth = (double) (screenWidth - SizeUtils.dp2px(10) * column) / column;
                    height = 31 * itemWidth / 28 + SizeUtils.dp2px(10);
                    if (height == 0) {
                        if (itemWidth == 0)
                            itemWidth = 60;
                        height = itemWidth;
                    }
                    int itemn;
                    int column2;
                    int colum;
                    int onepagecount;
                    // Rows come from the shared pager height, so a group with shorter rows than
                    // the tallest group can fit more rows here than its own first-pass count.
                    itemn = (int) (minHeight / height);
                    column2 = item.getData().size() / column;
                    colum = item.getData().size() % column;
                    if (itemn == 0)
                        itemn = 2;
                    // For example, 3 columns and 4 rows give 12 items per page. With 30 items, 12
                    // stay on the group's own page and 18 move to extngroup. That needs 18 / 12 =
                    // 1 full page plus 1 for the remaining 6, so there are two overflow pages
                    // holding 12 and 6.
                    onepagecount = itemn * column;
                    // items that do not fit on the first page are split into extra pages
                    List<HashMap> extngroup = new ArrayList<>();
                    if (item.getData().size() > onepagecount) {
                        extngroup.addAll(item.getData().subList(onepagecount, item.getData().size()));
                        // Clearing the sublist view removes those entries from the group's own
                        // data list, leaving only its first page there.
                        item.getData().subList(onepagecount, item.getData().size()).clear();
                    }
                    int pagecount = extngroup.size() / onepagecount;
                    int val = extngroup.size() % onepagecount;
                    if (val != 0)
                        pagecount++;
                    // outStart marks where this group's overflow pages begin in groupsOut, so the
                    // padding loop below touches only them.
                    int outStart = groupsOut.size();
                    for (int i = 0; i < pagecount; i++) {
                        // Each overflow page is built from the group, emptied, then filled with
                        // one slice of extngroup. r is capped so the last slice stops at the end
                        // of the list.
                        GroupItem item2 = new GroupItem(item);
                        item2.getData().clear();
                        int l = i * onepagecount;
                        int r = (i + 1) * onepagecount;
                        if (r >= extngroup.size())
                            r = extngroup.size();
                        item2.getData().addAll(extngroup.subList(l, r));
                        groupsOut.add(item2);
                    }
                    // pad every page with empty entries up to a full page
                    for (int i = item.getData().size(); i < onepagecount; i++) {
                        // Blank entries are an empty MenuItem converted to a map. In the example,
                        // the 6-item overflow page gets 6 blanks, so every page has the same 12
                        // cells.
                        item.getData().add(new Gson().fromJson(new Gson().toJson(new MenuItem()), HashMap.class));
                    }
                    for (GroupItem item2 : groupsOut.subList(outStart, groupsOut.size())) {
                        for (int i = item2.getData().size(); i < onepagecount; i++) {
                            item2.getData().add(new Gson().fromJson(new Gson().toJson(new MenuItem()), HashMap.class));
                        }
                    }
                    groups.add(item);
                }
                if (groupsOut.size() > 0)
                    groups.addAll(groupsOut);
                IndicatorViewPager adapter = new IndicatorViewPager(indicator, viewPager);
                adapter.setAdapter(new MenuPagerAdapter(getSupportFragmentManager(), groups));
                viewPager.setCanScroll(true);
                viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // The limit equals the page count, so every page's fragment stays loaded rather
                // than being recreated when swiped away.
                viewPager.setOffscreenPageLimit(groups.size());
                // With one page or none there is nothing to switch between, so the indicator is
                // hidden.
                if (groups.size() <= 1)
                    indicator.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With exactly one cover nothing flips and no ad is shown. Two or more covers flip every 10
     * seconds with the am and at animations. With no covers, which includes a config without
     * sub_menu or a load that failed first, an ad is shown at CENTER_BOTTOM instead.
     */
    public final void startFlipper() {
        if (adFlipper.getChildCount() > 0) {
            if (adFlipper.getChildCount() > 1) {
                adFlipper.setAutoStart(true);
                adFlipper.setFlipInterval(10000);

                adFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.am));
                adFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.at));
                // 开始播放
                adFlipper.startFlipping();
            }
        } else {
            AdManager.getInstance().showAd(this, AdPosType.CENTER_BOTTOM);
        }

    }


    @Override
    public void onClick(View v) {
        // Every tap plays the click sound and the ax animation before dispatching on the view id.
        // The je branch acts only while ConfigManager.hasMoreApps is true.
        Sound.play(Sound.SoundType.CLICK);
        animateClicked(v);
        if (v.getId() == R.id.jo) {
            AdHelper.showNativeAd(this, new NoOpListener() {
            }, true);
        } else if (v.getId() == R.id.je) {
            if (ConfigManager.hasMoreApps(this))
                AdHelper.showBannerAd(this, true);
        } else if (v.getId() == R.id.jk) {
            AdHelper.showSplashAd(this, true);
        } else if (v.getId() == R.id.ja) {
            AdHelper.showGenericAd(this, true);
        }
    }

    public SViewPager viewPager;
    public FixedIndicatorView indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is set. The full-screen
        // flag, immersion bar and portrait lock are applied around setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ca);
        AdHelper.onLaunch(this, true);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // These views must be found before loadMenus, which writes to bannerImage, adFlipper,
        // viewPager and indicator.
        bannerImage= (ImageView) findViewById(R.id.a4d);
        adFlipper = (ViewFlipper) findViewById(R.id.ay2);
        findViewById(R.id.je).setOnClickListener(this);
        findViewById(R.id.jk).setOnClickListener(this);
        findViewById(R.id.ja).setOnClickListener(this);
        findViewById(R.id.jo).setOnClickListener(this);

        viewPager = (SViewPager) findViewById(R.id.ay4);
        indicator = (FixedIndicatorView) findViewById(R.id.yu);
        BackgroundMusic.load(this, R.raw.i2);
        loadMenus();
        // Buttons are hidden by config: ja when there is no privacy URL, je when there are no more
        // apps, and jk when rating is not to be shown.
        if (TextUtils.isEmpty(ConfigManager.getPrivacyUrl(this)))
            findViewById(R.id.ja).setVisibility(View.GONE);

        if (!ConfigManager.hasMoreApps(this))
            findViewById(R.id.je).setVisibility(View.GONE);
        if (!ConfigManager.shouldShowRate(this)) {
            findViewById(R.id.jk).setVisibility(View.GONE);
        }
        startFlipper();
    }

    public class MenuPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public List<GroupItem> groups;

        public MenuPagerAdapter(FragmentManager fragmentManager, List<GroupItem> groups) {
            super(fragmentManager);
            this.groups = groups;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page's fragment receives its whole group, data included, as JSON under the
            // "data" key. The fragment class comes from the group's getGlass value.
            Bundle bundle = new Bundle();
            bundle.putString("data", new Gson().toJson(groups.get(position)));
            return createFragment(groups.get(position).getGlass(), bundle);
        }

        // instantiates the fragment class named in the group config
        public final Fragment createFragment(String className, Bundle bundle) {
            Fragment fragment = null;
            try {
                // The class needs a public no-argument constructor and must be a Fragment; any
                // failure is logged and an empty Fragment is returned.
                Class cls = Class.forName(className);
                fragment = (Fragment) cls.getConstructor().newInstance();
                ((Fragment) fragment).setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                fragment = new Fragment();
            }
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are reused when one is given; every tab uses the same lc layout with no
            // per-page content.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.lc, container, false);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return groups != null ? groups.size() : 0;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BackgroundMusic.releasePlayer();
    }

    public void animateClicked(View view) {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.ax);
        view.startAnimation(a);
    }

    @Override
    public void onBackPressed() {
        // Neither this nor onKeyDown calls finish; back only asks AdHelper for a reward ad.
        AdHelper.showRewardAd(this, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so it leads to the same reward-ad call
        // instead of the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            AdHelper.showRewardAd(this, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music pauses with the activity, resumes in onResume and is released in onDestroy.
        BackgroundMusic.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // An interstitial is requested on every resume, including the first one right after
        // onCreate.
        AdHelper.showInterstitialAd(this, true);
        BackgroundMusic.resume();
    }
}
