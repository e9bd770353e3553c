/*
 * Maps NotificationBean objects to rows of the NOTIFICATION_BEAN SQLite table for the greenDAO
 * AbstractDao base class, which calls these hooks when it inserts, updates, loads and attaches
 * entities. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indices and
 * the 0-based cursor offsets all follow one fixed order, so adding or moving a column means
 * changing every one of them together. Booleans are stored as INTEGER 1 or 0, and String fields as
 * TEXT or NULL.
 */
package com.valvaren.shengda.greendaogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvaren.shengda.generator.NotificationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFICATION_BEAN".
*/
public class NotificationBeanDao extends AbstractDao<NotificationBean, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "NOTIFICATION_BEAN";

    /**
     * Properties of entity NotificationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and its column name stays
         * lowercase _id, unlike the upper-case names of the others.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property IsMarkRead = new Property(1, boolean.class, "isMarkRead", false, "IS_MARK_READ");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionTypeValue = new Property(3, int.class, "sessionTypeValue", false, "SESSION_TYPE_VALUE");
        public final static Property FromAccount = new Property(4, String.class, "fromAccount", false, "FROM_ACCOUNT");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property SendToOnlineUserOnly = new Property(7, boolean.class, "sendToOnlineUserOnly", false, "SEND_TO_ONLINE_USER_ONLY");
        public final static Property ApnsText = new Property(8, String.class, "apnsText", false, "APNS_TEXT");
        public final static Property EnablePush = new Property(9, boolean.class, "enablePush", false, "ENABLE_PUSH");
        public final static Property EnablePushNick = new Property(10, boolean.class, "enablePushNick", false, "ENABLE_PUSH_NICK");
        public final static Property EnableUnreadCount = new Property(11, boolean.class, "enableUnreadCount", false, "ENABLE_UNREAD_COUNT");
        public final static Property AntiSpamEnable = new Property(12, boolean.class, "antiSpamEnable", false, "ANTI_SPAM_ENABLE");
        public final static Property AntiSpamContent = new Property(13, String.class, "antiSpamContent", false, "ANTI_SPAM_CONTENT");
        public final static Property AntiSpamConfigId = new Property(14, String.class, "antiSpamConfigId", false, "ANTI_SPAM_CONFIG_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each entity.
     */
    private DaoSession daoSession;


    public NotificationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call on an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound gets a new
        // rowid from SQLite; primitive fields are declared NOT NULL, while String fields allow
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"IS_MARK_READ\" INTEGER NOT NULL ," + // 1: isMarkRead
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"SESSION_TYPE_VALUE\" INTEGER NOT NULL ," + // 3: sessionTypeValue
                "\"FROM_ACCOUNT\" TEXT," + // 4: fromAccount
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"CONTENT\" TEXT," + // 6: content
                "\"SEND_TO_ONLINE_USER_ONLY\" INTEGER NOT NULL ," + // 7: sendToOnlineUserOnly
                "\"APNS_TEXT\" TEXT," + // 8: apnsText
                "\"ENABLE_PUSH\" INTEGER NOT NULL ," + // 9: enablePush
                "\"ENABLE_PUSH_NICK\" INTEGER NOT NULL ," + // 10: enablePushNick
                "\"ENABLE_UNREAD_COUNT\" INTEGER NOT NULL ," + // 11: enableUnreadCount
                "\"ANTI_SPAM_ENABLE\" INTEGER NOT NULL ," + // 12: antiSpamEnable
                "\"ANTI_SPAM_CONTENT\" TEXT," + // 13: antiSpamContent
                "\"ANTI_SPAM_CONFIG_ID\" TEXT);"); // 14: antiSpamConfigId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationBean entity) {
        // Clearing first matters because a statement can be reused across entities: a null String
        // is skipped rather than bound, and only the cleared slot makes it NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT column assign one;
        // updateKeyAfterInsert then writes that rowid back.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Each bind index is the column ordinal plus one; true is bound as 1 and false as 0,
        // matching the getShort != 0 test in readEntity.
        stmt.bindLong(2, entity.getIsMarkRead() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        stmt.bindLong(4, entity.getSessionTypeValue());
 
        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(5, fromAccount);
        }
        stmt.bindLong(6, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getSendToOnlineUserOnly() ? 1L: 0L);
 
        String apnsText = entity.getApnsText();
        if (apnsText != null) {
            stmt.bindString(9, apnsText);
        }
        stmt.bindLong(10, entity.getEnablePush() ? 1L: 0L);
        stmt.bindLong(11, entity.getEnablePushNick() ? 1L: 0L);
        stmt.bindLong(12, entity.getEnableUnreadCount() ? 1L: 0L);
        stmt.bindLong(13, entity.getAntiSpamEnable() ? 1L: 0L);
 
        String antiSpamContent = entity.getAntiSpamContent();
        if (antiSpamContent != null) {
            stmt.bindString(14, antiSpamContent);
        }
 
        String antiSpamConfigId = entity.getAntiSpamConfigId();
        if (antiSpamConfigId != null) {
            stmt.bindString(15, antiSpamConfigId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationBean entity) {
        // Same bindings as the DatabaseStatement overload but for a raw Android SQLiteStatement;
        // the two must stay identical, or rows would differ depending on which statement type the
        // base class passes.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getIsMarkRead() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        stmt.bindLong(4, entity.getSessionTypeValue());
 
        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(5, fromAccount);
        }
        stmt.bindLong(6, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getSendToOnlineUserOnly() ? 1L: 0L);
 
        String apnsText = entity.getApnsText();
        if (apnsText != null) {
            stmt.bindString(9, apnsText);
        }
        stmt.bindLong(10, entity.getEnablePush() ? 1L: 0L);
        stmt.bindLong(11, entity.getEnablePushNick() ? 1L: 0L);
        stmt.bindLong(12, entity.getEnableUnreadCount() ? 1L: 0L);
        stmt.bindLong(13, entity.getAntiSpamEnable() ? 1L: 0L);
 
        String antiSpamContent = entity.getAntiSpamContent();
        if (antiSpamContent != null) {
            stmt.bindString(14, antiSpamContent);
        }
 
        String antiSpamConfigId = entity.getAntiSpamConfigId();
        if (antiSpamConfigId != null) {
            stmt.bindString(15, antiSpamConfigId);
        }
    }

    @Override
    protected final void attachEntity(NotificationBean entity) {
        // Each entity attached through this DAO receives this DAO's session reference, set after
        // the base class's own handling.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset plus 0 is the _id column; offset shifts every column when this table's columns
        // start later in a cursor row, so offset 3 reads _id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificationBean readEntity(Cursor cursor, int offset) {
        // Fills the constructor in ordinal order; a NULL id or String becomes null, while
        // primitive columns are read without a null check, relying on their NOT NULL constraints.
        NotificationBean entity = new NotificationBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getShort(offset + 1) != 0, // isMarkRead
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.getInt(offset + 3), // sessionTypeValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromAccount
            cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getShort(offset + 7) != 0, // sendToOnlineUserOnly
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // apnsText
            cursor.getShort(offset + 9) != 0, // enablePush
            cursor.getShort(offset + 10) != 0, // enablePushNick
            cursor.getShort(offset + 11) != 0, // enableUnreadCount
            cursor.getShort(offset + 12) != 0, // antiSpamEnable
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // antiSpamContent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // antiSpamConfigId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificationBean entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same offsets and null
        // handling as the constructor-based readEntity, so both must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsMarkRead(cursor.getShort(offset + 1) != 0);
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionTypeValue(cursor.getInt(offset + 3));
        entity.setFromAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendToOnlineUserOnly(cursor.getShort(offset + 7) != 0);
        entity.setApnsText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnablePush(cursor.getShort(offset + 9) != 0);
        entity.setEnablePushNick(cursor.getShort(offset + 10) != 0);
        entity.setEnableUnreadCount(cursor.getShort(offset + 11) != 0);
        entity.setAntiSpamEnable(cursor.getShort(offset + 12) != 0);
        entity.setAntiSpamContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAntiSpamConfigId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotificationBean entity, long rowId) {
        // rowId is SQLite's rowid for the new row, which for an INTEGER PRIMARY KEY column equals
        // _id; inserting an entity with a null id that gets rowid 7 leaves get_id() returning 7.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationBean entity) {
        // False means the entity has no id yet, as before its first insert; entity itself must be
        // non-null here.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true, so the base class treats every NotificationBean as updateable.
        return true;
    }
    
}
