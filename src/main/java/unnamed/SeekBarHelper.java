/*
 * Applies AppCompat SeekBar attributes on top of the progress bar handling in its base class: an
 * optional thumb, a tick-mark drawable and its tint. loadFromAttributes reads everything from one
 * TintTypedArray, and applyTickMarkTint applies any stored tint to the current tick mark.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.appcompat.R;

final class SeekBarHelper extends ProgressBarHelper {
  private ColorStateList tickMarkTintList = null;
  private PorterDuff.Mode tickMarkTintMode = null;
  private boolean hasTickMarkTint = false;
  private boolean hasTickMarkTintMode = false;
  final SeekBar seekBar;
  Drawable tickMarkDrawable;

  SeekBarHelper(SeekBar seekBar) {
    super(seekBar);
    this.seekBar = seekBar;
  }

  @Override
  final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    super.loadFromAttributes(attrs, defStyleAttr);
    TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(this.seekBar.getContext(), attrs,
        R.styleable.AppCompatSeekBar, defStyleAttr, 0);
    Drawable drawable = attributes.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
    if (drawable != null) {
      this.seekBar.setThumb(drawable);
    }
    Drawable tickMark = attributes.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
    // Detaching the previous tick mark keeps it from invalidating the seek bar after it is
    // replaced.
    if (this.tickMarkDrawable != null) {
      this.tickMarkDrawable.setCallback(null);
    }
    this.tickMarkDrawable = tickMark;
    if (tickMark != null) {
      // The new drawable gets the seek bar as callback, its layout direction and current state
      // before it is tinted.
      tickMark.setCallback(this.seekBar);
      DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(this.seekBar));
      if (tickMark.isStateful()) {
        tickMark.setState(this.seekBar.getDrawableState());
      }
      applyTickMarkTint();
    }
    seekBar.invalidate();
    // The flags record that a tint was specified, so a null color list still counts as set; the
    // final applyTickMarkTint uses the values just read.
    if (attributes.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
      tickMarkTintMode = DrawableUtils.parseTintMode(
          attributes.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tickMarkTintMode);
      hasTickMarkTintMode = true;
    }
    if (attributes.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
      tickMarkTintList = attributes.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
      hasTickMarkTint = true;
    }
    attributes.recycle();
    applyTickMarkTint();
  }

  private void applyTickMarkTint() {
    if (tickMarkDrawable != null && (hasTickMarkTint || hasTickMarkTintMode)) {
      // mutate keeps the tint from reaching other drawables that share the same constant state,
      // and wrap lets DrawableCompat tint it on older releases; the wrapped drawable then gets the
      // seek bar's state again.
      tickMarkDrawable = DrawableCompat.wrap(tickMarkDrawable.mutate());
      if (hasTickMarkTint) {
        DrawableCompat.setTintList(tickMarkDrawable, tickMarkTintList);
      }
      if (hasTickMarkTintMode) {
        DrawableCompat.setTintMode(tickMarkDrawable, tickMarkTintMode);
      }
      if (tickMarkDrawable.isStateful()) {
        tickMarkDrawable.setState(seekBar.getDrawableState());
      }
    }
  }
}
