package org.greenrobot.greendao.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.common.model.HistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryItemDaoTest {

    @Test
    public void colouredPictureIsStoredAndReadBack() {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "history.db")
                .getWritableDb()).newSession();
        HistoryItem item = new HistoryItem(null, "animals/cat.png", "art/cat_1.png", null, 2);
        session.getHistoryItemDao().insert(item);
        assertNotNull(item.getId());

        session.clear();
        List<HistoryItem> all = session.getHistoryItemDao().loadAll();
        assertEquals(1, all.size());
        assertEquals("art/cat_1.png", all.get(0).getArtFile());
        assertEquals(null, all.get(0).getSketch());
        assertEquals(2, all.get(0).getType());

        item.setSketch("sketch/cat.png");
        session.update(item);
        session.clear();
        assertEquals("sketch/cat.png", session.getHistoryItemDao().load(item.getId()).getSketch());
    }
}
