package app.graphgrid;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.core.R;
import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
public class GraphStickerTest {

    @Test
    public void aStickerChosenFromThePanelIsDroppedOntoTheGraphPaper() {
        GraphGridActivity grid = Robolectric.buildActivity(GraphGridActivity.class, Screens.homeItem("Graph paper")).setup().get();
        Screens.row(grid.recyclerView, 0).performClick();
        GraphDrawActivity screen = Robolectric.buildActivity(GraphDrawActivity.class, Shadows.shadowOf(grid).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.stickers).performClick();
        RecyclerView stickers = screen.findViewById(R.id.st_recyclerview);
        stickers.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 320, 300);
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        View drop = screen.activeSticker.findViewById(R.id.drop);
        drop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        drop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, screen.drawingView.sprites.size());
    }
}
