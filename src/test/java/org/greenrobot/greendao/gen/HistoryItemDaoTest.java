package org.greenrobot.greendao.gen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.common.model.HistoryItem;
import com.common.tools.AppUtils;
import com.common.tools.HistoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.coloring2.PaintActivity;
import app.resources.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryItemDaoTest {

    @Test
    public void aSavedPaintingIsStoredInTheHistoryAndReadBack() {
        Intent paint = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("data", "{\"pic\":\"file:///android_asset/coloring/pic_1.png\"}");
        PaintActivity screen = Robolectric.buildActivity(PaintActivity.class, paint).setup().get();
        screen.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        String saved = AppUtils.getArtworkDir(screen).listFiles()[0].getAbsolutePath();

        List<HistoryItem> history = HistoryCache.getInstance(screen).getHistoryStore().inserter.loadAll();
        HistoryItem last = history.get(history.size() - 1);
        assertEquals(saved, last.getArtFile());
        assertEquals(saved, last.getSrcFile());
        assertEquals(PaintActivity.class.getName(), last.getSketch());
    }
}
