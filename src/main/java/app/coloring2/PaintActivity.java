/*
 * Drives a colouring screen. onCreate resets the shared AppState fields, inflates the layout,
 * binds the controls, fills the two-row menu from AppState.useBitmap, and wires the drawers and
 * the pop-up colour picker. Menu taps, colour-history taps and picker changes write the active
 * colour into AppState.gridOffsetX, then push it to the DoodleView and to the backgrounds of
 * menuFrame and topScrollView. Tool buttons write a tool code into AppState.gridOffsetY and mark
 * their icon through setToolIcons. The mode flags must be set before setMenuItems runs, because it
 * picks the preselected entry from AppState.useBitmap and the adapter applies that entry when the
 * rows are next bound. Saving runs inside a PermissionHelper callback, and leaving waits for the
 * AdManager listener before finish.
 */
package app.coloring2;

import app.main.AppState;
import app.colorpicker.ColorPickerDialog;

import app.coloring.R;

import color.ColorListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.HistoryItem;
import com.common.model.ImageItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.HistoryCache;
import com.common.tools.PermissionHelper;
import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import ads.mediation.EmptyFullScreenAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Colouring screen: a DoodleView canvas with a two-row horizontal menu of colours, patterns, icons
 * or text entries. Around it sit brush and fill-type drawers, a five-slot colour history with a
 * pop-up picker, stickers, zoom, save, share and clear. Tool and colour state lives in static
 * AppState fields shared with the canvas.
 */
public class PaintActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set in onCreate before the layout. onDestroy clears it only while it still refers to the
     * activity being destroyed, so a newer instance keeps its reference when an older one goes
     * away.
     */
    public static PaintActivity instance;

    /**
     * Slot in palette, and the matching colorHistory child, that the picker edits. showPopUpPicker
     * forces any value outside 0 to 4 back to 0, and a 0.9 scale marks this slot on screen.
     */
    public int selectedColorIndex = 0;
    public LinearLayout colorHistory;
    /**
     * Set by every picker change and cleared by the close_picker button, which rebinds the menu
     * only when this was set.
     */
    public boolean colorChanged = false;
    public View layer,brushDrawer;
    public ImageView shareButton;
    public ImageView zoomButton;
    public ImageView penButton;
    public FrameLayout zoomFrame;
    /**
     * True while zoomFrame is scaled to 2x and the pivot SeekBars are shown; the zoom button flips
     * it.
     */
    public boolean zoomed = false;
    public ImageView eraserButton;
    public ImageView newPageButton, colorTypeButton, saveButton;
    /**
     * Holds both pivot SeekBars; it is visible only while zoomed.
     */
    public RelativeLayout seekBarLayout;
    /**
     * Five remembered colours, one per colorHistory child. initDefaults seeds all of them with the
     * same colour as currentColor, and the picker overwrites the selected slot in place.
     */
    public int palette[];
    public SeekBar horizontalSeekBar;
    public VerticalSeekBar verticalSeekBar;
    public View colorDrawer;
    public DrawerLayout brushDrawerLayout, colorDrawerLayout;
    public FrameLayout menuFrame;
    public HorizontalScrollView topScrollView;
    /**
     * Panel with the colour picker and the history slots. It starts GONE and slides in and out
     * through showPopUpPicker and hidePopUpPickerAnimated.
     */
    public ConstraintLayout popUpPicker;
    public HorizontalAdapter menuAdapter;
    /**
     * Drawer state is tracked here rather than read from the DrawerLayouts. The choose_colortype
     * and pen buttons choose between openDrawer and closeDrawer from these flags, so every code
     * path that closes a drawer also resets its flag.
     */
    public boolean brushDrawerOpen = false, colorDrawerOpen = false;
    public RecyclerView menuRecycler;
    /**
     * Menu position that setMenuItems wants preselected, or -1 when nothing is pending. Each
     * adapter bind hands selectedMenuIndex to updateSelection, and the bind that draws the pending
     * tick resets this to -1.
     */
    public int pendingSelection = -1;
    /**
     * While true, updateSelection ignores the pending entry. The eraser and the texture drawer
     * entry set it; menu taps, the pen and the paint bucket clear it.
     */
    public boolean pickerPending;
    /**
     * Colour of the custom cell at menu position 1 and of the selected history slot. initDefaults,
     * the picker and the history slots write it.
     */
    public int currentColor;
    public DoodleView drawView;
    public ColorPickerDialog colorPicker;
    /**
     * Last pivot from each SeekBar, in pixels. Both are static so that each listener can reapply
     * the other axis while it moves its own.
     */
    public static float pivotOffsetX;
    public static float pivotOffsetY;
    public LinearLayout pickerContainer;
    public ImageView closePickerButton, backButton, stickersButton, paintButton;
    public LinearLayout stickerPanel;
    public RecyclerView stickerRecycler;
    /**
     * Backing list of stickerAdapter. Download callbacks in loadStickersFromIntent append to it
     * after loading has returned.
     */
    public List<ImageItem> stickers = new ArrayList();
    public StickerRVAdapter stickerAdapter;
    /**
     * Menu position that shows the tick. It is -1 until setMenuItems first runs, then 2 for
     * colours or 0 for the other lists, until a tap changes it.
     */
    public int selectedMenuIndex = -1;
    /**
     * True only after the fourth colour-drawer entry. The pen and paint buttons and the first
     * three drawer entries set it back to false.
     */
    public boolean textureMode = false;
    /**
     * Debounce for the pop-up picker. enableMenuToggleAfterDelay clears it for 700 ms, and during
     * that time the picker cell and refreshToolState leave the picker as it is.
     */
    public boolean canToggleMenu;
    public static boolean usePattern;
    /**
     * Channel cut-off for isNearWhite. With 30, a pixel counts as white when its red, green and
     * blue are all above 225.
     */
    public int whiteThreshold = 30;

    /**
     * Static view bound in bindViews; onDestroy clears it together with instance.
     */
    public static ImageView previewView;

    /**
     * Returns null before the first onCreate and after the current activity is destroyed.
     */
    public static PaintActivity getInstance() {
        return PaintActivity.instance;
    }

    /**
     * Hides a drawer by setting visibility GONE and disabling interaction.
     */
    public void hideDrawer(DrawerLayout drawerLayout) {
        // Same steps as lockDrawer. onResume and the colour drawer's close callback use it so that
        // the GONE layout no longer takes touches over the canvas.
        drawerLayout.setVisibility(View.GONE);
        drawerLayout.setFocusable(false);
        drawerLayout.setClickable(false);
        drawerLayout.setEnabled(false);
    }

    /**
     * Returns menu items for the horizontal menu based on the fill mode.
     */
    public List<PaletteEntry> getMenuItems(int fillMode) {
        // Mode numbers match AppState.useBitmap: 0 colours, 1 patterns, 2 icons, 3
        // getTextMenuItems. Any other value falls back to colours.
        if (fillMode == 0) {
            return getColorMenuItems();
        } else if (fillMode == 1) {
            return getPatternMenuItems();
        } else if (fillMode == 2) {
            return getIconMenuItems();
        } else if (fillMode == 3) {
            return getTextMenuItems();
        }
        return getColorMenuItems();
    }

    /**
     * Binds menu entries into port_vertical_menu cells. Each bind also draws the tick and may
     * apply a pending preselection, so calling notifyDataSetChanged on this adapter is how
     * selection changes reach the screen.
     */
    public class HorizontalAdapter extends BaseQuickAdapter<PaletteEntry, BaseViewHolder> {

        public HorizontalAdapter(List<PaletteEntry> data) {
            super(R.layout.port_vertical_menu, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PaletteEntry item) {
            // Only the imageview child reports clicks, and it reports them to the child-click
            // listener set in setupHorizontalMenu.
            helper.addOnClickListener(R.id.imageview);
            // The entry's count field is used as the drawable resource of the cell.
            helper.setImageResource(R.id.imageview, item.count);

            // In colour mode (textureMode and usePattern both false), position 1 is the custom
            // cell. It is drawn as picked_col_top over picked_col_bg tinted with currentColor, so
            // it shows the latest picked colour. Every other position keeps the drawable set just
            // above.
            if ((textureMode || usePattern || helper.getLayoutPosition() != 1)) {
            } else {
                helper.setImageResource(R.id.imageview, R.drawable.picked_col_top);
                helper.setImageResource(R.id.color, R.drawable.picked_col_bg);
                ((ImageView) helper.getView(R.id.color)).setColorFilter(currentColor);
            }

            // Must run before the tick logic below, which resets pendingSelection to -1. After
            // that reset, updateSelection would no longer match, and the preselected entry would
            // not reach the canvas.
            updateSelection(selectedMenuIndex);

            // While a preselection is pending, the tick goes on the cell bound while
            // selectedMenuIndex still equals pendingSelection, and that bind ends the pending
            // state. After that, the tick follows selectedMenuIndex.
            if (pendingSelection != -1) {
                if (selectedMenuIndex == pendingSelection) {
                    helper.setVisible(R.id.imageviewTick, true);
                    pendingSelection = -1;
                } else {
                    helper.setVisible(R.id.imageviewTick, false);
                }
            } else {
                if (selectedMenuIndex == helper.getLayoutPosition()) {
                    helper.setVisible(R.id.imageviewTick, true);
                } else {
                    helper.setVisible(R.id.imageviewTick, false);
                }
            }
            // In colour mode, position 0 is the picker cell and shows no tick; tapping it moves
            // selectedMenuIndex to 1 instead.
            if (AppState.useBitmap == 0) {
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.imageviewTick, false);
                }
            }
        }

        /**
         * Applies the entry at position as if it had been tapped: leaves the eraser, resets the
         * pen when AppState.drawing is set, then routes by mode to a texture label, a pattern
         * label or a colour. It does nothing unless position is the pending selection and
         * pickerPending is false. colorSize4 sets pickerPending, so a freshly loaded text list is
         * not applied here.
         */
        public final void updateSelection(int position) {
            if (position != pendingSelection || pickerPending) {
                return;
            }

            // Applying an entry first returns the canvas from the eraser to the pen, as a direct
            // tap does.
            leaveEraserMode();
            if (AppState.drawing) {
                resetPaintTool();
            }

            if (textureMode) {
                drawView.setTexture(getData().get(position).getLabel());
                topScrollView.setBackgroundColor(AppState.gridOffsetX);
            } else if (usePattern) {
                drawView.setPattern(getData().get(position).getLabel());
            } else {
                // Example: in colour mode setMenuItems makes position 2 pending. That is the entry
                // built from c1_red1 and color_new, so the colour resolved from its value field
                // becomes AppState.gridOffsetX, the stroke colour and both backgrounds.
                if (position == 1) {
                    AppState.gridOffsetX = currentColor;
                } else {
                    AppState.gridOffsetX = ContextCompat.getColor(
                            PaintActivity.this, getData().get(position).value);
                }
                drawView.setPathColor(AppState.gridOffsetX);
                menuFrame.setBackgroundColor(AppState.gridOffsetX);
                topScrollView.setBackgroundColor(AppState.gridOffsetX);
            }
        }
    }

    /**
     * Builds the menu adapter, its child-click handling, the row spacing and a two-row horizontal
     * grid. setMenuItems later swaps data on this same adapter, so the click listener below keeps
     * working after mode changes.
     */
    public void setupHorizontalMenu(final List<PaletteEntry> items) {
        menuAdapter = new HorizontalAdapter(items);
        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A direct tap clears pickerPending, so later preselections are applied on bind
                // again.
                pickerPending = false;
                Sound.play(Sound.SoundType.CLICK);
                leaveEraserMode();
                // selectedMenuIndex is stored before the rebind so that the tick moves to the
                // tapped cell.
                selectedMenuIndex = position;
                menuAdapter.notifyDataSetChanged();

                // Texture mode returns before freeDrawMode is set and before any colour handling,
                // so a texture tap never changes AppState.gridOffsetX.
                if (textureMode) {
                    drawView.setTexture(((PaletteEntry) adapter.getData().get(position)).getLabel());
                    topScrollView.setBackgroundColor(AppState.gridOffsetX);
                    return;
                }

                // Pattern and colour taps both turn free drawing on; the sticker button turns it
                // off.
                drawView.freeDrawMode = true;

                // usePattern is true for both the pattern list and the icon list, so icon taps
                // also go to setPattern with the entry's label.
                if (usePattern) {
                    drawView.setPattern(((PaletteEntry) adapter.getData().get(position)).getLabel());
                    return;
                }

                // Position 0 is the picker cell. It selects the custom cell at 1 with currentColor
                // and opens or closes the pop-up picker. The toggle is skipped while canToggleMenu
                // is false, and enableMenuToggleAfterDelay then blocks it for 700 ms, so a quick
                // second tap cannot reverse a 500 ms slide that is still running.
                if (position == 0) {
                    selectedMenuIndex = 1;
                    AppState.gridOffsetX = currentColor;
                    if (canToggleMenu) {
                        menuAdapter.notifyDataSetChanged();
                        enableMenuToggleAfterDelay();
                        if (popUpPicker.getVisibility() == View.VISIBLE) {
                            hidePopUpPickerAnimated();
                        } else {
                            // The drawers are closed before the picker slides in, so they do not
                            // stay open over it.
                            closeDrawers();
                            showPopUpPicker();
                        }
                    }
                } else if (position == 1) {
                    // The custom cell reuses currentColor; refreshToolState hides an open picker
                    // when the debounce allows.
                    AppState.gridOffsetX = currentColor;
                    refreshToolState();
                } else {
                    // Other positions resolve the entry's value field as a colour resource.
                    AppState.gridOffsetX = ContextCompat.getColor(
                            PaintActivity.this, ((PaletteEntry) adapter.getData().get(position)).value);
                    refreshToolState();
                }

                // Every colour branch ends here, so the stroke colour and both menu backgrounds
                // always match AppState.gridOffsetX.
                drawView.setPathColor(AppState.gridOffsetX);
                menuFrame.setBackgroundColor(AppState.gridOffsetX);
                topScrollView.setBackgroundColor(AppState.gridOffsetX);
            }
        });
        // Drops the earlier decoration so that repeated setup does not add up the offsets below.
        if (menuRecycler.getItemDecorationCount() > 0) {
            menuRecycler.removeItemDecorationAt(0);
        }
        // Spacing for the two rows. Top-row items (span index 0) get 5 dp above and 1 dp below,
        // and bottom-row items get the reverse, so the rows sit 2 dp apart with 5 dp outside them.
        // Both rows get 2 dp left and right, which gives 4 dp between columns.
        menuRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Returns -1 for a layout manager that is not a grid; the manager set below is a
            // GridLayoutManager with 2 spans.
            public final int getSpanCount(RecyclerView parent) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    return ((GridLayoutManager) layoutManager).getSpanCount();
                }
                return -1;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanCount = getSpanCount(parent);
                GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
                int columnIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                int spanSize = spanSizeLookup.getSpanSize(position);

                new StringBuilder().append("spanIndex: ").append(columnIndex).append(",SpanSizeWithPosition：").append(spanSize);

                if (columnIndex == 0) {
                    outRect.left = SizeUtils.dp2px(2.0f);
                    outRect.top = SizeUtils.dp2px(5.0f);
                    outRect.right = SizeUtils.dp2px(2.0f);
                    outRect.bottom = SizeUtils.dp2px(1.0f);
                } else {
                    outRect.left = SizeUtils.dp2px(2.0f);
                    outRect.top = SizeUtils.dp2px(1.0f);
                    outRect.right = SizeUtils.dp2px(2.0f);
                    outRect.bottom = SizeUtils.dp2px(5.0f);
                }
            }
        });
        // Two spans, orientation 0 (horizontal), not reversed. Items fill column by column, so
        // positions 0 and 1 share the first column; in colour mode the picker cell is on top and
        // the custom cell under it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, 0, false);
        menuRecycler.setLayoutManager(gridLayoutManager);
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(menuAdapter);
    }


    /**
     * Moves the zoom pivot from the horizontal and vertical SeekBars.
     */
    private void setupZoomListeners() {
        horizontalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The pivot is the progress, taken as a percentage, of the frame width, in integer
                // maths: width 1080 at progress 50 gives 540. At progress 100 the pivot equals the
                // width, so the check fails and the frame keeps its old pivot, although
                // pivotOffsetX already holds the new value.
                pivotOffsetX = zoomFrame.getWidth() * progress / 100;
                if (pivotOffsetX < zoomFrame.getWidth()) {
                    zoomFrame.setPivotX(zoomFrame.getWidth() * progress / 100);
                    // The other axis comes from the stored pivotOffsetY, so moving one bar keeps
                    // the other bar's position.
                    zoomFrame.setPivotY(pivotOffsetY);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same calculation on the height: height 1920 at progress 25 gives 480.
                pivotOffsetY = zoomFrame.getHeight() * progress / 100;
                if (pivotOffsetY < zoomFrame.getHeight()) {
                    // Reapplies the stored horizontal pivot so that the vertical bar does not
                    // reset it.
                    zoomFrame.setPivotX(pivotOffsetX);
                    zoomFrame.setPivotY(zoomFrame.getHeight() * progress / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Creates the color palette list for PaintActivity.
     */
    public List<PaletteEntry> getColorMenuItems() {
        // The list is written from last to first and reversed before it is returned. Position 0 is
        // then the col_picker cell, 1 the picked_col_top custom cell, and 2 the c1_red1 entry that
        // setMenuItems preselects. In colour mode the menu reads each entry's count for the
        // drawable and its value for the colour; the labels are not used.
        List<PaletteEntry> list = new ArrayList<>();
        list.clear();
        list.add(new PaletteEntry(1, R.drawable.c10_white, "Image 2", R.color.color25));
        list.add(new PaletteEntry(1, R.drawable.c14_light_black, "Image 2", R.color.color26));
        list.add(new PaletteEntry(1, R.drawable.c13_gray, "Image 2", R.color.grey));
        list.add(new PaletteEntry(2, R.drawable.c9_grey2, "Image 1", R.color.color24));
        list.add(new PaletteEntry(3, R.drawable.c8_brown2, "Image 2", R.color.color23));
        list.add(new PaletteEntry(4, R.drawable.c8_brown1, "Image 1", R.color.color22));
        list.add(new PaletteEntry(5, R.drawable.c8_brown0, "Image 1", R.color.color220));
        list.add(new PaletteEntry(6, R.drawable.c7_pink3, "Image 3", R.color.color21));
        list.add(new PaletteEntry(7, R.drawable.c7_pink2, "Image 2", R.color.color20));
        list.add(new PaletteEntry(8, R.drawable.c7_pink1, "Image 1", R.color.color19));
        list.add(new PaletteEntry(9, R.drawable.c6_purple3, "Image 3", R.color.color18));
        list.add(new PaletteEntry(10, R.drawable.c6_purple2, "Image 2", R.color.color17));
        list.add(new PaletteEntry(11, R.drawable.c6_purple1, "Image 1", R.color.color16));
        list.add(new PaletteEntry(12, R.drawable.c5_blue4, "Image 3", R.color.color15));
        list.add(new PaletteEntry(13, R.drawable.c5_blue3, "Image 2", R.color.color14));
        list.add(new PaletteEntry(14, R.drawable.c5_blue2, "Image 1", R.color.color13));
        list.add(new PaletteEntry(15, R.drawable.c5_blue1, "Image 3", R.color.color12));
        list.add(new PaletteEntry(16, R.drawable.c5_blue0, "Image 3", R.color.color120));
        list.add(new PaletteEntry(17, R.drawable.c4_green4, "Image 2", R.color.color11));
        list.add(new PaletteEntry(18, R.drawable.c4_green3, "Image 1", R.color.color10));
        list.add(new PaletteEntry(19, R.drawable.c4_green2, "Image 3", R.color.color9));
        list.add(new PaletteEntry(20, R.drawable.c4_green1, "Image 2", R.color.color8));
        list.add(new PaletteEntry(1, R.drawable.c12_skin, "Image 2", R.color.skin));
        list.add(new PaletteEntry(21, R.drawable.c4_green0, "Image 2", R.color.color80));
        list.add(new PaletteEntry(22, R.drawable.c3_yellow2, "Image 1", R.color.color7));
        list.add(new PaletteEntry(23, R.drawable.c3_yellow1, "Image 3", R.color.color6));
        list.add(new PaletteEntry(24, R.drawable.c3_yellow0, "Image 3", R.color.color60));
        list.add(new PaletteEntry(25, R.drawable.c2_orange2, "Image 2", R.color.color5));
        list.add(new PaletteEntry(26, R.drawable.c2_orange1, "Image 1", R.color.color4));
        list.add(new PaletteEntry(27, R.drawable.c1_red3, "Image 3", R.color.color3));
        list.add(new PaletteEntry(28, R.drawable.c1_red2, "Image 2", R.color.color2));
        list.add(new PaletteEntry(29, R.drawable.c1_red1, "Image 2", R.color.color_new));
        list.add(new PaletteEntry(30, R.drawable.picked_col_top, "Image 2", R.color.color2));
        list.add(new PaletteEntry(30, R.drawable.col_picker, "Image 2", R.color.color2));
        Collections.reverse(list);
        return list;
    }

    /**
     * Returns icon items for PaintActivity (reversed order).
     */
    public List<PaletteEntry> getIconMenuItems() {
        // Reversed like the colour list, so position 0 is git_12, labelled g_12. setMenuItems
        // passes that label to setPattern when mode 2 loads.
        List<PaletteEntry> list = new ArrayList<>();
        list.clear();
        list.add(new PaletteEntry(1, R.drawable.git_1, "g_1", R.color.color25));
        list.add(new PaletteEntry(2, R.drawable.git_2, "g_2", R.color.color24));
        list.add(new PaletteEntry(3, R.drawable.git_3, "g_3", R.color.color23));
        list.add(new PaletteEntry(4, R.drawable.git_4, "g_4", R.color.color22));
        list.add(new PaletteEntry(5, R.drawable.git_5, "g_5", R.color.color21));
        list.add(new PaletteEntry(6, R.drawable.git_6, "g_6", R.color.color20));
        list.add(new PaletteEntry(7, R.drawable.git_7, "g_7", R.color.color19));
        list.add(new PaletteEntry(8, R.drawable.git_8, "g_8", R.color.color18));
        list.add(new PaletteEntry(9, R.drawable.git_9, "g_9", R.color.color17));
        list.add(new PaletteEntry(10, R.drawable.git_10, "g_10", R.color.color16));
        list.add(new PaletteEntry(11, R.drawable.git_11, "g_11", R.color.color15));
        list.add(new PaletteEntry(12, R.drawable.git_12, "g_12", R.color.color14));
        Collections.reverse(list);
        return list;
    }

    /**
     * Returns text/texture items for PaintActivity (reversed order).
     */
    public List<PaletteEntry> getTextMenuItems() {
        // Reversed, so the c10_white entry added last becomes position 0, the one setMenuItems
        // marks pending for mode 3. It is followed by txtr1 to txtr20 in order.
        List<PaletteEntry> list = new ArrayList<>();
        list.clear();
        list.add(new PaletteEntry(20, R.drawable.txt20, "txtr20", R.color.color23));
        list.add(new PaletteEntry(19, R.drawable.txt19, "txtr19", R.color.color22));
        list.add(new PaletteEntry(18, R.drawable.txt18, "txtr18", R.color.color220));
        list.add(new PaletteEntry(17, R.drawable.txt17, "txtr17", R.color.color21));
        list.add(new PaletteEntry(16, R.drawable.txt16, "txtr16", R.color.color20));
        list.add(new PaletteEntry(15, R.drawable.txt15, "txtr15", R.color.color19));
        list.add(new PaletteEntry(14, R.drawable.txt14, "txtr14", R.color.color18));
        list.add(new PaletteEntry(13, R.drawable.txt13, "txtr13", R.color.color17));
        list.add(new PaletteEntry(12, R.drawable.txt12, "txtr12", R.color.color16));
        list.add(new PaletteEntry(11, R.drawable.txt11, "txtr11", R.color.color15));
        list.add(new PaletteEntry(10, R.drawable.txt10, "txtr10", R.color.color14));
        list.add(new PaletteEntry(9, R.drawable.txt9, "txtr9", R.color.color13));
        list.add(new PaletteEntry(8, R.drawable.txt8, "txtr8", R.color.color12));
        list.add(new PaletteEntry(7, R.drawable.txt7, "txtr7", R.color.color120));
        list.add(new PaletteEntry(6, R.drawable.txt6, "txtr6", R.color.color11));
        list.add(new PaletteEntry(5, R.drawable.txt5, "txtr5", R.color.color10));
        list.add(new PaletteEntry(4, R.drawable.txt4, "txtr4", R.color.color9));
        list.add(new PaletteEntry(3, R.drawable.txt3, "txtr3", R.color.color8));
        list.add(new PaletteEntry(2, R.drawable.txt2, "txtr2", R.color.skin));
        list.add(new PaletteEntry(1, R.drawable.txt1, "txtr1", R.color.color80));
        list.add(new PaletteEntry(0, R.drawable.c10_white, "", R.color.color25));
        Collections.reverse(list);
        return list;
    }

    /**
     * Returns pattern items for PaintActivity (reversed order).
     */
    public List<PaletteEntry> getPatternMenuItems() {
        // Reversed, so patt_20 is position 0 and is handed to setPattern by setMenuItems when mode
        // 1 loads.
        List<PaletteEntry> list = new ArrayList<>();
        list.clear();
        list.add(new PaletteEntry(1, R.drawable.pat_1, "patt_1", R.color.color25));
        list.add(new PaletteEntry(2, R.drawable.pat_2, "patt_2", R.color.color24));
        list.add(new PaletteEntry(3, R.drawable.pat_3, "patt_3", R.color.color23));
        list.add(new PaletteEntry(4, R.drawable.pat_4, "patt_4", R.color.color22));
        list.add(new PaletteEntry(5, R.drawable.pat_5, "patt_5", R.color.color21));
        list.add(new PaletteEntry(6, R.drawable.pat_6, "patt_6", R.color.color20));
        list.add(new PaletteEntry(7, R.drawable.pat_7, "patt_7", R.color.color19));
        list.add(new PaletteEntry(8, R.drawable.pat_8, "patt_8", R.color.color18));
        list.add(new PaletteEntry(9, R.drawable.pat_9, "patt_9", R.color.color17));
        list.add(new PaletteEntry(10, R.drawable.pat_10, "patt_10", R.color.color16));
        list.add(new PaletteEntry(11, R.drawable.pat_11, "patt_11", R.color.color15));
        list.add(new PaletteEntry(12, R.drawable.pat_12, "patt_12", R.color.color14));
        list.add(new PaletteEntry(13, R.drawable.pat_13, "patt_13", R.color.color13));
        list.add(new PaletteEntry(14, R.drawable.pat_14, "patt_14", R.color.color12));
        list.add(new PaletteEntry(15, R.drawable.pat_15, "patt_15", R.color.color11));
        list.add(new PaletteEntry(16, R.drawable.pat_16, "patt_16", R.color.color10));
        list.add(new PaletteEntry(17, R.drawable.pat_17, "patt_17", R.color.color9));
        list.add(new PaletteEntry(18, R.drawable.pat_18, "patt_18", R.color.color9));
        list.add(new PaletteEntry(19, R.drawable.pat_19, "patt_19", R.color.color9));
        list.add(new PaletteEntry(20, R.drawable.pat_20, "patt_20", R.color.color9));
        Collections.reverse(list);
        return list;
    }

    /**
     * Grid cells for stickers. Each cell is a square sized from the screen width, and Glide loads
     * the picture into two image views.
     */
    public class StickerRVAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public StickerRVAdapter(List<ImageItem> data) {
            super(R.layout.port_sticker_list_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ImageItem item) {

            // Each cell side is (v - v/9) / 3.2, rounded, where v comes from ScreenUtils.getScreenWidth();
            // v/9 is integer division. With v 1080: 1080 - 120 = 960, and 960 / 3.2 gives a 300 px
            // square.
            int width = ScreenUtils.getScreenWidth();
            int width2 = width - (width / 9);
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = Math.round(((float) width2) / 3.2f);
            layoutParams.width = Math.round(((float) width2) / 3.2f);
            helper.itemView.setLayoutParams(layoutParams);

            // bg_icon gets the picture with a white colour filter. ImageView.setColorFilter(int)
            // uses SRC_ATOP, so its opaque pixels turn white, while icon shows the picture's own
            // colours.
            RequestBuilder<Drawable> drawable = Glide.with(this.mContext).load(item.getPic());
            drawable.into((ImageView) helper.getView(R.id.bg_icon));
            ((ImageView) helper.getView(R.id.bg_icon)).setColorFilter(this.mContext.getResources().getColor(R.color.white));
            Glide.with(this.mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.icon));
        }
    }

    @Override
    public void onResume() {
        // Immersive mode is applied again, and both drawer layouts are made GONE so that neither
        // blocks the canvas after returning. onClick makes a layout visible again before it opens
        // its drawer.
        AppUtils.setImmersiveMode(this);
        hideDrawer(colorDrawerLayout);
        lockDrawer(brushDrawerLayout);
        AudioPlayerHelper.startLooping(false);
        super.onResume();
        PermissionHelper.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background audio is paused while the screen is not in front.
        AudioPlayerHelper.pausePlayer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, as after a dialog closes, reapplies immersive mode.
        if (hasFocus) {
            AppUtils.setImmersiveMode(this);
        }
    }

    /**
     * Receives the tapped sticker's pic URL; the canvas adds the sticker and the panel closes.
     */
    public void stickerImg(final String url) {
        drawView.addSticker(url);
        stickerPanel.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed at once. Hiding the panel, closing the drawers and finish all
        // wait until the AdManager listener reports onAdClosed.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int forBack) {
                    if (stickerPanel.getVisibility() == View.VISIBLE) {
                        stickerPanel.setVisibility(View.GONE);
                    }
                    closeDrawers();
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionHelper, the same helper that received the callbacks in
        // requestPermission with code 9.
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    public void initDefaults() {
        System.err.println("testing car");

        this.getWindowManager().getDefaultDisplay();
        // Screen aspect as height over width; a screen 2400 high and 1080 wide gives about 2.22.
        AppState.scaleFactor = (ScreenUtils.getScreenHeight() * 1.0) / (ScreenUtils.getScreenWidth() * 1.0);
        AppState.drawing = false;
        // -1 means no tool yet. The tool buttons and setupCanvas later set 0 with the bucket icon,
        // 1 for the pen or 2 for the eraser.
        AppState.gridOffsetY = -1;
        // Colour mode, so the menu built in onCreate is the colour list.
        AppState.useBitmap = 0;
        AppState.sizeChangeCount = 0;
        AppState.sourceBitmap = null;
        this.textureMode = false;
        this.pickerPending = false;
        this.usePattern = false;
        // Lets the first tap on the picker cell open the picker.
        this.canToggleMenu = true;
        this.currentColor = ContextCompat.getColor(this, R.color.color25);
        // All five history slots start with the same colour as currentColor.
        this.palette = new int[]{ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25), ContextCompat.getColor(this, R.color.color25)};

    }

    /**
     * Reads the "data" extra as a JSON ImageItem and passes its decoded picture to setupCanvas. A
     * missing or empty extra, or a failed decode, leaves the canvas unchanged.
     */
    public void loadImageFromIntent() {
        String jsonData = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(jsonData)) {
            ImageItem item = new com.google.gson.Gson().fromJson(jsonData, ImageItem.class);
            Bitmap bitmap = loadBitmap(item.getPic());
            if (bitmap != null) {
                setupCanvas(bitmap);
            }
        }
    }

    /**
     * Loads a bitmap from a file URL. Handles both asset and file system paths.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        if (url.startsWith("file:///android_asset/")) {
            String path = url.replaceAll("file:///android_asset/", "");
            bitmap = loadAssetBitmap(path);
        } else {
            String path = url.replaceAll("file://", "");
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    /**
     * Returns null when the asset cannot be opened. The stream is closed on the normal path and
     * before any other Throwable is rethrown, and errors from close are ignored.
     */
    public final Bitmap loadAssetBitmap(String path) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e3) {
            }
        }
        return bitmap;
    }

    public void setupCanvas(Bitmap bitmap) {
        try {
            // The raw picture is stored first, so it stays as overlayBitmap if the scaled size
            // below works out to zero.
            drawView.overlayBitmap = bitmap;
            // Fit-inside scale: the smaller ratio wins, so the whole image fits within
            // AppState.defaultWidth by AppState.defaultHeight. Example: defaults of 800 wide by
            // 1000 high and a 400x400 image give ratios 2.5 and 2.0. The code uses 2.0, so the
            // overlay becomes 800x800.
            double widthRatio = (double) AppState.defaultHeight / (double) bitmap.getHeight();
            double lineWidthRatio = (double) AppState.defaultWidth / (double) bitmap.getWidth();
            if (widthRatio > lineWidthRatio) {
                widthRatio = lineWidthRatio;
            }
            AppState.overlayWidth = (int) (drawView.overlayBitmap.getWidth() * widthRatio);
            AppState.overlayHeight = (int) (drawView.overlayBitmap.getHeight() * widthRatio);
            // A zero side, as when a very thin picture rounds down, skips scaling and cleanup,
            // because createScaledBitmap rejects zero sizes.
            if ((AppState.overlayHeight > 0) && (AppState.overlayWidth > 0)) {
                drawView.overlayBitmap = Bitmap.createScaledBitmap(drawView.overlayBitmap, AppState.overlayWidth, AppState.overlayHeight, true);
                // setPixel in removeWhitePixels needs a mutable bitmap, so an immutable scaled
                // result is copied into a mutable ARGB_8888 one.
                if (!drawView.overlayBitmap.isMutable()) {
                    drawView.overlayBitmap = drawView.overlayBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                removeWhitePixels(drawView.overlayBitmap);
                drawView.clearCanvas();
                // A cellSize of -1 is replaced by 1; any other value is kept.
                if (AppState.cellSize == (-1)) {
                    AppState.cellSize = 1;
                }
            }
            // Ends with the bucket tool selected, the same state the mPaint button sets:
            // gridOffsetY 0, icon 6, cellDensity 0. An exception anywhere above is printed and
            // skips these steps.
            AppState.gridOffsetY = 0;
            setToolIcons(6);
            AppState.cellDensity = 0;
            AppState.drawing = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Makes near-white pixels transparent
    private void removeWhitePixels(Bitmap bitmap) {
        // Calls getPixel and setPixel once per pixel, so an 800 by 800 overlay takes 640,000
        // checks. Writing 0 makes the pixel fully transparent.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (isNearWhite(bitmap.getPixel(x, y), whiteThreshold)) {
                    bitmap.setPixel(x, y, 0);
                }
            }
        }
    }


    /**
     * Alpha is not checked, and the comparison is strict. With threshold 30, the colour (226, 230,
     * 240) is near white but (225, 255, 255) is not.
     */
    public final boolean isNearWhite(int pixel, int threshold) {
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        int level = 255 - threshold;
        return (r > level) && (g > level) && (b > level);
    }


    /**
     * Sets up a three-column sticker grid. The list is cleared and the adapter attached before
     * loading from the intent, so the notifications there reach an adapter. A tap passes the
     * tapped sticker's pic to stickerImg.
     */
    public final void initStickerList() {
        stickerRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        stickerRecycler.setLayoutManager(gridLayoutManager);
        stickers.clear();
        stickerAdapter = new StickerRVAdapter(stickers);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Sound.play(Sound.SoundType.CLICK);
                stickerImg(((ImageItem) PaintActivity.getStickerList(PaintActivity.this).get(position)).getPic());
            }
        });
        loadStickersFromIntent();
    }

    /**
     * Parses sticker data from the intent and populates the sticker list.
     */
    public final void loadStickersFromIntent() {
        // The local list shadows the field, which is why the field is reached through
        // this.stickers below.
        List<ImageItem> stickers = null;
        String jsonData = getIntent().getStringExtra("sticker");
        if (jsonData != null && !jsonData.isEmpty()) {
            stickers = new com.google.gson.Gson().fromJson(jsonData, new TypeToken<List<ImageItem>>() {
            }.getType());
        }
        // A missing or empty extra, or an empty JSON list, leaves the field's list as it is.
        if (stickers != null && stickers.size() != 0) {
            this.stickers.clear();
            for (final ImageItem imageItem : stickers) {
                // Entries whose pic starts with "file" are kept as they are. Entries starting with
                // "http" use a cached copy when AppUtils finds one, and are downloaded otherwise
                // when a network is connected. Any other entry is dropped, as is an http entry
                // with neither a cached copy nor a network.
                if (imageItem.getPic().startsWith("file")) {
                    this.stickers.add(imageItem);
                } else if (imageItem.getPic().startsWith("http")) {
                    String filename = AppUtils.getFileNameFromUrl(imageItem.getPic());
                    String bitmapName = AppUtils.makeBitmapFileName(imageItem.getPic());
                    String localUrl = AppUtils.getCachedFileUrl(this, bitmapName, filename);
                    if (localUrl != null) {
                        imageItem.setPic(localUrl);
                        this.stickers.add(imageItem);
                    } else if (AppUtils.isNetworkConnected(this)) {
                        // A download adds its sticker later, from this callback, so downloaded
                        // stickers can appear after the cached ones, in a different order from the
                        // extra.
                        AppUtils.downloadFile(this, imageItem.getPic(), bitmapName, filename, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(final String url) {
                                imageItem.setPic(url);
                                getStickerList(PaintActivity.this).add(imageItem);
                                if (getStickerAdapter(PaintActivity.this) != null) {
                                    getStickerAdapter(PaintActivity.this).notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
            // Covers the entries added synchronously in the loop above.
            if (this.stickerAdapter != null) {
                this.stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds the views and registers this activity as the click listener, then sets up zoom and
     * stickers. It must run before setupHorizontalMenu and the drawer setup, which read these
     * fields.
     */
    public void bindViews() {
        stickersButton = findViewById(R.id.stickers);
        stickerPanel = findViewById(R.id.lay_sticker);
        stickerRecycler = findViewById(R.id.st_recyclerview);
        popUpPicker = findViewById(R.id.lay_popUpPicker);
        pickerContainer = findViewById(R.id.picker_container);
        closePickerButton = findViewById(R.id.close_picker);
        colorHistory = findViewById(R.id.col_history);
        layer = findViewById(R.id.layer);
        zoomButton = findViewById(R.id.zoom);
        zoomButton.setOnClickListener(this);
        horizontalSeekBar = findViewById(R.id.seekbar_hor);
        verticalSeekBar = findViewById(R.id.seekbar_var);
        seekBarLayout = findViewById(R.id.seekbar_lay);
        zoomFrame = findViewById(R.id.zoomFrame);
        menuRecycler = findViewById(R.id.horizontal_recycler_view);
        menuFrame = findViewById(R.id.horizontal_recycler_view_frameview);
        topScrollView = findViewById(R.id.leftTop);
        drawView = findViewById(R.id.draw);
        penButton = findViewById(R.id.pen);
        colorTypeButton = findViewById(R.id.choose_colortype);
        backButton = findViewById(R.id.back);
        eraserButton = findViewById(R.id.eraser);
        saveButton = findViewById(R.id.save);
        newPageButton = findViewById(R.id.newPage);
        shareButton = findViewById(R.id.share);
        paintButton = findViewById(R.id.mPaint);
        previewView = findViewById(R.id.iv);
        penButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        newPageButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);
        colorTypeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        closePickerButton.setOnClickListener(this);
        setupZoomListeners();
        initStickerList();
        // The picker starts hidden; showPopUpPicker and hidePopUpPickerAnimated toggle it.
        popUpPicker.setVisibility(View.GONE);
    }


    /**
     * Marks the selected history slot at 0.9 scale and resets the others to 1.0, then slides the
     * picker up from 2000 px below over 500 ms.
     */
    public void showPopUpPicker() {
        selectedColorIndex = (selectedColorIndex >= 0 && selectedColorIndex < 5) ? selectedColorIndex : 0;
        for (int i = 0; i < palette.length; i++) {
            if (i == selectedColorIndex) {
                colorHistory.getChildAt(i).setScaleX(0.9f);
                colorHistory.getChildAt(i).setScaleY(0.9f);
            } else {
                colorHistory.getChildAt(i).setScaleX(1.0f);
                colorHistory.getChildAt(i).setScaleY(1.0f);
            }
        }
        TranslateAnimation translateAnim = new TranslateAnimation(0.0f, 0.0f, 2000.0f, 0.0f);
        translateAnim.setDuration(500);
        popUpPicker.setVisibility(View.VISIBLE);
        popUpPicker.startAnimation(translateAnim);
        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The layer behind is hidden while the picker is up. The close button stays
                // disabled until the slide ends, so it cannot start a hide in mid-slide.
                layer.setVisibility(View.GONE);
                popUpPicker.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Puts a ColorPickerDialog view into pickerContainer, seeded with the selected slot's colour.
     * Each colorHistory child gets a click handler that makes its slot current.
     */
    public void setupColorHistory() {
        colorPicker = new ColorPickerDialog(this);
        this.colorPicker.setInitialColor(this.palette[this.selectedColorIndex]);
        this.colorPicker.setColorListener(new ColorListener() {
            @Override
            public void onColorChanged(int color, boolean fromUser, boolean shouldPropagate) {
                // Each change updates currentColor, the selected slot and that slot's tint, then
                // rebinds the menu so the custom cell shows the colour. The active colour follows
                // only in colour mode with the custom cell (1) ticked; the backgrounds are set
                // either way, from whatever AppState.gridOffsetX holds.
                try {
                    PaintActivity.this.currentColor = color;
                    PaintActivity.this.palette[PaintActivity.this.selectedColorIndex] = color;
                    ((ImageView) colorHistory.getChildAt(PaintActivity.this.selectedColorIndex)).setColorFilter(palette[selectedColorIndex]);
                    PaintActivity.this.colorChanged = true;
                    PaintActivity.this.menuAdapter.notifyDataSetChanged();
                    if (AppState.useBitmap == 0 && PaintActivity.this.selectedMenuIndex == 1) {
                        AppState.gridOffsetX = PaintActivity.this.currentColor;
                    }
                    PaintActivity.this.menuFrame.setBackgroundColor(AppState.gridOffsetX);
                    PaintActivity.this.topScrollView.setBackgroundColor(AppState.gridOffsetX);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        this.pickerContainer.removeAllViews();
        this.pickerContainer.addView(this.colorPicker);
        for (int i = 0; i < this.colorHistory.getChildCount(); i++) {
            // Copied into a final local so that each click handler keeps its own slot number.
            final int slot = i;
            this.colorHistory.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintActivity.this.animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    PaintActivity.this.selectedColorIndex = slot;
                    PaintActivity.this.colorPicker.setInitialColor(PaintActivity.this.palette[PaintActivity.this.selectedColorIndex]);
                    // A slot tap makes its colour both currentColor and the active colour, and
                    // sends it to the canvas and both backgrounds.
                    AppState.gridOffsetX = PaintActivity.this.currentColor = PaintActivity.this.palette[slot];
                    PaintActivity.this.menuAdapter.notifyDataSetChanged();
                    PaintActivity.this.drawView.setPathColor(AppState.gridOffsetX);
                    PaintActivity.this.menuFrame.setBackgroundColor(AppState.gridOffsetX);
                    PaintActivity.this.topScrollView.setBackgroundColor(AppState.gridOffsetX);
                    for (int j = 0; j < PaintActivity.this.palette.length; j++) {
                        if (j == PaintActivity.this.selectedColorIndex) {
                            PaintActivity.this.colorHistory.getChildAt(j).setScaleX(0.9f);
                            PaintActivity.this.colorHistory.getChildAt(j).setScaleY(0.9f);
                        } else {
                            PaintActivity.this.colorHistory.getChildAt(j).setScaleX(1.0f);
                            PaintActivity.this.colorHistory.getChildAt(j).setScaleY(1.0f);
                        }
                    }
                }
            });
        }
    }



    /**
     * usePattern is static, so the choice is seen by the adapter and by every instance.
     * AppState.useBitmap must be stored before the list is loaded, because setMenuItems reads it
     * to pick the preselected index.
     */
    public void selectColorOption(DrawerLayout drawerLayout, View view, int fillMode, boolean usePattern) {
        this.usePattern = false;
        drawerLayout.closeDrawer(view);
        AppState.useBitmap = fillMode;
        // The flag is reset here because this method closes the drawer itself.
        this.colorDrawerOpen = false;
        this.usePattern = usePattern;
        setMenuItems(getMenuItems(fillMode));
    }

    /**
     * Picking a size also switches to the pen tool (gridOffsetY 1) and stores the size in
     * AppState.brushSize. leaveEraserMode and resetPaintTool later copy that value into
     * cellDensity.
     */
    public void selectBrushSize(DrawerLayout drawerLayout, View view, int brushSize) {
        AppState.gridOffsetY = 1;
        drawerLayout.closeDrawer(view);
        Sound.play(Sound.SoundType.SELECT);
        this.brushDrawerOpen = false;
        AppState.brushSize = brushSize;
        AppState.drawing = false;
    }

    /**
     * Shows and enables the colour drawer layout. onClick calls it before openDrawer, because a
     * GONE layout shows nothing.
     */
    public void unlockColorDrawer(DrawerLayout drawerLayout) {
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.setFocusable(true);
        drawerLayout.setClickable(true);
        drawerLayout.setEnabled(true);
    }

    /**
     * Same steps as hideDrawer; the brush drawer's close callback and onResume use it.
     */
    public void lockDrawer(DrawerLayout drawerLayout) {
        drawerLayout.setVisibility(View.GONE);
        drawerLayout.setFocusable(false);
        drawerLayout.setClickable(false);
        drawerLayout.setEnabled(false);
    }

    /**
     * Shows and enables the brush drawer layout before the pen button opens the drawer.
     */
    public void unlockBrushDrawer(DrawerLayout drawerLayout) {
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.setFocusable(true);
        drawerLayout.setClickable(true);
        drawerLayout.setEnabled(true);
    }

    /**
     * Sets up the colour drawer. Its four entries choose colours (0), patterns (1), icons (2) or
     * textures (3), and a drawer listener hides the layout when the drawer closes.
     */
    public void initColorDrawer() {
        this.colorDrawerLayout = (DrawerLayout) findViewById(R.id.dr_layout_color);
        this.colorDrawer = findViewById(R.id.drawer_color);
        // A touch that reaches the drawer layout closes both drawers, resets both flags and is
        // consumed.
        this.colorDrawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PaintActivity.this.brushDrawerLayout.closeDrawer(PaintActivity.this.brushDrawer);
                PaintActivity.this.colorDrawerLayout.closeDrawer(PaintActivity.this.colorDrawer);
                PaintActivity.this.brushDrawerOpen = false;
                PaintActivity.this.colorDrawerOpen = false;
                return true;
            }
        });
        View colorSize1 = findViewById(R.id.ivColorSize1);
        View colorSize2 = findViewById(R.id.ivColorSize2);
        View colorSize3 = findViewById(R.id.ivColorSize3);
        View colorSize4 = findViewById(R.id.ivColorSize4);
        this.colorDrawerLayout.closeDrawer(this.colorDrawer);
        this.colorDrawerOpen = false;
        colorSize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaintActivity.this.drawView.freeDrawMode = true;
                PaintActivity.this.textureMode = false;
                PaintActivity.this.selectColorOption(PaintActivity.this.colorDrawerLayout, PaintActivity.this.colorDrawer, 0, false);
                AppState.useBitmap = 0;
            }
        });
        colorSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaintActivity.this.drawView.freeDrawMode = true;
                PaintActivity.this.textureMode = false;
                // Modes 1 and 2 both pass usePattern true, so icons are applied through setPattern
                // like patterns.
                PaintActivity.this.selectColorOption(PaintActivity.this.colorDrawerLayout, PaintActivity.this.colorDrawer, 1, true);
                AppState.useBitmap = 1;
            }
        });
        colorSize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaintActivity.this.drawView.freeDrawMode = true;
                PaintActivity.this.textureMode = false;
                PaintActivity.this.selectColorOption(PaintActivity.this.colorDrawerLayout, PaintActivity.this.colorDrawer, 2, true);
                AppState.useBitmap = 2;
            }
        });
        colorSize4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For textures, the flags and AppState.useBitmap 3 are set at once, and
                // pickerPending keeps the first text entry from being applied. The list itself
                // loads 100 ms later through a Handler on this thread's looper.
                PaintActivity.this.animateClick(v);
                PaintActivity.this.textureMode = true;
                AppState.useBitmap = 3;
                PaintActivity.this.pickerPending = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PaintActivity.this.selectColorOption(PaintActivity.this.colorDrawerLayout, PaintActivity.this.colorDrawer, 3, false);
                    }
                }, 100);
            }
        });
        // ActionBarDrawerToggle serves here only as a drawer listener, with a Toolbar that is not
        // added to any layout; the two strings are its open and close descriptions.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.colorDrawerLayout, new Toolbar(this), R.string.app_name, R.string.black_bat) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Sound.play(Sound.SoundType.DRAWER_CLOSE);
                // Closing hides the layout again so that it stops taking touches; opening keeps it
                // visible and enabled.
                PaintActivity.this.hideDrawer(PaintActivity.this.colorDrawerLayout);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Sound.play(Sound.SoundType.DRAWER);
                PaintActivity.this.unlockColorDrawer(PaintActivity.this.colorDrawerLayout);
            }
        };
        this.colorDrawerLayout.addDrawerListener(actionBarDrawerToggle);
    }

    /**
     * Same pattern as initColorDrawer, for the brush drawer. Its three entries set brush sizes 20,
     * 40 and 60 through selectBrushSize.
     */
    public void initBrushDrawer() {
        this.brushDrawerLayout = (DrawerLayout) findViewById(R.id.dr_layout_brush);
        this.brushDrawer = findViewById(R.id.drawer_brush);
        this.brushDrawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PaintActivity.this.colorDrawerLayout.closeDrawer(PaintActivity.this.colorDrawer);
                PaintActivity.this.brushDrawerLayout.closeDrawer(PaintActivity.this.brushDrawer);
                PaintActivity.this.colorDrawerOpen = false;
                PaintActivity.this.brushDrawerOpen = false;
                return true;
            }
        });
        View brushSize1 = findViewById(R.id.ivBrushSize1);
        View brushSize2 = findViewById(R.id.ivBrushSize2);
        View brushSize3 = findViewById(R.id.ivBrushSize3);
        this.brushDrawerLayout.closeDrawer(this.brushDrawer);
        this.brushDrawerOpen = false;
        brushSize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaintActivity.this.selectBrushSize(PaintActivity.this.brushDrawerLayout, PaintActivity.this.brushDrawer, 20);
            }
        });
        brushSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaintActivity.this.selectBrushSize(PaintActivity.this.brushDrawerLayout, PaintActivity.this.brushDrawer, 40);
            }
        });
        brushSize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaintActivity.this.selectBrushSize(PaintActivity.this.brushDrawerLayout, PaintActivity.this.brushDrawer, 60);
            }
        });
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.brushDrawerLayout, new Toolbar(this), R.string.app_name, R.string.black_bat) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Sound.play(Sound.SoundType.DRAWER_CLOSE);
                PaintActivity.this.lockDrawer(PaintActivity.this.brushDrawerLayout);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Sound.play(Sound.SoundType.DRAWER);
                PaintActivity.this.unlockBrushDrawer(PaintActivity.this.brushDrawerLayout);
            }
        };
        this.brushDrawerLayout.addDrawerListener(toggle);
    }

    /**
     * Highlights one tool with its _sel drawable and resets the rest: 1 pen, 3 eraser, 4 save, 5
     * new page, 6 bucket, 8 share. 2 and 7 clear every highlight, and other values change nothing.
     */
    public final void setToolIcons(int what) {
        switch (what) {
            case 1:
                this.penButton.setImageResource(R.drawable.p_menu1pencil_sel);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser);
                this.saveButton.setImageResource(R.drawable.p_menu5save);
                this.newPageButton.setImageResource(R.drawable.p_menu7close);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket);
                this.shareButton.setImageResource(R.drawable.p_menu8share);
                return;
            case 2:
                this.penButton.setImageResource(R.drawable.p_menu1pencil);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser);
                this.saveButton.setImageResource(R.drawable.p_menu5save);
                this.newPageButton.setImageResource(R.drawable.p_menu7close);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket);
                this.shareButton.setImageResource(R.drawable.p_menu8share);
                return;
            case 3:
                this.penButton.setImageResource(R.drawable.p_menu1pencil);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser_sel);
                this.saveButton.setImageResource(R.drawable.p_menu5save);
                this.newPageButton.setImageResource(R.drawable.p_menu7close);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket);
                this.shareButton.setImageResource(R.drawable.p_menu8share);
                return;
            case 4:
                this.penButton.setImageResource(R.drawable.p_menu1pencil);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser);
                this.saveButton.setImageResource(R.drawable.p_menu5save_sel);
                this.newPageButton.setImageResource(R.drawable.p_menu7close);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket);
                this.shareButton.setImageResource(R.drawable.p_menu8share);
                return;
            case 5:
                this.penButton.setImageResource(R.drawable.p_menu1pencil);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser);
                this.saveButton.setImageResource(R.drawable.p_menu5save);
                this.newPageButton.setImageResource(R.drawable.p_menu7close_sel);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket);
                this.shareButton.setImageResource(R.drawable.p_menu8share);
                return;
            case 6:
                this.penButton.setImageResource(R.drawable.p_menu1pencil);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser);
                this.saveButton.setImageResource(R.drawable.p_menu5save);
                this.newPageButton.setImageResource(R.drawable.p_menu7close);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket_sel);
                this.shareButton.setImageResource(R.drawable.p_menu8share);
                return;
            case 7:
                this.penButton.setImageResource(R.drawable.p_menu1pencil);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser);
                this.saveButton.setImageResource(R.drawable.p_menu5save);
                this.newPageButton.setImageResource(R.drawable.p_menu7close);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket);
                this.shareButton.setImageResource(R.drawable.p_menu8share);
                return;
            case 8:
                this.penButton.setImageResource(R.drawable.p_menu1pencil);
                this.eraserButton.setImageResource(R.drawable.p_menu4eraser);
                this.saveButton.setImageResource(R.drawable.p_menu5save);
                this.newPageButton.setImageResource(R.drawable.p_menu7close);
                this.paintButton.setImageResource(R.drawable.p_menu3bucket);
                this.shareButton.setImageResource(R.drawable.p_menu8share_sel);
                return;
            default:
                return;
        }
    }

    /**
     * Closes both drawers and resets their flags. The layouts themselves are hidden by the toggles
     * once a drawer finishes closing.
     */
    public void closeDrawers() {
        this.colorDrawerLayout.closeDrawer(this.colorDrawer);
        this.brushDrawerLayout.closeDrawer(this.brushDrawer);
        this.colorDrawerOpen = false;
        this.brushDrawerOpen = false;
    }

    /**
     * Dialog size comes from the screen width w: width2 = w - w/9 and height = width2 + width2/8.
     * With w 1080: 1080 - 120 gives 960 wide, and 960 + 120 gives 1080 high.
     */
    public void showSaveDialog() {
        int width = ScreenUtils.getScreenWidth();
        int width2 = width - (width / 9);
        int size = width2 + (width2 / 8);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.height = size;
        lp.width = width2;
        lp.gravity = Gravity.CENTER;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // FLAG_NOT_FOCUSABLE stays set through show() and is cleared right after, so the window
            // appears without taking focus and then accepts input for its buttons.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.port_delete_dialog);
            ImmersionBar.with(this, dialog).init();
            AppUtils.setDialogImmersive(dialog);
            ((ConstraintLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(lp);
            ImageView picture = (ImageView) dialog.findViewById(R.id.picture);
            View yesBtn = dialog.findViewById(R.id.yes);
            View noBtn = dialog.findViewById(R.id.no);
            View text_cross = dialog.findViewById(R.id.cross);
            // Only this dialog shows the cross button.
            text_cross.setVisibility(View.VISIBLE);
            TextView title = (TextView) dialog.findViewById(R.id.msg);
            picture.setImageResource(R.drawable.img_save);
            title.setText(getString(R.string.store_picture_title));
            title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/english.ttf"));
            // Yes saves and then leaves through saveAndExit. No leaves without saving through
            // onBackPressed. The cross only closes the dialog and keeps the screen open.
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintActivity.this.animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    ImmersionBar.destroy(PaintActivity.this, dialog);
                    dialog.dismiss();
                    saveAndExit();
                }
            });
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintActivity.this.animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    ImmersionBar.destroy(PaintActivity.this, dialog);
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            text_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintActivity.this.animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout and sizing as showSaveDialog, but with the delete picture, the clear title and
     * no cross handler.
     */
    public void showClearDialog(final int what) {
        int width = ScreenUtils.getScreenWidth();
        int width2 = width - (width / 9);
        int size = width2 + (width2 / 8);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.height = size;
        lp.width = width2;
        lp.gravity = Gravity.CENTER;
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.port_delete_dialog);
            ImmersionBar.with(this, dialog).init();
            // Not cancelable, so the back key and outside touches do not dismiss it; only the yes
            // and no buttons do.
            dialog.setCancelable(false);
            applyDialogImmersive(dialog);
            ((ConstraintLayout) dialog.findViewById(R.id.bg_dialog)).setLayoutParams(lp);
            ImageView picture = (ImageView) dialog.findViewById(R.id.picture);
            View yesBtn = dialog.findViewById(R.id.yes);
            View noBtn = dialog.findViewById(R.id.no);
            TextView title = (TextView) dialog.findViewById(R.id.msg);
            picture.setImageResource(R.drawable.img_delete);
            title.setText(getString(R.string.clear));
            title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/english.ttf"));
            // Yes clears the canvas through resetDrawing; No only closes the dialog.
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintActivity.this.animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    ImmersionBar.destroy(PaintActivity.this, dialog);
                    dialog.dismiss();
                    drawView.resetDrawing();
                }
            });
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaintActivity.this.animateClick(v);
                    Sound.play(Sound.SoundType.CLICK);
                    ImmersionBar.destroy(PaintActivity.this, dialog);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The canvas reaches this screen through getInstance from its first layout on, so the
        // instance is set before the layout.
        instance = this;
        // initDefaults runs before the menu is built, so getMenuItems sees useBitmap 0 and returns
        // the colour list.
        initDefaults();
        setContentView(R.layout.port_paint);
        ImmersionBar.with(this).init();
        bindViews();
        // setupHorizontalMenu must come first because setMenuItems uses menuAdapter. Passing the
        // adapter's own data back sets the colour preselection at position 2.
        setupHorizontalMenu(getMenuItems(AppState.useBitmap));
        setMenuItems(menuAdapter.getData());
        initColorDrawer();
        initBrushDrawer();
        // Comes after the menu exists, since its handlers rebind menuAdapter, and after
        // initDefaults has filled palette.
        setupColorHistory();
    }

    @Override
    public void onDestroy() {
        // Both canvas bitmaps are recycled and dropped, and AppUtils is asked to cancel its
        // downloads.
        super.onDestroy();
        if (this.drawView.canvasBitmap != null) {
            this.drawView.canvasBitmap.recycle();
            this.drawView.canvasBitmap = null;
        }
        if (this.drawView.overlayBitmap != null) {
            this.drawView.overlayBitmap.recycle();
            this.drawView.overlayBitmap = null;
        }
        AppUtils.cancelAllDownloads();
        if (instance == this) {
            instance = null;
            previewView = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every button pops and clicks first, then is routed by its id.
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);
        if (id == R.id.back) {
            // Back first asks whether to save before leaving.
            showSaveDialog();
        } else if (id == R.id.save) {
            setToolIcons(4);
            PermissionHelper.requestPermission(this, 9, new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(int requestCode, boolean granted) {
                    // Saving needs the "data" extra; without it nothing is written and no dialog
                    // appears. An exception while saving shows a message, and the drawing cache
                    // is destroyed in every granted case.
                    if (granted) {
                        drawView.setDrawingCacheEnabled(true);
                        try {
                            Sound.play(Sound.SoundType.CAMERA_CLICK_1);
                            String jsonData = getIntent().getStringExtra("data");
                            if (!TextUtils.isEmpty(jsonData)) {
                                ImageItem item = new com.google.gson.Gson().fromJson(jsonData, ImageItem.class);
                                String artworkPath = AppUtils.saveBitmapToArtwork(PaintActivity.this, drawView.getDrawingCache(), item.getPic());
                                if (artworkPath == null) {
                                    throw new IllegalStateException("The picture was not saved");
                                }
                                HistoryItem history = new HistoryItem();
                                history.setArtFile(artworkPath);
                                // Art and source file both point at the saved image; the sketch
                                // field holds this activity's class name.
                                history.setSrcFile(artworkPath);
                                history.setSketch(PaintActivity.class.getName());
                                history.setType(0);
                                HistoryCache.getInstance(PaintActivity.this).getHistoryStore().insert(history);
                                new AlertDialog.Builder(PaintActivity.this).setMessage(PaintActivity.this.getString(R.string.saved_to_gallery_message)).setPositiveButton(PaintActivity.this.getString(R.string.lbl_ok), null).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PaintActivity.this, "Could not save the picture", Toast.LENGTH_LONG).show();
                        }
                        drawView.destroyDrawingCache();
                    }
                }
            });
            // Drawers close and the picker is hidden right after the permission request is made.
            closeDrawers();
            refreshToolState();
        } else if (id == R.id.choose_colortype) {
            // Opens or closes the colour drawer according to colorDrawerOpen, making its layout
            // visible first.
            this.drawView.freeDrawMode = true;
            unlockColorDrawer(this.colorDrawerLayout);
            if (!this.colorDrawerOpen) {
                this.colorDrawerLayout.openDrawer(this.colorDrawer);
                this.colorDrawerOpen = true;
            } else {
                this.colorDrawerLayout.closeDrawer(this.colorDrawer);
                this.colorDrawerOpen = false;
            }
            refreshToolState();
        } else if (id == R.id.pen) {
            // Pen: tool 1, icon 1, and the brush drawer toggles. Texture mode falls back to
            // colours, and the list is reloaded so that its preselection applies. pickerPending is
            // cleared after setMenuItems but before the rows are rebound, so the bind still
            // applies the pending entry.
            this.textureMode = false;
            this.drawView.freeDrawMode = true;
            AppState.gridOffsetY = 1;
            AppState.drawing = false;
            setToolIcons(1);
            unlockBrushDrawer(this.brushDrawerLayout);
            if (!this.brushDrawerOpen) {
                this.brushDrawerLayout.openDrawer(this.brushDrawer);
                this.brushDrawerOpen = true;
            } else {
                this.brushDrawerLayout.closeDrawer(this.brushDrawer);
                this.brushDrawerOpen = false;
            }
            if (AppState.useBitmap == 3) {
                AppState.useBitmap = 0;
            }
            setMenuItems(getMenuItems(AppState.useBitmap));
            if (this.pickerPending) {
                this.pickerPending = false;
            }
            refreshToolState();
        } else if (id == R.id.eraser) {
            // Eraser: tool 2, with cellDensity from AppState.sampleStep. pickerPending is set so
            // that a pending preselection, which starts with leaveEraserMode, cannot switch the
            // canvas back to the pen.
            this.drawView.freeDrawMode = true;
            setToolIcons(3);
            AppState.gridOffsetY = 2;
            AppState.cellDensity = AppState.sampleStep;
            AppState.drawing = true;
            closeDrawers();
            this.pickerPending = true;
            refreshToolState();
        } else if (id == R.id.mPaint) {
            // Bucket: tool 0 and cellDensity 0, the state setupCanvas also ends in. Like the pen,
            // it drops texture mode and reloads the list.
            this.drawView.freeDrawMode = true;
            setToolIcons(6);
            AppState.gridOffsetY = 0;
            AppState.cellDensity = 0;
            AppState.drawing = false;
            closeDrawers();
            if (AppState.useBitmap == 3) {
                AppState.useBitmap = 0;
            }
            setMenuItems(getMenuItems(AppState.useBitmap));
            if (this.pickerPending) {
                this.pickerPending = false;
            }
            refreshToolState();
        } else if (id == R.id.newPage) {
            setToolIcons(5);
            showClearDialog(-1);
            closeDrawers();
            refreshToolState();
        } else if (id == R.id.share) {
            setToolIcons(8);
            // Share uses the view's drawing cache, which is enabled only for this call and
            // destroyed right after.
            this.drawView.setDrawingCacheEnabled(true);
            AppUtils.shareBitmapImage(this, this.drawView.getDrawingCache(), "", "");
            this.drawView.destroyDrawingCache();
            closeDrawers();
            refreshToolState();
        } else if (id == R.id.close_picker) {
            // Closing the picker rebinds the menu only when a colour changed; refreshToolState
            // hides the picker when the debounce allows.
            if (this.colorChanged) {
                this.menuAdapter.notifyDataSetChanged();
            }
            this.colorChanged = false;
            refreshToolState();
        } else if (id == R.id.stickers) {
            // Opening or closing the sticker panel turns free drawing off. It stays off until a
            // tool button, a drawer entry, or a colour or pattern tap sets it again.
            this.drawView.freeDrawMode = false;
            if (this.stickerPanel.getVisibility() == View.VISIBLE) {
                this.stickerPanel.setVisibility(View.GONE);
            } else {
                this.stickerPanel.setVisibility(View.VISIBLE);
            }
            refreshToolState();
        } else if (id == R.id.zoom) {
            // Both bars are reset to 0 first, so a new zoom starts with its pivot at the top-left;
            // the SeekBars then move the pivot while zoomed.
            this.horizontalSeekBar.setProgress(0);
            this.verticalSeekBar.setProgress(0);
            if (this.zoomed) {
                this.seekBarLayout.setVisibility(View.GONE);
                zoomView(Float.valueOf(1.0f), Float.valueOf(1.0f), new PointF(0.0f, 0.0f));
                this.zoomed = false;
                this.zoomButton.setImageResource(R.drawable.zoom_game_in);
            } else {
                this.seekBarLayout.setVisibility(View.VISIBLE);
                zoomView(Float.valueOf(2.0f), Float.valueOf(2.0f), new PointF(0.0f, 0.0f));
                this.zoomed = true;
                this.zoomButton.setImageResource(R.drawable.zoom_game_out);
            }
            refreshToolState();
        }
    }

    /**
     * Slides the picker 2000 px down over 500 ms. The layer shows at the start, and the picker
     * becomes GONE only at the end, so it stays visible while it moves.
     */
    public void hidePopUpPickerAnimated() {
        TranslateAnimation translateAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, 2000.0f);
        translateAnim.setDuration(500);
        popUpPicker.startAnimation(translateAnim);
        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                layer.setVisibility(View.VISIBLE);
                popUpPicker.setVisibility(View.GONE);
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                layer.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Blocks picker toggling for 700 ms, longer than the 500 ms slide. The re-enable is posted on
     * the main looper.
     */
    public void enableMenuToggleAfterDelay() {
        this.canToggleMenu = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PaintActivity.this.canToggleMenu = true;
            }
        }, 700);
    }

    /**
     * Hides the status and navigation bars of a dialog. From API 30 it uses the
     * WindowInsetsController, with bars shown briefly on a swipe; below that it uses the legacy
     * system UI flags. A null dialog or window does nothing.
     */
    public void applyDialogImmersive(Dialog dialog) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(false);
                if (window.getInsetsController() != null) {
                    window.getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                return;
            }
            // Below API 30.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Called after most tool buttons. When the debounce allows, it starts a new 700 ms block and
     * hides an open picker; while blocked, the picker stays as it is.
     */
    public void refreshToolState() {
        if (this.canToggleMenu) {
            enableMenuToggleAfterDelay();
            if (this.popUpPicker.getVisibility() == View.VISIBLE) {
                hidePopUpPickerAnimated();
            }
        }
    }

    /**
     * Sets the colour resolved from color_new and ticks position 2. In the colour list that
     * position is the entry built from c1_red1 and color_new, so the tick and the colour agree.
     */
    public void resetToDefaultColor() {
        int color = ContextCompat.getColor(this, R.color.color_new);
        AppState.gridOffsetX = color;
        this.menuFrame.setBackgroundColor(color);
        this.topScrollView.setBackgroundColor(AppState.gridOffsetX);
        resetPaintTool();
        this.selectedMenuIndex = 2;
        this.menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Does not call the superclass. The panel and drawers close, and the activity finishes,
        // when the ad listener reports onAdClosed.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int forBack) {
                if (stickerPanel.getVisibility() == View.VISIBLE) {
                    stickerPanel.setVisibility(View.GONE);
                }
                closeDrawers();
                finish();
            }
        });
    }


    /**
     * Static accessors that let the anonymous callbacks reach the sticker adapter and list.
     */
    public static StickerRVAdapter getStickerAdapter(PaintActivity activity) {
        return activity.stickerAdapter;
    }

    public static List getStickerList(PaintActivity activity) {
        return activity.stickers;
    }

    /**
     * Switches from the eraser back to the pen.
     */
    public void leaveEraserMode() {
        // Acts only when the tool is the eraser (2). The brush width comes back from
        // AppState.brushSize, and the final setToolIcons call leaves the pen highlighted.
        if (AppState.gridOffsetY == 2) {
            setToolIcons(2);
            AppState.gridOffsetY = 1;
            AppState.cellDensity = AppState.brushSize;
            AppState.drawing = false;
            setToolIcons(1);
        }
    }

    /**
     * After one second on the main looper, plays a random touch sound if the canvas has no overlay
     * bitmap at that moment.
     */
    public void scheduleClearCheck() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PaintActivity.this.drawView.overlayBitmap == null) {
                    TouchSoundPlayer.playRandom();
                }
            }
        }, 1000);
    }

    public void clearCache() {
        TouchSoundPlayer.playRandom();
    }

    /**
     * Sets the same pen state as leaveEraserMode, but whatever the current tool is.
     */
    public void resetPaintTool() {
        setToolIcons(1);
        AppState.gridOffsetY = 1;
        AppState.cellDensity = AppState.brushSize;
        AppState.drawing = false;
    }

    public void resetCounter() {
        AppState.pixelOffset = 0;
    }

    /**
     * Same save steps as the save button, but without the confirmation alert. On success, or when
     * there is no "data" extra, it leaves through onBackPressed. On an exception it shows the
     * message and stays, and a denied permission does nothing.
     */
    public void saveAndExit() {
        PermissionHelper.requestPermission(this, 9, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int requestCode, boolean granted) {
                if (granted) {
                    drawView.setDrawingCacheEnabled(true);
                    try {
                        Sound.play(Sound.SoundType.CAMERA_CLICK_1);
                        String jsonData = getIntent().getStringExtra("data");
                        if (!TextUtils.isEmpty(jsonData)) {
                            ImageItem item = new com.google.gson.Gson().fromJson(jsonData, ImageItem.class);
                            String artworkPath = AppUtils.saveBitmapToArtwork(PaintActivity.this, drawView.getDrawingCache(), item.getPic());
                            if (artworkPath == null) {
                                throw new IllegalStateException("The picture was not saved");
                            }
                            HistoryItem history = new HistoryItem();
                            history.setArtFile(artworkPath);
                            history.setSrcFile(artworkPath);
                            history.setSketch(PaintActivity.class.getName());
                            history.setType(0);
                            HistoryCache.getInstance(PaintActivity.this).getHistoryStore().insert(history);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PaintActivity.this, "Could not save the picture", Toast.LENGTH_LONG).show();
                        drawView.destroyDrawingCache();
                        return;
                    }
                    drawView.destroyDrawingCache();
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Swaps the list on the existing adapter and preselects position 2 in colour mode or 0
     * otherwise. Colours reach the canvas later, through updateSelection on bind. The pattern and
     * icon cases below pass patt_20 for mode 1 and g_12 for mode 2.
     */
    public final void setMenuItems(List<PaletteEntry> items) {
        this.menuAdapter.setNewData(items);
        if (AppState.useBitmap == 0) {
            this.pendingSelection = 2;
        } else {
            this.pendingSelection = 0;
        }
        this.selectedMenuIndex = this.pendingSelection;
        this.menuAdapter.notifyDataSetChanged();

        // pattern and icon fills apply the preselected pattern

        int fillMode = AppState.useBitmap;
        if (fillMode == 2 || fillMode == 1) {

            this.drawView.setPattern(items.get(this.pendingSelection).getLabel());
        }
    }

    /**
     * The pivot is set before the scale, so scaling happens about the given point; the zoom button
     * passes (0, 0) with 1x or 2x.
     */
    public void zoomView(Float scaleX, Float scaleY, PointF pivot) {
        zoomFrame.setPivotX(pivot.x);
        zoomFrame.setPivotY(pivot.y);
        zoomFrame.setScaleX(scaleX);
        zoomFrame.setScaleY(scaleY);
    }

    /**
     * Starts the pop_in_low animation on the tapped view.
     */
    public void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

}
