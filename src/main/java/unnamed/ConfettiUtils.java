package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Utility used to set up and render flying {@link ConfettiEmitter particles} on a {@link KonfettiView canvas view}.
 */
public final class ConfettiUtils {

    /**
     * Show the particles by time
     *
     * @param view the view to render confetti on
     * @return the emitter used to emit the particles
     */
    public static ConfettiEmitter showConfetti(KonfettiView view) {
        // The returned emitter has already been started.
        final ConfettiEmitter confetti = buildConfetti(view);
        confetti.start();
        return confetti;
    }

    private static ConfettiEmitter buildConfetti(KonfettiView view) {
        final Context context = view.getContext();
        // Four colours, rectangles of sizes 8, 10 and 12; emission starts 50 units right of and
        // above the top-right corner, so the width must already be measured or it reads 0.
        return view.build()
                   .addColors(ContextCompat.getColor(context, R.color.color_blue),
                              ContextCompat.getColor(context, R.color.color_green),
                              ContextCompat.getColor(context, R.color.color_orange),
                              ContextCompat.getColor(context, R.color.color_red))
                   .applyDirection()
                   .applySpeed()
                   .enableFadeOut()
                   .applyTimeToLive()
                   .addShapes(EmitterShape.RECT)
                   .addSizes(new ParticleSize(8),
                              new ParticleSize(10),
                              new ParticleSize(12))
                   .setPosition(view.getWidth() + 50.0F, -50.0F);
    }
}
