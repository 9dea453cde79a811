/*
 * A ConstraintLayout that attaches a MoveUpwardBehavior to itself when it sits inside a
 * CoordinatorLayout, through the AttachedBehavior interface.
 */
package dk.torvador.app.ui.view.layouts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dk.torvador.app.ui.view.MoveUpwardBehavior;

public class CoordinatorConstraintLayout extends ConstraintLayout implements CoordinatorLayout.AttachedBehavior {

    public CoordinatorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        // A new behavior instance is built on each call.
        return new MoveUpwardBehavior();
    }
}
