/*
 * Builds the app's main menu screen from a configuration map and swaps its content area between a
 * paged home grid and per-group pages. onCreate reads the config through ConfigManager:
 * "drawer_menu" becomes a right-hand drawer of groups, and "sub_menu" or "sub_menu_plug" becomes a
 * bottom row of shortcuts. A drawer tap slides the content container out and back in; at the start
 * of the slide-in, switchPage fills the container with the page for the tapped group. Each page
 * turns its group's data into MenuItem rows whose taps start activities through AppUtils.
 * drawerItems is shared by the drawer, findGroup and showHome's size math, and the sound and music
 * players follow the activity lifecycle.
 */
package app.main;

import app.dorvelio.CloudView;
import app.resources.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.GroupItem;
import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;
import com.common.tools.NetworkHelper;
import com.common.tools.PrefUtils;
import com.common.tools.Sound;
import com.common.tools.StoreBillingHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,View.OnLongClickListener{
    /**
     * Created in onCreate only when the drawer config gives at least one group; its selected
     * position decides which drawer icon shows the alternate picture.
     */
    public DrawerMenuAdapter drawerAdapter;

    public BottomMenuAdapter bottomAdapter;
    public RecyclerView drawerRecycler;
    public RecyclerView bottomRecycler;
    /**
     * Replaced in onCreate by the parsed "drawer_menu" groups. findGroup searches it by name, and
     * showHome checks whether it is non-empty to reserve room for the drawer column.
     */
    public List<GroupItem> drawerItems = new ArrayList<>();
    /**
     * The parsed bottom menu. showHome only checks whether it is non-empty, to reserve height for
     * the bottom row; the adapter is bound to bottomItems instead.
     */
    public List<MenuItem> subMenuItems = new ArrayList<>();
    /**
     * Appended item by item from subMenuItems in onCreate, and indexed by the bottom adapter's
     * click positions.
     */
    public List<MenuItem> bottomItems = new ArrayList<>();
    public long lastClickTime = 0L;



    /**
     * Covers the screen while paused: onPause shows it and onResume hides it again.
     */
    public View tempBg;
    public SoundPlayer soundEffects;
    public MusicPlayer backgroundMusic;
    public CloudView cloudSky;
    public FrameLayout container;
    public LinearLayout tabs;
    public ImageView settingButton, rateButton, adsButton, homeButton, gameButton, shopButton,backButton;


    /**
     * Uses the application context and centres the toast on screen instead of the default bottom
     * position.
     */
    public final void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The flag is cleared before the interstitial is requested, so one pending request shows at
     * most one ad. When there is no network the flag stays set and a later call can still show the
     * ad.
     */
    public final void showPendingAd() {
        if(NetworkHelper.isNetworkAvailable()&&AppState.pendingAd){
            AppState.pendingAd=false;
            AdHelper.showInterstitialAd(this,true);
        }
    }


    /**
     * First half of a page change. It moves the container 3000 pixels up over 1000 ms and keeps
     * the triggering view disabled until slideInMenu re-enables it, so repeated taps can't start
     * overlapping transitions.
     */
    public final void slideOutMenu(View view, String menu) {
        Animation mMove = new TranslateAnimation(0,0, 0,-3000);
        mMove.setDuration(1000);
        container.startAnimation(mMove);
        // The listener is attached right after startAnimation, before any frame of the animation
        // has run, so its start callback still fires.
        mMove.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                view.setEnabled(false);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the container here keeps it out of sight between the two animations;
                // slideInMenu makes it visible again before starting.
                container.setVisibility(View.INVISIBLE);
                slideInMenu(view,menu);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Linear search returning the first group whose name matches exactly, or null if there is no
     * match or the drawer list is empty. A null groupName throws NullPointerException from equals.
     */
    public GroupItem findGroup(String groupName) {
        for (GroupItem groupItem : drawerItems) {
            if (groupName.equals(groupItem.getName())) {
                return groupItem;
            }
        }
        return null;
    }
    /**
     * Each branch is a separate if, so at most one page matches a given name; an unknown name
     * leaves the container unchanged. A null name throws at the first equals.
     */
    public void switchPage(String name) {
        if (name.equals("ltd"))
            showLtd();
        if (name.equals("game"))
            showGame();
        if (name.equals("glow"))
            showGlow();
        if (name.equals("home"))
            showHome();
        if (name.equals("maze"))
            showMaze();
        if (name.equals("color"))
            showColoring();
        if (name.equals("learn"))
            showLearn();
        if (name.equals("pixel"))
            showPixel();
    }
    /**
     * Every group page follows this pattern: hide the ads button, show home, replace the
     * container's content with a fresh layout, then bind the group's items to a list. The group is
     * looked up by the fixed name "ltd" in drawerItems.
     */
    public final void showLtd() {
        adsButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        // Inflating with a null parent drops the root's layout_ attributes; addView then gives the
        // root the container's default layout params.
        View items = LayoutInflater.from(this).inflate(R.layout.content_ltd, null);
        container.removeAllViews();
        container.addView(items);
        LottieAnimationView pencil = (LottieAnimationView) items.findViewById(R.id.pencil);
        RecyclerView recyclerView = (RecyclerView) items.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<MenuItem> colorList = new ArrayList<>();
        GroupItem color = findGroup("ltd");
        if (color != null) {
            Gson gson = new Gson();
            // Round-trips the group's loosely typed data through JSON so that Gson rebuilds it as
            // typed MenuItem objects. Null data serializes to "null" and comes back as a null
            // list, which the check below skips.
            String tmp = gson.toJson(color.getData());
            List<MenuItem> list = gson.fromJson(tmp, new TypeToken<List<MenuItem>>() {
            }.getType());
            if(list!=null)
            colorList.addAll(list);

        }
        // colorList is captured by the click listener below, so the click position indexes the
        // same list the adapter shows.
        BaseQuickAdapter mAdapter = new MenuItemAdapter(R.layout.color_item, colorList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                soundEffects.playClick();
                // buildMenuItemIntent may return null, for example for an item it cannot map, and
                // the tap then only animates and plays the click.
                Intent mIntent = AppUtils.buildMenuItemIntent(MainActivity.this, colorList.get(position));
                if (mIntent != null) {
                    startActivity(mIntent);
                }

            }
        });
        // The Lottie file is loaded from assets by name and loops until the view is removed by the
        // next page switch.
        pencil.setAnimation("pencil.json");
        pencil.setRepeatCount(LottieDrawable.INFINITE);
        pencil.playAnimation();
    }
    /**
     * Same flow as showLtd, for the "maze" group, bound to the maze_item row layout, with no extra
     * animation.
     */
    public final void showMaze() {
        adsButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        View items = LayoutInflater.from(this).inflate(R.layout.content_maze, null);
        container.removeAllViews();
        container.addView(items);
        List<MenuItem> mazeList = new ArrayList<>();
        GroupItem maze = findGroup("maze");
        if (maze != null) {
            Gson gson = new Gson();
            String tmp = gson.toJson(maze.getData());
            List<MenuItem> list = gson.fromJson(tmp, new TypeToken<List<MenuItem>>() {
            }.getType());
            if(list!=null)
            mazeList.addAll(list);

        }
        final RecyclerView recyclerView = (RecyclerView) items.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        BaseQuickAdapter mAdapter = new MenuItemAdapter(R.layout.maze_item, mazeList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                soundEffects.playClick();
                Intent mIntent = AppUtils.buildMenuItemIntent(MainActivity.this, mazeList.get(position));
                if (mIntent != null) {
                    startActivity(mIntent);
                }

            }
        });


    }

    /**
     * The game page has no list. Three fixed views each start the game whose menu item matches a
     * hard-coded name in the "game" group. A missing name gives a null intent, and nothing is
     * started.
     */
    public final void showGame() {
        adsButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        View items = LayoutInflater.from(this).inflate(R.layout.content_game, null);
        container.removeAllViews();
        container.addView(items);
        List<MenuItem> gameList = new ArrayList<>();
        GroupItem game = findGroup("game");
        if (game != null) {
            Gson gson = new Gson();
            String tmp = gson.toJson(game.getData());
            List<MenuItem> list = gson.fromJson(tmp, new TypeToken<List<MenuItem>>() {
            }.getType());
            if(list!=null)
                gameList.addAll(list);

        }
        LottieAnimationView balloon = (LottieAnimationView) items.findViewById(R.id.balloon);
        ImageView rocket = (ImageView) items.findViewById(R.id.rocket);
        ImageView monster = (ImageView) items.findViewById(R.id.monster);
        balloon.setAnimation("balloon_pop.json");
        balloon.setRepeatCount(LottieDrawable.INFINITE);
        balloon.playAnimation();
        // The rocket and the monster use different view animations, loaded from resources each
        // time the page is built.
        rocket.startAnimation(AnimationUtils.loadAnimation(this, R.anim.wobble_infinite));
        monster.startAnimation(AnimationUtils.loadAnimation(this, R.anim.wobble_move));
        balloon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                soundEffects.playClick();
                // The application context is used only to build the intent; the activity itself
                // starts it.
                Intent mIntent=AppUtils.buildIntentForMenuName(getApplicationContext(),gameList,"balloon");
                if (mIntent!=null)
                    startActivity(mIntent);
            }
        });
        rocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                soundEffects.playClick();
                Intent mIntent=AppUtils.buildIntentForMenuName(getApplicationContext(),gameList,"rocket");
                if (mIntent!=null)
                    startActivity(mIntent);
            }
        });
        monster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                soundEffects.playClick();
                Intent mIntent=AppUtils.buildIntentForMenuName(getApplicationContext(),gameList,"monster");
                if (mIntent!=null)
                    startActivity(mIntent);
            }
        });

    }

    /**
     * Same list flow as showLtd for the "learn" group, with a looping flame animation above the
     * list.
     */
    public final void showLearn() {
        adsButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        View items = LayoutInflater.from(this).inflate(R.layout.content_learn, null);
        container.removeAllViews();
        container.addView(items);
        RecyclerView recyclerView = (RecyclerView) items.findViewById(R.id.recyclerView);
        LottieAnimationView animationView = (LottieAnimationView) items.findViewById(R.id.flame);
        animationView.setAnimation("flame.json");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        List<MenuItem> learnList = new ArrayList<>();
        GroupItem learn = findGroup("learn");
        if (learn != null) {
            Gson gson = new Gson();
            String tmp = gson.toJson(learn.getData());
            List<MenuItem> list = gson.fromJson(tmp, new TypeToken<List<MenuItem>>() {
            }.getType());
            if(list!=null)
            learnList.addAll(list);
        }
        BaseQuickAdapter mAdapter = new MenuItemAdapter(R.layout.learn_item, learnList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                soundEffects.playClick();
                Intent mIntent = AppUtils.buildMenuItemIntent(MainActivity.this, learnList.get(position));
                if (mIntent != null) {
                    startActivity(mIntent);
                }
            }
        });

    }

    /**
     * Like showGame, with two fixed looping animations that start the "easy" and "hard" entries of
     * the "pixel" group by name.
     */
    public final void showPixel() {
        adsButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        View items = LayoutInflater.from(this).inflate(R.layout.content_pixelart, null);
        container.removeAllViews();
        container.addView(items);
        List<MenuItem> pixelList = new ArrayList<>();
        GroupItem pixel = findGroup("pixel");
        if (pixel != null) {
            Gson gson = new Gson();
            String tmp = gson.toJson(pixel.getData());
            List<MenuItem> list = gson.fromJson(tmp, new TypeToken<List<MenuItem>>() {
            }.getType());
            if(list!=null)
            pixelList.addAll(list);
        }
        LottieAnimationView easy = (LottieAnimationView) items.findViewById(R.id.easy);
        LottieAnimationView hard = (LottieAnimationView) items.findViewById(R.id.hard);
        easy.setAnimation("bee_easy.json");
        easy.setRepeatCount(LottieDrawable.INFINITE);
        easy.playAnimation();
        hard.setAnimation("bee_hard.json");
        hard.setRepeatCount(LottieDrawable.INFINITE);
        hard.playAnimation();
        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                soundEffects.playClick();
                Intent mIntent=AppUtils.buildIntentForMenuName(getApplicationContext(),pixelList,"easy");
                if (mIntent!=null)
                    startActivity(mIntent);
            }
        });
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                soundEffects.playClick();
                Intent mIntent=AppUtils.buildIntentForMenuName(getApplicationContext(),pixelList,"hard");
                if (mIntent!=null)
                    startActivity(mIntent);
            }
        });
    }

    /**
     * Same list flow as showLtd for the "glow" group, using the glow_item row layout and a
     * flying-pencil animation.
     */
    public final void showGlow() {
        adsButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        View items = LayoutInflater.from(this).inflate(R.layout.content_glow, null);
        container.removeAllViews();
        container.addView(items);
        LottieAnimationView flyPencil = (LottieAnimationView) items.findViewById(R.id.fly_pencil);
        RecyclerView recyclerView = (RecyclerView) items.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<MenuItem> colorList = new ArrayList<>();
        GroupItem color = findGroup("glow");
        if (color != null) {
            Gson gson = new Gson();
            String tmp = gson.toJson(color.getData());
            List<MenuItem> list = gson.fromJson(tmp, new TypeToken<List<MenuItem>>() {
            }.getType());
            if(list!=null)
            colorList.addAll(list);

        }
        BaseQuickAdapter mAdapter = new MenuItemAdapter(R.layout.glow_item, colorList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                soundEffects.playClick();
                Intent mIntent = AppUtils.buildMenuItemIntent(MainActivity.this, colorList.get(position));
                if (mIntent != null) {
                    startActivity(mIntent);
                }
            }
        });
        flyPencil.setAnimation("pencil_fly.json");
        flyPencil.setRepeatCount(LottieDrawable.INFINITE);
        flyPencil.playAnimation();

    }

    /**
     * Splits the "color" group into two side-by-side lists. Each list has its own adapter and
     * click listener, indexing its own half.
     */
    public final void showColoring() {
        adsButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);
        View items = LayoutInflater.from(this).inflate(R.layout.content_coloring, null);
        container.removeAllViews();
        container.addView(items);
        RecyclerView recyclerViewLeft = (RecyclerView) items.findViewById(R.id.recyclerView_left);
        RecyclerView recyclerViewRight = (RecyclerView) items.findViewById(R.id.recyclerView_right);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<MenuItem> left = new ArrayList<>();
        List<MenuItem> right = new ArrayList<>();
        GroupItem color = findGroup("color");
        if (color != null) {
            Gson gson = new Gson();
            String tmp = gson.toJson(color.getData());
            List<MenuItem> list = gson.fromJson(tmp, new TypeToken<List<MenuItem>>() {
            }.getType());
            // Items alternate between the columns starting on the left: with five items, indexes
            // 0, 2 and 4 go left and 1 and 3 go right.
            boolean mLeft = true;
            if (list != null)
            for (MenuItem item : list
            ) {
                if (mLeft) {
                    left.add(item);
                } else {
                    right.add(item);
                }
                mLeft = !mLeft;
            }
        }
        BaseQuickAdapter mLeftAdapter = new MenuItemAdapter(R.layout.color_item, left);
        recyclerViewLeft.setAdapter(mLeftAdapter);
        BaseQuickAdapter mRightAdapter = new MenuItemAdapter(R.layout.color_item, right);
        recyclerViewRight.setAdapter(mRightAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                soundEffects.playClick();
                Intent mintent = AppUtils.buildMenuItemIntent(MainActivity.this, left.get(position));
                if (mintent != null) {
                    startActivity(mintent);
                }
            }
        });
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                soundEffects.playClick();
                Intent mintent = AppUtils.buildMenuItemIntent(MainActivity.this, right.get(position));
                if (mintent != null) {
                    startActivity(mintent);
                }
            }
        });
    }

    /**
     * Builds the home page: a pager of fixed-size grid pages whose page count and row count depend
     * on the screen size. It reads drawerItems and subMenuItems, so it must run after onCreate has
     * filled them.
     */
    public final void showHome() {
        if (ConfigManager.hasMoreApps(this)) {
            adsButton.setVisibility(View.VISIBLE);
        }
        homeButton.setVisibility(View.GONE);
        View items = LayoutInflater.from(this).inflate(R.layout.content_home, null);
        container.removeAllViews();
        container.addView(items);
        // Without a config the home layout stays empty, with no pager adapter.
        HashMap config = ConfigManager.getConfig(this);
        if (config == null)
            return;
        if (config.containsKey("main_menu") || config.containsKey("main_menu_plug")) {
            Gson gson = new Gson();
            List<GroupItem> list = null;
            // "main_menu_plug" takes priority; "main_menu" is used only when the plug key is
            // absent.
            if (config.containsKey("main_menu_plug")) {
                String jsonString = gson.toJson(config.get("main_menu_plug"));
                list = gson.fromJson(jsonString, new TypeToken<List<GroupItem>>() {
                }.getType());

            } else {
                String jsonString = gson.toJson(config.get("main_menu"));
                list = gson.fromJson(jsonString, new TypeToken<List<GroupItem>>() {
                }.getType());
            }
            if (list != null) {
                SViewPager viewPager = (SViewPager) items.findViewById(R.id.viewPager);
                FixedIndicatorView indicatorView = (FixedIndicatorView) items.findViewById(R.id.indicator);
                List<GroupItem> replace = new ArrayList<>();
                // Only groups with null data are dropped here; a group with an empty list is kept.
                for (int index = 0; index < list.size(); index++) {
                    //当主菜单Title下面的应用为空时 忽略该Title
                    if (list.get(index).getData() != null) {
                        replace.add(list.get(index));
                    }
                }
                list.clear();
                list.addAll(replace);
                // Column count comes from the first group's "column" option. The value must be a
                // String holding an integer; any other type or text throws, the exception is
                // caught, and 3 is kept.
                int column=3;
                if(list.size()>0){
                    if(list.get(0).getOption()!=null&&list.get(0).getOption().containsKey("column")){
                        try {
                            String ss = (String) list.get(0).getOption().get("column");
                            column = Integer.parseInt(ss);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Zero or negative columns fall back to 3.
                    column=column<=0?3:column;
                    // Worked example with a 1080 x 1920 screen, density 3 (so 30 dp = 90 px, 5 dp
                    // = 15 px, 20 dp = 60 px), 3 columns, and both the drawer and the bottom menu
                    // present. The steps below follow these numbers.
                    int bottomHeight = SizeUtils.dp2px(30);
                    // Reserved drawer width: (int)(1920 * 0.8 * 1.1 / 8) = 211, or 0 when there is
                    // no drawer.
                    int drawerIconSize = drawerItems!=null&&drawerItems.size()>0?(int)(ScreenUtils.getScreenHeight()*0.8*1.1/8):0;
                    // Reserved bottom row height: 1920 * 0.1 = 192.0, or 0 when the sub menu is
                    // empty.
                    double bottomIconSize = subMenuItems!=null&&subMenuItems.size()>0?ScreenUtils.getScreenHeight()*0.1:0.0;
                    // Top offset: 1080 * 0.15 + (1920 - 162) * 0.02 = 197.16. height is then the
                    // space left: 1920 - 197.16 - 192 - 90 = 1440.84.
                    double left = ScreenUtils.getScreenWidth()*0.15+(ScreenUtils.getScreenHeight()-ScreenUtils.getScreenWidth()*0.15)*0.02;
                    // Usable grid width: (1080 - 211) * 0.92 = 799.48.
                    double top = (ScreenUtils.getScreenWidth()-drawerIconSize)*0.92;
                    double height= ScreenUtils.getScreenHeight()-left-bottomIconSize-bottomHeight;
                    // Turns the grid width into a row height: (799.48 - 15 * 2 * 3) / 3 * 31 / 28
                    // + 60 ≈ 321.83.
                    top=(top-SizeUtils.dp2px(5)*2*column)/column*31/28+SizeUtils.dp2px(20);
                    // Rows that fit: (int)(1440.84 / 321.83) = 4.
                    int row =(int)(height/top);
                    int oRow = 1;
                    if(list.get(0).getData()!=null)
                    oRow=list.get(0).getData().size()/column;
                    if(list.get(0).getData()!=null&&list.get(0).getData().size()%column>0)oRow++;
                    // Rows are capped at what the first group needs (4 becomes 3 here), and at
                    // least one row is always used.
                    if(row>oRow)row=oRow;
                    if(row<=0)row=1;
                    top=top*row;
                    // The pager height shrinks to the rows used: 3 * 321.83 ≈ 965.5, below
                    // 1440.84.
                    if(height>top)height=top;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                    // Centres the pager in the remaining space: 197.16 + (1920 - 197.16 - 192 - 90
                    // - 965.5) / 2 ≈ 434.
                    params.topMargin = (int) (left+(ScreenUtils.getScreenHeight()-left-bottomIconSize-bottomHeight-top)/2);
                    params.height = (int)height;
                    viewPager.setLayoutParams(params);
                    // Cells per page; 3 rows by 3 columns gives 9.
                    int size = row*column;
                    List<HashMap> tem = new ArrayList<>();
                    for (GroupItem ite : list) {
                        if (ite.getData() != null) {
                            // Items past the first page's worth are moved from each group into one
                            // shared overflow list, in group order. subList(...).clear() trims the
                            // group's own data in place.
                            if (ite.getData().size() > size) {
                                tem.addAll(ite.getData().subList(size, ite.getData().size()));
                                ite.getData().subList(size, ite.getData().size()).clear();
                            }
                        }
                    }
                    // Ceiling division for extra pages: 20 overflow items with 9 per page gives 2
                    // + 1 = 3 pages.
                    int part = tem.size()/size;
                    if(tem.size()%size!=0){
                        part+=1;
                    }
                    for (int i = 0; i < part; i++) {
                        // Each extra page is built from the first group through GroupItem's copy
                        // constructor. Its data is cleared and refilled with the next slice, so
                        // the pages hold 9, 9 and 2 items in that example.
                        GroupItem it = new GroupItem(list.get(0));
                        it.getData().clear();
                        // The end index is clamped to the overflow size, so the last slice may be
                        // short.
                        it.getData().addAll(tem.subList(i*size,(i+1)*size>=tem.size()?tem.size():(i+1)*size));
                        list.add(it);
                    }
                    // Pads every page with empty maps up to the page size, so a 2-item page gets 7
                    // blank cells and all pages keep the same grid shape.
                    for(GroupItem item:list){
                        if(item.getData()!=null){
                            int sub=item.getData().size();
                            while (sub<size){
                                item.getData().add(new HashMap());
                                sub++;
                            }
                        }
                    }
                }
                // The pager is wired even when the filtered list is empty; getCount then reports
                // zero pages.
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
                indicatorViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), list));
                viewPager.setCanScroll(true);
                //设置缓存页面的个数
                viewPager.setOffscreenPageLimit(list.size());
                viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Restores the last page the user viewed; onPageSelected below saves it under the
                // same "PageIndex" key.
                viewPager.setCurrentItem(PrefUtils.getInt(this, "PageIndex", 0));
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        PrefUtils.putInt(MainActivity.this, "PageIndex", position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                //not show indicator when only has one tab
                if (list.size() <= 1) {
                    indicatorView.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Second half of a page change. The container starts 3000 pixels below its place and moves
     * back over 1000 ms.
     */
    public void slideInMenu(View view, String menu) {
        Animation mGoIn = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 3000f,
                Animation.ABSOLUTE, 0f);
        mGoIn.setDuration(1000);
        container.setVisibility(View.VISIBLE);
        container.startAnimation(mGoIn);
        mGoIn.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                // The new page is built when the slide-in starts, so it is already in the
                // container as it moves into view.
                switchPage(menu);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-enables the view that slideOutMenu disabled, ending the transition.
                view.setEnabled(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Static forwarder used by the drawer click listener.
     */
    public static void slideOut(MainActivity o, View view, String menu) {
        o.slideOutMenu(view, menu);
    }
    @Override
    public void onBackPressed() {
        // The "showBack" option must be a Boolean; any other type throws ClassCastException at the
        // cast. A missing option counts as false.
        Object showBackOption = ConfigManager.getOptionValue(this, "showBack");
        Boolean showBack=false;
        if(showBackOption!=null)
            showBack = (Boolean) showBackOption;
        if(showBack!=null&&showBack) {
            finish();
            // Passing 0 for both animations removes the exit transition when the activity
            // finishes.
            overridePendingTransition(0, 0);
        }else{
            // When back is not allowed, the activity stays open and a reward ad is requested
            // instead.
            AdHelper.showRewardAd(this, true);
        }
    }
    @Override
    public void onClick(View v) {
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);
        if(v.getId()==R.id.shop) {
            showToast(getString(R.string.longpress));
        }
        else if (v.getId() == R.id.home) {
            // Clearing the selection before the redraw makes every drawer icon fall back to its
            // normal picture.
            drawerAdapter.setSelectedPosition(-1);
            slideOutMenu(tabs, "home");
            drawerAdapter.notifyDataSetChanged();
        }else if(v.getId()==R.id.game) {
            AdHelper.showAd(this, true);
        } else if(v.getId()==R.id.back){
            this.onBackPressed();
        } else if(v.getId()==R.id.rate){
            AdHelper.showSplashAd(this,true);
        }
        else if(v.getId()==R.id.ads){
            AdHelper.showBannerAd(this,true);
        }
        else if(v.getId()==R.id.setting){
            startActivity(new Intent(this,SettingsActivity.class));
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the request has no effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //hide the activity title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_sn);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdHelper.onLaunch(this, true);
        drawerRecycler = findViewById(R.id.right_lay);
        bottomRecycler = findViewById(R.id.bottom_lay);
        tempBg = findViewById(R.id.temp_bg);
        cloudSky = findViewById(R.id.cloudSky);
        container = findViewById(R.id.container);
        tabs = findViewById(R.id.tabs);
        settingButton = findViewById(R.id.setting);
        rateButton = findViewById(R.id.rate);
        adsButton = findViewById(R.id.ads);
        homeButton = findViewById(R.id.home);
        gameButton = findViewById(R.id.game);
        shopButton = findViewById(R.id.shop);
        backButton = findViewById(R.id.back);
        settingButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        adsButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shopButton.setOnLongClickListener(this);
        // Rate, shop, ads and game buttons are shown or hidden from ConfigManager, AdHelper and
        // StoreBillingHelper checks. The showBack block further down can hide rate again.
        if (ConfigManager.shouldShowRate(this))
            rateButton.setVisibility(View.VISIBLE);
        else rateButton.setVisibility(View.GONE);
        // Shop stays hidden when payment is disabled or when ads can be shown; otherwise it keeps
        // the visibility set in the layout.
        if (!StoreBillingHelper.isPayEnabled(this) || AdHelper.canShowAds(this))
            shopButton.setVisibility(View.GONE);
        if (ConfigManager.hasMoreApps(this))
            adsButton.setVisibility(View.VISIBLE);
        else adsButton.setVisibility(View.GONE);
        showPendingAd();
        HashMap config=ConfigManager.getConfig(this);
        // Gson may return null here, so drawerItems is checked for null as well as for size below.
        if(config!=null&&config.containsKey("drawer_menu")){
            Gson gson = new Gson();
            String jsonString = gson.toJson(config.get("drawer_menu"));
            drawerItems = gson.fromJson(jsonString, new TypeToken<List<GroupItem>>() {
            }.getType());
        }
        if(drawerItems!=null&&drawerItems.size()>0){

            drawerAdapter = new DrawerMenuAdapter(drawerItems);
            drawerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            drawerRecycler.setAdapter(drawerAdapter);
            drawerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    animateClick(view);
                    // Releases the player before playing the click sound, unlike the other click
                    // handlers, which call playClick.
                    soundEffects.release();
                    soundEffects.playSound(R.raw.click);
                    // Tapping the group that is already selected does nothing, so its page is not
                    // rebuilt.
                    if (drawerAdapter.getSelectedPosition() != position) {
                        drawerAdapter.setSelectedPosition(position);
                        // The tabs view is the one disabled and re-enabled around the slide
                        // animation.
                        slideOut(MainActivity.this, tabs, drawerItems.get(position).getName());
                        drawerAdapter.notifyDataSetChanged();
                    } }
            });

        }    else {
            tabs.setVisibility(View.GONE);
        }
        // As in showHome, "sub_menu_plug" takes priority over "sub_menu".
        if(config!=null&&(config.containsKey("sub_menu")||config.containsKey("sub_menu_plug"))){
            Gson gson = new Gson();
            if (config.containsKey("sub_menu_plug")) {
                String jsonString = gson.toJson(config.get("sub_menu_plug"));
                subMenuItems = gson.fromJson(jsonString, new TypeToken<List<MenuItem>>() {
                }.getType());

            } else {
                String jsonString = gson.toJson(config.get("sub_menu"));
                subMenuItems = gson.fromJson(jsonString, new TypeToken<List<MenuItem>>() {
                }.getType());
            }
            // The null check in the loop condition makes a null parse result add nothing.
            for (int index = 0; subMenuItems != null && index < subMenuItems.size(); index++) {

                    bottomItems.add(subMenuItems.get(index));

            }
        }
        if(bottomItems!=null&&bottomItems.size()>0){
            bottomAdapter = new BottomMenuAdapter(bottomItems);
            bottomRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            bottomRecycler.setAdapter(bottomAdapter);
            bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items without a picture are treated as blank cells: no animation, sound or
                    // launch.
                    if (bottomItems.get(position).getPic() == null || bottomItems.get(position).getPic().isEmpty()) {
                        return;
                    }
                    animateClick(view);
                    soundEffects.playClick();
                    if (bottomItems.get(position).getGlass() != null) {
                        try {
                            // getGlass holds a fully qualified activity class name. The item is
                            // passed along as JSON under "data". An unknown class or failed start
                            // is caught and printed, so the tap only animates.
                            Intent intent = new Intent(MainActivity.this, Class.forName(bottomItems.get(position).getGlass()));
                            intent.putExtra("data",new Gson().toJson(bottomItems.get(position)));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }else{
            bottomRecycler.setVisibility(View.GONE);
        }
        if(ConfigManager.hasGameBox(this))
            gameButton.setVisibility(View.VISIBLE);
        else
            gameButton.setVisibility(View.GONE);
        // When showBack is true, the back button replaces both the setting and rate buttons; when
        // it is false or missing, only back is hidden.
        Object showBackOption = ConfigManager.getOptionValue(this, "showBack");
        if(showBackOption!=null) {
            Boolean showBack = (Boolean) showBackOption;
            if(showBack){
                backButton.setVisibility(View.VISIBLE);
                settingButton.setVisibility(View.GONE);
                rateButton.setVisibility(View.GONE);
            }else{
                backButton.setVisibility(View.GONE);
            }
        }else{
            backButton.setVisibility(View.GONE);
        }
        //do all SoundEffects things
        soundEffects = new SoundPlayer(this);

        //do all backgroundMusic things
        backgroundMusic = new MusicPlayer();
        backgroundMusic.loadLooping(this, R.raw.mainmenu);

        // Runs last, after the buttons, drawerItems, subMenuItems and soundEffects are set up,
        // because it reads all of them.
        showHome();

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, for every view this listener is attached to.
        if(v.getId()==R.id.shop) {
            StoreBillingHelper.launchBuy(MainActivity.this);
        }
        return true;
    }
    @Override
    public void onDestroy() {
        // Both players are released before super.onDestroy, while the activity context is still
        // valid.
        soundEffects.release();
        backgroundMusic.release();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // Pauses the music and stops the cloud animation; tempBg is shown while the screen is
        // away.
        super.onPause();
        backgroundMusic.pause();
        tempBg.setVisibility(View.VISIBLE);
        cloudSky.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies immersive mode on every resume. It also resumes the music, which onStart
        // resumes too, so both calls happen on a normal start.
        AppUtils.setImmersiveMode(this);
        tempBg.setVisibility(View.INVISIBLE);
        cloudSky.start2();
        backgroundMusic.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        backgroundMusic.resume();
    }

    @Override
    public void onStop() {
        // The sound player is released on stop, while the music is only paused, so resume can
        // continue it.
        soundEffects.release();
        backgroundMusic.pause();
        super.onStop();
    }

    /**
     * Serves one fragment per page of the home pager, each from its own GroupItem. It keeps a
     * reference to the list it was given rather than a copy.
     */
    public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public List<GroupItem> tabItems;

        public TabPagerAdapter(FragmentManager fragmentManager, List<GroupItem> list) {
            super(fragmentManager);
            tabItems = list;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment;
            Bundle bundle = new Bundle();
            // GroupItem goes into the bundle as a Serializable, and the lazy-load flag is passed
            // to the fragment.
            bundle.putSerializable("tab_item",    tabItems.get(position));
            bundle.putBoolean("intent_boolean_lazyLoad", true);
            // The fragment class is created by name through reflection, so it must keep a public
            // no-argument constructor.
            fragment = createFragment("app.main.MainMenuFragment", bundle);
            return fragment;
        }

        /**
         * Returns null when the class cannot be loaded or instantiated; the exception is only
         * printed.
         */
        public final Fragment createFragment(String className, Bundle bundle) {
            Fragment fragment = null;
            try {
                Class fragmentClass = Class.forName(className);
                fragment = (Fragment) fragmentClass.getConstructor().newInstance();
                fragment.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View containerView, ViewGroup inflater) {
            // Reuses a recycled tab view when one is given; every tab uses the same tab_guide
            // layout.
            if (containerView == null) {
                containerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_guide, inflater, false);
            }
            return containerView;
        }

        @Override
        public int getCount() {
            // Zero pages for a null list.
            return tabItems != null ? tabItems.size() : 0;
        }
    }
    /**
     * Plays the shared pop animation on a tapped view. Every click handler here calls it before
     * acting.
     */
    public void animateClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.pop_in_low));
    }


    /**
     * Binds drawer groups to icons; selectedPosition -1 means no group is selected.
     */
    public class DrawerMenuAdapter extends BaseQuickAdapter<GroupItem, BaseViewHolder> {
        public int selectedPosition = -1;
        public DrawerMenuAdapter(List<GroupItem> list) {
            super(R.layout.right_menu_item, list);
        }

        @Override
        public void convert(BaseViewHolder helper, GroupItem item) {
            // The selected row shows the group's alternate "pic" option when it has one; otherwise
            // every row shows its normal picture. Callers must call notifyDataSetChanged after
            // changing the selection for the icons to redraw.
            if (helper.getLayoutPosition() == selectedPosition && item.getOption() != null && item.getOption().containsKey("pic")) {
                Glide.with(mContext).load(item.getOption().get("pic")).into((ImageView) helper.getView(R.id.icon));
            } else {
                Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.icon));
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

    }

    /**
     * Binds each bottom item's picture; blank entries are filtered at click time, not here.
     */
    public class BottomMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
        public BottomMenuAdapter(List<MenuItem> list) {
            super(R.layout.bottom_menu_item, list);
        }

        @Override
        public void convert(BaseViewHolder helper, MenuItem item) {

                Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.icon));

        }

    }

    /**
     * Shared row adapter for every group page; the row layout is chosen by the caller.
     */
    public class MenuItemAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public MenuItemAdapter(int layoutResId, List<MenuItem> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MenuItem item) {
            // Shows the loading drawable until Glide finishes loading the item's picture.
            Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.loading).into((ImageView) helper.getView(R.id.icon));
        }
    }

}
