/*
 * Draws on a black view and turns touch strokes into stored items of numbered draw types, then
 * repaints all of them on each frame. onTouchEvent builds the stroke in progress, either in
 * currentPath or in the paired currentPoints and pathList lists. onDraw paints every stored Shape
 * in drawItems in order and then the live stroke on top. On ACTION_UP the stroke becomes a Shape,
 * and trimHistory then caps the live point list and the stored counts of types 3, 4 and 6. Colors,
 * brush size, stroke widths and canvas size come from static AppState fields, which several
 * methods both read and write.
 */
package app.midavex;

import app.main.AppState;

import neon.paint.R;

import shapes.Sprite;
import shapes.Shape;

import data.DisplayUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DrawView extends View {
    /**
     * Largest per-axis gap, in px, that isFarFromLast still treats as near. It is set to a twelfth
     * of the width in onSizeChanged and on every onDraw, so 1080 px gives 90. It stays 0 until
     * then, so any 1 px move counts as far.
     */
    public int borderSize = 0;
    /**
     * Both glow paints are white, 1 px blurred strokes at a third of the main width. The inner one
     * follows types 0 to 2, and the outer one traces the joined segments of type 4.
     */
    public Paint innerGlowPaint, outerGlowPaint;
    public Paint mainPaint;
    /**
     * Scratch path reused by onDraw. It is reset before each stored item and before the live
     * stroke, then collects the segment lines that outerGlowPaint traces.
     */
    public Path connectPath;
    public Paint multiColorPaint;
    public Paint strokePaint;
    /**
     * Path of the live stroke for types 0, 1, 2, 5 and 8. On ACTION_UP it is handed to a new Shape
     * and replaced with a fresh Path.
     */
    public Path currentPath;
    /**
     * Shared by every case of drawShape and reset before each use, so each call draws one outline
     * built from scratch.
     */
    public Path shapePath = new Path();
    public Bitmap bitmap;
    public Paint blackPaint;
    public Canvas bitmapCanvas;
    public Paint bitmapPaint;
    /**
     * Last touch position. ACTION_MOVE uses it as the control point for smoothing, and
     * addRandomPoint offsets new sprites from it.
     */
    public float lastX, lastY;
    public DrawActivity activity;
    public Drawable shapeDrawable;
    /**
     * Shape number used by drawShape for the live type 6 stroke. It is passed into the stored
     * Shape on ACTION_UP.
     */
    public int shapeType = 0;
    /**
     * Size handed to each type 6 sprite at creation. It is computed once from the screen width:
     * 1080 px gives 108.
     */
    public int pointRadius = 0;
    public Paint shapePaint;
    public int drawType;
    /**
     * True while no stroke is in progress. The next touch event clears it and creates fresh point
     * and path lists, and ACTION_UP or ACTION_CANCEL sets it back.
     */
    public boolean firstTouch = true;
    /**
     * Points of the live stroke for types 3, 4, 6 and 7. For types 3 and 4, pathList grows in
     * lockstep with it, so index i of both lists describes the same point.
     */
    public ArrayList<Sprite> currentPoints;
    /**
     * One scratch Path per point for types 3 and 4. onDraw draws segment i into entry i and resets
     * it after every frame, which leaves the entries empty between frames.
     */
    public ArrayList<Path> pathList;
    public int pendingCount = 0;
    /**
     * The eight shuffled colors from createShuffledColors. Random-color strokes pick one of them
     * on ACTION_DOWN.
     */
    public List<Integer> colors;
    /**
     * Stored items in the order they were finished. onDraw paints them in this order, so later
     * strokes cover earlier ones, and undo removes from the end.
     */
    public ArrayList<Shape> drawItems = new ArrayList<>();
    public int viewHeight = 0;
    /**
     * Counts of stored items of types 3, 4 and 6. ACTION_UP raises them, and undo and the
     * removeFirst methods lower them. trimHistory compares them with its caps.
     */
    public int polylineCount = 0;
    public int multiLineCount = 0;
    public int shapeCount = 0;
    public int colorIndex = 0;
    // Colors cycled along the segments of multi-colored strokes
    public int[] palette = new int[]{getResources().getColor(R.color.col1), getResources().getColor(R.color.col2),
            getResources().getColor(R.color.col3), getResources().getColor(R.color.col4), getResources().getColor(R.color.col5),
            getResources().getColor(R.color.col6),
            getResources().getColor(R.color.col7), getResources().getColor(R.color.col8), getResources().getColor(R.color.col9),
            getResources().getColor(R.color.col10),
            getResources().getColor(R.color.col11), getResources().getColor(R.color.col12)};
    /**
     * Source for the bubble offsets in addRandomPoint and for the value 0 to 3 kept in
     * randomAngle.
     */
    public Random random = new Random();
    public int randomColorIndex;
    public int randomAngle = 0;
    public int viewWidth = 0;

    /**
     * Returns randomColorIndex and also writes it into colorIndex. The check against colors.size()
     * only resets colorIndex before that write, so the returned value is always the index chosen
     * on ACTION_DOWN. Each call also prints the list size and the index to standard error.
     */
    private int getColorIndex() {
        int size = colors.size();
        System.err.println("sizeee ::"+size+"--"+randomColorIndex);
        if (colorIndex == size) {
            colorIndex = 0;
        }
        return colorIndex = randomColorIndex;
    }

    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cast means this view must be inflated with a DrawActivity as its context. Any other
        // context throws ClassCastException here.
        activity = (DrawActivity) context;
        // Load a drawable from resources
        shapeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bubble_img);

        // These are screen dimensions, not view dimensions. onDraw replaces them with the real
        // view size on each frame, but pointRadius keeps the value derived from the screen width.
        viewHeight = DisplayUtils.getScreenHeight(activity);
        viewWidth = DisplayUtils.getScreenWidth(activity);
        pointRadius = viewWidth / 10;

        // Paints must exist before any touch or draw, because onTouchEvent and onDraw use them
        // without null checks.
        initPaints();


    }



    // Helper to apply stroke widths directly
    public final void applyStrokeWidths() {
        // Only the two glow paints get a third of the shared width, for example 30 px gives 10 px
        // glow lines. The main, stroke and multi-color paints use the full width.
        mainPaint.setStrokeWidth(AppState.strokeWidth);
        innerGlowPaint.setStrokeWidth(AppState.strokeWidth / 3f);
        outerGlowPaint.setStrokeWidth(AppState.strokeWidth / 3f);
        strokePaint.setStrokeWidth(AppState.strokeWidth);
        multiColorPaint.setStrokeWidth(AppState.strokeWidth);
    }

    // Add a sprite diagonally offset from the last touch point
    public void addRandomPoint() {
        // nextInt(2) yields only 0 or 1, which gives an offset of width/60 or width/50. At 1080 px
        // that is 18 or 21 px, because integer division drops 21.6 to 21.
        int choice = random.nextInt(2);
        int maxSize = choice == 0 ? viewWidth / 60 : choice == 1 ? viewWidth / 50 : 0;

        // The sprite lands either down-right or up-left of the touch, with the same offset on both
        // axes, which scatters bubbles along a diagonal. randomAngle, a value from 0 to 3 set on
        // each down and move, is passed along with it.
        if (random.nextBoolean()) {
            currentPoints.add(new Sprite(lastX + maxSize, lastY + maxSize, randomAngle, shapeDrawable));
        } else {
            currentPoints.add(new Sprite(lastX - maxSize, lastY - maxSize, randomAngle, shapeDrawable));
        }
    }



    /**
     * Called after every ACTION_MOVE and ACTION_UP. Each call removes at most one oldest entry per
     * limit, so a count only drops by one per touch event.
     */
    public final void trimHistory() {
        // The live list is trimmed only after it holds more than half the view width in points,
        // 540 at 1080 px, and only when something is already stored. Index 0 is removed from both
        // lists together to keep points and segment paths aligned.
        if (currentPoints != null && pathList != null && !drawItems.isEmpty() && !pathList.isEmpty() && currentPoints.size() > viewWidth / 2) {
            currentPoints.remove(0);
            pathList.remove(0);
        }
        // The caps are 20 items for type 3 and 15 each for types 4 and 6. Counts only rise on
        // ACTION_UP, so the trim call there removes the oldest item once the new one pushes a
        // count past its cap.
        if (polylineCount > 20) {
            removeFirstPolyline();
        }
        if (multiLineCount > 15) {
            removeFirstMultiLine();
        }
        if (shapeCount > 15) {
            removeFirstShape();
        }
    }

    /**
     * Draws one outline centred on (x, y) with shapePaint. The shape number selects the geometry,
     * and size scales it. Cases 0 to 2 and 4 use size*0.6 as the half-extent, and cases 3 and 5 to
     * 10 place vertices on a circle of radius size/2. A shape number outside 0 to 10 draws
     * nothing.
     */
    public void drawShape(Canvas canvas, int shape, float x, float y, int size) {
        // Draw the shape
        new StringBuilder().append("drawShape: ").append(shape);
        switch (shape) {
            case 0:
                // With size 108 the radius is 64.8 px.
                canvas.drawCircle(x, y, size * 0.6f, shapePaint);
                break;
            case 1:
                // The square's half side is size*0.6 rounded. Size 108 gives 65, so the square is
                // 130 px wide.
                float half = Math.round(size * 0.6f);
                canvas.drawRect(x - half, y - half, x + half, y + half, shapePaint);
                break;
            case 2:
                int width = Math.round(size * 0.6f);
                if (shapePath == null) {
                    shapePath = new Path();
                }
                shapePath.reset();
                // The isosceles triangle has its base along y+width and its apex at y-width.
                // Screen y grows downward, so the apex points up.
                shapePath.moveTo(x - width, y + width);
                shapePath.lineTo(x, y - width);
                shapePath.lineTo(x + width, y + width);
                shapePath.close();
                canvas.drawPath(shapePath, shapePaint);
                break;

            case 3:

                if (shapePath == null) {
                    shapePath = new Path();
                }
                // This int radius is declared in case 3 but lives in the switch's scope, so later
                // cases reuse it. Java requires each of them to assign it before reading, which
                // every later case does.
                int radius = (size / 2);
                shapePath.reset();

                // The five vertices sit 72 degrees apart, but the path visits every second one
                // (198, 342, 126, 270, 54), so its edges cross and form a five-pointed star. With
                // y downward, 270 degrees is straight up. Size 108 gives radius 54.
                shapePath.moveTo(
                        (float) (x + radius * Math.cos(Math.toRadians(198.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(198.0)))

                );

                shapePath.lineTo(
                        (float) (x + radius * Math.cos(Math.toRadians(342.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(342.0)))

                );



                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(126.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(126.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(270.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(270.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(54.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(54.0)))
                );

                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;
            case 4:

                // The half-extent is size*0.6 rounded, then halved with integer division. Size 108
                // gives 65 and then 32.
                int radiusOuter = Math.round(size * 0.6f);
                if (shapePath == null) {
                    shapePath = new Path();
                }
                radius = radiusOuter / 2;
                shapePath.reset();

                // First of two mirrored outlines
                shapePath.moveTo(x, y);

                // The first outline runs from the centre down-left to (x-32, y+32) and (x-32,
                // y+96), then crosses up to (x+32, y-96) and (x+32, y-32) before closing. The
                // second outline mirrors it left to right.
                shapePath.lineTo(x - radius, y + radius);
                shapePath.lineTo(x - radius, y + (radius * 3));
                shapePath.lineTo(x + radius, y - (radius * 3));
                shapePath.lineTo(x + radius, y - radius);

                shapePath.close();

                // Second, mirrored outline
                shapePath.moveTo(x, y);

                shapePath.lineTo(x + radius, y + radius);
                shapePath.lineTo(x + radius, y + (radius * 3));
                shapePath.lineTo(x - radius, y - (radius * 3));
                shapePath.lineTo(x - radius, y - radius);

                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;
            case 5:

                if (shapePath == null) {
                    shapePath = new Path();
                }
                radius = (size / 2);
                shapePath.reset();

                // Vertices at 270, 30 and 150 degrees are 120 degrees apart, giving an equilateral
                // triangle with one point up.
                shapePath.moveTo(
                        (float) (x + radius * Math.cos(Math.toRadians(270.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(270.0)))

                );

                shapePath.lineTo(
                        (float) (x + radius * Math.cos(Math.toRadians(30.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(30.0)))

                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(150.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(150.0)))
                );

                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;
            case 6:

                if (shapePath == null) {
                    shapePath = new Path();
                }
                radius = (size / 2);
                shapePath.reset();

                // Five vertices 72 degrees apart, visited in order starting from straight up, give
                // a regular pentagon, unlike the star of case 3.
                shapePath.moveTo(
                        (float) (x + radius * Math.cos(Math.toRadians(270.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(270.0)))

                );

                shapePath.lineTo(
                        (float) (x + radius * Math.cos(Math.toRadians(342.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(342.0)))

                );


                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(54.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(54.0)))
                );


                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(126.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(126.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(198.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(198.0)))
                );

                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;

            case 7:

                if (shapePath == null) {
                    shapePath = new Path();
                }
                radius = (size / 2);
                shapePath.reset();

                // Six vertices 60 degrees apart starting at 0 degrees give a hexagon with points
                // to the left and right and flat top and bottom edges.
                shapePath.moveTo(
                        (float) (x + radius * Math.cos(Math.toRadians(0.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(0.0)))

                );

                shapePath.lineTo(
                        (float) (x + radius * Math.cos(Math.toRadians(60.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(60.0)))

                );


                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(120.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(120.0)))
                );


                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(180.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(180.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(240.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(240.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(300.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(300.0)))
                );

                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;

            case 8:

                if (shapePath == null) {
                    shapePath = new Path();
                }
                radius = (size / 2);
                shapePath.reset();

                // Eight vertices 45 degrees apart, offset by 22.5 degrees, give an octagon with
                // flat edges at the top, bottom and sides.
                shapePath.moveTo(
                        (float) (x + radius * Math.cos(Math.toRadians(337.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(337.5)))

                );

                shapePath.lineTo(
                        (float) (x + radius * Math.cos(Math.toRadians(22.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(22.5)))

                );


                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(67.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(67.5)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(112.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(112.5)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(157.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(157.5)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(202.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(202.5)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(247.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(247.5)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(292.5))),
                        (float) (y + radius * Math.sin(Math.toRadians(292.5)))
                );


                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;

            case 9:

                if (shapePath == null) {
                    shapePath = new Path();
                }
                radius = (size / 2);
                shapePath.reset();

                // Nine vertices 40 degrees apart, starting straight up, give a regular nonagon.
                shapePath.moveTo(
                        (float) (x + radius * Math.cos(Math.toRadians(270.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(270.0)))

                );

                shapePath.lineTo(
                        (float) (x + radius * Math.cos(Math.toRadians(310.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(310.0)))

                );


                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(350.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(350.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(30.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(30.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(70.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(70.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(110.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(110.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(150.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(150.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(190.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(190.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(230.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(230.0)))
                );


                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;

            case 10:

                if (shapePath == null) {
                    shapePath = new Path();
                }
                radius = (size / 2);
                shapePath.reset();

                // Ten vertices 36 degrees apart, starting at 252 degrees, give a decagon with a
                // flat top edge between 252 and 288 degrees.
                shapePath.moveTo(
                        (float) (x + radius * Math.cos(Math.toRadians(252.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(252.0)))

                );

                shapePath.lineTo(
                        (float) (x + radius * Math.cos(Math.toRadians(288.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(288.0)))

                );


                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(324.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(324.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(0.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(0.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(36.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(36.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(72.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(72.0)))
                );

                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(108.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(108.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(144.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(144.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(180.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(180.0)))
                );
                shapePath.lineTo((float) (x + radius * Math.cos(Math.toRadians(216.0))),
                        (float) (y + radius * Math.sin(Math.toRadians(216.0)))
                );
                shapePath.close();


                canvas.drawPath(shapePath, shapePaint);


                break;
        }

    }

    // Reset the stroke width to its default of 20 and apply it to all paints
    public final void setDefaultStrokeWidths() {

        // This writes the shared AppState.strokeWidth as well, so every reader of it is reset,
        // not only these paints. The glow paints get a third: 20 / 3 is about 6.67.
        AppState.strokeWidth = 20;


        // The main paint gets the literal 20, which equals the value just written to
        // AppState.strokeWidth.
        mainPaint.setStrokeWidth(20);
        innerGlowPaint.setStrokeWidth(AppState.strokeWidth / 3f);
        outerGlowPaint.setStrokeWidth(AppState.strokeWidth / 3f);
        strokePaint.setStrokeWidth(AppState.strokeWidth);
        multiColorPaint.setStrokeWidth(AppState.strokeWidth);
    }

    /**
     * Builds the eight-color list from six fixed ARGB values and two resource colors. It is
     * shuffled once at init, so the same random index maps to a different color on each launch.
     */
    public final List<Integer> createShuffledColors() {
        // Red, Green, Blue, Yellow, Magenta, Cyan, Pink, Orange
        List<Integer> colors = new ArrayList<>();

        // Red
        colors.add(0xFFFF0000);
        // Green
        colors.add(0xFF00FF00);
        // Blue
        colors.add(0xFF0000FF);
        // YELLOW
        colors.add(0xFFFFFF00);
        // Magenta
        colors.add(0xFFFF00FF);
        // Cyan
        colors.add(0xFF00FFFF);
        // Pink
        colors.add(getResources().getColor(R.color.pink));
        // Orange
        colors.add(getResources().getColor(R.color.orange));


        // Shuffle the list so each order is different
        Collections.shuffle(colors);
        return colors;
    }

    /**
     * Scans from the oldest item and removes the first type 3 entry only. If no such entry exists,
     * nothing changes and polylineCount keeps its value.
     */
    public final void removeFirstPolyline() {
        for (int i = 0; i < drawItems.size(); i++) {
            Shape shape = drawItems.get(i);
            if (shape.getType() == 3) {
                drawItems.remove(i);
                polylineCount--;
                break;
            }
        }
    }

    /**
     * Compares the newest stored sprite with the current touch on each axis separately, after
     * truncating both differences to int. With borderSize 90, a move of 91 px on either axis adds
     * a sprite, while a move of 90 px on both does not.
     */
    public boolean isFarFromLast() {
        if (currentPoints != null && currentPoints.size() > 0) {
            Sprite lastSprite = currentPoints.get(currentPoints.size() - 1);

            int diffX = (int) Math.abs(lastSprite.getPosX() - lastX);
            int diffY = (int) Math.abs(lastSprite.getPosY() - lastY);

            new StringBuilder().append("border: ").append(borderSize).append(" diffX: ").append(diffX).append(" diffY: ")
                    .append(diffY);

            return diffX > (borderSize) || diffY > (borderSize);
        }

        return true; // first point, always far
    }

    /**
     * Same oldest-first removal as removeFirstPolyline, applied to type 4 and multiLineCount.
     */
    public final void removeFirstMultiLine() {
        for (int i = 0; i < drawItems.size(); i++) {
            Shape shape = drawItems.get(i);
            if (shape.getType() == 4) {
                drawItems.remove(i);
                multiLineCount--;
                break;
            }
        }
    }

    /**
     * Same oldest-first removal, applied to type 6 and shapeCount.
     */
    public final void removeFirstShape() {
        for (int i = 0; i < drawItems.size(); i++) {
            Shape shape = drawItems.get(i);
            if (shape.getType() == 6) {
                drawItems.remove(i);
                shapeCount--;
                break;
            }
        }
    }

    public final void initPaints() {
        // The shuffled list is created before any paint, so the first ACTION_DOWN can already pick
        // a random color.
        colors = createShuffledColors();

        connectPath = new Path();

        // Path for tracking current stroke
        currentPath = new Path();

        // Paint for drawing the bitmap
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        // Solid black paint
        blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setColor(Color.BLACK);

        // Main paint - blurred glow stroke with corner effect
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        // A corner radius of 100 px rounds the joints between path segments, and the 17 px blur
        // spreads the stroke into a soft halo around the sharp inner line.
        mainPaint.setPathEffect(new CornerPathEffect(100f));
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeJoin(Paint.Join.ROUND);
        mainPaint.setStrokeCap(Paint.Cap.ROUND);
        mainPaint.setMaskFilter(new BlurMaskFilter(17f, BlurMaskFilter.Blur.NORMAL));
        mainPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Multi-color paint
        multiColorPaint = new Paint();
        multiColorPaint.setAntiAlias(true);
        multiColorPaint.setPathEffect(new CornerPathEffect(100f));
        multiColorPaint.setStyle(Paint.Style.STROKE);
        multiColorPaint.setStrokeJoin(Paint.Join.ROUND);
        multiColorPaint.setStrokeCap(Paint.Cap.ROUND);
        multiColorPaint.setMaskFilter(new BlurMaskFilter(17f, BlurMaskFilter.Blur.NORMAL));
        multiColorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Inner glow paint - SOLID inner line (the bright center)
        innerGlowPaint = new Paint();
        innerGlowPaint.setAntiAlias(true);
        innerGlowPaint.setStyle(Paint.Style.STROKE);
        innerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
        innerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
        innerGlowPaint.setColor(Color.WHITE);
        // The 1 px blur only softens the edge of this line, so it reads as a crisp centre over
        // mainPaint's halo.
        innerGlowPaint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
        innerGlowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Outer glow paint - thin white line over connected segments
        outerGlowPaint = new Paint();
        outerGlowPaint.setAntiAlias(true);
        outerGlowPaint.setStyle(Paint.Style.STROKE);
        outerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
        outerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
        outerGlowPaint.setColor(Color.WHITE);
        outerGlowPaint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
        outerGlowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Simple stroke paint (solid line)
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(10));

        // Paint for shapes
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeCap(Paint.Cap.ROUND);
        // Outlines use a fixed 4 px width. None of the stroke-width helpers touch shapePaint.
        shapePaint.setStrokeWidth(4f);

        // Set default stroke widths
        setDefaultStrokeWidths();
    }

    // Undo to remove the last path
    public void undo() {
        // Removes the newest item and lowers the counter for its type, so trimHistory's caps keep
        // matching what is stored. Removing any other type changes no counter.
        if (drawItems.size() > 0) {
            Shape removed = drawItems.remove(drawItems.size() - 1);
            if (removed.getType() == 3) {
                polylineCount--;
            } else if (removed.getType() == 4) {
                multiLineCount--;
            } else if (removed.getType() == 6) {
                shapeCount--;
            }
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The real view size replaces the screen size on each frame, so bubble sizes and
        // borderSize follow the view.
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        borderSize = viewWidth / 12;
        // Clear the canvas with black
        canvas.drawColor(Color.BLACK);

        // Draw all finished items
        for (Shape item : drawItems) {
            connectPath.reset();

            // Only types 0, 1 and 2 change innerGlowPaint's effect here. Those are also the only
            // stored types that draw with it.
            setPathEffect(item.getType());

            // mainPaint takes each item's stored color, including black for items saved in color
            // mode 2.
            mainPaint.setColor(item.getWeight());

            if (item.getType() == 0) {

                canvas.drawPath(item.getPath(), mainPaint);
                canvas.drawPath(item.getPath(), innerGlowPaint);

            } else if (item.getType() == 2) {

                canvas.drawPath(item.getPath(), mainPaint);
                canvas.drawPath(item.getPath(), innerGlowPaint);

            } else if (item.getType() == 1) {

                canvas.drawPath(item.getPath(), mainPaint);
                canvas.drawPath(item.getPath(), innerGlowPaint);

            } else if (item.getType() == 7) {

                // Draw sprite bubbles
                for (Sprite sprite : item.getSprites()) {
                    // Every sprite in an item uses the item's drawable, re-tinted with the item
                    // color. SRC_ATOP colors only the drawable's opaque pixels.
                    Drawable d = item.getDrawable();
                    // Apply color filter based on the color you want to use
                    int color = item.getWeight();
                    d.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));

                    // The sprite's getColor value, 0 to 3, selects the half-width of the bounds.
                    // At 1080 px these are 36, 67, 45 and 23 px. Any other value draws nothing for
                    // that sprite.
                    if (sprite.getColor() == 0) {

                        d.setBounds((int) sprite.getPosX() - (viewWidth / 30),
                                (int) sprite.getPosY() - (viewWidth / 30),
                                (int) sprite.getPosX() + (viewWidth / 30),
                                (int) sprite.getPosY() + (viewWidth / 30));
                        d.draw(canvas);

                    } else if (sprite.getColor() == 1) {
                        d.setBounds((int) sprite.getPosX() - (viewWidth / 16),
                                (int) sprite.getPosY() - (viewWidth / 16),
                                (int) sprite.getPosX() + (viewWidth / 16),
                                (int) sprite.getPosY() + (viewWidth / 16));
                        d.draw(canvas);

                    } else if (sprite.getColor() == 2) {
                        d.setBounds((int) sprite.getPosX() - (viewWidth / 24),
                                (int) sprite.getPosY() - (viewWidth / 24),
                                (int) sprite.getPosX() + (viewWidth / 24),
                                (int) sprite.getPosY() + (viewWidth / 24));
                        d.draw(canvas);

                    } else if (sprite.getColor() == 3) {
                        d.setBounds((int) sprite.getPosX() - (viewWidth / 46),
                                (int) sprite.getPosY() - (viewWidth / 46),
                                (int) sprite.getPosX() + (viewWidth / 46),
                                (int) sprite.getPosY() + (viewWidth / 46));
                        d.draw(canvas);
                    }
                }

            } else if (item.getType() == 4) {

                // Segment i joins sprites i-1 and i and takes palette[i-1 mod 12], so the 13th
                // segment starts the colors over. The guard against pathList's size skips segments
                // that have no scratch path.
                int colorIndex = 0;
                for (int i = 1; i < item.getSprites().size(); i++) {
                    Sprite sprite1 = item.getSprites().get(i - 1);
                    Sprite sprite2 = item.getSprites().get(i);
                    ArrayList<Path> pathList = item.getPaths();
                    if (i < pathList.size()) {
                        // Cycle through the palette, one color per segment
                        if (colorIndex >= palette.length) colorIndex = 0;

                        multiColorPaint.setColor(palette[colorIndex]);
                        colorIndex++;

                        connectPath.moveTo(sprite1.getPosX(), sprite1.getPosY());
                        connectPath.lineTo(sprite2.getPosX(), sprite2.getPosY());

                        // Each segment goes into its own scratch path so it can carry its own
                        // color. The path is reset right after drawing, so the next frame rebuilds
                        // it from the points.
                        pathList.get(i).moveTo(sprite1.getPosX(), sprite1.getPosY());
                        pathList.get(i).lineTo(sprite2.getPosX(), sprite2.getPosY());

                        canvas.drawPath(pathList.get(i), multiColorPaint);
                        pathList.get(i).reset();
                    }
                }
                // The joined segments collected in connectPath get one thin white line on top of
                // the colored halos.
                canvas.drawPath(connectPath, outerGlowPaint);

            } else if (item.getType() == 3) {

                // This works like type 4 but with the solid strokePaint and no glow overlay, so
                // each segment is a plain line in the next palette color.
                int colorIndex = 0;
                for (int i = 1; i < item.getSprites().size(); i++) {
                    Sprite sprite1 = item.getSprites().get(i - 1);
                    Sprite sprite2 = item.getSprites().get(i);
                    ArrayList<Path> pathList = item.getPaths();
                    if (i < pathList.size()) {
                        // Cycle through the palette, one color per segment
                        if (colorIndex >= palette.length) colorIndex = 0;

                        strokePaint.setColor(palette[colorIndex]);

                        colorIndex++;

                        pathList.get(i).moveTo(sprite1.getPosX(), sprite1.getPosY());
                        pathList.get(i).lineTo(sprite2.getPosX(), sprite2.getPosY());

                        canvas.drawPath(pathList.get(i), strokePaint);
                        pathList.get(i).reset();
                    }
                }


            } else if (item.getType() == 6) {

                // Stored shape items read the shape number from getOffset and the color from
                // getWeight. Each sprite's getColor value is passed to drawShape as the size.
                int shapeType = item.getOffset();
                shapePaint.setColor(item.getWeight());
                for (Sprite shape : item.getSprites()) {
                    drawShape(canvas, shapeType, shape.getPosX(), shape.getPosY(), shape.getColor());
                }

            } else if (item.getType() == 5) {
                strokePaint.setColor(item.getWeight());
                canvas.drawPath(item.getPath(), strokePaint);
            } else if (item.getType() == 8) {
                strokePaint.setColor(item.getWeight());
                canvas.drawPath(item.getPath(), strokePaint);
            }
        }


        // Draw the stroke in progress
        if (!firstTouch) {
            // The live stroke is drawn after all stored items, so it always appears on top while
            // the finger is down.
            connectPath.reset();
            setPathEffect(drawType);

            // In color mode 2 the live halo uses the black1 resource color, matching what
            // ACTION_UP stores for types 0 to 2.
            mainPaint.setColor(AppState.colorMode == 2 ? ContextCompat.getColor(activity, R.color.black1) : AppState.color);


            if (drawType == 0 || drawType == 2 || drawType == 1) {

                canvas.drawPath(currentPath, mainPaint);
                canvas.drawPath(currentPath, innerGlowPaint);

            } else if (drawType == 7 && drawItems != null) {

                // The live bubbles use the view's current drawable and AppState.color. They follow
                // the same half-width table as stored bubbles.
                for (Sprite sprite : currentPoints) {
                    // Apply color filter based on the color you want to use
                    int color = AppState.color;
                    shapeDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));

                    if (sprite.getColor() == 0) {

                        shapeDrawable.setBounds((int) sprite.getPosX() - (viewWidth / 30),
                                (int) sprite.getPosY() - (viewWidth / 30),
                                (int) sprite.getPosX() + (viewWidth / 30),
                                (int) sprite.getPosY() + (viewWidth / 30));
                        shapeDrawable.draw(canvas);

                    } else if (sprite.getColor() == 1) {
                        shapeDrawable.setBounds((int) sprite.getPosX() - (viewWidth / 16),
                                (int) sprite.getPosY() - (viewWidth / 16),
                                (int) sprite.getPosX() + (viewWidth / 16),
                                (int) sprite.getPosY() + (viewWidth / 16));
                        shapeDrawable.draw(canvas);

                    } else if (sprite.getColor() == 2) {
                        shapeDrawable.setBounds((int) sprite.getPosX() - (viewWidth / 24),
                                (int) sprite.getPosY() - (viewWidth / 24),
                                (int) sprite.getPosX() + (viewWidth / 24),
                                (int) sprite.getPosY() + (viewWidth / 24));
                        shapeDrawable.draw(canvas);

                    } else if (sprite.getColor() == 3) {
                        shapeDrawable.setBounds((int) sprite.getPosX() - (viewWidth / 46),
                                (int) sprite.getPosY() - (viewWidth / 46),
                                (int) sprite.getPosX() + (viewWidth / 46),
                                (int) sprite.getPosY() + (viewWidth / 46));
                        shapeDrawable.draw(canvas);
                    }
                }

            } else if (drawType == 4) {

                // The live type 4 stroke uses mainPaint for its segments, while the stored version
                // uses multiColorPaint. Both carry the same blur and corner effect, but
                // mainPaint's width can differ in black mode.
                int colorIndex = 0;

                for (int i = 1; i < currentPoints.size(); i++) {
                    if (i < pathList.size()) {
                        Sprite sprite1 = currentPoints.get(i - 1);
                        Sprite sprite2 = currentPoints.get(i);

                        // Cycle through the palette, one color per segment
                        if (colorIndex >= palette.length) colorIndex = 0;

                        mainPaint.setColor(palette[colorIndex]);

                        colorIndex++;

                        connectPath.moveTo(sprite1.getPosX(), sprite1.getPosY());
                        connectPath.lineTo(sprite2.getPosX(), sprite2.getPosY());

                        pathList.get(i).moveTo(sprite1.getPosX(), sprite1.getPosY());
                        pathList.get(i).lineTo(sprite2.getPosX(), sprite2.getPosY());

                        canvas.drawPath(pathList.get(i), mainPaint);
                        pathList.get(i).reset();
                    }
                }
                canvas.drawPath(connectPath, outerGlowPaint);

            } else if (drawType == 3) {

                int colorIndex = 0;

                for (int i = 1; i < currentPoints.size(); i++) {

                    if (i < pathList.size()) {
                        Sprite sprite1 = currentPoints.get(i - 1);
                        Sprite sprite2 = currentPoints.get(i);

                        // Cycle through the palette, one color per segment
                        if (colorIndex >= palette.length) colorIndex = 0;

                        strokePaint.setColor(palette[colorIndex]);
                        colorIndex++;

                        pathList.get(i).moveTo(sprite1.getPosX(), sprite1.getPosY());
                        pathList.get(i).lineTo(sprite2.getPosX(), sprite2.getPosY());

                        canvas.drawPath(pathList.get(i), strokePaint);
                        pathList.get(i).reset();
                    }
                }


            } else if (drawType == 6) {
                // The live type 6 stroke uses the shapeType field. A setShapeType call during a
                // stroke changes both what is drawn and what ACTION_UP stores.
                shapePaint.setColor(AppState.color);
                for (Sprite shape : currentPoints) {
                    drawShape(canvas, shapeType, shape.getPosX(), shape.getPosY(), shape.getColor());
                }

            } else if (drawType == 5) {
                strokePaint.setColor(AppState.color);
                canvas.drawPath(currentPath, strokePaint);
            } else if (drawType == 8) {
                // Type 8 is drawn in black both live and when stored, whatever AppState.color is.
                strokePaint.setColor(Color.BLACK);
                canvas.drawPath(currentPath, strokePaint);
            }

        }
    }

    /**
     * This runs on every size change, but the bitmap, canvas size and pixel buffer are set up only
     * while AppState.sizeChangeCount is below 2. DrawActivity resets the counter on entry, and
     * later size changes keep the first dimensions. The buffer
     * holds one int per pixel: 1080 by 1920 gives 2,073,600 ints, about 8.3 MB.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every call counts toward AppState.sizeChangeCount, including calls that skip the setup
        // below.
        super.onSizeChanged(w, h, oldw, oldh);

        AppState.sizeChangeCount++;
        // borderSize is refreshed on every resize, before the once-only block.
        borderSize = w / 12;
        if (AppState.sizeChangeCount < 2) {


            if (AppState.canvasWidth == 0 || AppState.canvasHeight == 0) {

                AppState.canvasWidth = 700;
                AppState.canvasHeight = 700;
            }
            // Create the bitmap once when size is known
            if (bitmap == null) {
                // The bitmap and its canvas are created only if no bitmap exists yet, so a later
                // pass through this block keeps the first size.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
            }
            AppState.canvasWidth = w;
            AppState.canvasHeight = h;
            // The pixel buffer is replaced with one sized to the current dimensions.
            AppState.pixels = new int[AppState.canvasWidth * AppState.canvasHeight];
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // Each touch is published to AppState before handling, including events that end up
        // returning false.
        AppState.touchX = x;
        AppState.touchY = y;

        int action = event.getAction();

        // Whatever event first arrives after a finished stroke starts a new one with empty lists.
        // This also happens for a MOVE without a preceding DOWN.
        if (firstTouch) {
            firstTouch = false;
            currentPoints = new ArrayList<>();
            pathList = new ArrayList<>();
        }

        // ACTION_MASK strips the pointer-index bits, so secondary-pointer events fall to default
        // and are not consumed.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new value from 0 to 3 is drawn on each down and move, and addRandomPoint
                // passes it to each new bubble.
                randomAngle = random.nextInt(4);
                lastX = event.getX();
                lastY = event.getY();


                // The main width is reset from AppState first, so black mode's blackStrokeWidth
                // set below applies only to this stroke.
                mainPaint.setStrokeWidth(AppState.strokeWidth);


                // The brush effect is applied at stroke start so that AppState.brushType changes
                // take effect on the next stroke.
                setPathEffect(drawType);

                if (AppState.randomColors) {
                    // Pick a random color for this stroke
                    randomColorIndex = new Random().nextInt(colors.size());
                    // randomColorIndex is bounded by colors.size(), and getColorIndex returns it
                    // as is, so the pick is always a valid index. AppState.color is set here
                    // before the branches below read it.
                    AppState.color = colors.get(getColorIndex());
                }


                // Path-based types start their path at the touch point. Later moves extend it with
                // curves.
                if (drawType == 0 || drawType == 1 || drawType == 2 || drawType == 5 || drawType == 8) {

                    int paintColor ;

                    if (AppState.colorMode == 2) {
                        // Black mode - solid black line and center
                        int blackColor = ContextCompat.getColor(activity, R.color.black1);

                        mainPaint.setColor(blackColor);
                        innerGlowPaint.setColor(blackColor);

                        // In black mode only the main halo takes blackStrokeWidth. The glow widths
                        // keep their last values.
                        mainPaint.setStrokeWidth(AppState.blackStrokeWidth);

                        paintColor = blackColor;
                    } else if (AppState.randomColors) {
                        // RANDOM COLORS mode - colored neon glows
                        paintColor = AppState.color;
                        innerGlowPaint.setColor(Color.WHITE); // Solid white center line
                        mainPaint.setColor(paintColor);

                        new StringBuilder().append("onTouchEvent:DOWN ").append(AppState.color);

                    } else {
                        paintColor = AppState.color;
                        // setPathColor also writes AppState.color. randomColors is false on this
                        // branch, so its guard always passes.
                        setPathColor(paintColor);
                        // Apply stroke widths directly
                        applyStrokeWidths();
                    }

                    currentPath.moveTo(x, y);


                } else if (drawType == 7) {
                    // The first bubble of a stroke is always added, because isFarFromLast returns
                    // true for an empty list. It is offset from the down point.
                    if (isFarFromLast()) {
                        addRandomPoint();
                    }

                } else if (drawType == 4) {

                    // Each touch adds one point and one scratch path together, which keeps the two
                    // lists the same length.
                    currentPoints.add(new Sprite(x, y));
                    pathList.add(new Path());

                } else if (drawType == 3) {

                    currentPoints.add(new Sprite(x, y));
                    pathList.add(new Path());

                } else if (drawType == 6) {

                    // pointRadius is passed with each shape point. onDraw later hands that
                    // sprite's getColor value to drawShape as the size.
                    currentPoints.add(new Sprite(x, y, pointRadius));

                }
                // Every new stroke asks the activity to dismiss its picker.
                activity.dismissPicker(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is saved before lastX and lastY are overwritten, because the
                // curve below needs both positions.
                float prevX = lastX;
                float prevY = lastY;
                lastX = event.getX();
                lastY = event.getY();

                randomAngle = random.nextInt(4);

                int paintColor = AppState.color;

                // The black-mode colors and width are applied again on each move, so the mode
                // takes effect even if it changes during a stroke.
                if (AppState.colorMode == 2) {
                    // Black mode - solid black line and center
                    paintColor = ContextCompat.getColor(activity, R.color.black1);

                    mainPaint.setColor(paintColor);
                    innerGlowPaint.setColor(paintColor);

                    mainPaint.setStrokeWidth(AppState.blackStrokeWidth);

                } else {
                    // Apply stroke widths directly
                    applyStrokeWidths();
                    invalidate();
                }


                if (drawType == 0 || drawType == 1 || drawType == 2 || drawType == 5 || drawType == 8) {

                    float dx = Math.abs(x - prevX);
                    float dy = Math.abs(y - prevY);

                    if (dx >= 0 || dy >= 0) {

                        // The previous touch is the control point and the midpoint is the end,
                        // which smooths the line. For example, a previous touch at (100,100) and a
                        // current one at (120,110) give a curve ending at (110,105), and the next
                        // move continues from there.
                        currentPath.quadTo(prevX, prevY, (prevX + x) / 2, (prevY + y) / 2);
                        lastX = x;
                        lastY = y;
                    }


                } else if (drawType == 7) {
                    // A bubble is added only once the finger has moved past borderSize from the
                    // last one, so a slow drag does not pile sprites up.
                    if (isFarFromLast()) {
                        addRandomPoint();
                    }

                } else if (drawType == 4) {


                    currentPoints.add(new Sprite(x, y));
                    pathList.add(new Path());

                } else if (drawType == 3) {

                    currentPoints.add(new Sprite(x, y));
                    pathList.add(new Path());

                } else if (drawType == 6) {
                    new StringBuilder().append("onTouchEvent: ").append(drawType);
                    currentPoints.add(new Sprite(x, y, pointRadius));

                }

                // Trimming on every move keeps a long type 3 or 4 stroke from holding more than
                // half the view width in points.
                trimHistory();


                break;
            case MotionEvent.ACTION_UP:

                // Closes the last half-segment left by the midpoint curves, so the path ends
                // exactly at the final touch.
                currentPath.lineTo(lastX, lastY);
                new StringBuilder().append("onTouchEvent:UP ").append(AppState.color);

                // Types 0, 1 and 2 store the path with the current color, or black in color mode 2;
                // type 5 always uses the current color and type 8 always stores black. Types 3, 4 and 6 bump the counters that trimHistory caps at 20, 15
                // and 15.
                if (drawType == 0 || drawType == 1 || drawType == 2 || drawType == 5)
                    drawItems.add(new Shape(currentPath, AppState.colorMode == 2 && drawType != 5 ? ContextCompat.getColor(activity, R.color.black1) : AppState.color, drawType));
                else if (drawType == 7) {
                    // Finishing a type 7 stroke shows a short "DRAW SHAPE" toast.
                    Toast.makeText(getContext(), "DRAW SHAPE", Toast.LENGTH_SHORT).show();
                    // Bubbles are stored with the current color and drawable. onDraw then uses the
                    // item's own drawable, so a later setShapeImg does not change them.
                    drawItems.add(new Shape(currentPoints, AppState.color, shapeDrawable, drawType));
                } else if (drawType == 4) {
                    // Store points with their segment paths
                    drawItems.add(new Shape(currentPoints, pathList, drawType));
                    multiLineCount += 1;
                } else if (drawType == 3) {
                    // Store points with their segment paths
                    drawItems.add(new Shape(currentPoints, pathList, drawType));
                    polylineCount += 1;
                } else if (drawType == 6) {
                    // Store points with the current shape type
                    drawItems.add(new Shape(currentPoints, AppState.color, shapeType, drawType));
                    shapeCount += 1;
                } else if (drawType == 8) {
                    // Stored in black
                    drawItems.add(new Shape(currentPath, Color.BLACK, drawType));
                }


                // The path is replaced rather than reset, and the lists are dropped rather than
                // cleared, so this view never touches the objects handed to the new Shape again.
                currentPath = new Path();
                firstTouch = true;
                currentPoints = null;
                pathList = null;

                // Trimming after storing lets the new item count toward the caps right away.
                // currentPoints is now null, so the point trim is skipped.
                trimHistory();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is discarded without being stored.
                currentPath.reset();
                // Unlike ACTION_UP, no counter changes here, because nothing is stored.
                firstTouch = true;
                currentPoints = null;
                pathList = null;
                break;

            default:
                // Unhandled actions return without a redraw. The first-touch setup above may
                // already have run.
                return false;
        }

        // Request redraw
        invalidate();
        return true;
    }

    /**
     * Does nothing while randomColors is on. It writes AppState.color, so later strokes and
     * stored items take this color too.
     */
    public void setPathColor(int color) {
        // Apply color and stroke width when random colors are off
        if (!AppState.randomColors) {

            // innerGlowPaint is set back to white, which undoes the black center left over from
            // color mode 2.
            AppState.color = color;

            innerGlowPaint.setColor(Color.WHITE);

            mainPaint.setColor(color);
            // Apply stroke widths directly
            mainPaint.setStrokeWidth(AppState.strokeWidth);
            innerGlowPaint.setStrokeWidth(AppState.strokeWidth / 3f);
            outerGlowPaint.setStrokeWidth(AppState.strokeWidth / 3f);

        }
    }

    /**
     * Changes only innerGlowPaint's effect, for types 0, 1 and 2. Any other type leaves the
     * previous effect in place. A new effect object is built on every call.
     */
    public void setPathEffect(int type) {

        if (type == 1) {
            // Stamps a circle of radius AppState.brushType every advance px, starting 20 px in.
            // Brush 5 stamps 10-px circles every 15 px, brush 10 stamps 20-px circles every 35 px,
            // and any other size stamps every 20 px.
            Path p = new Path();

            // Stamp circles of the brush size along the path
            p.addCircle(0.0f, 0.0f, AppState.brushType, Path.Direction.CCW);
            float advance = 20f;
            if (AppState.brushType == 5) {
                advance = 15f;
            } else if (AppState.brushType == 10) {
                advance = 35f;
            }
            // The stamps start 20 px into the path, and ROTATE turns each stamp with the path
            // direction. For a circle this does not change its look.
            innerGlowPaint.setPathEffect(new PathDashPathEffect(p, advance, 20f, PathDashPathEffect.Style.ROTATE));
        } else if (type == 2) {

            // The dash and gap are equal: 15 px for brush 5 or any other size, 25 px for brush 8
            // and 35 px for brush 10.
            if (AppState.brushType == 5) {
                innerGlowPaint.setPathEffect(new DashPathEffect(new float[]{15f, 15f, 15f, 15f}, 0));
            } else if (AppState.brushType == 8) {
                innerGlowPaint.setPathEffect(new DashPathEffect(new float[]{25f, 25f, 25f, 25f}, 0));
            } else if (AppState.brushType == 10) {
                innerGlowPaint.setPathEffect(new DashPathEffect(new float[]{35f, 35f, 35f, 35f}, 0));
            } else {
                innerGlowPaint.setPathEffect(new DashPathEffect(new float[]{15f, 15f, 15f, 15f}, 0));
            }


        } else if (type == 0) {
            // Type 0 uses the same 100 px corner rounding as mainPaint, so the centre line follows
            // the same curve as the halo.
            innerGlowPaint.setPathEffect(new CornerPathEffect(100f));
        }

    }


    public void setDRAW_TYPE(int drawType) {
        // The type is read on the next touch, in onDraw and on ACTION_UP. A change during a stroke
        // therefore affects how that stroke is drawn and stored.
        this.drawType = drawType;
    }


    public void setShapeImg(Drawable d) {
        // The drawable replaces the one used for new type 7 strokes and the live tint. Stored
        // bubble items keep the drawable passed to their Shape.
        this.shapeDrawable = d;
    }

    public void setShapeType(int shapeType) {

        // Only the live type 6 stroke and the next stored one read this value. Items already
        // stored keep their own shape number.
        this.shapeType = shapeType;
    }
}
