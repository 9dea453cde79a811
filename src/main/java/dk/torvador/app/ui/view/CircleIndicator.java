/*
 * Draws one dot view per ViewPager page inside a LinearLayout and animates the change of
 * selection. setViewPager builds the dots, registers pageChangeListener and marks the current
 * page. Each page selection then goes to setCurrentPosition, which swaps drawables and runs the in
 * and out animators. currentPosition is the state they share: the index of the selected dot, or -1
 * when none is selected. The caller registers the observer from getDataSetObserver with the pager
 * adapter, and it rebuilds the dots when the page count changes.
 */
package dk.torvador.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import unnamed.R;

public class CircleIndicator extends LinearLayout {
	/**
	 * A value of -1 means unset. The constructor replaces it with the 5dp default.
	 */
	private int indicatorMargin = -1;
	private int indicatorWidth = -1;
	private int indicatorHeight = -1;
	private int defaultAnimatorId = R.animator.indicator_scale;
	private int selectedAnimatorId = 0;
	private int selectedDrawableId = R.drawable.indicator_dot;
	private int unselectedDrawableId = R.drawable.indicator_dot;
	private ViewPager pager;
	private int currentPosition = -1;
	private Animator selectedInAnimator;
	private Animator selectedDefaultAnimator;
	private Animator unselectedOutAnimator;
	private Animator unselectedDefaultAnimator;

	public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			// attribute indices within R.styleable.CircleIndicator
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
			// A missing dimension reads as -1, and the fallback further down then applies. Only an
			// orientation value of 1 gives vertical; a negative gravity gives center.
			indicatorWidth = typedArray.getDimensionPixelSize(8, -1);
			indicatorHeight = typedArray.getDimensionPixelSize(5, -1);
			indicatorMargin = typedArray.getDimensionPixelSize(6, -1);
			defaultAnimatorId = typedArray.getResourceId(0, R.animator.indicator_scale);
			selectedAnimatorId = typedArray.getResourceId(1, 0);
			selectedDrawableId = typedArray.getResourceId(2, R.drawable.indicator_dot);
			// Unless set, the unselected drawable is the same as the selected one.
			unselectedDrawableId = typedArray.getResourceId(3, selectedDrawableId);
			setOrientation(typedArray.getInt(7, -1) == 1 ? VERTICAL : HORIZONTAL);
			int gravityType = typedArray.getInt(4, -1);
			setGravity(gravityType >= 0 ? gravityType : Gravity.CENTER);

			typedArray.recycle();
		}
		// Example at density 2.0: 5 * 2.0 + 0.5 = 10.5, truncated to 10 px, for each of width,
		// height and margin when unset.
		this.indicatorWidth = (indicatorWidth < 0) ? getDefaultMargin() : indicatorWidth;
		this.indicatorHeight = (indicatorHeight < 0) ? getDefaultMargin() : indicatorHeight;
		this.indicatorMargin = (indicatorMargin < 0) ? getDefaultMargin() : indicatorMargin;
		defaultAnimatorId = (defaultAnimatorId == 0) ? R.animator.indicator_scale : defaultAnimatorId;

		// The in animators come from the default animator resource. The copies with zero duration
		// are used by createIndicators, so that newly built dots jump straight to their end state.
		selectedInAnimator = createDefaultAnimator(context);
		selectedDefaultAnimator = createDefaultAnimator(context);
		selectedDefaultAnimator.setDuration(0);

		unselectedOutAnimator = createOutAnimator(context);
		unselectedDefaultAnimator = createOutAnimator(context);
		unselectedDefaultAnimator.setDuration(0);

		selectedDrawableId = selectedDrawableId == 0 ? R.drawable.indicator_dot : selectedDrawableId;
		unselectedDrawableId = unselectedDrawableId == 0 ? selectedDrawableId : unselectedDrawableId;
	}

	private Animator createDefaultAnimator(Context context) {
		return AnimatorInflater.loadAnimator(context, defaultAnimatorId);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// Without an adapter nothing is built or registered. currentPosition is reset before the
		// rebuild, and removing the listener before adding it again prevents duplicates when this
		// is called more than once.
		if (pager != null && pager.getAdapter() != null) {
			currentPosition = -1;
			refreshIndicators();
			pager.removeOnPageChangeListener(pageChangeListener);
			pager.addOnPageChangeListener(pageChangeListener);
			pageChangeListener.onPageSelected(pager.getCurrentItem());
		}
	}

	public DataSetObserver getDataSetObserver() {
		return dataSetObserver;
	}

	@Deprecated
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		// This needs setViewPager to have been called first, and throws otherwise.
		if (pager == null) {
			throw new NullPointerException("can not find Viewpager , setViewPager first");
		}
		pager.removeOnPageChangeListener(onPageChangeListener);
		pager.addOnPageChangeListener(onPageChangeListener);
	}

	private Animator createOutAnimator(Context context) {
		final Animator outAnimator;
		// When there is no separate selected animator, the default animator is reused with
		// ReverseInterpolator so that it plays backwards.
		if (selectedAnimatorId == 0) {
			outAnimator = AnimatorInflater.loadAnimator(context, defaultAnimatorId);
			outAnimator.setInterpolator(new ReverseInterpolator());
		} else {
			outAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorId);
		}
		return outAnimator;
	}

	private void refreshIndicators() {
		if (pager == null) {
			return;
		}
		if (pager.getAdapter() != null) {
			createIndicators(pager.getAdapter().getCount(), pager.getCurrentItem());
		}
	}

	/**
	 * Every existing dot is removed first. A count of zero or less leaves the layout empty and
	 * keeps currentPosition unchanged.
	 */
	public void createIndicators(int count, int currentItem) {
		removeAllViews();
		if (count <= 0) {
			return;
		}

		currentPosition = currentItem;
		int orientation = getOrientation();
		for (int i = 0; i < count; i++) {
			if (currentItem == i) {
				addDot(orientation, selectedDrawableId, selectedDefaultAnimator);
			} else {
				addDot(orientation, unselectedDrawableId, unselectedDefaultAnimator);
			}
		}
	}

	public void setCurrentPosition(int position) {
		// Running animators are ended so they finish at their final values before they are
		// retargeted to other dots.
		if (unselectedOutAnimator.isRunning()) {
			unselectedOutAnimator.end();
			unselectedOutAnimator.cancel();
		}

		if (selectedInAnimator.isRunning()) {
			selectedInAnimator.end();
			selectedInAnimator.cancel();
		}

		// getChildAt returns null for -1 or an index out of range, so no dot is unselected when no
		// dot was selected.
		View currentDot = getChildAt(currentPosition);
		if (currentDot != null && currentPosition >= 0) {
			currentDot.setBackgroundResource(unselectedDrawableId);
			unselectedOutAnimator.setTarget(currentDot);
			unselectedOutAnimator.start();
		}

		View selectedDot = getChildAt(position);
		if (selectedDot != null) {
			selectedDot.setBackgroundResource(selectedDrawableId);
			selectedInAnimator.setTarget(selectedDot);
			selectedInAnimator.start();
		}

		currentPosition = position;
	}

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			// Selections are ignored while the adapter is missing or empty.
			if (pager.getAdapter() == null || pager.getAdapter().getCount() <= 0) {
				return;
			}
			setCurrentPosition(position);
		}
	};

	private void addDot(int orientation, int drawableId, Animator animator) {
		// One zero-duration animator instance is shared by every dot, so a run still in progress
		// is ended before it takes the new dot as target.
		if (animator.isRunning()) {
			animator.end();
			animator.cancel();
		}
		View dot = new View(getContext());
		dot.setBackgroundResource(drawableId);
		addView(dot, indicatorWidth, indicatorHeight);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
		// The margin goes on both sides along the layout axis. For example, a margin of 10 puts 20
		// px between adjacent dots.
		if (orientation == LinearLayout.HORIZONTAL) {
			lp.leftMargin = indicatorMargin;
			lp.rightMargin = indicatorMargin;
		} else {
			lp.topMargin = indicatorMargin;
			lp.bottomMargin = indicatorMargin;
		}
		dot.setLayoutParams(lp);
		animator.setTarget(dot);
		animator.start();
	}

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			if (pager == null || pager.getAdapter() == null) {
				return;
			}
			int newCount = pager.getAdapter().getCount();
			int currentCount = getChildCount();
			// The dots are rebuilt only when the page count changes. A previous position that
			// still fits the new count is replaced by the pager's current item; otherwise it
			// becomes -1.
			if (newCount == currentCount) {
				return;
			} else if (currentPosition < newCount) {
				currentPosition = pager.getCurrentItem();
			} else {
				currentPosition = -1;
			}
			refreshIndicators();
		}
	};

	private int getDefaultMargin() {
		float density = getResources().getDisplayMetrics().density;
		return (int) ((5.0F * density) + 0.5f);
	}

	final class ReverseInterpolator implements Interpolator {
		@Override
		public float getInterpolation(float input) {
			// This mirrors the progress, so an input of 0.25 returns 0.75.
			return Math.abs(1.0f - input);
		}
	}
}
