/*
 * Runs a coloring game over a zoomable board. A background LoadTask reads the picture, the mask
 * and the saved XML of color groups and zones, and builds the PixelBoard from them. Back on the
 * main thread, onPostExecute wires up the palette, the tool panels and the touch listener. Each
 * tap is mapped from screen to board coordinates and handled according to the shared `mode` field,
 * and the outcome is reported to the Callbacks from getTools(). Any visible change copies the
 * current pixels first and then crossfades from that copy to the new bitmap. buildColorGroups
 * writes sections and regions back in the element shape the loader parses.
 */
package app.colorgame;

import app.badge.ForwardRewardView;
import app.badge.SelectionPaletteView;
import app.data.ToolState;
import app.data.TrackList;
import app.item.ItemType;
import app.slide.PixelBoard;
import app.ui2.BitmapLoader;
import app.ui2.XmlTreeUtil;
import app.ui2.XmlTreeUtil.XmlAttribute;
import app.ui2.XmlTreeUtil.XmlElement;
import callbacks.Callbacks;
import callbacks.Listener;
import widgets.TimerSettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AppUtils;
import com.common.tools.ImageSaver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Subclasses supply getTools(), which receives every game event; the radii, colors, visibility
 * flags, zoom limit and fade duration below are overridable hooks with fixed defaults.
 */
public abstract class ColorGameActivity extends AppCompatActivity
{
    /**
     * handleTap updates this palette's per-section counts and selection, and onResume reads its
     * current color.
     */
    public SelectionPaletteView colorPicker;
    /**
     * Built by LoadTask on the background thread and null until processLevel reaches its
     * constructor, which is why several methods return early when it is null.
     */
    public PixelBoard painter;
    public ZoomView zoomView;
    
    public ForwardRewardView hintPanel;
    public ForwardRewardView bombPanel;
    public ForwardRewardView magicWandPanel;
    
    /**
     * 0 ignores taps, 1 is entered by applyColorChange, 2 by applyBomb and 3 by applyMagicWand.
     * setMode runs the exit action of the old mode, but applyBomb and applyMagicWand assign 0
     * directly when toggling a tool off, so no exit action runs in that case.
     */
    public byte mode = 0;
    /**
     * When no saved XML could be read, processLevel continues only if this is true; it is also
     * passed on to addLabelViews.
     */
    public boolean firstLoad = false;
    
    /**
     * Resolved through BitmapLoader.loadBitmap; savedFileName is looked up in app-private files
     * first and through BitmapLoader.openStream second.
     */
    public String imagePath;
    public String maskPath;
    public String savedFileName;
    
    /**
     * Set true only on the last step of processLevel; onPostExecute builds the views only when it
     * is set.
     */
    public boolean loadDone = false;
    public boolean processing = false;
    /**
     * Passed to painter.setZoomFromPoint once loading has finished.
     */
    public Point anchorPoint;
    /**
     * Total progress steps announced to the listener: group count plus 5 plus the board's cell
     * count.
     */
    public int progressMax = 0;
    
    /**
     * Recorded on ACTION_DOWN and compared on ACTION_UP to tell a tap from a drag.
     */
    public float touchDownX;
    public long touchDownTime;
    
    public abstract Callbacks getTools();
    
    /**
     * Background and the two fill colors that processLevel passes to the PixelBoard builder.
     */
    public int whiteColor(){
        return Color.parseColor("#ffffff");
    }
    
    public int lightGrayColor(){
        return Color.parseColor("#BFCBD8");
    }
    
    public int paleGrayColor(){
        return Color.parseColor("#D8DDE6");
    }
    
    /**
     * Divides each side and rounds without filtering, e.g. 1001x600 with divisor 2 gives
     * Math.round(500.5)=501 by 300. saveResult calls it with 2.
     */
    public Bitmap shrinkBitmap(Bitmap source, float divisor)
    {
        int newWidth = Math.round(source.getWidth() / divisor);
        int newHeight = Math.round(source.getHeight() / divisor);
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, false);
    }
    
    /**
     * Alpha is ignored. The result holds hue in [0,360) followed by saturation and value in [0,1].
     */
    public static float[] toHsv(int color)
    {
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);
        return hsv;
    }
    
    /**
     * Euclidean distance, e.g. (0,0) to (3,4) gives 5.0.
     */
    public static double distance(int x1, int y1, int x2, int y2) 
    {
        return Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
    }
    
    /**
     * Scales both sides by the smaller ratio, so the longer side ends up at maxDimension, e.g.
     * 400x200 with max 100 uses min(0.25,0.5)=0.25 and gives 100x50. Smaller bitmaps are scaled up
     * the same way.
     */
    public static Bitmap scaleBitmapToFit(Bitmap source, float maxDimension, boolean filter)
    {
        float scaleX = maxDimension / source.getWidth();
        float scaleY = maxDimension / source.getHeight();
        float scale = Math.min(scaleX, scaleY);
        int newWidth = Math.round(source.getWidth() * scale);
        int newHeight = Math.round(source.getHeight() * scale);
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, filter);
    }
    
    // Static accessors used by the touch listener and the load task
    public static boolean setProcessing(ColorGameActivity activity, boolean processing)
    {
        // Each setter returns the value it just stored, so it can be used inline in an expression.
        activity.processing = processing;
        return processing;
    }
    
    public static int getProgressMax(ColorGameActivity activity)
    {
        return activity.progressMax;
    }
    
    public static boolean setLoadDone(ColorGameActivity activity, boolean loadDone)
    {
        activity.loadDone = loadDone;
        return loadDone;
    }
    
    public static int setProgressMax(ColorGameActivity activity, int progressMax)
    {
        activity.progressMax = progressMax;
        return progressMax;
    }
    
    public static float getTouchDownX(ColorGameActivity activity)
    {
        return activity.touchDownX;
    }
    
    public static float setTouchDownX(ColorGameActivity activity, float touchDownX)
    {
        activity.touchDownX = touchDownX;
        return touchDownX;
    }
    
    public static long setTouchDownTime(ColorGameActivity activity, long touchDownTime)
    {
        activity.touchDownTime = touchDownTime;
        return touchDownTime;
    }
    
    public static long getTouchDownTime(ColorGameActivity activity)
    {
        return activity.touchDownTime;
    }
    
    /**
     * Emits one color_group per section, in section order, holding that section's palette index
     * and its two colors as #RRGGBB with alpha masked off (0xFF12AB34 becomes "#12AB34"). Each
     * group contains one color_zone per region in the range getSpacing() to
     * getSpacing()+getSize()-1. processLevel reads the same attribute names, but it ignores
     * num_in_palete and id and relies on element order.
     */
    public ArrayList<XmlElement> buildColorGroups()
    {
        ArrayList<XmlElement> trees = new ArrayList<>();
        for (int x = 0; x < painter.getSections().size(); x++)
        {
            TrackList track = painter.getSections().get(x);
            int color = track.getStartIndex();
            int textColor = track.getEndIndex();
            XmlElement element = new XmlElement("color_group");
            element.addAttribute(new XmlAttribute("num_in_palete", "" + x));
            element.addAttribute(new XmlAttribute("color", String.format("#%06X", (0xFFFFFF & color))));
            element.addAttribute(new XmlAttribute("txt_color", String.format("#%06X", (0xFFFFFF & textColor))));
            short firstRegion = track.getSpacing();
            short size = track.getSize();
            // The loop counter is a short, so region indices and the emitted ids stay within short
            // range.
            for (short y = firstRegion; y < firstRegion + size; y++)
            {
                ToolState region = painter.getRegions().get(y);
                byte value = region.getPriority();
                XmlElement zone = new XmlElement("color_zone");
                zone.addAttribute(new XmlAttribute("centerX", String.valueOf(region.getOriginX())));
                zone.addAttribute(new XmlAttribute("centerY", String.valueOf(region.getOriginY())));
                zone.addAttribute(new XmlAttribute("centerMass", String.valueOf(value)));
                zone.addAttribute(new XmlAttribute("colored", String.valueOf(region.isActive())));
                zone.addAttribute(new XmlAttribute("glitter", String.valueOf(region.isEnabled())));
                zone.addAttribute(new XmlAttribute("id", String.valueOf(y)));
                element.addChild(zone);
            }
            trees.add(element);
        }
        return trees;
    }
    
    /**
     * Given in screen pixels. handleTap divides it by the current zoom, so at zoom 4 the
     * board-space radius is 7.
     */
    public int tapRadius()
    {
        return 28;
    }
    
    /**
     * Passed to collectSectionsAt unscaled, so the bomb's reach in board units is the same at
     * every zoom level.
     */
    public int bombRadius()
    {
        return 100;
    }
    
    /**
     * A tap is an ACTION_UP that comes within 200 ms of the down and less than 100 px off
     * horizontally; vertical movement is not checked. The listener returns true for every event,
     * so the view's own onTouchEvent never receives them.
     */
    public void setupTouchListener()
    {
        zoomView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        setTouchDownX(ColorGameActivity.this, event.getX());
                        setTouchDownTime(ColorGameActivity.this, event.getEventTime());
                        break;
                    case MotionEvent.ACTION_UP:
                        // For example, down at x=300 and up at x=360 after 150 ms gives difX 60,
                        // which counts as a tap.
                        float difX = Math.abs(getTouchDownX(ColorGameActivity.this) - event.getX());
                        if ((event.getEventTime() - getTouchDownTime(ColorGameActivity.this)) < 200
                        && difX < 100)
                        {
                            float rawX = event.getX();
                            float rawY = event.getY();
                            
                            Point mappedPoint = screenToImage(rawX, rawY, zoomView.getPos(),
                            zoomView.getImageWidth(), zoomView.getImageHeight());
                            
                            // The copy is taken before handleTap changes the board so the fade
                            // starts from the old pixels. RGB_565 drops alpha.
                            Bitmap cloned = painter.getPixelBitmap().copy(Bitmap.Config.RGB_565, true);
                            
                            handleTap((short)mappedPoint.x, (short)mappedPoint.y, rawX, rawY);
                            
                            // Runs after every tap, including mode 0, where the two bitmaps are
                            // identical.
                            crossfadeBitmaps(cloned, painter.getPixelBitmap(), transitionDuration());
                        }
                        break;
                }
                return true;
            }
        });
    }
    
    /**
     * Subtracts the image's on-screen offset, divides by the displayed size to get a fraction,
     * then multiplies by the board size. With offset (50,20), a displayed size of 1000x500 and a
     * 200x100 board, a tap at (550,270) maps to (0.5*200, 0.5*100) = (100,50). Taps outside the
     * image give negative or oversized coordinates.
     */
    public Point screenToImage(double posX,
    double posY, PointF point, float width, float height)
    {
        double offsetX = point.x;
        double ratioX = (double) ((posX - offsetX) / width);
        ratioX *= painter.getWidth();
        
        double offsetY = point.y;
        double ratioY = (double) ((posY - offsetY) / height);
        ratioY *= painter.getHeight();
        
        return new Point((int) Math.round(ratioX), (int) Math.round(ratioY));
    }
    
    public void handleTap(short x, short y, float rawX, float rawY)
    {
        if (painter == null || colorPicker == null)
            return;
            
        // Screen-space position that onNodeMoved uses to place the tool feedback.
        PointF tapPos = new PointF(rawX, rawY);
        short index;
        
        switch (mode)
        {
            case 0:
                break;
                
            case 1:
                // The (short)(int) cast truncates the scaled radius, e.g. 28/3 = 9.33 becomes 9. A
                // negative index means nothing was completed, which is reported as
                // onNodeRemoved(HINT).
                index = painter.tryCompleteSectionAt(x, y, (short) (int) (tapRadius() / zoomView.getCurrentZoom()));
                
                if (index >= 0)
                {
                    getTools().onNodeAdded(ItemType.HINT);
                }
                else
                {
                    getTools().onNodeRemoved(ItemType.HINT);
                }
                
                // While the section can't be finished yet, only its palette count is refreshed and
                // the tap ends. Otherwise the selection is cleared and finish or continue state
                // plus open-section progress are reported.
                if (!painter.canFinishSection(index))
                {
                    if (index >= 0)
                        colorPicker.setColorAt(index, painter.getSectionSize(index));
                    return;
                }
                colorPicker.clearSelection();
                if (painter.isFinished())
                {
                    getTools().onStop();
                }
                else
                {
                    getTools().onStart();
                }
                getTools().onProgress(painter.countOpenSections());
                break;
                
            case 2:
                // Bomb mode. If any section lies within the radius, mode drops to 0 before the
                // sections are processed, so one bomb covers one tap. If none lies there, mode
                // stays 2 and onNodeMoved gets true.
                ArrayList<Short> sections = painter.collectSectionsAt(x, y, (short) bombRadius());
                
                if (sections.size() > 0)
                {
                    getTools().onNodeAdded(ItemType.BOMB);
                    getTools().onNodeMoved(ItemType.BOMB, tapPos, false);
                    setMode((byte) 0);
                    for (short s : sections)
                    {
                        // Every hit section gets its palette count refreshed, but only the
                        // finishable ones are selected and produce a progress report.
                        colorPicker.setColorAt(s, painter.getSectionSize(s));
                        if (painter.canFinishSection(s))
                        {
                            colorPicker.selectPosition(s);
                            getTools().onProgress(painter.countOpenSections());
                        }
                    }
                    if (painter.isFinished())
                    {
                        getTools().onStop();
                    }
                    else
                    {
                        getTools().onStart();
                    }
                    return;
                }
                getTools().onNodeMoved(ItemType.BOMB, tapPos, true);
                break;
                
            case 3:
                // Magic wand mode. The scaled radius is cast straight to short, and success
                // returns mode to 0, the same as the bomb.
                index = painter.completeTouchedSection(x, y, (short) (tapRadius() / zoomView.getCurrentZoom()));
                
                if (index >= 0)
                {
                    getTools().onNodeAdded(ItemType.MAGIC_WAND);
                    getTools().onNodeMoved(ItemType.MAGIC_WAND, tapPos, false);
                    setMode((byte) 0);
                    colorPicker.selectPosition(index);
                    if (painter.isFinished())
                    {
                        getTools().onStop();
                    }
                    else
                    {
                        getTools().onStart();
                    }
                    getTools().onProgress(painter.countOpenSections());
                }
                else
                {
                    getTools().onNodeMoved(ItemType.MAGIC_WAND, tapPos, true);
                }
                break;
        }
    }
    
    /**
     * Clears ZoomView's static state, then zooms out to the minimum around the view's center, only
     * if the view is not already at the minimum.
     */
    public void resetZoom()
    {
        ZoomView.resetState();
        if (zoomView != null && zoomView.getCurrentZoom() != zoomView.getMinZoom())
        {
            zoomView.zoomTo(zoomView.getMinZoom(), zoomView.getWidth() / 2, zoomView.getHeight() / 2);
        }
    }
    
    /**
     * x < 0 from findSelectedCell means no cell was found, so nothing zooms. When disabled, the
     * hint acts only while count > 0. The mode is never changed, and count is not decremented
     * here.
     */
    public final void applyHint(boolean disabled, int count)
    {
        Point markerPos = painter.findSelectedCell();
        if (!disabled)
        {
            if (markerPos.x >= 0)
                zoomView.zoomTo(zoomView.getMaxZoom(), markerPos.x, markerPos.y);
                
            return;
        }
        if (count > 0)
        {
            if (markerPos.x >= 0)
                zoomView.zoomTo(zoomView.getMaxZoom(), markerPos.x, markerPos.y);
        }
    }
    
    /**
     * When enabled, it enters bomb mode. When disabled with count > 0, repeated calls toggle
     * between mode 2 and 0. When disabled with count 0, it does nothing.
     */
    public final void applyBomb(boolean disabled, int count)
    {
        if (!disabled)
        {
            setMode((byte) 2);
            getTools().onNodeSelected(ItemType.BOMB, true);
        }
        else
        {
            if (count > 0)
            {
                if (mode == 2)
                {
                    mode = 0;
                    getTools().onNodeSelected(ItemType.BOMB, false);
                }
                else
                {
                    setMode((byte) 2);
                    getTools().onNodeSelected(ItemType.BOMB, true);
                }
            }
        }
    }
    
    /**
     * Crossfade length in milliseconds for every board change.
     */
    public int transitionDuration()
    {
        return 150;
    }
    
    /**
     * setMode comes first. If the mode is already 1, setMode returns early and the board is not
     * reset; coming from any other mode, that mode's exit action runs before the new color is
     * applied.
     */
    public void applyColorChange(int color)
    {
        setMode((byte) 1);
        Bitmap cloned = painter.getPixelBitmap().copy(Bitmap.Config.RGB_565, true);
        painter.selectColor(color);
        crossfadeBitmaps(cloned, painter.getPixelBitmap(), transitionDuration());
    }
    
    /**
     * Does nothing when nextMode equals the current mode. Leaving mode 1 resets the board and
     * reloads the palette, with its own crossfade, and deselects both tools. Leaving 2 also
     * deselects both tools, while leaving 3 deselects only the wand.
     */
    public final void setMode(byte nextMode)
    {
        if (mode == nextMode)
            return;
            
        // carry out exit action of previous mode
        if (mode == 1)
        {
            Bitmap cloned = painter.getPixelBitmap().copy(Bitmap.Config.RGB_565, true);
            painter.reset();
            colorPicker.reloadPalette();
            crossfadeBitmaps(cloned, painter.getPixelBitmap(), transitionDuration());
            
            getTools().onNodeSelected(ItemType.BOMB, false);
            getTools().onNodeSelected(ItemType.MAGIC_WAND, false);
        }
        else if (mode == 2)
        {
            getTools().onNodeSelected(ItemType.BOMB, false);
            getTools().onNodeSelected(ItemType.MAGIC_WAND, false);
        }
        else if (mode == 3)
        {
            getTools().onNodeSelected(ItemType.MAGIC_WAND, false);
        }
        mode = nextMode;
    }
    
    /**
     * Same pattern as applyBomb, using mode 3 and the MAGIC_WAND item.
     */
    public final void applyMagicWand(boolean disabled, int count)
    {
        if (!disabled)
        {
            setMode((byte) 3);
            getTools().onNodeSelected(ItemType.MAGIC_WAND, true);
        }
        else
        {
            if (count > 0)
            {
                if (mode == 3)
                {
                    mode = 0;
                    getTools().onNodeSelected(ItemType.MAGIC_WAND, false);
                }
                else
                {
                    setMode((byte) 3);
                    getTools().onNodeSelected(ItemType.MAGIC_WAND, true);
                }
            }
        }
    }
    
    /**
     * restoreBoard runs before reset, and setPalette rebuilds the palette from the restored board
     * before the redraw.
     */
    public void resetProgress()
    {
        if (painter == null)
            return;
        painter.restoreBoard();
        painter.reset();
        colorPicker.setPalette(painter);
        // The copy is taken after the palette refresh but before redrawBitmap, so the fade starts
        // from the pixels as they were before the reset.
        Bitmap cloned = painter.getPixelBitmap().copy(Bitmap.Config.RGB_565, true);
        painter.redrawBitmap();
        crossfadeBitmaps(cloned, painter.getPixelBitmap(), transitionDuration());
        getTools().onProgress(painter.countOpenSections());
    }
    
    /**
     * Item types other than these three are ignored.
     */
    public void dispatchTool(ItemType toolType, boolean disabled, int count)
    {
        if (toolType == ItemType.HINT)
        {
            applyHint(disabled, count);
        }
        else if (toolType == ItemType.BOMB)
        {
            applyBomb(disabled, count);
        }
        else if (toolType == ItemType.MAGIC_WAND)
        {
            applyMagicWand(disabled, count);
        }
    }
    
    /**
     * Shows the bitmap directly without a fade; onResume and initView use it.
     */
    public void showPainterBitmap()
    {
        if (zoomView == null || painter == null)
            return;
        zoomView.setImageBitmap(painter.getPixelBitmap());
    }
    
    /**
     * Layers first under second in a TransitionDrawable, and startTransition fades second in over
     * duration ms. Does nothing until both zoomView and painter exist.
     */
    public void crossfadeBitmaps(Bitmap first, Bitmap second, int duration)
    {
        if (zoomView == null || painter == null)
            return;
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]
        {
            new BitmapDrawable(getResources(), first),
            new BitmapDrawable(getResources(), second)
        });
        zoomView.setImageDrawable(fade);
        fade.startTransition(duration);
    }
    
    /**
     * Reapplies the palette's current color to the board only in mode 1; 0 is taken to mean no
     * color is chosen. colorPicker and painter must already be assigned.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        int savedColor = colorPicker.getCurrColor();
        if (savedColor != 0 && mode == 1)
        {
            painter.selectColor(savedColor);
        }
        showPainterBitmap();
    }
    
    public void saveBitmap(Bitmap bitmap, String folderName, String fileName)
    {
        
        new ImageSaver(this).setFolderName(folderName).setFileName(fileName).saveBitmap(bitmap);
    }
    
    /**
     * Saves at half size (shrinkBitmap with divisor 2). The folder is derived with
     * makeBitmapFileName(imagePath) and the file name with getFileNameFromUrl(imagePath).
     */
    public void saveResult()
    {
        Bitmap shrunk = shrinkBitmap(painter.getPixelBitmap(), 2);
        saveBitmap(shrunk, AppUtils.makeBitmapFileName(imagePath), AppUtils.getFileNameFromUrl(imagePath));
    }
    
    public Bitmap loadBitmap(String fileName)
    {
        return BitmapLoader.loadBitmap(this, fileName);
    }
    
    /**
     * doInBackground builds the board, onProgressUpdate forwards steps to the listener, and
     * onPostExecute sets up views on the main thread.
     */
    public class LoadTask extends AsyncTask<Void, Integer, Boolean>
    {
    
        /**
         * A weak reference, so the task does not keep the context alive while it runs.
         */
        public WeakReference<Context> contextRef;
        public Listener progressListener;
    
        public LoadTask(Context context, final Listener progressListener)
        {
            contextRef = new WeakReference<>(context);
            this.progressListener = progressListener;
        }
    
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
        }
    
        @Override
        public Boolean doInBackground(Void... params)
        {
            // The result is always true; success is signaled through loadDone instead.
            processLevel();
            return true;
        }
        
        public final void processLevel(){
            setProcessing(ColorGameActivity.this, false);
            Bitmap bitmap = null;
            ArrayList<XmlElement> trees = null;
            Bitmap rainbowMapPixels = null;
            XmlTreeUtil reader = new XmlTreeUtil();
            if (isCancelled())
                return;
        
            bitmap = loadBitmap(imagePath);
            rainbowMapPixels = loadBitmap(maskPath);
        
            InputStream stream = null;
            // Only FileNotFoundException falls back to BitmapLoader.openStream, and a successful
            // fallback reports onFinish. If the fallback throws too, stream stays null.
            try
            {
                stream = contextRef.get().openFileInput(AppUtils.getFileNameFromUrl(savedFileName));
            }
            catch (FileNotFoundException e)
            {
            
                try
                {
                    stream = BitmapLoader.openStream(ColorGameActivity.this, savedFileName);
                    getTools().onFinish();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    stream = null;
                }
            }
        
            if (stream != null)
            {
                // The finally block closes the stream whether or not parseXml succeeds.
                try
                {
                    trees = reader.parseXml(stream);
                }
                finally
                {
                    try
                    {
                        stream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        
            // Assigned from the background thread; the main-thread callbacks read it after the
            // task completes.
            painter = new PixelBoard(bitmap)
                    .setBackgroundColor(whiteColor())
                    .setFillColorOne(lightGrayColor())
                    .setFillColorTwo(paleGrayColor())
                    .setPaintOnSelect(allowsRecycle())
                    .setViewsVisible(isStarsVisible());
        
            if (trees != null)
            {
                setProgressMax(ColorGameActivity.this, trees.size() + 5 + painter.getCellCount());
            }
            else
            {
                // Without XML, a first load fills pixels from the mask (they are filled again
                // below). Otherwise the task reports a message and returns with loadDone still
                // false.
                if (firstLoad)
                {
                    painter.refreshPixels(rainbowMapPixels);
                }
                else
                {
                    getTools().onTextChanged("Readed nodes is empty");
                    return;
                }
            }
        
            if (progressListener != null)
                progressListener.setIndex(getProgressMax(ColorGameActivity.this));
        
            int progressStep = 0;
            boolean colorsHaveGlitter = false;
        
            // Skipped entirely when trees is null, and each group counts as one progress step.
            for (int x = 0; trees != null && x < trees.size(); x++)
            {
                if (isCancelled())
                    return;
                progressStep++;
                publishProgress(progressStep);
                XmlElement file = trees.get(x);
                // A group without a color attribute becomes white. Text defaults to black.
                int color = Color.WHITE;
                int textColor = Color.BLACK;
                if (file != null && file.getName().equals("color_group"))
                {
                    byte priority;
                    // The region count before this group is added, so each group occupies a
                    // contiguous range, e.g. after 12 regions a 3-zone group gets 12 to 14.
                    short firstRegion = (short) painter.getRegions().size();
                    for (XmlAttribute attr : file.getAttributes())
                    {
                        if (attr.getName().equals("color"))
                        {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // value, and nothing here catches it.
                            color = Color.parseColor(attr.getValue());
                        }
                        
                        if (attr.getName().equals("txt_color"))
                        {
                            textColor = Color.parseColor(attr.getValue());
                        }
                    }
                    short regionId = 0;
                    short pickedCount = 0;
                    ArrayList<ToolState> group = new ArrayList<>();
                    for (XmlElement element : file.getChildren())
                    {
                        short originX = 0;
                        short originY = 0;
                        priority = 0;
                        boolean active = false;
                        boolean selected = false;
                        for (XmlAttribute attr : element.getAttributes())
                        {
                            if (attr.getName().equals("centerX"))
                            {
                                // Short.parseShort throws NumberFormatException for values outside
                                // -32768 to 32767.
                                originX = Short.parseShort(attr.getValue());
                            }
                            
                            if (attr.getName().equals("centerY"))
                            {
                                originY = Short.parseShort(attr.getValue());
                            }
                            
                            if (attr.getName().equals("centerMass"))
                            {
                                // Clamped to 127 to fit a byte, e.g. 300 becomes 127. Negative
                                // values are not clamped, so the cast wraps anything below -128,
                                // e.g. -129 becomes 127.
                                int pri = Integer.parseInt(attr.getValue());
                                if (pri > 127)
                                    pri = 127;
                                priority = (byte)pri;
                            }
                            
                            if (attr.getName().equals("colored"))
                            {
                                active = Boolean.parseBoolean(attr.getValue());
                            }
                            
                            if (attr.getName().equals("glitter"))
                            {
                                // The attribute's presence alone, whether true or false, enables
                                // star loading.
                                selected = Boolean.parseBoolean(attr.getValue());
                                colorsHaveGlitter = true;
                            }
                        }
                        painter.addRegion(originX, originY, priority, active, selected);
                        // Grabs the region just appended so the section holds the same objects as
                        // the board's list.
                        group.add(painter.getRegions().get(painter.getRegions().size() - 1));
                        regionId++;
                        if (active)
                        {
                            pickedCount++;
                        }
                    }
                    // True unless every zone is colored. With 3 zones, 1 colored gives true and 3
                    // colored gives false; an empty group gives 0 == 0 and so false.
                    boolean mixed = (pickedCount != regionId);
                    painter.addSection(group,
                            color, textColor, firstRegion, regionId,
                            mixed);
                    TimerSettings timer = new TimerSettings();
                    timer.setCount(color);
                    timer.setLimit(textColor);
                    timer.setEnabled(!painter.canSelectColor(color));
                }
            }
        
            // Runs after all regions and sections exist.
            painter.refreshPixels(rainbowMapPixels);
        
            if (colorsHaveGlitter)
            {
                if (isCancelled())
                    return;
                ArrayList<Bitmap> starBitmaps = new ArrayList<>();
                int starCount = 5;
                // s runs from 0 to 5 inclusive, so six resources, star_0 to star_5, are loaded,
                // each counted as a progress step.
                for (int s = 0; s <= starCount; s++)
                {
                    progressStep++;
                    publishProgress(progressStep);
                    String resourceName = "star_" + s;
                    int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
                    Bitmap decalBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
                    starBitmaps.add(decalBitmap);
                }
                painter.setDecalBitmaps(starBitmaps);
            }
        
            // Stops before loadDone is set if there is no usable bitmap.
            if (painter.getPixelBitmap() == null || painter.getPixelBitmap().isRecycled())
                return;
        
            painter.setZoomFromPoint(anchorPoint);
            painter.setShimmerEnabled(isGridVisible());
            painter.updateColors();
        
            // Reached only when every earlier step has succeeded.
            setLoadDone(ColorGameActivity.this, true);
        }
    
        @Override
        public void onPostExecute(Boolean result)
        {
            // Views are built only after a complete load. The listener is enabled or disabled
            // according to the same flag.
            // The views are touched here, on the main thread, after the background load.
            if (zoomView != null)
                zoomView.setMaxZoom(maxZoomLimit());
        
            setupTouchListener();
            if (isLoadDone())
            {
                // Uses the middle section's color, e.g. index 3 of 7 sections, which requires at
                // least one section once loadDone is true.
                hintPanel.setConsumeMainColor(painter.getSections().get(painter.getSections().size() / 2).getStartIndex());
                bombPanel.setConsumeMainColor(painter.getSections().get(painter.getSections().size() / 2).getStartIndex());
                magicWandPanel.setConsumeMainColor(painter.getSections().get(painter.getSections().size() / 2).getStartIndex());
                getTools().onIndexChanged(painter.getSectionCount());
                getTools().onProgress(painter.countOpenSections());
                getTools().onDuration(painter.getLargestSectionColor());
                initView();
            }
            if (progressListener != null)
                progressListener.setEnabled(isLoadDone());
        }
    
        @Override
        public void onProgressUpdate(Integer... progress)
        {
            super.onProgressUpdate(progress);
            // Forwards the step counts passed to publishProgress.
            if (progressListener != null)
                progressListener.setValues(progress);
        }
    }
    
    public boolean isLoadDone()
    {
        return loadDone;
    }
    
    /**
     * Passed to setShimmerEnabled. isStarsVisible feeds setViewsVisible and allowsRecycle feeds
     * setPaintOnSelect.
     */
    public boolean isGridVisible()
    {
        return true;
    }
    
    public boolean isStarsVisible()
    {
        return true;
    }
    
    public boolean isProcessing()
    {
        return processing;
    }
    
    public boolean allowsRecycle()
    {
        return true;
    }
    
    /**
     * Applied to zoomView in onPostExecute.
     */
    public float maxZoomLimit() {
        return 25f;
    }
    
    /**
     * zoomView's parent must be a RelativeLayout for the cast to succeed. The zoom listener is
     * attached before the first updateZoomInfo so the label views follow later gestures.
     */
    public void initView()
    {
        if (painter == null)
            return;
        colorPicker.initPalette(painter, zoomView.getContext());
        painter.addLabelViews(zoomView.getContext(), (RelativeLayout) zoomView.getParent(), firstLoad);
        zoomView.attachGestures();
        zoomView.setMainListener(new ZoomView.MainListener()
        {
            @Override
            public void onMainAction()
            {
                updateZoomInfo();
            }
        });
        showPainterBitmap();
        updateZoomInfo();
        getTools().onReset();
    }
    
    /**
     * Lays out the cell label views for the displayed size, offset and zoom, and reports whether
     * the view is zoomed beyond its minimum.
     */
    public void updateZoomInfo()
    {
        if (zoomView == null)
            return;
            
        float displayW = zoomView.getImageWidth();
        float displayH = zoomView.getImageHeight();
        PointF offset = zoomView.getPos();
        float zoom = zoomView.getCurrentZoom();
        
        if (painter != null)
        {
            painter.layoutCellViews(displayW, displayH, offset, zoom);
        }
        
        getTools().onEnabledChanged(zoom > zoomView.getMinZoom());
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The board's bitmap is recycled here, so painter must not draw after this point.
        if (painter != null)
            painter.recycleBitmap();
    }
}
