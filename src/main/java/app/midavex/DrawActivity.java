/*
 * Runs a drawing screen: a DrawView canvas, tool buttons, one horizontal list of options and a
 * slide-up panel of custom colours. The pen, shape and colour buttons each rebuild the list with
 * their own adapter, and tapping an item pushes a draw type, shape or colour into drawView.
 * Colours chosen in the panel or its five slots go both to drawView and to the static AppState,
 * which other screens read. Back opens a save dialog that can store the bitmap or leave; the tick
 * passes the bitmap on through AppState.currentPicture. onCreate must load the layout and run
 * initAudio and findViews before loadStyles and setupColorPicker, because those use the bound
 * views.
 */
package app.midavex;

import app.colorpicker.ColorPickerDialog;
import data.DisplayUtils;
import data.ImageSaver2;

import app.main.SoundPlayer;
import app.main.MainActivity;
import app.main.MusicPlayer;
import app.prefs.PrefsStore;
import app.main.AppState;

import app.coloring3.DrawingActivity;

import app.R;

import color.ColorListener;

import brush.BrushIcon;
import app.dialog2.GridLayout2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AppUtils;
import com.common.tools.PermissionHelper;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.union.utils.AdPosType;

import java.util.ArrayList;

import ads.mediation.EmptyFullScreenAdListener;

public class DrawActivity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Click gate. lockClicksBriefly clears it for one second, and only dismissPicker and the tick
     * branch of onClick check it.
     */
    public boolean canClick = true;
    public DrawView drawView;
    public View layerView;
    /**
     * Last colour taken from the picker or a slot. Every change is copied to AppState.color and
     * used to tint colorPickerButton.
     */
    public int currentColor;
    /**
     * Index into both customColors and the children of colorHistory. showPicker resets any value
     * outside 0..4 to 0.
     */
    public int currentSlot = 0;
    /**
     * One RecyclerView is shared by the style, colour and shape lists, so each load method
     * replaces its adapter.
     */
    public RecyclerView optionList;

    public ImageView hidePicker;
    public ImageView shapeButton;
    public ImageView colorButton;
    public ImageView eraserButton;
    public ImageView undoButton;
    public ImageView colorPickerButton;
    public ImageView tickButton;
    public ImageView closePickerButton;
    public ConstraintLayout popUpPicker;
    public LinearLayout pickerContainer;
    public LinearLayout colorHistory;
    public ColorPickerDialog colorPicker;
    /**
     * Five custom colour slots, created in onCreate. The scaling loops call
     * colorHistory.getChildAt(i) for every index here, so colorHistory needs at least this many
     * children.
     */
    public int[] customColors;
    public RelativeLayout topAdLayout;
    public PrefsStore prefs;
    public ColorAdapter colorAdapter;
    /**
     * Serves both the style list and the shape list. shapeItems is shared the same way, so it
     * holds whichever set was loaded last.
     */
    public DrawTypeAdapter brushAdapter;
    public ArrayList<BrushIcon> shapeItems = new ArrayList<>();
    public ArrayList<GridLayout2> colorItems= new ArrayList<>();
    /**
     * Set by every change made in the picker and cleared when the close button is tapped, which
     * then also clears the list's colour highlight.
     */
    public boolean colorChanged = false;

    /**
     * Slides the panel 2000 px down over 500 ms. The panel turns GONE only when the animation
     * ends, and the close button stays disabled in between so the exit cannot restart mid-slide.
     * layerView, which showPicker hides, is shown again.
     */
    public final void animatePickerOut() {
        Animation slideOut = new TranslateAnimation(0, 0, 0, 2000);
        slideOut.setDuration(500);
        popUpPicker.startAnimation(slideOut);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                layerView.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                layerView.setVisibility(View.VISIBLE);
                popUpPicker.setVisibility(View.GONE);
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation a) {}
        });
    }

    /**
     * Does nothing while clicks are locked. Otherwise it locks clicks for a second and slides the
     * panel out, but only if the panel is currently visible.
     */
    public void dismissPicker(boolean click) {
        if (!canClick) return;
        lockClicksBriefly();

        if (popUpPicker.getVisibility() == View.VISIBLE) {
            animatePickerOut();
        }
    }

    /**
     * Posts the reset to the main looper after 1000 ms. Both callers return early while canClick
     * is false, so only one reset is pending at a time.
     */
    public final void lockClicksBriefly() {
        canClick = false;
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> canClick = true, 1_000);
    }

    public SoundPlayer soundPlayer;
    public MusicPlayer musicPlayer;

    /**
     * The music player loops the coloring track. onPause and onStop pause it, onResume resumes it,
     * and onDestroy releases both players.
     */
    public void initAudio() {
        soundPlayer = new SoundPlayer(this);
        musicPlayer = new MusicPlayer();
        musicPlayer.loadLooping(this, R.raw.coloring);
    }

    /**
     * Every button here routes to this activity's onClick, which branches on the view id. The
     * picker starts hidden, so the first col_picker tap takes the showPicker branch.
     */
    public final void findViews() {
        hidePicker = findViewById(R.id.pen);
        shapeButton = findViewById(R.id.shape);
        colorButton = findViewById(R.id.color);
        undoButton = findViewById(R.id.undo);
        eraserButton = findViewById(R.id.eraser);
        colorPickerButton = findViewById(R.id.col_picker);
        tickButton = findViewById(R.id.tick);
        optionList = findViewById(R.id.recyclerView);
        drawView = findViewById(R.id.drawView);
        layerView = findViewById(R.id.layer);
        colorHistory = findViewById(R.id.col_history);
        popUpPicker =  findViewById(R.id.lay_popUpPicker);
        pickerContainer =  findViewById(R.id.picker_container);
        closePickerButton =  findViewById(R.id.close_picker);

        hidePicker.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        tickButton.setOnClickListener(this);
        closePickerButton.setOnClickListener(this);

        optionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        popUpPicker.setVisibility(View.GONE);
    }

    /**
     * The three list selections are kept separately, so returning to a list restores its
     * highlight. For colours, -1 means no entry.
     */
    public int selectedStyleIndex;
    public int selectedColorIndex;
    public int selectedShapeIndex;

    /**
     * Rebuilds the six stroke styles; the last constructor argument is the draw type, 0 to 5. The
     * stored selection is applied straight away, so the pen button restores the stroke after the
     * eraser or a shape. For example, selectedStyleIndex 3 gives the rainbow item, and type 3 goes
     * to both setDRAW_TYPE and setPathEffect.
     */
    public final void loadStyles() {

        shapeItems.clear();
        shapeItems.add(new BrushIcon(R.drawable.style_glow, 0, 0, 0));
        shapeItems.add(new BrushIcon(R.drawable.style_glow_dotted, 0, 0, 1));
        shapeItems.add(new BrushIcon(R.drawable.style_glow_dashed, 0, 0, 2));
        shapeItems.add(new BrushIcon(R.drawable.style_rainbow, 0, 0, 3));
        shapeItems.add(new BrushIcon(R.drawable.style_raibow_glow, 0, 0, 4));
        shapeItems.add(new BrushIcon(R.drawable.style_line, 0, 0, 5));
        brushAdapter = new DrawTypeAdapter(this, shapeItems);
        optionList.setAdapter(brushAdapter);
        brushAdapter.setSelectedPosition(selectedStyleIndex);
        drawView.setDRAW_TYPE(shapeItems.get(selectedStyleIndex).getType());

        drawView.setPathEffect(shapeItems.get(selectedStyleIndex).getType());
        brushAdapter.addOnItemClickListener(new DrawTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                soundPlayer.playClick();
                // Index 0 highlights the pen icon, so a list tap always shows which tool is
                // active.
                updateToolIcons(0);
                selectedStyleIndex = position;
                drawView.setDRAW_TYPE(shapeItems.get(position).getType());
                drawView.setPathEffect(shapeItems.get(position).getType());
            }
        });
    }

    /**
     * Entry 0 is the rainbow splash with colour 0 and flag true; entries 1 to 20 carry colour
     * resource ids. Unlike loadStyles and loadShapes, loading applies nothing to drawView, and
     * only a tap changes the colour.
     */
    public final void loadColors() {
        colorItems.clear();
        colorItems.add(new GridLayout2(R.drawable.paintsplash_rainbow, 0, true));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color1, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color2, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color3, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color4, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color5, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color6, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color7, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color8, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color9, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color10, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color11, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color12, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color13, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color14, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color15, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color16, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color17, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color18, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color19, false));
        colorItems.add(new GridLayout2(R.drawable.paintsplash, R.color.d_color20, false));
        colorAdapter = new ColorAdapter(this, colorItems);
        optionList.setAdapter(colorAdapter);
        colorAdapter.setSelectedPosition(selectedColorIndex);
        colorAdapter.addOnItemClickListener(new ColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( int position) {
                soundPlayer.playClick();
                updateToolIcons(2);
                selectedColorIndex = position;
                // The rainbow entry only switches AppState.randomColors on and leaves the path
                // colour unchanged. Any other entry switches it off and sets a fixed colour.
                if (position==0) {
                    AppState.randomColors = true;
                }
                else {
                    AppState.randomColors = false;
                    // getRows returns the second constructor argument, the colour resource id. For
                    // example, position 5 resolves R.color.d_color5 to a packed colour.
                    drawView.setPathColor(ContextCompat.getColor(getApplicationContext(),
                            colorItems.get(position).getRows() ));
                }
            }
        });
    }

    /**
     * Clears the list highlight first, since a colour from the panel replaces it. The current slot
     * is shrunk to 0.9 scale as its highlight and the others are reset to 1. The panel then slides
     * up from 2000 px below over 500 ms, and close stays disabled until it lands.
     */
    public final void showPicker() {
        clearColorSelection();
        // Valid slots are 0 to 4, one per entry of customColors.
        if (currentSlot < 0 || currentSlot >= 5) {
            currentSlot = 0;
        }
        for(int i=0; i < customColors.length; i++){
            if(i == currentSlot){
                colorHistory.getChildAt(i).setScaleX(0.9f);
                colorHistory.getChildAt(i).setScaleY(0.9f);
            }else{
                colorHistory.getChildAt(i).setScaleX(1f);
                colorHistory.getChildAt(i).setScaleY(1f);
            }
        }

        Animation slideIn = new TranslateAnimation(0, 0, 2000, 0);
        slideIn.setDuration(500);
        popUpPicker.setVisibility(View.VISIBLE);
        popUpPicker.startAnimation(slideIn);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                layerView.setVisibility(View.GONE);
                popUpPicker.setVisibility(View.VISIBLE);
                closePickerButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                closePickerButton.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation a) {}
        });
    }

    /**
     * Items 0 to 10 are type 6 with shapeType 0 to 10. Items 11 onward are type 7, and their image
     * resource is what gets stamped. For example, index 12 is pattern1, so drawView gets type 7
     * and the pattern1 drawable.
     */
    public final void loadShapes() {
        // type 6 items draw a built-in shape, type 7 items stamp their image
        shapeItems.clear();
        shapeItems.add(new BrushIcon(R.drawable.shape1, 0, 0, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape2, 0, 1, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape3, 0, 2, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape4, 0, 3, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape5, 0, 4, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape6, 0, 5, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape7, 0, 6, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape8, 0, 7, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape9, 0, 8, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape10, 0, 9, 6));
        shapeItems.add(new BrushIcon(R.drawable.shape11, 0, 10, 6));
        shapeItems.add(new BrushIcon(R.drawable.bubble_img, R.drawable.bubble_img, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern1, R.drawable.pattern1, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern2, R.drawable.pattern2, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern3, R.drawable.pattern3, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern4, R.drawable.pattern4, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern5, R.drawable.pattern5, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern6, R.drawable.pattern6, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern7, R.drawable.pattern7, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern8, R.drawable.pattern8, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern9, R.drawable.pattern9, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern10, R.drawable.pattern10, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern11, R.drawable.pattern11, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern12, R.drawable.pattern12, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern13, R.drawable.pattern13, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern14, R.drawable.pattern14, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern15, R.drawable.pattern15, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern16, R.drawable.pattern16, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern17, R.drawable.pattern17, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern18, R.drawable.pattern18, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern19, R.drawable.pattern19, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern20, R.drawable.pattern20, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern21, R.drawable.pattern21, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern22, R.drawable.pattern22, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern23, R.drawable.pattern23, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern24, R.drawable.pattern24, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern25, R.drawable.pattern25, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern26, R.drawable.pattern26, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern27, R.drawable.pattern27, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern28, R.drawable.pattern28, 0, 7));
        shapeItems.add(new BrushIcon(R.drawable.pattern29, R.drawable.pattern29, 0, 7));
        brushAdapter = new DrawTypeAdapter(this, shapeItems);
        optionList.setAdapter(brushAdapter);
        // As with styles, the stored shape is applied on load, so tapping the shape button makes
        // the last chosen shape the active tool again.
        brushAdapter.setSelectedPosition(selectedShapeIndex);
        BrushIcon brush = shapeItems.get(selectedShapeIndex);
        if (brush.getType() == 6) {
            drawView.setDRAW_TYPE(brush.getType());
            drawView.setShapeType(brush.getShapeType());
        }
        else if (brush.getType() == 7) {
            drawView.setDRAW_TYPE(brush.getType());
            drawView.setShapeImg(ContextCompat.getDrawable(getApplicationContext(),
                    brush.getImageRes()));
        }
        brushAdapter.addOnItemClickListener(new DrawTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( int position) {
                soundPlayer.playClick();
                updateToolIcons(1);
                selectedShapeIndex  = position;
                BrushIcon brush = shapeItems.get(position);
                drawView.setDRAW_TYPE(brush.getType());
                if (brush.getType() == 6) {
                    drawView.setShapeType(brush.getShapeType());
                }
                else if (brush.getType() == 7) {
                    drawView.setShapeImg(ContextCompat.getDrawable(getApplicationContext(),
                            brush.getImageRes()));
                }
            }
        });
    }

    /**
     * -1 removes the colour highlight. The null check covers the case where the colour list has
     * not been opened yet, because colorAdapter is first created in loadColors.
     */
    public void clearColorSelection(){
        selectedColorIndex = -1;
        if (colorAdapter!=null) {
            colorAdapter.setSelectedPosition(-1);
        }
    }

    /**
     * Builds the colour picker and embeds it in pickerContainer. removeAllViews keeps a second
     * call from stacking two pickers. Each colour change overwrites the current slot, tints that
     * slot's view and the picker button, turns off random colours, and sets the path colour
     * through AppState.color.
     */
    public void setupColorPicker() {
        colorPicker = new ColorPickerDialog(this);
        colorPicker.setInitialColor(customColors[currentSlot]);
        colorPicker.setColorListener(new ColorListener() {
            @Override
            public void onColorChanged( int color, boolean fromHex, boolean disableAlpha) {
                // If currentSlot falls outside customColors, the update stops at the array write
                // and the exception is printed. currentColor has already been assigned by then.
                try {
                    currentColor = color;
                    customColors[currentSlot] = color;
                    ImageView iv = (ImageView) colorHistory.getChildAt(currentSlot);
                    iv.setColorFilter(customColors[currentSlot]);
                    colorChanged = true;
                    colorPickerButton.setColorFilter(currentColor);
                    AppState.randomColors = false;
                    clearColorSelection();
                    AppState.color = currentColor;
                    drawView.setPathColor( AppState.color);
                }
                catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        pickerContainer.removeAllViews();
        pickerContainer.addView(colorPicker);

        // Each slot gets its own listener; slot is a final copy of i so the listener keeps its own
        // index. Tapping a slot loads its stored colour into the picker, AppState and drawView,
        // and moves the 0.9 highlight to it.
        for (int i = 0; i < colorHistory.getChildCount(); i++) {
            final int slot = i;
            colorHistory.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClick(v);
                    soundPlayer.playClick();
                    currentSlot = slot;
                    colorPicker.setInitialColor(customColors[currentSlot]);
                    currentColor = customColors[slot];
                    AppState.color = currentColor;
                    AppState.randomColors = false;
                    clearColorSelection();
                    colorPickerButton.setColorFilter(currentColor);
                    drawView.setPathColor(AppState.color);
                    for(int i=0; i < customColors.length; i++){
                        if(i == currentSlot){
                            colorHistory.getChildAt(i).setScaleX(0.9f);
                            colorHistory.getChildAt(i).setScaleY(0.9f);
                        }else{
                            colorHistory.getChildAt(i).setScaleX(1f);
                            colorHistory.getChildAt(i).setScaleY(1f);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sizes the dialog from the screen width: the width loses a ninth, and the height is that
     * width plus an eighth of it. For example, 1080 px gives width 960 and height 1080. Any
     * exception while building the dialog is printed and no dialog is shown.
     */
    public void showSaveDialog(){
        int width = DisplayUtils.getScreenWidth(DrawActivity.this) ;
        width= width-(width/9);
        int height = width+width/8;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.height = height;
        params.width = width;
        params.gravity = Gravity.CENTER;
        int currentapiVersion = Build.VERSION.SDK_INT;
        try {

            Dialog dialog = new Dialog(DrawActivity.this,R.style.AlertDialogCustom);
            // The window is created non-focusable, shown, its system bars hidden, and only then is
            // the flag cleared. Clearing it last lets the dialog take focus once the bars are
            // already hidden.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_save_delete_sn);

            ConstraintLayout lay_bg = dialog.findViewById(R.id.bg_dialog);
            lay_bg.setLayoutParams(params);
            View yes =  dialog.findViewById(R.id.yes);
            View no =  dialog.findViewById(R.id.no);
            ImageView picture =  dialog.findViewById(R.id.picture);
            ImageView cross =  dialog.findViewById(R.id.cross);
            cross.setVisibility(View.VISIBLE);
            TextView message =  dialog.findViewById(R.id.msg);
            picture.setImageResource(R.drawable.img_save_sn);
            message.setText(getString(R.string.store_picture_title));
            // Yes closes the dialog and starts the permission request. Saving and leaving happen
            // only in that callback.
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClick(v);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    requestStoragePermissionAndSave();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClick(v);
                    soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    // No leaves without saving. The screen closes only when the ad listener
                    // reports it closed, and then it goes to MainActivity unless skipToMain says
                    // otherwise.
                    AdManager.getInstance().loadNative(DrawActivity.this, new EmptyFullScreenAdListener() {
                        @Override
                        public void onAdClosed(int requestCode) {
                            finish();
                            try {
                                Object skipToMain = ConfigManager.getOptionValue(getApplicationContext(),
                                        "skipToMain");
                                // A missing option, a null value, or a value that fails the
                                // boolean cast (the exception is swallowed) all fall through to
                                // starting MainActivity. Only true stops there.
                                if (skipToMain!=null) {
                                    if ((boolean) skipToMain) return;
                                }
                            }
                            catch (Exception e) {}
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }
                    });
                }
            });
            // The cross only closes the dialog, so the user stays on the drawing with nothing
            // saved.
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClick(v); soundPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                }
            });

            dialog.show();
            // API 30 and later hide the bars with WindowInsetsController. Older versions use the
            // deprecated immersive sticky UI flags.
            if (currentapiVersion >= Build.VERSION_CODES.R)
            {
                dialog.getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController controller = dialog.getWindow().getInsetsController();
                if (controller != null)
                {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
            else
            {
                dialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 0 is pen, 1 shape, 2 colour and 3 eraser, and exactly one icon gets its selected image. Any
     * other value changes nothing; the undo and picker buttons are not covered.
     */
    public void updateToolIcons(int index) {
        if (index==0) {
            hidePicker.setImageResource(R.drawable.glow_brush_sel);
            shapeButton.setImageResource(R.drawable.glow_shape);
            colorButton.setImageResource(R.drawable.glow_color);
            eraserButton.setImageResource(R.drawable.btn_eraser);
        }
        else if (index==1) {
            hidePicker.setImageResource(R.drawable.glow_brush);
            shapeButton.setImageResource(R.drawable.glow_shape_sel);
            colorButton.setImageResource(R.drawable.glow_color);
            eraserButton.setImageResource(R.drawable.btn_eraser);
        }
        else if (index==2) {
            hidePicker.setImageResource(R.drawable.glow_brush);
            shapeButton.setImageResource(R.drawable.glow_shape);
            colorButton.setImageResource(R.drawable.glow_color_sel);
            eraserButton.setImageResource(R.drawable.btn_eraser);
        }
        else if (index==3) {
            hidePicker.setImageResource(R.drawable.glow_brush);
            shapeButton.setImageResource(R.drawable.glow_shape);
            colorButton.setImageResource(R.drawable.glow_color);
            eraserButton.setImageResource(R.drawable.btn_eraser_sel);
        }
    }

    public void setupAds() {
        topAdLayout = findViewById(R.id.adViewTop);
        // The banner is requested only when the config enables the banner key; otherwise its
        // container is hidden so it takes no space.
        if (!(ConfigManager.isAdEnabled(this,ConfigManager.bannerPosKey))) {
            topAdLayout.setVisibility(View.GONE);
        }
        else {
            AdManager.getInstance().showBannerAd(DrawActivity.this, topAdLayout, AdPosType.CENTER_NONE);
        }
    }

    public final void openPreview() {
        // Dropping the old cache forces getDrawingCache to rebuild from what is on the canvas now
        // instead of returning an earlier bitmap. This activity is not finished, so going back
        // returns to the drawing.
        drawView.destroyDrawingCache();
        drawView.setDrawingCacheEnabled(true);
        // The bitmap reaches the next screen only through the static AppState.currentPicture.
        AppState.currentPicture = drawView.getDrawingCache();
        startActivity(new Intent(DrawActivity.this, DrawingActivity.class));
    }

    @Override
    public void onClick(View view) {
        // The click animation and sound run before the branch, even when the tick or close is then
        // ignored because clicks are locked.
        animateClick(view);
        soundPlayer.playClick();
        int id = view.getId();
        if (id==R.id.close_picker) {
            // If the colour was changed in the panel, the list highlight is cleared on close, and
            // the flag is reset either way.
            if (colorChanged) {
                clearColorSelection();
            }
            colorChanged = false;
            dismissPicker(true);
        }
        else if (id==R.id.col_picker) {
            // The col_picker button toggles the picker. Opening it also makes currentColor the
            // path color in AppState.
            AppState.pickerActive = false;
            if (popUpPicker.getVisibility() == View.VISIBLE) {
                animatePickerOut();
            }
            else {
                showPicker();
                AppState.color = currentColor;
                clearColorSelection();
            }
        }
        else if (id==R.id.color) {
            updateToolIcons(2);
            loadColors();
        }
        else if (id==R.id.eraser) {
            updateToolIcons(3);
            // draw type 8 erases
            drawView.setDRAW_TYPE(8);
        }
        else if (id==R.id.pen) {
            updateToolIcons(0);
            loadStyles();
        }
        else if (id==R.id.shape) {
            updateToolIcons(1);
            loadShapes();
        }
        else if (id==R.id.tick) {
            // The one-second lock stops a quick double tap from starting two preview screens.
            if (!canClick) return;
            lockClicksBriefly();
            openPreview();

        }
        else if (id==R.id.undo) {
            // Undo is handled entirely by drawView.
            drawView.undo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which the following lines
        // keep to.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_draw_glow2);
        // prefs is created only when still null.
        if (prefs==null) prefs = new PrefsStore("pref_name", "pref_key");
        canClick = true;
        AppState.sizeChangeCount = 0;
        // All five slots and the current colour start as color25, and AppState.sizeChangeCount is
        // reset to 0 for this drawing.
        currentColor =  ContextCompat.getColor(this,R.color.color25);
        customColors = new int[]{ContextCompat.getColor(this,R.color.color25),
                ContextCompat.getColor(this,R.color.color25),
                ContextCompat.getColor(this,R.color.color25),
                ContextCompat.getColor(this,R.color.color25),
                ContextCompat.getColor(this,R.color.color25)};
        initAudio();
        findViews();
        loadStyles();
        // The colour list opens on the rainbow entry (selectedColorIndex 0): start as tapping it.
        AppState.randomColors = true;
        // setupColorPicker reads customColors[currentSlot], so it must run after customColors is
        // filled above.
        setupColorPicker();
        setupAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music is paused in both onPause and onStop, and resumed only in onResume.
        musicPlayer.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to PermissionHelper, which handles the request made in
        // requestStoragePermissionAndSave.
        PermissionHelper.onRequestPermissionsResult(this,requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, since leaving and returning to the
        // screen can bring the system bars back.
        AppUtils.setImmersiveMode(this);
        musicPlayer.resume();
        PermissionHelper.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        musicPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicPlayer.release();
        soundPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. The save dialog decides whether to save, leave or
        // stay.
        showSaveDialog();
    }

    /**
     * Uses request code 9. A denied permission does nothing, and since the dialog is already
     * closed the user stays on the drawing.
     */
    public void requestStoragePermissionAndSave() {
        PermissionHelper.requestPermission(this,9, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int requestCode, boolean granted) {
                if (granted) {
                    drawView.setDrawingCacheEnabled(true);
                    // On a save failure the screen stays open so the drawing is kept.
                    try {
                        // A null result from saveBitmap returns early, which skips the sound and
                        // finish, so the screen stays with the drawing on it.
                        if (ImageSaver2.saveBitmap(DrawActivity.this,drawView.getDrawingCache()) == null) {
                            return;
                        }
                        soundPlayer.playSound(R.raw.camera_click);
                        // The saved bitmap is also left in AppState.currentPicture, the same field
                        // openPreview fills.
                        AppState.currentPicture = drawView.getDrawingCache();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // After a save the screen is finished, and MainActivity is opened unless the
                    // skipToMain option is true, the same rule the No button uses.
                    finish();
                    try {
                        Object skipToMain = ConfigManager.getOptionValue(DrawActivity.this,
                                "skipToMain");
                        if (skipToMain!=null) {
                            if ((boolean) skipToMain) return;
                        }
                    }
                    catch (Exception e) {}
                    startActivity(new Intent(DrawActivity.this, MainActivity.class));
                }
            }
        });
    }

    /**
     * Plays the pop_in_low animation on the tapped view; every button handler calls it first.
     */
    public void animateClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

}
