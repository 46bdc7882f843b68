/*
 * Maps the User entity to the USER table for greenDAO. Properties lists the 28 columns in order,
 * createTable and dropTable manage the table, the two bindValues methods write an entity's fields
 * into a statement's parameters, and the readEntity methods build or refill a User from a cursor
 * row. The same column order runs through all of these, so parameter n in bindValues is cursor
 * column offset + n - 1 in readEntity. The key is the TEXT column UID, taken from the entity
 * itself and never from SQLite's rowid.
 */
package com.solderio.shop.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solderio.shop.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER": the persisted profile fields of User, keyed by uid.
*/
public class UserDao extends AbstractDao<User, String> {

    /**
     * The SQL in createTable and dropTable spells the table name out rather than using this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * parameter index in bindValues. For example, Email has ordinal 2, is read at offset + 2
         * and is bound at index 3. Only Uid has the primary-key flag set.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property UserRole = new Property(4, String.class, "userRole", false, "USER_ROLE");
        public final static Property SinaUid = new Property(5, String.class, "sinaUid", false, "SINA_UID");
        public final static Property SinaNickname = new Property(6, String.class, "sinaNickname", false, "SINA_NICKNAME");
        public final static Property WeixinUid = new Property(7, String.class, "weixinUid", false, "WEIXIN_UID");
        public final static Property WeixinNickname = new Property(8, String.class, "weixinNickname", false, "WEIXIN_NICKNAME");
        public final static Property QqUid = new Property(9, String.class, "qqUid", false, "QQ_UID");
        public final static Property QqNickname = new Property(10, String.class, "qqNickname", false, "QQ_NICKNAME");
        public final static Property Points = new Property(11, String.class, "points", false, "POINTS");
        public final static Property TotalPoints = new Property(12, String.class, "totalPoints", false, "TOTAL_POINTS");
        public final static Property SendTime = new Property(13, String.class, "sendTime", false, "SEND_TIME");
        public final static Property Avatar = new Property(14, String.class, "avatar", false, "AVATAR");
        public final static Property Birthday = new Property(15, String.class, "birthday", false, "BIRTHDAY");
        public final static Property UserStatus = new Property(16, String.class, "userStatus", false, "USER_STATUS");
        public final static Property Nickname = new Property(17, String.class, "nickname", false, "NICKNAME");
        public final static Property HasChild = new Property(18, String.class, "hasChild", false, "HAS_CHILD");
        public final static Property Sex = new Property(19, String.class, "sex", false, "SEX");
        public final static Property District = new Property(20, String.class, "district", false, "DISTRICT");
        public final static Property BabySex = new Property(21, String.class, "babySex", false, "BABY_SEX");
        /**
         * Grade and NextGrade are the only Integer columns. They are bound with bindLong and read
         * with getInt, while every other column goes through bindString and getString.
         */
        public final static Property Grade = new Property(22, Integer.class, "grade", false, "GRADE");
        public final static Property NextGrade = new Property(23, Integer.class, "nextGrade", false, "NEXT_GRADE");
        public final static Property Name = new Property(24, String.class, "name", false, "NAME");
        public final static Property Identity = new Property(25, String.class, "identity", false, "IDENTITY");
        public final static Property IdentificationType = new Property(26, String.class, "identificationType", false, "IDENTIFICATION_TYPE");
        public final static Property WxToken = new Property(27, String.class, "wxToken", false, "WX_TOKEN");
    }


    /**
     * Builds the DAO with no DaoSession; DaoSession itself uses the two-argument form.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, which passes in the cloned config whose identity scope the session
     * has already set up.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER" (...),
        // which does nothing when the table already exists. DaoMaster.OpenHelper passes false on a
        // fresh database, and BabyDatabaseOpenHelper passes true on upgrade.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is declared TEXT PRIMARY KEY, so the key is a string the app supplies rather than an
        // autoincrement value. GRADE and NEXT_GRADE are the only INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"UID\" TEXT PRIMARY KEY," + // 0: uid
                "\"USERNAME\" TEXT," + // 1: username
                "\"EMAIL\" TEXT," + // 2: email
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"USER_ROLE\" TEXT," + // 4: userRole
                "\"SINA_UID\" TEXT," + // 5: sinaUid
                "\"SINA_NICKNAME\" TEXT," + // 6: sinaNickname
                "\"WEIXIN_UID\" TEXT," + // 7: weixinUid
                "\"WEIXIN_NICKNAME\" TEXT," + // 8: weixinNickname
                "\"QQ_UID\" TEXT," + // 9: qqUid
                "\"QQ_NICKNAME\" TEXT," + // 10: qqNickname
                "\"POINTS\" TEXT," + // 11: points
                "\"TOTAL_POINTS\" TEXT," + // 12: totalPoints
                "\"SEND_TIME\" TEXT," + // 13: sendTime
                "\"AVATAR\" TEXT," + // 14: avatar
                "\"BIRTHDAY\" TEXT," + // 15: birthday
                "\"USER_STATUS\" TEXT," + // 16: userStatus
                "\"NICKNAME\" TEXT," + // 17: nickname
                "\"HAS_CHILD\" TEXT," + // 18: hasChild
                "\"SEX\" TEXT," + // 19: sex
                "\"DISTRICT\" TEXT," + // 20: district
                "\"BABY_SEX\" TEXT," + // 21: babySex
                "\"GRADE\" INTEGER," + // 22: grade
                "\"NEXT_GRADE\" INTEGER," + // 23: nextGrade
                "\"NAME\" TEXT," + // 24: name
                "\"IDENTITY\" TEXT," + // 25: identity
                "\"IDENTIFICATION_TYPE\" TEXT," + // 26: identificationType
                "\"WX_TOKEN\" TEXT);"); // 27: wxToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        // DaoMaster.dropAllTables passes its own flag straight through.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into a prepared insert or update statement through greenDAO's Database
     * wrapper. The SQLiteStatement overload below does the same for a platform statement, so any
     * change to the columns has to be made in both. Parameter indexes are 1-based, ordinal + 1.
     * For an update, greenDAO binds the key after all 28 columns, at index 29.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Statements are reused across entities, so without clearing, a field that is null now
        // would keep the previous entity's value. After clearBindings, each parameter left unbound
        // goes in as NULL. For a User with uid "a" and only mobile set, index 1 gets "a", index 4
        // gets the mobile, and indexes 2, 3 and 5 to 28 stay NULL.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(5, userRole);
        }
 
        String sinaUid = entity.getSinaUid();
        if (sinaUid != null) {
            stmt.bindString(6, sinaUid);
        }
 
        String sinaNickname = entity.getSinaNickname();
        if (sinaNickname != null) {
            stmt.bindString(7, sinaNickname);
        }
 
        String weixinUid = entity.getWeixinUid();
        if (weixinUid != null) {
            stmt.bindString(8, weixinUid);
        }
 
        String weixinNickname = entity.getWeixinNickname();
        if (weixinNickname != null) {
            stmt.bindString(9, weixinNickname);
        }
 
        String qqUid = entity.getQqUid();
        if (qqUid != null) {
            stmt.bindString(10, qqUid);
        }
 
        String qqNickname = entity.getQqNickname();
        if (qqNickname != null) {
            stmt.bindString(11, qqNickname);
        }
 
        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(12, points);
        }
 
        String totalPoints = entity.getTotalPoints();
        if (totalPoints != null) {
            stmt.bindString(13, totalPoints);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(14, sendTime);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(15, avatar);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(16, birthday);
        }
 
        String userStatus = entity.getUserStatus();
        if (userStatus != null) {
            stmt.bindString(17, userStatus);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(18, nickname);
        }
 
        String hasChild = entity.getHasChild();
        if (hasChild != null) {
            stmt.bindString(19, hasChild);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(20, sex);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(21, district);
        }
 
        String babySex = entity.getBabySex();
        if (babySex != null) {
            stmt.bindString(22, babySex);
        }
 
        // grade is unboxed to int and widened to long for bindLong. A null Integer is skipped
        // instead, so unboxing never meets null.
        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(23, grade);
        }
 
        Integer nextGrade = entity.getNextGrade();
        if (nextGrade != null) {
            stmt.bindLong(24, nextGrade);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(25, name);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(26, identity);
        }
 
        String identificationType = entity.getIdentificationType();
        if (identificationType != null) {
            stmt.bindString(27, identificationType);
        }
 
        // wxToken at index 28 is the last parameter, matching ordinal 27.
        String wxToken = entity.getWxToken();
        if (wxToken != null) {
            stmt.bindString(28, wxToken);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, in the same order, on the
     * platform SQLiteStatement type. greenDAO picks whichever overload matches the statement it
     * holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Cleared for the same reason as in the other overload: otherwise fields that are null now
        // would carry over the last entity's values.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String userRole = entity.getUserRole();
        if (userRole != null) {
            stmt.bindString(5, userRole);
        }
 
        String sinaUid = entity.getSinaUid();
        if (sinaUid != null) {
            stmt.bindString(6, sinaUid);
        }
 
        String sinaNickname = entity.getSinaNickname();
        if (sinaNickname != null) {
            stmt.bindString(7, sinaNickname);
        }
 
        String weixinUid = entity.getWeixinUid();
        if (weixinUid != null) {
            stmt.bindString(8, weixinUid);
        }
 
        String weixinNickname = entity.getWeixinNickname();
        if (weixinNickname != null) {
            stmt.bindString(9, weixinNickname);
        }
 
        String qqUid = entity.getQqUid();
        if (qqUid != null) {
            stmt.bindString(10, qqUid);
        }
 
        String qqNickname = entity.getQqNickname();
        if (qqNickname != null) {
            stmt.bindString(11, qqNickname);
        }
 
        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(12, points);
        }
 
        String totalPoints = entity.getTotalPoints();
        if (totalPoints != null) {
            stmt.bindString(13, totalPoints);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(14, sendTime);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(15, avatar);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(16, birthday);
        }
 
        String userStatus = entity.getUserStatus();
        if (userStatus != null) {
            stmt.bindString(17, userStatus);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(18, nickname);
        }
 
        String hasChild = entity.getHasChild();
        if (hasChild != null) {
            stmt.bindString(19, hasChild);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(20, sex);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(21, district);
        }
 
        String babySex = entity.getBabySex();
        if (babySex != null) {
            stmt.bindString(22, babySex);
        }
 
        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(23, grade);
        }
 
        Integer nextGrade = entity.getNextGrade();
        if (nextGrade != null) {
            stmt.bindLong(24, nextGrade);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(25, name);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(26, identity);
        }
 
        String identificationType = entity.getIdentificationType();
        if (identificationType != null) {
            stmt.bindString(27, identificationType);
        }
 
        String wxToken = entity.getWxToken();
        if (wxToken != null) {
            stmt.bindString(28, wxToken);
        }
    }

    /**
     * Reads only the key column at offset and returns null when UID is NULL. greenDAO uses it to
     * check its identity scope before building a whole entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new User from 28 columns starting at offset, which is nonzero when the User columns
     * follow other columns in a joined query. Each column is tested with isNull first because
     * getInt on NULL gives 0, which would turn an unknown grade into grade 0.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments go to the User constructor by position, so their order must match that
        // constructor's parameter list. For offset 0, uid is column 0 and wxToken is column 27.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sinaUid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sinaNickname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // weixinUid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // weixinNickname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // qqUid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // qqNickname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // points
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // totalPoints
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sendTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avatar
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // birthday
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nickname
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // hasChild
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sex
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // district
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // babySex
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // grade
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // nextGrade
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // name
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // identity
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // identificationType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // wxToken
        );
        return entity;
    }
     
    /**
     * Refills an existing User in place instead of creating one. Every setter runs, so a NULL
     * column overwrites any value the entity held before.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Uses the same offsets as the constructor path, so both readers stay consistent with
        // Properties.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSinaUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSinaNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWeixinUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeixinNickname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQqUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQqNickname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPoints(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalPoints(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSendTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAvatar(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBirthday(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickname(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHasChild(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSex(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDistrict(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBabySex(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The conditional mixes null with an int, so Java boxes getInt's value to Integer. A NULL
        // column therefore passes null to setGrade without any unboxing.
        entity.setGrade(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setNextGrade(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIdentity(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIdentificationType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWxToken(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /**
     * Called after an insert with SQLite's rowid. Because the key is the text uid rather than the
     * rowid, rowId is ignored and the uid the entity already carries is returned as its key.
     */
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        return entity.getUid();
    }
    
    @Override
    public String getKey(User entity) {
        // A null entity yields a null key here instead of failing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /**
     * Reads the uid without a null check, so it expects a non-null entity. A User whose uid is
     * null counts as having no key.
     */
    @Override
    public boolean hasKey(User entity) {
        return entity.getUid() != null;
    }

    /**
     * Returns true; User has setters for every column, which the in-place readEntity overload
     * relies on.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
