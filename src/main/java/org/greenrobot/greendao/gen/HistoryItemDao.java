/*
 * Maps HistoryItem objects to rows of the HISTORY_ITEM SQLite table for greenDAO's AbstractDao,
 * which drives the calls here. Properties fixes each column's ordinal. That ordinal is the cursor
 * offset used by readKey and readEntity, and the ordinal plus one is the statement parameter index
 * used by both bindValues methods, so the column order in createTable, Properties and these
 * methods must stay the same. On insert, bindValues fills the statement and updateKeyAfterInsert
 * copies the new row id back into the entity.
 */
package org.greenrobot.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.common.model.HistoryItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class HistoryItemDao extends AbstractDao<HistoryItem, Long> {

    public static final String TABLENAME = "HISTORY_ITEM";

    /**
     * Properties of entity HistoryItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key (the true flag) and maps to the "_id" column; the other four are
         * plain columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SrcFile = new Property(1, String.class, "srcFile", false, "SRC_FILE");
        public final static Property ArtFile = new Property(2, String.class, "artFile", false, "ART_FILE");
        public final static Property Sketch = new Property(3, String.class, "sketch", false, "SKETCH");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }


    public HistoryItemDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign the key when none is bound; TYPE is NOT NULL
        // because HistoryItem holds it as a primitive int, which readEntity reads without a null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SRC_FILE\" TEXT," + // 1: srcFile
                "\"ART_FILE\" TEXT," + // 2: artFile
                "\"SKETCH\" TEXT," + // 3: sketch
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryItem entity) {
        // The statement can be reused across rows, so clearing first resets every parameter to
        // NULL; a field skipped below because it is null is then stored as NULL rather than
        // keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is the Properties ordinal plus one, e.g. srcFile with ordinal 1
            // binds at index 2 and type with ordinal 4 at index 5.
            stmt.bindLong(1, id);
        }
 
        String srcFile = entity.getSrcFile();
        if (srcFile != null) {
            stmt.bindString(2, srcFile);
        }
 
        String artFile = entity.getArtFile();
        if (artFile != null) {
            stmt.bindString(3, artFile);
        }
 
        String sketch = entity.getSketch();
        if (sketch != null) {
            stmt.bindString(4, sketch);
        }
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String srcFile = entity.getSrcFile();
        if (srcFile != null) {
            stmt.bindString(2, srcFile);
        }
 
        String artFile = entity.getArtFile();
        if (artFile != null) {
            stmt.bindString(3, artFile);
        }
 
        String sketch = entity.getSketch();
        if (sketch != null) {
            stmt.bindString(4, sketch);
        }
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so columns of other data
        // can come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryItem readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first so a NULL value becomes a null field;
        // with offset 3, for example, id is read from column 3 and type from column 7.
        HistoryItem entity = new HistoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // srcFile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artFile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sketch
            cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryItem entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSrcFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtFile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSketch(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
     }
    
    @Override
    public Long getKey(HistoryItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public final Long updateKeyAfterInsert(HistoryItem entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it makes hasKey true for later
        // updates and deletes of this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public boolean hasKey(HistoryItem entity) {
        // Only a null id counts as having no key; unlike getKey, this dereferences entity, so a
        // null entity throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities of this DAO as updatable, a flag AbstractDao checks.
        return true;
    }
    

}
