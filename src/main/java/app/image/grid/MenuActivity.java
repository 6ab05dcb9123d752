/*
 * Shows a full-screen portrait menu whose pages come from a JSON string passed in the launching
 * intent's "data" extra. onCreate parses that string into a MenuItem and applies its option map:
 * content background, indicator background and tab text colors. It then turns the item's data list
 * into GroupItem entries held in groups. MenuPagerAdapter reads groups for the tab views, the page
 * count and the page fragments, so groups must be filled before the adapter is attached. Selecting
 * a page re-applies that group's options. Back, from the button or the key, goes through an ad
 * load, and the activity finishes only when the ad listener reports that the ad closed.
 */
package app.image.grid;

import base.res.R;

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

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.common.model.GroupItem;
import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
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

import ads.mediation.EmptyFullScreenAdListener;
import app.ui.indicator.TextColorSizeChanger;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Binds indicatorView to the pager so that tabs and pages stay in step.
     */
    public IndicatorViewPager indicatorHelper;
    /**
     * One entry per tab and page, in display order; filled only in onCreate and indexed by
     * position by the adapter and the page listener.
     */
    public List<GroupItem> groups = new ArrayList<GroupItem>();

    public ImageView backgroundView;

    public FixedIndicatorView indicatorView;

    /**
     * A null map does nothing, and each key is handled on its own, so a missing key leaves that
     * part looking as before. Values are cast to String. A "contentBg" of "#ff0000" becomes a
     * color, one starting with "http" is loaded into the image by Glide, and any other value such
     * as "menu_bg" is looked up as a drawable name.
     */
    public final void applyOptions(HashMap options) {
        if (options != null) {
            if (options.containsKey("contentBg")) {
                String bg = (String) options.get("contentBg");
                if (bg.startsWith("#")) {
                    backgroundView.setBackgroundColor(Color.parseColor(bg));
                } else {
                    if (bg.startsWith("http")) {
                        Glide.with(this).load(bg)
                                .into(backgroundView);
                    } else {
                        int resId = AppUtils.getDrawableId(this, bg);
                        backgroundView.setBackgroundResource(resId);
                    }
                }
            }
            // Unlike contentBg, this key has no URL branch: it is either a color or a drawable
            // name.
            if (options.containsKey("indicatorBg")) {
                String bg = (String) options.get("indicatorBg");
                if (bg.startsWith("#")) {
                    indicatorView.setBackgroundColor(Color.parseColor(bg));
                } else {
                    int resId = AppUtils.getDrawableId(this, bg);
                    indicatorView.setBackgroundResource(resId);
                }
            }
            // When only one of the two keys is given, the other keeps its default; for example,
            // with only selectColor set, unselected tabs use #898f9c. Each such call installs a
            // new TextColorSizeChanger on the indicator.
            if (options.containsKey("selectColor") || options.containsKey("unSelectColor")) {
                String selectColor = "#01d9d8";
                String unSelectColor = "#898f9c";
                if (options.containsKey("selectColor")) {
                    selectColor = (String) options.get("selectColor");
                }
                if (options.containsKey("unSelectColor")) {
                    unSelectColor = (String) options.get("unSelectColor");
                }
                indicatorView.setOnTransitionListener(
                        new TextColorSizeChanger().setColorRange(
                        Color.parseColor(selectColor), Color.parseColor(unSelectColor)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The animation and sound run for every click, before the id is checked.
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);
        if (v.getId() == R.id.aSelect_btnBack) {
            goBack();
        } else if (v.getId() == R.id.aSelect_btnGallery) {
            // A failure to open the gallery is only printed, and the menu stays open.
            try {
                Intent intent = new Intent(this, GalleryActivity.class);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because
        // features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_menu);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppUtils.setImmersiveMode(this);

        findViewById(R.id.aSelect_btnBack).setOnClickListener(this);
        findViewById(R.id.aSelect_btnGallery).setOnClickListener(this);

        SViewPager viewPager = (SViewPager) findViewById(R.id.viewPager);
        // backgroundView and indicatorView must be found before applyOptions runs below, since it
        // writes to both.
        backgroundView = (ImageView) findViewById(R.id.mainBg);

        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator);

        // A missing or empty extra leaves the options unapplied and groups empty, which gives the
        // pager zero pages.
        if (getIntent() != null) {
            String jsonString = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(jsonString)) {
                Gson gson = new Gson();
                MenuItem item = gson.fromJson(jsonString, MenuItem.class);
                applyOptions(item.getOption());
                if (item.getData().size() > 0) {
                    // Serializing the parsed data list back to JSON and reading it again with a
                    // TypeToken turns it into typed GroupItem objects.
                    List<GroupItem> list = gson.fromJson(gson.toJson(item.getData()),
                            new TypeToken<List<GroupItem>>() {
                            }.getType());
                    if (list.size() > 0) {
                        groups.addAll(list);
                    }
                }
            }
        }

        // The adapter is created only after groups is filled, because getCount and the tab views
        // read it.
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);
        MenuPagerAdapter adapter= new MenuPagerAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A group whose option map is null keeps the current colors and backgrounds,
                // because applyOptions ignores null.
                applyOptions(groups.get(position).getOption());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Swiping between pages is turned off, so pages change through the tabs.
        viewPager.setCanScroll(false);
        // The limit equals the group count, so with 4 groups every page fragment is kept once it
        // has been created.
        viewPager.setOffscreenPageLimit(groups.size());

        // With zero or one group there is nothing to choose, so the tab strip is hidden.
        if(groups.size() < 2) {
            indicatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed here, and goBack decides when the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on resume and on every focus change, not only in
        // onCreate.
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }

    /**
     * finish runs only inside onAdClosed, so the activity stays open until the ad listener reports
     * that callback.
     */
    public void goBack() {
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener(){
            @Override
            public void onAdClosed(int code) {
                finish();
            }
        });
    }

    public final void animateClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    public class MenuPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MenuPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup parent) {
            // A view passed in for reuse is kept; text visibility, icon size and icon visibility
            // are set on every call, so a reused tab does not carry the look of its last position.
            if (convertView == null) {
                convertView = LayoutInflater.from(MenuActivity.this).inflate(R.layout.menu_indicator, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.title);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
            // The icon's existing layout params are changed in place, giving 30 dp beside a title
            // and 45 dp without one.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            if (groups.get(position).getName() != null && !groups.get(position).getName().isEmpty()) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(groups.get(position).getName());
                // Icon size is 30 next to a title and 45 when there is no title. Both values go
                // through SizeUtils.dp2px.
                params.width = params.height = SizeUtils.dp2px(30.0F);
            } else {
                textView.setVisibility(View.GONE);
                params.width = params.height = SizeUtils.dp2px(45.0F);
            }

            // The option map is checked for null before containsKey. A non-empty "selectPic" sends
            // both images to ImageLoadUtils; otherwise only pic is loaded with Glide.
            if (groups.get(position).getPic() != null && !groups.get(position).getPic().isEmpty()) {
                iconView.setVisibility(View.VISIBLE);
                String selectPic = "";
                if(groups.get(position).getOption() != null &&
                        groups.get(position).getOption().containsKey("selectPic")) {
                    selectPic = (String) groups.get(position).getOption().get("selectPic");
                }
                if(!TextUtils.isEmpty(selectPic)) {
                    ImageLoadUtils.loadImage(MenuActivity.this, groups.get(position).getPic(),
                            selectPic, iconView);
                } else {
                    Glide.with(MenuActivity.this)
                            .load(groups.get(position).getPic())
                            .into(iconView);
                }
            } else {
                iconView.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The whole group is serialized to JSON under "data" for the fragment to read, and
            // getGlass supplies the fragment class name.
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            bundle.putString("data", gson.toJson(groups.get(position)));
            Fragment fragment = createFragment(groups.get(position).getGlass(), bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        /**
         * The named class needs a public no-argument constructor and must be a Fragment. Any
         * failure is printed and an empty Fragment is returned.
         */
        public final Fragment createFragment(String fragmentClsName, Bundle bundle) {
            Fragment fragment = null;
            try {
                Class<?> fragmentCls = Class.forName(fragmentClsName);
                // A class that is not a Fragment fails this cast, and that error is also caught
                // below.
                fragment = (Fragment) fragmentCls.getConstructor().newInstance();
                fragment.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                fragment = new Fragment();
            }
            return fragment;
        }
    }
}
