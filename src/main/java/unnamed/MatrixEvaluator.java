package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/** An {@link TypeEvaluator} that can interpolate between two {@link Matrix} values. */
public final class MatrixEvaluator implements TypeEvaluator {
    // To store the initial matrix values
    private final float[] startValues = new float[9];
    // To store the final matrix values, then overwritten with the result
    private final float[] endValues = new float[9];
    private final Matrix currentMatrix = new Matrix();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);
        // Each of the nine entries is mixed linearly, and the result is written back over
        // endValues.
        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            endValues[i] = startValues[i] + (diff * fraction);
        }
        currentMatrix.setValues(endValues);
        // The same Matrix instance is returned on every call, so a held result changes on the next
        // evaluate.
        return currentMatrix;
    }
}
