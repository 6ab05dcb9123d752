/*
 * Round-trips rows through StatsDatabase's profile and game-stat tables by insert, update and
 * query calls, reading columns back by index so that the column order is checked as well as the
 * values.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.data.StatsDatabase;

@RunWith(RobolectricTestRunner.class)
public class StatsDatabaseTest {

    @Test
    public void profilesRoundTrip() {
        StatsDatabase database = new StatsDatabase(RuntimeEnvironment.getApplication());
        assertTrue(database.insertProfile("Ann", 1, "teen", "", 3, 0, 1, 2, 0, 1, 2, 0));
        // The id goes in as the string "1" yet reads back below as the integer 1.
        assertTrue(database.updateProfile("Anna", "1", "adult", "", 5));
        database.updateDivDifficulty(1, 2);

        Cursor cursor = database.getAllProfiles();
        assertTrue(cursor.moveToFirst());
        assertEquals("Anna", cursor.getString(0));
        assertEquals(1, cursor.getInt(1));
        assertEquals("adult", cursor.getString(2));
        // Column 4 was 3 at insert; updateProfile set it to 5.
        assertEquals(5, cursor.getInt(4));
        // Columns 6 and 11 keep their inserted values (1 and 0), since neither update touches
        // them.
        assertEquals(1, cursor.getInt(6));
        // Column 8 was 0 at insert; the 2 comes from updateDivDifficulty.
        assertEquals(2, cursor.getInt(8));
        assertEquals(0, cursor.getInt(11));
        cursor.close();
    }

    @Test
    public void dayStatsRoundTripAndFilterByDate() {
        StatsDatabase database = new StatsDatabase(RuntimeEnvironment.getApplication());
        // The two rows share their first three values and differ only in date.
        database.insertGameStat(4, 1, 2, 3, 1, "2024-05-02", 1, 5);
        database.insertGameStat(4, 1, 2, 9, 9, "2024-06-01", 1, 5);
        // The update passes the May date and leaves out the last insert value, so column 7 should
        // keep the inserted 5.
        assertTrue(database.updateGameStat(4, 1, 2, 7, 2, "2024-05-02", 1));

        Cursor cursor = database.getGameStatsBetweenDates("2024-05-01", "2024-05-31");
        // The June row falls outside the May range, leaving only the updated row.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(4, cursor.getInt(0));
        assertEquals(7, cursor.getInt(3));
        assertEquals(2, cursor.getInt(4));
        assertEquals("2024-05-02", cursor.getString(5));
        assertEquals(1, cursor.getInt(6));
        assertEquals(5, cursor.getInt(7));
        cursor.close();
        // Still two rows, so the update changed a row in place instead of adding one.
        assertEquals(2, database.getAllGameStats().getCount());
    }
}
