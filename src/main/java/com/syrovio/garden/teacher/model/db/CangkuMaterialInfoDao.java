/*
 * Maps CangkuMaterialInfo objects to rows of the SQLite table CANGKU_MATERIAL_INFO through
 * greenDAO's AbstractDao, keyed by a Long id stored in the _id column. Properties fixes the order
 * of the 15 columns, ordinals 0 to 14. createTable, both bindValues methods and both readEntity
 * methods all depend on that same order. Statement bind indexes are that ordinal plus one, and
 * cursor reads are that ordinal plus a caller-given offset. After an insert, SQLite's row id is
 * written back into the entity so that later updates and deletes can find the row.
 */
package com.syrovio.garden.teacher.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrovio.garden.teacher.model.entity.DBtable.CangkuMaterialInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CANGKU_MATERIAL_INFO".
*/
public class CangkuMaterialInfoDao extends AbstractDao<CangkuMaterialInfo, Long> {

    /**
     * Table name shared by createTable and dropTable, which quote it in their SQL.
     */
    public static final String TABLENAME = "CANGKU_MATERIAL_INFO";

    /**
     * Properties of entity CangkuMaterialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * Id is the key, stored in the conventional _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each single underscore in a property name becomes a double underscore in its column
         * name, so MATERIAL_CODE is stored as MATERIAL__CODE. Raw SQL must therefore use the
         * column names or these Property objects, not the property names.
         */
        public final static Property MATERIAL_CODE = new Property(1, String.class, "MATERIAL_CODE", false, "MATERIAL__CODE");
        public final static Property MATERIAL_BRAND_CODE = new Property(2, String.class, "MATERIAL_BRAND_CODE", false, "MATERIAL__BRAND__CODE");
        public final static Property MATERIAL_UNIT = new Property(3, String.class, "MATERIAL_UNIT", false, "MATERIAL__UNIT");
        /**
         * Primitive double and int properties, such as this one, ROW_ID, MATERIAL_PRICE and
         * MATERIAL_NUM_SELECTED, map to NOT NULL columns and are always bound, never skipped.
         */
        public final static Property MATERIAL_NUM = new Property(4, double.class, "MATERIAL_NUM", false, "MATERIAL__NUM");
        public final static Property MATERIAL_ID = new Property(5, String.class, "MATERIAL_ID", false, "MATERIAL__ID");
        public final static Property WH_WAREHOUSE_RESOURCE_ID = new Property(6, String.class, "WH_WAREHOUSE_RESOURCE_ID", false, "WH__WAREHOUSE__RESOURCE__ID");
        public final static Property MATERIAL_UNIT_NAME = new Property(7, String.class, "MATERIAL_UNIT_NAME", false, "MATERIAL__UNIT__NAME");
        public final static Property MATERIAL_BRAND_CODE_NAME = new Property(8, String.class, "MATERIAL_BRAND_CODE_NAME", false, "MATERIAL__BRAND__CODE__NAME");
        public final static Property ROW_ID = new Property(9, int.class, "ROW_ID", false, "ROW__ID");
        public final static Property SPECIFICATION = new Property(10, String.class, "SPECIFICATION", false, "SPECIFICATION");
        public final static Property MATERIAL_PRICE = new Property(11, double.class, "MATERIAL_PRICE", false, "MATERIAL__PRICE");
        public final static Property MATERIAL_NAME = new Property(12, String.class, "MATERIAL_NAME", false, "MATERIAL__NAME");
        public final static Property MATERIAL_TYPE_CODE = new Property(13, String.class, "MATERIAL_TYPE_CODE", false, "MATERIAL__TYPE__CODE");
        public final static Property MATERIAL_NUM_SELECTED = new Property(14, double.class, "MATERIAL_NUM_SELECTED", false, "MATERIAL__NUM__SELECTED");
    }


    public CangkuMaterialInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session as well as the config, which the base class keeps alongside the DAO's
     * configuration.
     */
    public CangkuMaterialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gets "IF NOT EXISTS ", so running it on a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the bind and read indexes below.
        // _id as INTEGER PRIMARY KEY makes SQLite assign a fresh id when a row is inserted with a
        // NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"CANGKU_MATERIAL_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATERIAL__CODE\" TEXT," + // 1: MATERIAL_CODE
                "\"MATERIAL__BRAND__CODE\" TEXT," + // 2: MATERIAL_BRAND_CODE
                "\"MATERIAL__UNIT\" TEXT," + // 3: MATERIAL_UNIT
                "\"MATERIAL__NUM\" REAL NOT NULL ," + // 4: MATERIAL_NUM
                "\"MATERIAL__ID\" TEXT," + // 5: MATERIAL_ID
                "\"WH__WAREHOUSE__RESOURCE__ID\" TEXT," + // 6: WH_WAREHOUSE_RESOURCE_ID
                "\"MATERIAL__UNIT__NAME\" TEXT," + // 7: MATERIAL_UNIT_NAME
                "\"MATERIAL__BRAND__CODE__NAME\" TEXT," + // 8: MATERIAL_BRAND_CODE_NAME
                "\"ROW__ID\" INTEGER NOT NULL ," + // 9: ROW_ID
                "\"SPECIFICATION\" TEXT," + // 10: SPECIFICATION
                "\"MATERIAL__PRICE\" REAL NOT NULL ," + // 11: MATERIAL_PRICE
                "\"MATERIAL__NAME\" TEXT," + // 12: MATERIAL_NAME
                "\"MATERIAL__TYPE__CODE\" TEXT," + // 13: MATERIAL_TYPE_CODE
                "\"MATERIAL__NUM__SELECTED\" REAL NOT NULL );"); // 14: MATERIAL_NUM_SELECTED
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error rather
        // than being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CANGKU_MATERIAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CangkuMaterialInfo entity) {
        // The statement may be reused across entities, so bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        // A null id stays unbound and so inserts as NULL, which lets SQLite choose the key; a set
        // id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field is bound only when non-null; a null leaves the cleared slot as SQL
        // NULL, and the slot index is the Property ordinal plus one.
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(2, MATERIAL_CODE);
        }
 
        String MATERIAL_BRAND_CODE = entity.getMATERIAL_BRAND_CODE();
        if (MATERIAL_BRAND_CODE != null) {
            stmt.bindString(3, MATERIAL_BRAND_CODE);
        }
 
        String MATERIAL_UNIT = entity.getMATERIAL_UNIT();
        if (MATERIAL_UNIT != null) {
            stmt.bindString(4, MATERIAL_UNIT);
        }
        // Index 5 is ordinal 4, MATERIAL_NUM; as a primitive it is bound unconditionally.
        stmt.bindDouble(5, entity.getMATERIAL_NUM());
 
        String MATERIAL_ID = entity.getMATERIAL_ID();
        if (MATERIAL_ID != null) {
            stmt.bindString(6, MATERIAL_ID);
        }
 
        String WH_WAREHOUSE_RESOURCE_ID = entity.getWH_WAREHOUSE_RESOURCE_ID();
        if (WH_WAREHOUSE_RESOURCE_ID != null) {
            stmt.bindString(7, WH_WAREHOUSE_RESOURCE_ID);
        }
 
        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(8, MATERIAL_UNIT_NAME);
        }
 
        String MATERIAL_BRAND_CODE_NAME = entity.getMATERIAL_BRAND_CODE_NAME();
        if (MATERIAL_BRAND_CODE_NAME != null) {
            stmt.bindString(9, MATERIAL_BRAND_CODE_NAME);
        }
        // The int ROW_ID is widened and bound with bindLong, since the statement API has no int
        // binder.
        stmt.bindLong(10, entity.getROW_ID());
 
        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(11, SPECIFICATION);
        }
        stmt.bindDouble(12, entity.getMATERIAL_PRICE());
 
        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(13, MATERIAL_NAME);
        }
 
        String MATERIAL_TYPE_CODE = entity.getMATERIAL_TYPE_CODE();
        if (MATERIAL_TYPE_CODE != null) {
            stmt.bindString(14, MATERIAL_TYPE_CODE);
        }
        stmt.bindDouble(15, entity.getMATERIAL_NUM_SELECTED());
    }

    /**
     * Same binding as the Database-statement version above, for the platform SQLiteStatement type;
     * any change to columns must be made in both methods with identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CangkuMaterialInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(2, MATERIAL_CODE);
        }
 
        String MATERIAL_BRAND_CODE = entity.getMATERIAL_BRAND_CODE();
        if (MATERIAL_BRAND_CODE != null) {
            stmt.bindString(3, MATERIAL_BRAND_CODE);
        }
 
        String MATERIAL_UNIT = entity.getMATERIAL_UNIT();
        if (MATERIAL_UNIT != null) {
            stmt.bindString(4, MATERIAL_UNIT);
        }
        stmt.bindDouble(5, entity.getMATERIAL_NUM());
 
        String MATERIAL_ID = entity.getMATERIAL_ID();
        if (MATERIAL_ID != null) {
            stmt.bindString(6, MATERIAL_ID);
        }
 
        String WH_WAREHOUSE_RESOURCE_ID = entity.getWH_WAREHOUSE_RESOURCE_ID();
        if (WH_WAREHOUSE_RESOURCE_ID != null) {
            stmt.bindString(7, WH_WAREHOUSE_RESOURCE_ID);
        }
 
        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(8, MATERIAL_UNIT_NAME);
        }
 
        String MATERIAL_BRAND_CODE_NAME = entity.getMATERIAL_BRAND_CODE_NAME();
        if (MATERIAL_BRAND_CODE_NAME != null) {
            stmt.bindString(9, MATERIAL_BRAND_CODE_NAME);
        }
        stmt.bindLong(10, entity.getROW_ID());
 
        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(11, SPECIFICATION);
        }
        stmt.bindDouble(12, entity.getMATERIAL_PRICE());
 
        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(13, MATERIAL_NAME);
        }
 
        String MATERIAL_TYPE_CODE = entity.getMATERIAL_TYPE_CODE();
        if (MATERIAL_TYPE_CODE != null) {
            stmt.bindString(14, MATERIAL_TYPE_CODE);
        }
        stmt.bindDouble(15, entity.getMATERIAL_NUM_SELECTED());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. The offset lets this entity's columns start partway through
        // a wider row, so every read in this class adds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CangkuMaterialInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Nullable columns become null through isNull,
        // while NOT NULL numeric columns are read directly as primitives.
        CangkuMaterialInfo entity = new CangkuMaterialInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MATERIAL_CODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MATERIAL_BRAND_CODE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MATERIAL_UNIT
            cursor.getDouble(offset + 4), // MATERIAL_NUM
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MATERIAL_ID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // WH_WAREHOUSE_RESOURCE_ID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MATERIAL_UNIT_NAME
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MATERIAL_BRAND_CODE_NAME
            cursor.getInt(offset + 9), // ROW_ID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SPECIFICATION
            cursor.getDouble(offset + 11), // MATERIAL_PRICE
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // MATERIAL_NAME
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // MATERIAL_TYPE_CODE
            cursor.getDouble(offset + 14) // MATERIAL_NUM_SELECTED
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CangkuMaterialInfo entity, int offset) {
        // Refreshes an existing entity in place, using the same column mapping as the constructor
        // form above, so both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMATERIAL_CODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMATERIAL_BRAND_CODE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMATERIAL_UNIT(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMATERIAL_NUM(cursor.getDouble(offset + 4));
        entity.setMATERIAL_ID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWH_WAREHOUSE_RESOURCE_ID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMATERIAL_UNIT_NAME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMATERIAL_BRAND_CODE_NAME(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setROW_ID(cursor.getInt(offset + 9));
        entity.setSPECIFICATION(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMATERIAL_PRICE(cursor.getDouble(offset + 11));
        entity.setMATERIAL_NAME(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMATERIAL_TYPE_CODE(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMATERIAL_NUM_SELECTED(cursor.getDouble(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CangkuMaterialInfo entity, long rowId) {
        // Copies the row id SQLite assigned during insert into the entity and returns it as the
        // key, so an entity inserted with a null id ends up with its new id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CangkuMaterialInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CangkuMaterialInfo entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; a key is present
        // exactly when id is non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO.
        return true;
    }
    
}
