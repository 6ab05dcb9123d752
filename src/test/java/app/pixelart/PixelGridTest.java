package app.pixelart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.resources.R;
import pixelart.ui.PixelArtActivity;
import pixelart.ui.PixelDrawingActivity;

@RunWith(RobolectricTestRunner.class)
public class PixelGridTest {

    @Test
    public void aHardDesignOpensTheDrawingScreenOnTheFifteenGrid() {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), GridActivity.class)
                .putExtra("data", "{\"name\":\"pixel\",\"option\":{\"type\":15}}");
        GridActivity picker = Robolectric.buildActivity(GridActivity.class, menu).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        assertEquals(18, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.clicker).performClick();
        Intent drawing = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(PixelDrawingActivity.class.getName(), drawing.getComponent().getClassName());
        assertEquals(3, drawing.getIntExtra("grid_picture", -1));

        PixelDrawingActivity screen = Robolectric.buildActivity(PixelDrawingActivity.class, drawing).setup().get();
        assertEquals(15, PixelArtActivity.gridSize);
        assertEquals(15, screen.pictureView.getNumColumns());
    }
}
