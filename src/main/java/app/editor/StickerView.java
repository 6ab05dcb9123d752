/*
 * Provides a freehand drawing canvas: strokes in a solid colour or a tiled drawable pattern, over
 * an optional background, with an optional texture layer and rotated sticker bitmaps on top. Touch
 * events build currentPath. When the finger lifts, the path is painted into baseBitmap and pushed
 * to undoPaths, which undo and redo shift to and from redoPaths before onDraw replays them. Brush
 * colour, width and canvas size are read from shared AppState fields and static
 * ImageEditorActivity flags. Setting a texture turns drawing off, and a tap then removes the
 * topmost sticker under it and reports it to the listener.
 */
package app.editor;

import paths.PathSegment;
import sprite.Sprite;
import app.main.AppState;
import app.main.SoundPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class StickerView extends View {

	public int viewWidth = 0;
	public int viewHeight = 0;
	public float lastX;
	public float lastY;
	public Path currentPath;
	public Paint strokePaint;
	public Paint fillPaint;
	public Bitmap baseBitmap;
	public Canvas bitmapCanvas;
	public Bitmap textureBitmap = null;
	public ImageEditorActivity activity;
	public boolean drawEnabled;
	public RectF viewRect;
	/**
	 * Reused for every sticker in onDraw; setTranslate discards the previous sticker's transform
	 * first.
	 */
	public Matrix matrix = new Matrix(); //class member defined before onDraw
	/**
	 * Drawn in list order, so later stickers sit on top; touch hit-testing walks the list
	 * backwards to match.
	 */
	public ArrayList<Sprite> stickers = new ArrayList<Sprite>();
	public ArrayList<PathSegment> undoPaths = new ArrayList<PathSegment>();
	public ArrayList<PathSegment> redoPaths = new ArrayList<PathSegment>();
    public Bitmap backgroundBitmap;
    public StickerListener listener; // Listener instance

	public StickerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// The view must be created with an ImageEditorActivity as its context, or this cast throws
		// ClassCastException.
		this.activity = (ImageEditorActivity) context;
		initPaints();
		drawEnabled = true;
		viewRect = new RectF();
		new SoundPlayer(context);
		new Paint(Paint.ANTI_ALIAS_FLAG);

		clearPaths();
	}

	public void redo() {
		if (this.redoPaths.size() > 0) {
			PathSegment lastPath = this.redoPaths.remove(this.redoPaths.size() - 1);
			this.undoPaths.add(lastPath);
			invalidate();
		}
	}

	/**
	 * Only the lists change: a stroke already painted into baseBitmap stays there, and onDraw just
	 * stops replaying it.
	 */
	public void undo() {
		if (this.undoPaths.size() > 0) {
			PathSegment lastPath = this.undoPaths.remove(this.undoPaths.size() - 1);
			this.redoPaths.add(lastPath);
			invalidate();
		}
	}

	/**
	 * An id of 0 is ignored. The original bitmap is recycled only when scaling made a new one,
	 * since createScaledBitmap can return the same object.
	 */
	public void addSticker(int id, float scale, int size, Point position) {
		if(id != 0) {
			new StringBuilder().append("drawable: ").append(id);
			new StringBuilder().append("rotation: ").append(scale);
			new StringBuilder().append("size: ").append(size);
			new StringBuilder().append("point.x: ").append(position.x);
			Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), id);
			Bitmap scaledBMP = Bitmap.createScaledBitmap(bmp, size, size, false);
			if (scaledBMP != bmp) {
				bmp.recycle();
			}
			Sprite sticker = new Sprite(id, position, size);
			// Stored as the scale but applied in onDraw as a rotation angle in degrees.
			sticker.setScale(scale);
			sticker.setBitmap(scaledBMP);
			this.stickers.add(sticker);
			new StringBuilder().append("size: ").append(this.stickers.size());
			int size1 = this.stickers.size();
			invalidate();
		}
	}

	public void clearPaths() {
		this.undoPaths.clear();
		this.redoPaths.clear();
	}

	public void notifyListener(int id, int size, Point position, float scale) {
		if (listener != null) {
			listener.onStickerTouch(id, size, position, scale);
		}
	}

	/**
	 * Looks up a drawable by name in the activity's package and tiles it in both directions, so a
	 * stroke shows repeated copies of the image.
	 */
	public final BitmapShader createPatternShader(String patternName) {
		System.err.println("color cliked inside pattern");
		invalidate();
		int patternResId = getResources().getIdentifier(patternName, "drawable", this.activity.getPackageName());
		Bitmap DpCutter = BitmapFactory.decodeResource(getResources(), patternResId);
		BitmapShader bmpsCutter = new BitmapShader(DpCutter, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return bmpsCutter;
	}

	public final void setDefaultStrokeWidth() {
		// Writes the shared AppState value, so building this view resets the brush width to 20 for
		// everything that reads it.
		AppState.strokeWidth = 20;
		strokePaint.setStrokeWidth(AppState.strokeWidth);
	}

	public final void initPaints() {
		currentPath = new Path();

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setPathEffect(new CornerPathEffect(10));

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(Color.BLACK);

		setDefaultStrokeWidth();
	}

	/**
	 * Paints back to front: the background stretched to the view, committed strokes, the stroke in
	 * progress, the texture at the top-left corner, then stickers. Nothing is drawn while both
	 * dimensions are zero.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (this.viewWidth == 0 && this.viewHeight == 0) {
            return;
        }
        this.viewRect.set(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
        if (backgroundBitmap != null) {
            canvas.drawBitmap(this.backgroundBitmap, null, this.viewRect, null);
        }
        for (PathSegment pathSegment : this.undoPaths) {
            // The start index holds the colour and the end index the width, in the order
            // onTouchEvent passes them to the PathSegment constructor.
            this.strokePaint.setColor(pathSegment.getStartIndex());
            this.strokePaint.setStrokeWidth(pathSegment.getEndIndex());
            // Closed segments are pattern strokes; the label is the drawable name, and the shader
            // is rebuilt from it on every draw.
            if (pathSegment.isClosed()) {
                this.strokePaint.setShader(createPatternShader(pathSegment.getLabel()));
                canvas.drawPath(pathSegment.getPath(), this.strokePaint);
            } else {
                this.strokePaint.setShader(null);
                canvas.drawPath(pathSegment.getPath(), this.strokePaint);
            }
        }

        if (ImageEditorActivity.usePattern) {
            this.strokePaint.setColor(AppState.brushColor);
            this.strokePaint.setStrokeWidth((float) AppState.strokeWidth);
            this.strokePaint.setShader(createPatternShader(ImageEditorActivity.lastPatternName));
            canvas.drawPath(this.currentPath, this.strokePaint);
        } else {
            this.strokePaint.setColor(AppState.brushColor);
            this.strokePaint.setStrokeWidth((float) AppState.strokeWidth);
            this.strokePaint.setShader(null);
            canvas.drawPath(this.currentPath, this.strokePaint);
        }
        if (this.textureBitmap != null) {
            canvas.drawBitmap(this.textureBitmap, 0.0f, 0.0f, null);
        }


        for (int i = 0; i < this.stickers.size(); i++) {
            Sprite sprite = this.stickers.get(i);
            // Translates first, then rotates about the sprite centre: a 100-pixel sprite at (50,
            // 80) with scale 45 turns 45 degrees about (100, 130).
            this.matrix.setTranslate((float) sprite.position.x, (float) sprite.position.y);
            this.matrix.postRotate(sprite.scale, (float) (sprite.size / 2 + sprite.position.x), (float) ((sprite.size / 2) + sprite.position.y));
            canvas.drawBitmap(sprite.bitmap, this.matrix, sprite.paint);
        }
    }

	@Override	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int sizeChangeCount = ++AppState.sizeChangeCount;
        this.viewWidth = w;
        this.viewHeight = 0;
        // AppState.sizeChangeCount is shared and never reset here, so this setup runs only on the
        // first size change; later resizes keep the first bitmap and buffer.
        if (sizeChangeCount < 2) {
			if(AppState.canvasWidth == 0 || AppState.canvasHeight == 0) {
				AppState.canvasWidth = 700;
				AppState.canvasHeight = 700;
			}
			if (baseBitmap == null) {
				baseBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
				bitmapCanvas = new Canvas(baseBitmap);
			}
            AppState.canvasWidth = w;
            AppState.canvasHeight = h;
            // One int per pixel: a 1080 by 1080 view needs 1,166,400 entries.
            AppState.pixels = new int[(AppState.canvasWidth * AppState.canvasHeight)];
			System.err.println("  AppState.pixels:"+AppState.pixels.length);
            ImageEditorActivity.getInstance().initEditorState();
        }
    }

	/**
	 * Handles down, move and up, redrawing after each; any other action returns false. The touch
	 * point is also published to AppState.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

        float xPos = event.getX();
        float yPos = event.getY();
        AppState.touchX = xPos;
        AppState.touchY = yPos;

		// Masking drops the pointer index and keeps only the action code.
		int actionType =  event.getAction() & MotionEvent.ACTION_MASK;
        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                if (!this.drawEnabled) {
                    // Starts from the last-added sticker so the one drawn on top wins; at most one
                    // sticker is reported and removed per touch.
                    for (int i = this.stickers.size() - 1; i >= 0; i--) {
                        Sprite sprite = this.stickers.get(i);
                        if (sprite.contains((int) xPos, (int) yPos)) {
                            notifyListener(sprite.id, sprite.size, sprite.position, sprite.scale);
                            this.stickers.remove(i);
                            break;
                        }
                    }
                }
                if (this.drawEnabled) {
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    // Reapplies the current brush width and colour from shared state; setPathColor
                    // also clears any pattern shader.
                    this.strokePaint.setStrokeWidth((float) AppState.strokeWidth);
                    System.err.println("test--4");
                    setPathColor(AppState.brushColor);
                    System.err.println("test--5");
                    this.currentPath.moveTo(xPos, yPos);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.drawEnabled) {
                    float dx = Math.abs(xPos - this.lastX);
                    float dy = Math.abs(yPos - this.lastY);
                    if (!(dx < 0.0f && dy < 0.0f)) {
                        // Uses the previous point as the control and the midpoint as the end,
                        // which smooths the line: from (0, 0) to a touch at (10, 20), the curve
                        // ends at (5, 10).
                        this.currentPath.quadTo(this.lastX, this.lastY, (this.lastX + xPos) / 2.0f, (this.lastY + yPos) / 2.0f);
                        this.lastX = xPos;
                        this.lastY = yPos;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                try {
                    if (this.drawEnabled) {
                        activity.soundPlayer.playClick();
                        // Extends the path from the last midpoint to the final touched point, so
                        // the stroke reaches where the finger lifted.
                        this.currentPath.lineTo(this.lastX, this.lastY);
                        this.bitmapCanvas.drawPath(this.currentPath, this.strokePaint);
                        if (ImageEditorActivity.usePattern) {
                            this.undoPaths.add(new PathSegment(this.currentPath, AppState.brushColor, AppState.strokeWidth, true, ImageEditorActivity.lastPatternName));
                        } else {
                            this.undoPaths.add(new PathSegment(this.currentPath, AppState.brushColor, AppState.strokeWidth, false, null));
                        }
                        // A new stroke discards anything that was undone.
                        this.redoPaths.clear();
                        // A fresh Path is made rather than resetting the old one, so the object
                        // handed to the segment keeps its shape.
                        this.currentPath = new Path();
                        this.currentPath.reset();

                        if (this.backgroundBitmap != null) {
                            // This break leaves the switch, so with a background set the sticker
                            // check below is skipped; invalidate still runs.
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Drawing resumes once no stickers are left
                if (this.stickers.isEmpty()) {
                    this.drawEnabled = true;
                }
            	break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

	public void setPathColor(int hex) {
		System.err.println("color cliked inside color");
		this.strokePaint.setShader(null);
		this.strokePaint.setColor(hex);
	}

	/**
	 * Puts a white base colour under the tiled shader; onDraw overwrites this paint's colour and
	 * shader from shared state on every frame.
	 */
	public void setPattern(String patternName) {
		System.err.println("color cliked inside pattern");
		invalidate();
		int patternResId = getResources().getIdentifier(patternName, "drawable", this.activity.getPackageName());
		Bitmap DpCutter = BitmapFactory.decodeResource(getResources(), patternResId);
		BitmapShader bmpsCutter = new BitmapShader(DpCutter, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		this.strokePaint.setColor(Color.WHITE);
		this.strokePaint.setShader(bmpsCutter);
	}		// Patterns

	/**
	 * An empty name removes the texture; otherwise the drawable is scaled to the view's current
	 * size, which needs a laid-out view. Either way drawing is turned off until a touch ends with
	 * no stickers left.
	 */
	public void setTexture(String bundleImageCategoryImage) {
		try {
			if (!bundleImageCategoryImage.equals("")) {
				int tex = getResources().getIdentifier(bundleImageCategoryImage, "drawable", this.activity.getPackageName());
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), tex);
				this.textureBitmap = Bitmap.createScaledBitmap(bmp, getWidth(), getHeight(), false);
			} else {
				this.textureBitmap = null;
			}
			this.drawEnabled = false;
			invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	//Textures

    /**
     * Receives a removed sticker's id, size and position, and its stored scale in the rotation
     * parameter.
     */
    public interface StickerListener {
        void onStickerTouch(int id, int size, Point position, float rotation);
    }

    // Method to set the listener
    public void addOnStickerTouchListener(StickerListener listener) {
        // Only one listener is held; each call replaces the previous one.
        this.listener = listener;
    }

}
