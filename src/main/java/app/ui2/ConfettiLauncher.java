package app.ui2;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Настройка выпуска конфальти с определенными настройками
 */
public class ConfettiLauncher {
    public void launchConfetti(List<Integer> colors,KonfettiView konfettiView){

        // Uses getWidth, which is 0 before layout. A width of 1080 passes -50 and 1130 to setPosition.
        konfettiView.build().addColors(colors).setDirection(0.0, 359.0).setSpeed(1.0F, 3.0F).setFadeOutEnabled(true).setTimeToLive(5000L)
                .addShapes(Shape.RECT, Shape.CIRCLE).addSizes(new Size(6, 5.0F))
                .setPosition(-50.0F, konfettiView.getWidth() + 50.0F, -50.0F, -50.0F).streamFor(400, 2000L);

    }
}
