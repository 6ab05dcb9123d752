/*
 * Turns a bitmap into a color-by-number board: buildSections splits the picture into areas
 * separated by background pixels, gives each area a region with a label point at its deepest spot,
 * and groups regions of one color into a section. refreshPixels drives that build, or rebuilds
 * cells from existing regions, and then loads per-pixel levels. Selecting, touching and completing
 * all edit the shared pixels buffer through the paint methods. Only redrawBitmap pushes that
 * buffer, plus any decals, into pixelBitmap. setDecalBitmaps creates the decals list that the
 * shimmer code adds to.
 */
package app.slide;

import app.colorgame.CellView;
import app.colorgame.ColorGameActivity;

import app.data.Geometry;
import app.data.Gauge;
import app.data.ToolState;
import app.data.TrackList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Random;

/**
 * Holds the pixel data of a board: one cell per pixel, the sections grouped by color
 * and the numbered regions within them.
 * <p>
 * Call {@link #refreshPixels} to map a bitmap onto the board, {@link #recycleBitmap} to release
 * the bitmap, and {@link #getCellCount} to get the number of cells stored within.
 */
public class PixelBoard
{
    /**
     * Pixels equal to this color split the picture into areas and are never part of a cell; the
     * flood fills and the section build both test against it.
     */
    public int backgroundColor;
    /**
     * Working ARGB buffer in row-major order, so the pixel at (x, y) is at y * width + x; the
     * paint methods write here and redrawBitmap copies it out.
     */
    public int[] pixels;
    public short width;
    public short height;
    /**
     * One entry per pixel, null for background. The code uses getWidth as the section index,
     * getHeight as the region index and getCount as the real color.
     */
    public Gauge[] cells;
    /**
     * Equals width * height from the constructor and bounds every per-pixel loop.
     */
    public int cellCount;
    public Bitmap pixelBitmap;
    /**
     * Each section covers the regions from getSpacing up to getSpacing + getSize - 1, and
     * getStartIndex holds its color. isEnabled stays true until the section is finished, and
     * isExpanded marks the section that is currently selected.
     */
    public ArrayList<TrackList> sections;
    /**
     * Indexed by region id. isActive means the region has been painted in its real colors, and
     * markDirty queues it for updateColors.
     */
    public ArrayList<ToolState> regions;
    /**
     * zoom and minZoom together set the threshold below which layoutCellViews collapses a label;
     * addLabelViews also caps a label's start scale at zoom.
     */
    public float zoom;
    public float minZoom;
    /**
     * Holds one label per region in region order; tryCompleteSectionAt, completeSection and
     * collectSectionsAt look labels up by region index.
     */
    public ArrayList<CellView> cellViews;
    /**
     * The two stripe colors paintFillColors alternates over a selected section's unpainted cells.
     */
    public int fillColorOne = Color.parseColor("#BFCBD8");
    public int fillColorTwo = Color.parseColor("#D8DDE6");
    public boolean paintOnSelect = true;
    public boolean viewsVisible = true;
    public boolean shimmerEnabled = true;
    public ArrayList<Bitmap> decalBitmaps;
    /**
     * Placed decals: each has a mode that indexes decalBitmaps, a radius and a center. No two
     * placed decals have their circles overlap.
     */
    public ArrayList<Geometry> decals;
    public Random random = new Random();
    public int selectedColor;

    public PixelBoard(Bitmap inputBitmap) {
        this.minZoom = 0.3f;
        this.zoom = 1.0f;
        this.backgroundColor = Color.parseColor("#ffffff");
        // Works on a mutable ARGB_8888 copy so setPixels and Canvas drawing can change it; the
        // caller's bitmap is recycled and must not be used afterwards.
        this.pixelBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        inputBitmap.recycle();

        // Width and height are narrowed to short, so a side longer than 32767 pixels would wrap.
        width = (short) pixelBitmap.getWidth();
        height = (short) pixelBitmap.getHeight();

        cellCount = width * height;
        pixels = new int[cellCount];
        cells = new Gauge[cellCount];
        sections = new ArrayList<>();
        regions = new ArrayList<>();
        cellViews = new ArrayList<>();
    }

    public void recycleBitmap() {
        if (pixelBitmap != null && !pixelBitmap.isRecycled()) {
            pixelBitmap.recycle();
        }
    }

    /**
     * Returns the board to its unplayed state in the pixels buffer only; call redrawBitmap
     * afterwards to show it.
     */
    public void restoreBoard() {
        // First mark all shapes as incomplete
        for (TrackList section : sections) {
            section.setEnabled(true);
            section.setExpanded(false);
        }
        // Reset the pixels of completed regions to white
        for (int i = 0; i < cellCount; i++) {
            // Only cells of regions already painted (active) are reset; unpainted cells keep
            // whatever they show.
            if (i < cells.length && cells[i] != null &&
                    cells[i].getHeight() < regions.size() && regions.get(cells[i].getHeight()) != null &&
                    regions.get(cells[i].getHeight()).isActive())
            {
                if (cells[i].isVisible()) {
                    pixels[i] = -0x1;
                } else {
                    // Cells that are not visible get white darkened by their level. The HSV value
                    // moves by (level - 100) * 0.01, so level 80 gives 1.0 - 0.2 = 0.8.
                    float[] hsv = ColorGameActivity.toHsv(-0x1);
                    double dv = hsv[2];
                    int opacityCheck = cells[i].getLevel();
                    dv += (opacityCheck - 100) * 0.01;
                    hsv[2] = (float) dv;
                    pixels[i] = Color.HSVToColor(hsv);
                }
            }
        }
        // Mark every region as not yet active.
        for (int i = 0; i < regions.size(); i++) {
            ToolState region = regions.get(i);
            if (region.isActive()) {
                region.setActive(false);
            }
        }
        // decals stays null until setDecalBitmaps runs, hence the check.
        if (decals != null) {
            decals.clear();
        }
        // Labels are only re-shown while views are visible; revealed labels stay as they are.
        for (CellView view : cellViews) {
            if (!view.isRevealed()) {
                if (viewsVisible) {
                    view.show();
                }
            }
        }
    }

    public void reset() {
        clearSelection();
        selectedColor = 0;
    }

    /**
     * Returns false if a section of this color still has an unpainted region. Otherwise it returns
     * true and, as a side effect, marks each matching enabled section as finished. Non-matching
     * sections, and colors with no section, also give true.
     */
    public boolean canSelectColor(int color) {
        for (TrackList section : sections) {
            if (section.getStartIndex() == color) {
                if (!section.isEnabled()) {
                    return true;
                }

                // Walks region ids from getSpacing for getSize entries; for example spacing 4 and
                // size 3 checks regions 4, 5 and 6.
                short s = section.getSpacing();
                int i = s + section.getSize();
                while (s < i) {
                    if (s < regions.size() && !regions.get((short) s).isActive()) {
                        return false;
                    }
                    s++;
                }
                section.setEnabled(false);
            }
        }
        return true;
    }

    /**
     * The update bitmap only supplies the structure: its pixels decide the areas. After that,
     * pixelBitmap's own pixels replace the buffer.
     */
    public void refreshPixels(Bitmap update) {
        // First we copy the new colors
        update.getPixels(pixels, 0, width, 0, 0, width, height);

        // The first call, while no sections exist, builds sections and regions from scratch; later
        // calls only re-create the cells from the stored region origins.
        if (sections.size() < 1) {
            buildSections(pixels);
        } else {
            createCells(pixels);
        }
        if (pixelBitmap != null && !pixelBitmap.isRecycled()) {
            // Next, copy the pixels back into our buffer.
            pixelBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Store the level of every non-white pixel in its cell
            for (int i = 0; i < getCellCount(); i++) {
                // Skipping white pixels leaves those cells' levels untouched.
                if (i >= cells.length || cells[i] == null || i >= pixels.length ||
                        pixels[i] == Color.WHITE) {
                    continue;
                }
                cells[i].updateLevel(pixels[i]);
            }
        }
    }

    /**
     * An empty section list counts as finished.
     */
    public boolean isFinished() {
        for (TrackList section : sections) {
            if (section.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paints one region only when a section is selected and the touched region belongs to it. The
     * return value is that section's index, or -1 when nothing was painted.
     */
    public short tryCompleteSectionAt(short x, short y, short radius) {
        if (!hasSelectedSection()) {
            return -1;
        }
        // Regions come back ordered by how many touched pixels they cover, so the most-covered
        // unpainted region of the selected section wins.
        ArrayList<Point> foundPoints = collectPointsSorted(x, y, radius);
        for (Point point : foundPoints) {
            short regionId = (short) point.x;
            if (regionId < regions.size() && regions.get(regionId) != null && !regions.get(regionId).isActive()) {
                // The region's section is found through the cell under its label origin; a region
                // whose origin cell is missing is passed over.
                int rId = (regions.get(regionId).getOriginY() * this.width) + regions.get(regionId).getOriginX();
                if (rId >= cells.length || cells[rId] == null) {
                    continue;
                }
                short sectionId = cells[rId].getWidth();
                if (sections.get(sectionId) != null && sections.get(sectionId).isExpanded()) {
                    // Paint the region in its real colors and mark it as active.
                    paintRegionCells(regionId, (short) regions.get(regionId).getPriority(), regions.get(regionId).isEnabled());
                    regions.get(regionId).setActive(true);
                    cellViews.get(regionId).hide();
                    redrawBitmap();
                    return sectionId;
                }
            }
        }
        return -1;
    }

    /**
     * Finishes the whole section of the first touched region, most-covered first, that is still
     * enabled; no selection is needed, and already painted regions can match. Returns the section
     * index or -1.
     */
    public short completeTouchedSection(short x, short y, short radius) {
        ArrayList<Point> foundPoints = collectPointsSorted(x, y, radius);
        for (Point point : foundPoints) {
            short regionId = (short) point.x;
            if (regionId < regions.size() && regions.get(regionId) != null) {
                int rId = (regions.get(regionId).getOriginY() * this.width) + regions.get(regionId).getOriginX();
                if (rId >= cells.length || cells[rId] == null) {
                    continue;
                }
                short sectionId = cells[rId].getWidth();
                if (sections.get(sectionId) != null && sections.get(sectionId).isEnabled()) {
                    completeSection(sectionId);
                    return sectionId;
                }
            }
        }
        return -1;
    }

    /**
     * Queues every unpainted region of the section and hides its label. updateColors then paints
     * those regions, marks them active and redraws.
     */
    public void completeSection(short sectionId) {
        TrackList section = sections.get(sectionId);
        section.setEnabled(false);
        section.setExpanded(false);
        int s = section.getSpacing();
        int m = s + section.getSize();
        while (s < m) {
            if (!regions.get(s).isActive()) {
                regions.get(s).markDirty();
                cellViews.get(s).hide();
            }
            s++;
        }
        updateColors();
    }

    /**
     * Works like canSelectColor for one section index. An out-of-range index gives false, an
     * already finished section gives true, and a fully painted one is marked finished before true
     * is returned.
     */
    public boolean canFinishSection(short regionIndex) {
        if (regionIndex < 0 || regionIndex >= sections.size()) {
            return false;
        }
        TrackList section = sections.get(regionIndex);

        if (section.isEnabled()) {
            int s = section.getSpacing();
            int m = s + section.getSize();
            while (s < m) {
                if (s < regions.size() && regions.get(s) != null && !regions.get(s).isActive()) {
                    return false;
                }
                s++;
            }
            section.setEnabled(false);
        }
        return true;
    }

    /**
     * Paints every dirty region in its real colors and marks those regions active. It may also
     * scatter decals, then redraws the bitmap.
     */
    public void updateColors() {
        ArrayList<Integer> decalLocations = new ArrayList<>();
        short regionPos = -1;
        boolean regionDirty = false;
        boolean regionFilled = false;
        boolean decalTime = false;

        for (int i = 0; i < cellCount; i++) {
            if (i >= cells.length || cells[i] == null) {
                continue;
            }
            // Region lookups are cached and redone only when the region id changes from the
            // previous cell. A row run of one region therefore costs a single lookup.
            if (regionPos != cells[i].getHeight()) {
                regionPos = cells[i].getHeight();
                regionDirty = regions.get(regionPos).isDirty();
                regionFilled = regions.get(regionPos).isEnabled();
                // Decals are possible only in regions whose priority, the label size from
                // buildSections, exceeds 20.
                decalTime = regions.get(regionPos).getPriority() > 20;
            }
            if (regionDirty) {
                if (cells[i].isVisible()) {
                    pixels[i] = cells[i].getCount();
                } else {
                    int opacityCheck = cells[i].getLevel();
                    float[] hsv = ColorGameActivity.toHsv(cells[i].getCount());
                    double dv = hsv[2];
                    dv += (opacityCheck - 100) * 0.01;
                    hsv[2] = (float) dv;
                    pixels[i] = Color.HSVToColor(hsv);
                }
                // Shimmer applies only to visible cells of regions whose isEnabled is true.
                if (shimmerEnabled && regionFilled && cells[i].isVisible()) {
                    int rand = random.nextInt(100);
                    // Values 60 to 99 give a 40% chance to lighten the cell: saturation drops and
                    // value rises by the same random factor between 0.00 and 0.99.
                    if (rand >= 60) {
                        if (decalTime) {
                            // A decal candidate needs rand to be exactly 99 and the second draw to
                            // be 996 to 999. That is 1/100 * 4/1000, or 1 in 25000 of the
                            // shimmering cells.
                            if (rand > 98 && random.nextInt(1000) > 995) {
                                decalLocations.add(i);
                            }
                        }
                        float[] hsv = ColorGameActivity.toHsv(pixels[i]);
                        float factor = random.nextInt(100) * 0.01f;
                        hsv[1] -= factor;
                        hsv[2] += factor;
                        pixels[i] = Color.HSVToColor(hsv);
                    }
                }
            }
        }

        // Marking active only after the scan matters: the scan relies on isDirty, and from here on
        // these regions count as painted for selection and completion checks.
        for (ToolState region : regions) {
            if (region.isDirty()) {
                region.setActive(true);
            }
        }
        for (int decalPoint : decalLocations) {
            // Turns the flat pixel index back into x and y; for example, index 2050 at width 1000
            // gives (50, 2).
            int tempX = decalPoint % this.width;
            int tempY = decalPoint / this.width;

            boolean potential = true;
            // Gives a radius from 35 to 99 and a mode from 0 to 4. The mode later indexes
            // decalBitmaps.
            int radius = random.nextInt(65) + 35;
            int modeId = random.nextInt(5);

            searchGeometries:
            for (Geometry testDecal : decals) {
                // A candidate is dropped when its circle would overlap any placed decal, meaning
                // the center distance is less than the sum of the radii.
                if (ColorGameActivity.distance(tempX, tempY, testDecal.getOffsetX(), testDecal.getOffsetY()) <
                        testDecal.getRadius() + radius) {
                    potential = false;
                    break searchGeometries;
                }
            }
            if (potential) {
                decals.add(new Geometry(modeId, radius, tempX, tempY));
            }
        }
        redrawBitmap();
    }

    /**
     * Returns the label origin of the first unpainted region in the first selected section, or
     * (-1, -1) when no section is selected or all its regions are painted.
     */
    public Point findSelectedCell() {
        for (TrackList section : sections) {
            if (!section.isExpanded()) {
                continue;
            }
            short s = section.getSpacing();
            short m = section.getSize();
            int i = s;
            while (i < s + m) {
                if (i >= regions.size() || regions.get(i) == null) {
                    i++;
                    continue;
                }
                if (!regions.get(i).isActive()) {
                    return new Point(regions.get(i).getOriginX(), regions.get(i).getOriginY());
                }
                i++;
            }
        }
        return new Point(-1, -1);
    }

    /**
     * Deselects every section and repaints its unpainted cells in the background color; painted
     * regions are left alone.
     */
    public void clearSelection() {
        for (TrackList section : sections) {
            if (section.isExpanded()) {
                section.setExpanded(false);
                paintSectionCells((short) sections.indexOf(section), backgroundColor);
            }
        }
        redrawBitmap();
    }

    // Scales each label with the zoom and places it over its point on the drawn image.
    public void layoutCellViews(float drawWidth, float drawHeight, PointF center, float localZoom) {
        for (CellView cellView : cellViews) {
            float scale = cellView.getStartScale() * localZoom;
            cellView.setScaleY(scale);
            cellView.setScaleX(scale);

            // With minZoom 0.3 and zoom 1, a start scale of 0.5 at localZoom 0.5 gives 0.25, which
            // is below 0.3, so the label collapses and is not repositioned.
            if (scale < minZoom * zoom) {
                cellView.collapse();
                continue;
            } else {
                cellView.expand();
            }

            Point coords = cellView.getCoord();
            // Maps the label's pixel coordinate into the drawn image size. center is added as the
            // image's on-screen offset, and half the label size is subtracted to center the label
            // on that point.
            float relativeX = ((float) coords.x / this.width) * drawWidth;
            float relativeY = ((float) coords.y / this.height) * drawHeight;
            cellView.setX(center.x + relativeX - (cellView.getWidth() / 2f));
            cellView.setY(center.y + relativeY - (cellView.getHeight() / 2f));
        }
    }

    /**
     * Creates one label per region, walking each section's region range in section order; the
     * label's section number comes from the section's list position.
     */
    public void addLabelViews(Context activityContext, RelativeLayout parentContainer, boolean prefixWithSpecialId) {
        float scale;
        for (short i = 0; i < sections.size(); i++) {
            TrackList section = sections.get(i);
            int s = section.getSpacing();
            int m = s + section.getSize();
            while (s < m) {
                if (s < regions.size()) {
                    ToolState region = regions.get(s);
                    // Scale grows with the region's priority, its label size from buildSections,
                    // and is capped at the current zoom.
                    scale = ((float) region.getPriority() * 1.7f) * zoom / CellView.baseScale;
                    if (scale > zoom) {
                        scale = zoom;
                    }
                    addLabelView(activityContext, parentContainer, i, (short) s,
                            region.getOriginX(), region.getOriginY(), scale, prefixWithSpecialId);
                }
                s++;
            }
        }
    }

    /**
     * Labels read section + 1, or "section + 1 (region + 1)" with the prefix flag, so section 0
     * and region 4 read "1 (5)".
     */
    public final void addLabelView(Context context, RelativeLayout parentContainer, short sectionId, short touchId,
                              short x, short y, float startScale, boolean prefixWithSpecialId) {
        StringBuilder ref = new StringBuilder();
        ref.append("");
        String text;
        if (prefixWithSpecialId) {
            text = ref.append(sectionId + 1).append(" (").append(touchId + 1).append(")").toString();
        } else {
            text = ref.append(sectionId + 1).toString();
        }
        CellView cellView = new CellView(context, startScale, text, x, y);
        // Every label goes into cellViews even when it is not added to the layout, so the list
        // keeps one entry per created label.
        cellViews.add(cellView);
        // Unpainted regions show their label and painted ones start hidden.
        if (touchId < regions.size() && regions.get(touchId) != null && !regions.get(touchId).isActive()) {
            cellView.show();
        } else {
            cellView.hide();
        }
        if (viewsVisible) {
            parentContainer.addView(cellView);
        }
    }

    /**
     * Writes color into the section's cells of unpainted regions. Cells that are not visible are
     * darkened by their level, the same way as in restoreBoard.
     */
    public final void paintSectionCells(short sectionId, int color) {
        Gauge currentCell;
        // Remembers the last painted region found, so its later cells are skipped without another
        // region lookup.
        short tempTouchId = -1;
        for (int i = 0; i < cellCount; i++) {
            if (i >= cells.length) {
                continue;
            }
            currentCell = cells[i];

            if (currentCell == null ||
                    currentCell.getWidth() != sectionId ||
                    currentCell.getHeight() == tempTouchId) {
                continue;
            }
            if (cells[i].getHeight() < regions.size() && regions.get(cells[i].getHeight()) != null &&
                    regions.get(cells[i].getHeight()).isActive()) {
                tempTouchId = cells[i].getHeight();
                continue;
            }
            if (cells[i].isVisible()) {
                pixels[i] = color;
            } else {
                int opacityCheck = cells[i].getLevel();
                float[] hsv = ColorGameActivity.toHsv(color);
                double dv = hsv[2];
                dv += (opacityCheck - 100) * 0.01;
                hsv[2] = (float) dv;
                pixels[i] = Color.HSVToColor(hsv);
            }
        }
    }

    /**
     * Paints a single region in its real colors, with the same shimmer and decal rules as
     * updateColors. It does not mark the region active or redraw, so the caller does both.
     */
    public final void paintRegionCells(short regionId, short priority, boolean enabled) {
        // Decals need the enabled flag and a priority above 20, matching updateColors.
        boolean decalTime = enabled && priority > 20;
        Gauge currentCell;
        ArrayList<Integer> decalLocations = new ArrayList<>();
        for (int i = 0; i < cellCount; i++) {
            currentCell = cells[i];
            if (currentCell == null || currentCell.getHeight() != regionId) {
                continue;
            }
            if (cells[i].isVisible()) {
                pixels[i] = cells[i].getCount();
            } else {
                int opacityCheck = cells[i].getLevel();
                float[] hsv = ColorGameActivity.toHsv(cells[i].getCount());
                double dv = hsv[2];
                dv += (opacityCheck - 100) * 0.01;
                hsv[2] = (float) dv;
                pixels[i] = Color.HSVToColor(hsv);
            }
            if (shimmerEnabled && enabled && cells[i].isVisible()) {
                int rand = random.nextInt(100);
                if (rand >= 60) {
                    if (decalTime) {
                        if (rand > 98 && random.nextInt(1000) > 995) {
                            decalLocations.add(i);
                        }
                    }
                    float[] hsv = ColorGameActivity.toHsv(pixels[i]);
                    float factor = random.nextInt(100) * 0.01f;
                    hsv[1] -= factor;
                    hsv[2] += factor;
                    pixels[i] = Color.HSVToColor(hsv);
                }
            }
        }
        for (int decalPoint : decalLocations) {
            int tempX = decalPoint % width;
            int tempY = decalPoint / width;
            boolean potential = true;
            int radius = random.nextInt(65) + 35;
            int modeId = random.nextInt(5);

            searchGeometries:
            for (Geometry testDecal : decals) {
                if (ColorGameActivity.distance(tempX, tempY, testDecal.getOffsetX(), testDecal.getOffsetY()) <
                        testDecal.getRadius() + radius) {
                    potential = false;
                    break searchGeometries;
                }
            }
            if (potential) {
                decals.add(new Geometry(modeId, radius, tempX, tempY));
            }
        }
    }

    /**
     * Bubble-sorts the region counts in descending order by count (the y of each point). Equal
     * counts keep their scan order because only a strictly smaller count moves back.
     */
    public final ArrayList<Point> collectPointsSorted(short cx, short cy, short radius) {
        ArrayList<Point> foundPoints = collectPointsInRadius(cx, cy, radius);
        boolean changed = true;
        while (changed) {
            changed = false;
            int i = 0;
            while (i < foundPoints.size() - 1) {
                Point point = foundPoints.get(i);
                // Move the element back if its count is smaller than the next one's.
                if (point.y < foundPoints.get(i + 1).y) {
                    foundPoints.remove(i);
                    foundPoints.add(i + 1, point);
                    changed = true;
                }
                i++;
            }
        }
        return foundPoints;
    }

    /**
     * Counts pixels with a cell inside the circle, per region. Each returned Point has x as the
     * region id and y as the pixel count; only pixels inside the image are tested.
     */
    public final ArrayList<Point> collectPointsInRadius(short cx, short cy, short radius) {
        ArrayList<Point> foundPoints = new ArrayList<>();
        int x = cx - radius;
        while (x <= cx + radius) {
            int y = cy - radius;
            while (y <= cy + radius) {
                if (x < 0 || x > width - 1 || y < 0 || y > height - 1) {
                    y++;
                    continue;
                }

                int comp1 = cx - x;
                comp1 *= comp1;
                int comp2 = (cy - y);
                comp2 *= comp2;
                // Uses the Euclidean distance, so radius 1 covers the center and its four direct
                // neighbors (five pixels), but not the diagonals at about 1.41.
                if (Math.sqrt(comp1 + comp2) > radius) {
                    y++;
                    continue;
                }
                int regionId = (y * this.width) + x;

                Gauge point = null;
                if (regionId < cells.length) {
                    point = cells[regionId];
                }
                if (point != null) {
                    // Count how many points fall into each region
                    short find = point.getHeight();
                    boolean better = true;
                    // A linear search over the found regions either bumps an existing count or
                    // starts a new entry at 1.
                    for (Point testPoint : foundPoints) {
                        if ((short) testPoint.x == find) {
                            better = false;
                            testPoint.y++;
                            break;
                        }
                    }
                    if (better) {
                        foundPoints.add(new Point(find, 1));
                    }
                }
                y++;
            }
            ++x;
        }
        return foundPoints;
    }

    /**
     * Rebuilds every cell from the stored regions: it flood-fills from each region origin and
     * creates a new Gauge carrying the region id, the section index and the section color. Any
     * previous cell data for those pixels is replaced.
     */
    public final void createCells(int[] inputColors) {
        short sectionsId = 0;
        short sectionsLength = (short) sections.size();
        while (sectionsId < sectionsLength) {
            TrackList section = sections.get(sectionsId);
            short m = (short) (section.getSpacing() + section.getSize() - 1);
            short i = section.getSpacing();
            while (i <= m) {
                if (i < regions.size()) {
                    ToolState currentRegion = regions.get(i);
                    ArrayList<Integer> texturePositions = floodFill(inputColors, currentRegion.getOriginX(),
                            currentRegion.getOriginY(), backgroundColor, width, height);
                    for (int texturePosition : texturePositions) {
                        if (texturePosition < cells.length) {
                            cells[texturePosition] = new Gauge();
                            cells[texturePosition].setHeight(i);
                            cells[texturePosition].setWidth(sectionsId);
                            cells[texturePosition].setCount(section.getStartIndex());
                        }
                    }
                }
                ++i;
            }
            ++sectionsId;
        }
    }

    /**
     * Areas are split only by background pixels, not by color changes, so touching areas of two
     * colors become one region. That region takes the color found at its label point.
     */
    public final void buildSections(int[] inputColors) {
        // Scan from top left, find the first pixel that isn't the background color
        // Map this segment's cells
        // Find the point deepest inside the segment and place the region there
        // Add to listing
        int cellTotal = width * height;
        boolean[] filledCells = new boolean[cellTotal];

        int i = 0;
        while (i < width * height) {
            if (i < inputColors.length && i < cellTotal &&
                    inputColors[i] == backgroundColor) {
                // Background pixels are marked done first, so no flood fill starts on them.
                filledCells[i] = true;
            }
            if (i >= cellTotal || !filledCells[i]) {
                ArrayList<Integer> filledCellIds =
                        floodFill(inputColors, (short) (i % width), (short) (int) ((float) i / width),
                                backgroundColor, width, height);
                // Speed our calculations by limiting calculations we perform when large regions.
                int smoothFactor = 1;

                // Large areas test only every 2nd, 4th, 8th or 12th pixel as a label candidate.
                // For example, a 3000-pixel area uses a step of 4 and tests 750 pixels.
                if (filledCellIds.size() > 100) {
                    smoothFactor = 2;
                }
                if (filledCellIds.size() > 1000) {
                    smoothFactor = 4;
                }
                if (filledCellIds.size() > 5000) {
                    smoothFactor = 8;
                }
                if (filledCellIds.size() > 10000) {
                    smoothFactor = 12;
                }
                short closestX = 0;
                short closestY = 0;
                int largestDistance = 0;
                // For each cell, perform a radiating search until the background or the image edge is hit.
                // Keep the cell whose search went furthest.
                int filledCellId = 0;
                while (filledCellId < filledCellIds.size()) {
                    int sequentialTileId = filledCellIds.get(filledCellId);
                    short orgX = (short) (sequentialTileId % this.width);
                    short orgY = (short) (sequentialTileId / this.width);
                    int testDistance = 0;
                    boolean rootNotFound = false;
                    // Grows a ring one pixel at a time, sampling 36 points at 10-degree steps,
                    // until a sample leaves the pixel array or hits background. The step where
                    // that happens becomes the candidate's distance.
                    while (!rootNotFound) {
                        ArrayList<Integer> filledPoints = new ArrayList<>();
                        // Build array of scan coordinates' points
                        for (int degree = 0; degree < 36; degree++) {
                            double angle = degree * 10;
                            int pointX = (int) (testDistance * Math.cos(Math.toRadians(angle))) + orgX;
                            int pointY = (int) (testDistance * Math.sin(Math.toRadians(angle))) + orgY;
                            // At small distances several angles round to the same pixel, so
                            // duplicates are dropped.
                            if (!filledPoints.contains(this.width * pointY + pointX)) {
                                filledPoints.add(pointY * this.width + pointX);
                            }
                        }
                        // Check if any of the points left the image or hit a blank cell
                        for (int filledPointPos : filledPoints) {
                            // Bounds are checked on the flat index only, so a sample past the left
                            // or right edge lands in a neighboring row instead of stopping the
                            // ring.
                            if (filledPointPos < 0 || filledPointPos >= this.height * this.width ||
                                    filledPointPos >= inputColors.length ||
                                    inputColors[filledPointPos] == backgroundColor) {
                                rootNotFound = true;
                                break;
                            }
                        }

                        testDistance = (short) (testDistance + 1);
                    }
                    // A strict comparison keeps the first sampled pixel on ties.
                    if (testDistance > largestDistance) {
                        closestY = orgY;
                        largestDistance = testDistance;
                        closestX = orgX;
                    }
                    filledCellId += smoothFactor;
                }
                // The label size is capped at 127 so it fits the byte the region stores.
                int labelSize = largestDistance > 127 ? 127 : largestDistance;
                if (closestY * width + closestX < inputColors.length) {
                    int regionColor = inputColors[closestY * width + closestX];

                    short sectionPos = (short) sections.size();
                    boolean sectionFound;
                    int sectionIndex = 0;
                    // See if this section exists in our list yet
                    while (true) {
                        if (sectionIndex >= sections.size()) {
                            sectionFound = false;
                            break;
                        }
                        if (sections.get(sectionIndex).getStartIndex() == regionColor) {
                            sections.get(sectionIndex).advance();
                            sectionPos = (short) sectionIndex;
                            sectionFound = true;
                            break;
                        }
                        sectionIndex++;
                    }

                    if (!sectionFound) {
                        addSection(null, regionColor, -0x1000000,
                                (short) regions.size(), (short) 1, true);
                    }
                    for (int pixel : filledCellIds) {
                        if (pixel < cells.length && pixel < cellTotal) {
                            if (cells[pixel] == null) {
                                cells[pixel] = new Gauge();
                            }
                            // Cells get the section's position as it is at this moment, because
                            // the list is only sorted after all areas are built.
                            cells[pixel].setWidth(sectionPos);
                            cells[pixel].setHeight((short) regions.size());
                        }
                        // Marking the area's pixels as done keeps the outer scan from starting
                        // another fill inside the same area.
                        filledCells[pixel] = true;
                    }
                    regions.add(new ToolState(closestX, closestY, (byte) labelSize));
                } else {
                    i = smoothFactor;
                }
            }
            ++i;
        }

        Comparator<TrackList> sortByColor = new Comparator<TrackList>() {
            @Override
            public int compare(TrackList o1, TrackList o2) {
                return o1.getStartIndex() - o2.getStartIndex();
            }
        };
        // Orders the sections by color value once all areas have been collected.
        Collections.sort(sections, sortByColor);
    }

    /**
     * True when any section is currently selected (expanded).
     */
    public boolean hasSelectedSection() {
        for (TrackList section : sections) {
            if (section.isExpanded()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scanline fill over pixels not equal to exclude. It returns the flat indices of the area
     * containing the seed in visit order, and each pixel appears at most once thanks to
     * collapseMap. The width and height parameters take the place of the fields here.
     */
    public final ArrayList<Integer> floodFill(int[] subject, short genesisX, short genesisY, int exclude,
                                         short width, short height) {
        boolean[] collapseMap = new boolean[subject.length];
        ArrayList<Integer> fillPoints = new ArrayList<>();
        Point coords = new Point(genesisX, genesisY);

        LinkedList<Point> queue = new LinkedList<>();
        do {
            // Scan the continuous edges to the left and then right of the start point.
            int xIndex = coords.x;
            int sideScanY = coords.y;
            int yIndex = sideScanY * width;

            // Moves left to the start of the run on the seed's row; from there, the loop below
            // adds pixels rightward until it meets an excluded or already visited pixel.
            while (xIndex > 0 && yIndex + xIndex - 1 < subject.length && subject[yIndex + xIndex - 1] != exclude) {
                --xIndex;
            }

            int aboveY = 0;
            int belowY = 0;
            while (xIndex < width) {
                if (!(yIndex + xIndex < subject.length &&
                        yIndex + xIndex < collapseMap.length &&
                        subject[yIndex + xIndex] != exclude) || collapseMap[yIndex + xIndex]) {
                    break;
                }

                fillPoints.add(yIndex + xIndex);
                collapseMap[yIndex + xIndex] = true;
                int upIndex = (sideScanY - 1) * width + xIndex;
                int downIndex = (sideScanY + 1) * width + xIndex;
                // Check upward
                if (upIndex < subject.length && upIndex < collapseMap.length &&
                        aboveY == 0 && sideScanY > 0 &&
                        subject[upIndex] != exclude &&
                        !collapseMap[upIndex]) {
                    queue.add(new Point(xIndex, sideScanY - 1));
                    aboveY = 1;
                } else if (upIndex < subject.length &&
                        aboveY != 0 && sideScanY > 0 &&
                        subject[upIndex] == exclude) {
                    aboveY = 0;
                }
                // Check downward
                if (downIndex < subject.length && downIndex < collapseMap.length &&
                        belowY == 0 && sideScanY < height - 1 &&
                        subject[downIndex] != exclude &&
                        !collapseMap[downIndex]) {
                    queue.add(new Point(xIndex, sideScanY + 1));
                    belowY = 1;
                } else if (downIndex < subject.length &&
                        belowY != 0 && sideScanY < height - 1 &&
                        subject[downIndex] == exclude) {
                    belowY = 0;
                }
                xIndex++;
            }
            // Queued seeds that were already visited add nothing, because the rightward loop stops
            // at once on a visited pixel.
            coords = queue.poll();
        } while (coords != null);
        return fillPoints;
    }

    public void setShimmerEnabled(boolean shimmerEnabled) {
        this.shimmerEnabled = shimmerEnabled;
    }

    /**
     * Selects the sections of one color and deselects the others. A matching section that is
     * already expanded falls into the else branch and is collapsed, so selecting the same color
     * twice clears the selection.
     */
    public void selectColor(int color) {
        selectedColor = color;
        for (TrackList section : sections) {
            if (section.getStartIndex() == color && !section.isExpanded()) {
                section.setExpanded(true);
                if (paintOnSelect) {
                    paintFillColors((short) sections.indexOf(section));
                }
            } else if (section.isExpanded()) {
                section.setExpanded(false);
                paintSectionCells((short) sections.indexOf(section), backgroundColor);
            }
        }
        redrawBitmap();
    }

    /**
     * Counts sections whose enabled flag is false, the same state isFinished treats as finished.
     */
    public int countOpenSections() {
        int i = 0;
        for (TrackList section : sections) {
            if (!section.isEnabled()) {
                i++;
            }
        }
        return i;
    }

    public final void paintFillColors(short sectionId) {
        short tempTouchId = -0x1;
        Gauge currentCell;
        for (int i = 0; i < cellCount; i++) {
            if (i >= cells.length || cells[i] == null) {
                continue;
            }
            currentCell = cells[i];

            if (currentCell.getWidth() != sectionId ||
                    currentCell.getHeight() == tempTouchId) {
                continue;
            }
            if (cells[i].getHeight() < regions.size() && regions.get(cells[i].getHeight()) != null &&
                    regions.get(cells[i].getHeight()).isActive()) {
                tempTouchId = cells[i].getHeight();
                continue;
            }
            // Alternate the two fill colors in a diagonal stripe pattern
            int outputColor = fillColorOne;
            // Stripes are 8 pixels wide and shift one column every two rows. For example, x=3 and
            // y=0 give 0, which is even, so fillColorTwo; x=10 and y=4 give (10 + 2) / 8 = 1,
            // which is odd, so fillColorOne.
            if (((i % width) + (i / width / 2)) / 8 % 2 == 0) {
                outputColor = fillColorTwo;
            }
            if (cells[i].isVisible()) {
                pixels[i] = outputColor;
            } else {
                int opacityCheck = cells[i].getLevel();
                float[] hsv = ColorGameActivity.toHsv(outputColor);
                double dv = hsv[2];
                dv += (opacityCheck - 100) * 0.01;
                hsv[2] = (float) dv;
                pixels[i] = Color.HSVToColor(hsv);
            }
        }
    }

    public short getWidth() {
        return width;
    }

    public short getHeight() {
        return height;
    }

    public Bitmap getPixelBitmap() {
        return pixelBitmap;
    }

    /**
     * Sets zoom to the ratio of a target width to the board width; for example, 540 on a
     * 1080-pixel board gives 0.5.
     */
    public void setZoomFromPoint(Point origin) {
        zoom = (float) origin.x / width;
    }

    public ArrayList<ToolState> getRegions() {
        return regions;
    }

    public int getSectionCount() {
        return sections.size();
    }

    public int getCellCount() {
        return cellCount;
    }

    /**
     * Returns the color of the section with the most regions, taking the first one on ties. With
     * no sections, or only empty ones, it returns opaque black.
     */
    public int getLargestSectionColor() {
        short largestSectionSize = 0;
        int largestSectionColor = -0x1000000;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i) != null && largestSectionSize < sections.get(i).getSize()) {
                largestSectionSize = sections.get(i).getSize();
                largestSectionColor = sections.get(i).getStartIndex();
            }
        }
        return largestSectionColor;
    }

    /**
     * Out-of-range indices give 0 instead of throwing.
     */
    public int getSectionSize(short regionIndex) {
        if (regionIndex < 0 || regionIndex >= sections.size()) {
            return 0;
        }
        return sections.get(regionIndex).countActive();
    }

    /**
     * Queues every unpainted region under the circle and hides its label. Returns, without
     * duplicates, the index of each section whose region range contains one of those regions.
     */
    public ArrayList<Short> collectSectionsAt(short cx, short cy, short radius) {
        ArrayList<Point> foundPoints = collectPointsInRadius(cx, cy, radius);
        ArrayList<Short> outputIds = new ArrayList<>();
        boolean changesMade = false;
        for (Point point : foundPoints) {
            short regionId = (short) point.x;
            if (regionId < regions.size() && regions.get(regionId) != null &&
                    !regions.get(regionId).isActive()) {
                regions.get(regionId).markDirty();
                changesMade = true;
                cellViews.get(regionId).hide();

                for (short s = 0; s < sections.size(); s++) {
                    short testSpacing = sections.get(s).getSpacing();
                    short testSize = sections.get(s).getSize();

                    if (regionId >= testSpacing && regionId < testSpacing + testSize) {
                        if (!outputIds.contains(s)) {
                            outputIds.add(s);
                        }
                    }
                }
            }
        }
        // updateColors paints and activates the queued regions and already redraws; the bitmap is
        // then drawn a second time.
        if (changesMade) {
            updateColors();
            redrawBitmap();
        }
        return outputIds;
    }

    /**
     * Does nothing once the bitmap is gone or recycled, so it can be called after recycleBitmap.
     */
    public void redrawBitmap() {
        if (pixelBitmap == null || pixelBitmap.isRecycled()) {
            return;
        }
        pixelBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (decals != null && !pixelBitmap.isRecycled()) {
            Canvas canvas = new Canvas(pixelBitmap);
            for (Geometry decal : decals) {
                int decalMode = (int) decal.getMode();
                // A decal whose mode has no bitmap, or whose bitmap is null, is skipped; each
                // drawn decal is scaled to its radius and centered on its offset.
                if (decalMode < decalBitmaps.size()) {
                    Bitmap decalBitmap = decalBitmaps.get(decalMode);
                    if (decalBitmap == null) {
                        continue;
                    }
                    decalBitmap = ColorGameActivity.scaleBitmapToFit(decalBitmap, decal.getRadius(), true);
                    canvas.drawBitmap(decalBitmap, decal.getOffsetX() - (decalBitmap.getWidth() / 2),
                            decal.getOffsetY() - (decalBitmap.getHeight() / 2), null);
                }
            }
        }
    }

    public PixelBoard setViewsVisible(boolean viewsVisible) {
        this.viewsVisible = viewsVisible;
        return this;
    }

    public PixelBoard setPaintOnSelect(boolean paintOnSelect) {
        this.paintOnSelect = paintOnSelect;
        return this;
    }

    public PixelBoard setFillColorOne(int fillColorOne) {
        this.fillColorOne = fillColorOne;
        return this;
    }

    public PixelBoard setFillColorTwo(int fillColorTwo) {
        this.fillColorTwo = fillColorTwo;
        return this;
    }

    public ArrayList<TrackList> getSections() {
        return sections;
    }

    /**
     * Copies the given list and starts an empty decal list, so any decals placed earlier are
     * dropped.
     */
    public void setDecalBitmaps(ArrayList<Bitmap> decalBitmaps) {
        this.decalBitmaps = new ArrayList<>();
        this.decalBitmaps.addAll(decalBitmaps);
        this.decals = new ArrayList<>();
    }

    public PixelBoard setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Adds a section directly, for example when a board is set up from stored data. Its spacing
     * and size must describe region ids that exist in regions.
     */
    public void addSection(ArrayList<ToolState> regions, int selectedColor, int highlightColor,
                           short spacing, short size, boolean enabled) {
        TrackList section = new TrackList(regions, selectedColor, highlightColor, spacing, size);
        section.setEnabled(enabled);
        sections.add(section);
    }

    /**
     * Adds a region directly. A dirty region is painted and marked active by the next
     * updateColors.
     */
    public void addRegion(short originX, short originY, byte priority, boolean dirty, boolean enabled) {
        ToolState region = new ToolState(originX, originY, priority);
        if (dirty) {
            region.markDirty();
        }
        region.setEnabled(enabled);
        regions.add(region);
    }
}
