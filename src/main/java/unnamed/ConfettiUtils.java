package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Utility used to set up and render flying {@link ParticleSystem particles} on a {@link KonfettiView canvas view}.
 */
public final class ConfettiUtils {

    /**
     * Show the particles by time
     *
     * @param view the view to render confetti on
     * @return the emitter used to emit the particles
     */
    public static ParticleSystem showConfetti(KonfettiView view) {
        // The returned emitter has already been started.
        final ParticleSystem confetti = buildConfetti(view);
        confetti.streamFor(300, 5000L);
        return confetti;
    }

    private static ParticleSystem buildConfetti(KonfettiView view) {
        final Context context = view.getContext();
        // Four colours, rectangles of sizes 8, 10 and 12; emission starts 50 units right of and
        // above the top-right corner, so the width must already be measured or it reads 0.
        return view.build()
                   .addColors(ContextCompat.getColor(context, R.color.color_blue),
                              ContextCompat.getColor(context, R.color.color_green),
                              ContextCompat.getColor(context, R.color.color_orange),
                              ContextCompat.getColor(context, R.color.color_red))
                   .setDirection(0.0, 359.0)
                   .setSpeed(1f, 5f)
                   .setFadeOutEnabled(true)
                   .setTimeToLive(2000L)
                   .addShapes(Shape.RECT)
                   .addSizes(new Size(8, 5f),
                              new Size(10, 5f),
                              new Size(12, 5f))
                   .setPosition(view.getWidth() + 50.0F, -50.0F);
    }
}
