/*
 * Draws an animated curtain of vertical colour columns that grow down from the top edge. onLayout
 * sizes the columns from the view width, builds three triangle paths, and then builds three layers
 * through addLayer. Each layer has its own palette of paints, pre-rendered triangle tiles, random
 * per-column offsets and an endlessly repeating ValueAnimator, and the animators are started later
 * through a delayed post. Only layer 0's updates trigger redraws; onDraw then reads every layer's
 * current value, draws each column as a thick gradient line ending at that value minus the
 * column's offset, and caps it with a tile. Each repeat rotates the layer drawing order and
 * reshuffles that layer's offsets.
 */
package dk.torvador.app.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;

import dk.torvador.app.R;
import androidx.core.content.ContextCompat;

public class CurtainView extends View {

    /**
     * Number of columns; also the length of each layer's offset array and the number of tiles of
     * each kind per layer.
     */
    private static int segmentCount = 16;
    /**
     * Base time in ms per layer: it sets the start stagger between layers, and times the layer
     * count it gives each animator's actual duration.
     */
    private static int animationDuration = 500;
    /**
     * Column width in px, set in onLayout as width / (segmentCount - 1); a 1080 px width gives 72,
     * so the 16 column centres at 0, 72, ..., 1080 span the view with half a column past each
     * edge.
     */
    private int tileSize;
    /**
     * One array per layer of per-column distances in [0, measured height) by which each column's
     * end lags the layer's animated value; kept across layout rebuilds.
     */
    private final ArrayList<int[]> randomOffsets = new ArrayList<>();
    private final ArrayList<ArrayList<Paint>> paintSets = new ArrayList<>();
    private final ArrayList<ValueAnimator> animators = new ArrayList<>();
    private final ArrayList<ArrayList<Bitmap>> bitmapSets = new ArrayList<>();
    /**
     * Filled 16 per layer in layer order, like curveBitmaps; onDraw reads only indices below
     * segmentCount, which are the first layer's tiles.
     */
    private final ArrayList<Bitmap> sideBitmaps = new ArrayList<>();
    private final ArrayList<Bitmap> curveBitmaps = new ArrayList<>();
    /**
     * Maps each base colour to its darker partner, used as the gradient's end colour;
     * SparseIntArray keeps its keys in ascending numeric order, and that order decides what keyAt
     * returns.
     */
    private final SparseIntArray colorMap = new SparseIntArray();
    /**
     * Counts repeats of any layer; onDraw adds it to the pass index modulo the layer count to
     * rotate which layer is painted last, on top.
     */
    private int frameOffset = 0;
    /**
     * Set by the first repeat of any layer; until then layer 0 is capped with the side and edge
     * tiles instead of a wave tile.
     */
    private boolean firstCycleDone = false;
    private Point startPoint = new Point();
    private Point endPoint = new Point();
    private Point midTopPoint = new Point();
    private Point midPoint = new Point();
    private Point shortTopPoint = new Point();
    private Point superTopPoint = new Point();
    private Point superLeftPoint = new Point();
    private Path wavePath = new Path();
    private Path edgePath = new Path();
    private Path sidePath = new Path();

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the layer at the next free index. tileSize and the three paths must already be set,
     * because the tiles are rendered from them only here. Column x uses paint x modulo the colour
     * count, so with six colours columns 0 and 6 share a colour.
     */
    private void addLayer(int... colors) {
        final int layerIndex = animators.size();

        randomizeOffsets(layerIndex);

        ArrayList<Paint> paints = new ArrayList<>();
        for (int color : colors) {
            Paint paint = new Paint();
            // A stroke one tile wide makes the drawLine in onDraw a column exactly tileSize wide,
            // centred on its x.
            paint.setStrokeWidth(tileSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paints.add(paint);
        }

        paintSets.add(paints);

        ArrayList<Bitmap> tempBitmaps = new ArrayList<>();
        for (int x = 0; x < segmentCount; x++) {
            Bitmap bmp = Bitmap.createBitmap(tileSize, tileSize / 2, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp);
            canvas.drawPath(
                    wavePath,
                    paintSets.get(paintSets.size() - 1).get(x % paintSets.get(paintSets.size() - 1).size()));

            tempBitmaps.add(bmp);
        }
        bitmapSets.add(tempBitmaps);


        for (int x = 0; x < segmentCount; x++) {
            Bitmap bmp2 = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp2);
            canvas.drawPath(
                    sidePath,
                    paintSets.get(paintSets.size() - 1).get(x % paintSets.get(paintSets.size() - 1).size()));
            sideBitmaps.add(bmp2);
        }

        for (int x = 0; x < segmentCount; x++) {
            Bitmap bmp2 = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp2);
            canvas.drawPath(
                    edgePath,
                    paintSets.get(paintSets.size() - 1).get(x % paintSets.get(paintSets.size() - 1).size()));
            curveBitmaps.add(bmp2);
        }

        // Sweeps from 0 to five times the view height; with AccelerateInterpolator the value is
        // 5h·t², which reaches h at t ≈ 0.45, so a column with offset 0 touches the bottom a
        // little before mid-cycle and stays past the edge until the repeat restarts at 0.
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0, getMeasuredHeight() * 5);
        // Provisional; startAnimators replaces it with the base time times the layer count.
        alphaAnimation.setDuration(animationDuration);
        // Staggers the layers by the base time: 0, 500 and 1000 ms for layers 0 to 2.
        alphaAnimation.setStartDelay(animationDuration * layerIndex);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimation.addUpdateListener((ValueAnimator value) -> invalidateOnFrame(layerIndex, value));
        alphaAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 1. after the first repeat the initial drawing is no longer needed
                firstCycleDone = true;
                // 2. increment frameOffset by 1 each run, to shift the drawing order of the layers
                frameOffset++;

                // 3. pick new random position for this layer, so it won't repeat itself exactly
                randomizeOffsets(layerIndex);
            }
        });
        animators.add(alphaAnimation);
    }

    /**
     * One invalidate per frame is enough because onDraw reads every layer's animated value itself.
     */
    private void invalidateOnFrame(int layerIndex, ValueAnimator value) {
        if (layerIndex == 0) {
            invalidate();
        }
    }

    /**
     * Runs from the delayed post in onLayout. With three layers each duration becomes 1500 ms
     * while the delays stay 0, 500 and 1000 ms, so the cycles stay a third of a cycle apart.
     */
    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator alphaAnimation = animators.get(i);
            alphaAnimation.setDuration(animationDuration * animators.size()); // default duration times the number of layers
            alphaAnimation.start();
        }
    }

    /**
     * Reuses a layer's existing array, so rebuilt layers keep their slot; a new array is appended
     * only when the list is too short, which relies on layerIndex being the current count.
     */
    private void randomizeOffsets(int layerIndex) {
        if (randomOffsets.size() <= layerIndex) {
            randomOffsets.add(new int[segmentCount]);
        }

        for (int x = 0; x < randomOffsets.get(layerIndex).length; x++) {
            randomOffsets.get(layerIndex)[x] = (int) (Math.random() * getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (int layerIndex = 0; layerIndex < animators.size(); layerIndex++) {
            // Example: with three layers and frameOffset 4, passes 0, 1 and 2 draw layers 1, 2 and
            // 0, so layer 0 ends up on top.
            final int normalizedLayerIndex = (layerIndex + frameOffset) % animators.size();

            // For each segment moving down the screen
            for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
                // We calculate the y position of this animation frame
                ValueAnimator animator = animators.get(normalizedLayerIndex);
                // Example: value 2500 and offset 300 give y = 2200, past the bottom; early in a
                // cycle the value is below the offset and y is negative, so the column lies above
                // the view.
                final int y = (int) (((float) animator.getAnimatedValue()) - randomOffsets.get(normalizedLayerIndex)[segmentIndex]);

                // Our segment paint will be selected. cycling through the available paints for this layer
                // If we only had 2 colors, the paints would be: color1, color2, color1, color2, ..
                Paint segmentPaint = paintSets.get(normalizedLayerIndex).get(segmentIndex % paintSets.get(normalizedLayerIndex).size());

                // We make a temporary gradient from the current color over to its mapped darker color
                segmentPaint.setShader(new LinearGradient(0, 40, 0, y, segmentPaint.getColor(), colorMap.get(segmentPaint.getColor()), Shader.TileMode.REPEAT));

                // The line's x position is the segment index multiplied by the tileSize
                canvas.drawLine((float) (tileSize * segmentIndex), 0, tileSize * segmentIndex, y, segmentPaint);

                // figure out which pre-rendered wave to draw, taken from the previous layer
                int waveLayerIndex = normalizedLayerIndex - 1;
                // The layer before the first wraps to index 2, the last of the three layers
                // onLayout builds.
                if (waveLayerIndex == -1) {
                    waveLayerIndex = 2;
                }


                // Before any repeat, layer 0 gets two corner triangles instead: the edge tile on
                // the right half and the side tile on the left, leaving a V-shaped gap whose tip
                // sits at the column end.
                if (!firstCycleDone && normalizedLayerIndex == 0) {

                    canvas.drawBitmap(curveBitmaps.get(segmentIndex), tileSize * segmentIndex, y, null);
                    canvas.drawBitmap(sideBitmaps.get(segmentIndex), tileSize * segmentIndex - (tileSize / 2), y, null);
                } else {
                    // Otherwise the previous layer's wave tile for this column is centred on it,
                    // its base on y and its apex tileSize/2 above.
                    canvas.drawBitmap(bitmapSets.get(waveLayerIndex).get(segmentIndex), tileSize * segmentIndex - (tileSize / 2), y - (tileSize / 2), null);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again has no animators left from its detach; the layout builds them anew.
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the list empty makes the next onLayout rebuild every layer.
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).cancel();
            animators.set(i, null);
        }
        animators.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds on a size change or when detach left no animators; skipped in the layout
        // editor.
        if ((changed || animators.isEmpty()) && !isInEditMode()) {
            // With no size yet the animators stay empty, so a later layout retries.
            if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
                return;
            }

            // Re-adding an existing key replaces its value. The six colours must resolve to
            // distinct values for keyAt(0) to keyAt(5) below to exist.
            colorMap.append(ContextCompat.getColor(getContext(), R.color.google_red), ContextCompat.getColor(getContext(), R.color.google_red_dark));
            colorMap.append(ContextCompat.getColor(getContext(), R.color.material_brown), ContextCompat.getColor(getContext(), R.color.material_brown_dark));
            colorMap.append(ContextCompat.getColor(getContext(), R.color.material_yellow), ContextCompat.getColor(getContext(), R.color.material_yellow_dark));
            colorMap.append(ContextCompat.getColor(getContext(), R.color.material_green), ContextCompat.getColor(getContext(), R.color.material_green_dark));
            colorMap.append(ContextCompat.getColor(getContext(), R.color.material_lightblue), ContextCompat.getColor(getContext(), R.color.material_lightblue_dark));
            colorMap.append(ContextCompat.getColor(getContext(), R.color.material_gray), ContextCompat.getColor(getContext(), R.color.material_gray_dark));

            tileSize = (int) ((float) getMeasuredWidth() / (float) (segmentCount - 1));

            // A new size or a new attach replaces the layers and tiles built before.
            for (ValueAnimator animator : animators) {
                animator.cancel();
            }
            animators.clear();
            paintSets.clear();
            bitmapSets.clear();
            sideBitmaps.clear();
            curveBitmaps.clear();
            // Without the reset, the new triangles would be added onto the old ones.
            wavePath.reset();
            edgePath.reset();
            sidePath.reset();

            startPoint.set(0, tileSize / 2);
            endPoint.set(tileSize, tileSize / 2);
            midTopPoint.set(tileSize / 2, 0);

            wavePath.moveTo(0, tileSize / 2);
            wavePath.lineTo(midTopPoint.x, midTopPoint.y);
            wavePath.lineTo(endPoint.x, endPoint.y);

            midPoint.set(tileSize / 2, tileSize / 2);
            shortTopPoint.set(tileSize / 2, 0);
            // With no moveTo this starts at the origin: a right triangle (0,0), (tileSize/2, 0),
            // (tileSize/2, tileSize/2).
            edgePath.lineTo(shortTopPoint.x, shortTopPoint.y);
            edgePath.lineTo(midPoint.x, midPoint.y);

            superTopPoint.set(tileSize / 2, 0);
            superLeftPoint.set(0, tileSize / 2);
            // Also starts at the origin: a right triangle (0,0), (tileSize/2, 0), (0, tileSize/2).
            sidePath.lineTo(superTopPoint.x, superTopPoint.y);
            sidePath.lineTo(superLeftPoint.x, superLeftPoint.y);

            // The same six colours rotated by two per layer, so adjacent layers give a column
            // different colours; keyAt follows ascending colour value, not the order appended.
            addLayer(colorMap.keyAt(0), colorMap.keyAt(1), colorMap.keyAt(2), colorMap.keyAt(3), colorMap.keyAt(4), colorMap.keyAt(5));
            addLayer(colorMap.keyAt(2), colorMap.keyAt(3), colorMap.keyAt(4), colorMap.keyAt(5), colorMap.keyAt(0), colorMap.keyAt(1));
            addLayer(colorMap.keyAt(4), colorMap.keyAt(5), colorMap.keyAt(0), colorMap.keyAt(1), colorMap.keyAt(2), colorMap.keyAt(3));

            // 4. start animators after an 800ms delay
            postDelayed(this::startAnimators, 800);
        }
    }
}
