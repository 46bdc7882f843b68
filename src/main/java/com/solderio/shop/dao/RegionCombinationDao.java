/*
 * Maps RegionCombination objects to rows of the REGION_COMBINATION SQLite table for greenDAO,
 * which calls these hooks when it writes or loads entities. The nine columns follow one fixed
 * order, shared by the Properties ordinals, the CREATE TABLE statement, the 1-based bind indices
 * and the 0-based cursor offsets; a change in one place means a change in all four. The table has
 * no primary key, so the key type is Void and every key hook reports that no key exists.
 */
package com.solderio.shop.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solderio.shop.model.RegionCombination;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

//地点区域统一封装
public class RegionCombinationDao extends AbstractDao<RegionCombination, Void> {

    public static final String TABLENAME = "REGION_COMBINATION";

    /**
     * Column metadata for query building: each Property gives its ordinal, Java type, field name,
     * whether it is the primary key (false for all nine here) and the SQL column name.
     */
    public static class Properties {
        public final static Property ProvinceId = new Property(0, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(1, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CityId = new Property(2, String.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static Property CountyId = new Property(4, String.class, "countyId", false, "COUNTY_ID");
        public final static Property CountyName = new Property(5, String.class, "countyName", false, "COUNTY_NAME");
        public final static Property Street = new Property(6, String.class, "street", false, "STREET");
        /**
         * Longitude and latitude are primitive doubles, matching the NOT NULL REAL columns; the
         * other seven columns are nullable strings.
         */
        public final static Property Longitude = new Property(7, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(8, double.class, "latitude", false, "LATITUDE");
    }


    public RegionCombinationDao(DaoConfig config) {
        super(config);
    }
    
    public RegionCombinationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table is a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each of the six ID and name columns is UNIQUE on its own, so two rows may not share, for
        // example, the same CITY_NAME even under different provinces; SQLite still allows several
        // NULLs in a UNIQUE column.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION_COMBINATION\" (" + //
                "\"PROVINCE_ID\" TEXT UNIQUE ," + // 0: provinceId
                "\"PROVINCE_NAME\" TEXT UNIQUE ," + // 1: provinceName
                "\"CITY_ID\" TEXT UNIQUE ," + // 2: cityId
                "\"CITY_NAME\" TEXT UNIQUE ," + // 3: cityName
                "\"COUNTY_ID\" TEXT UNIQUE ," + // 4: countyId
                "\"COUNTY_NAME\" TEXT UNIQUE ," + // 5: countyName
                "\"STREET\" TEXT," + // 6: street
                "\"LONGITUDE\" REAL NOT NULL ," + // 7: longitude
                "\"LATITUDE\" REAL NOT NULL );"); // 8: latitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there passes silently instead of
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION_COMBINATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RegionCombination entity) {
        // The statement is reused across inserts, so bindings are cleared first; a null field is
        // then skipped and its parameter stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(1, provinceId);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(2, provinceName);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(3, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
 
        String countyId = entity.getCountyId();
        if (countyId != null) {
            stmt.bindString(5, countyId);
        }
 
        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(6, countyName);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(7, street);
        }
        // Bind indices start at 1, so column ordinal n is bound at n + 1; the two doubles have no
        // null case and are always bound.
        stmt.bindDouble(8, entity.getLongitude());
        stmt.bindDouble(9, entity.getLatitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RegionCombination entity) {
        // Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement
        // type.
        stmt.clearBindings();
 
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(1, provinceId);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(2, provinceName);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(3, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
 
        String countyId = entity.getCountyId();
        if (countyId != null) {
            stmt.bindString(5, countyId);
        }
 
        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(6, countyName);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(7, street);
        }
        stmt.bindDouble(8, entity.getLongitude());
        stmt.bindDouble(9, entity.getLatitude());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key, so there is nothing to read and callers always get null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RegionCombination readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal, where offset is the index of this table's first
        // column in the cursor; NULL text becomes null, while the doubles are read with no null
        // check.
        RegionCombination entity = new RegionCombination( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // provinceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // provinceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // countyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // countyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // street
            cursor.getDouble(offset + 7), // longitude
            cursor.getDouble(offset + 8) // latitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RegionCombination entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructing
        // readEntity above.
        entity.setProvinceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProvinceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountyId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStreet(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.getDouble(offset + 7));
        entity.setLatitude(cursor.getDouble(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RegionCombination entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RegionCombination entity) {
        // Returns null for every entity, since rows here carry no key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RegionCombination entity) {
        // Always false: no entity of this type is ever treated as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
