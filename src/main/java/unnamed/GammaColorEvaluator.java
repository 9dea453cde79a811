/*
 * Blends two ARGB int colors for animators: red, green and blue are raised to the power 2.2, mixed
 * linearly by fraction, and raised to 1/2.2 again, while alpha is mixed linearly without the
 * exponent.
 */
package unnamed;

import android.animation.TypeEvaluator;

/** Interpolates between colors in the gamma color space. */
public final class GammaColorEvaluator implements TypeEvaluator {
    /**
     * One shared instance suffices because evaluate keeps no state between calls.
     */
    private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        int endColor = (Integer) endValue;
        final double gamma = 2.2;

        // Extract alpha, red, green and blue values from color. Normalize to [0,1].
        float sA = ((startColor >> 24) & 0xff) / 255f;
        float sR = (float) Math.pow(((startColor >> 16) & 0xff) / 255f, gamma);
        float sG = (float) Math.pow(((startColor >> 8) & 0xff) / 255f, gamma);
        float sB = (float) Math.pow((startColor & 0xff) / 255f, gamma);

        float eA = ((endColor >> 24) & 0xff) / 255f;
        float eR = (float) Math.pow(((endColor >> 16) & 0xff) / 255f, gamma);
        float eG = (float) Math.pow(((endColor >> 8) & 0xff) / 255f, gamma);
        float eB = (float) Math.pow((endColor & 0xff) / 255f, gamma);

        float a = sA + fraction * (eA - sA);
        float r = sR + fraction * (eR - sR);
        float g = sG + fraction * (eG - sG);
        float b = sB + fraction * (eB - sB);

        // Example: black to white at fraction 0.5 gives 0.5 per channel, then 0.5^(1/2.2) is about
        // 0.730, which times 255 rounds to 186, not 128.
        return Math.round(a * 255) << 24
                | (Math.round((float) Math.pow(r, 1 / gamma) * 255)) << 16
                | (Math.round((float) Math.pow(g, 1 / gamma) * 255)) << 8
                | (Math.round((float) Math.pow(b, 1 / gamma) * 255));
    }

}
