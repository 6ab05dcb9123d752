package app.ui2;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import o0.OooO0O0_2;
import o0.OooO0OO_2;

/**
 * Настройка выпуска конфальти с определенными настройками
 */
public class ConfettiLauncher {
    public void launchConfetti(List<Integer> colors,KonfettiView konfettiView){

        // Uses getWidth, which is 0 before layout. A width of 1080 passes -50 and 1130 to OooO.
        konfettiView.OooO00o().OooO00o(colors).OooO0oO(0.0, 359.0).OooOO0(1.0F, 3.0F).OooO0oo(true).OooOO0O(5000L)
                .OooO0O0(OooO0O0_2.OooO00o, OooO0O0_2.OooO0O0).OooO0OO(new OooO0OO_2(6, 5.0F))
                .OooO(-50.0F, konfettiView.getWidth() + 50.0F, -50.0F, -50.0F).OooOOO(400, 2000L);

    }
}
