/*
 * Maps SpeedRecordBean objects to rows of the SPEED_RECORD_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls these methods when it inserts, loads and updates. Properties gives each
 * of the 32 columns an ordinal. That ordinal is the column's position in createTable, its cursor
 * position relative to the read offset, and one less than its 1-based statement parameter in
 * bindValues. Reading goes through readKey and either readEntity overload, writing goes through
 * either bindValues overload, and after an insert updateKeyAfterInsert copies the new row id into
 * the entity. Adding, removing or reordering a column means changing Properties, createTable, both
 * bindValues, both readEntity methods and the SpeedRecordBean constructor together.
 */
package cn.obvetro.speedtest_tv.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.obvetro.speedtest_tv.bean.SpeedRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long because the entity's id is a boxed Long that stays null until the row is
 * inserted.
 */
public class SpeedRecordBeanDao extends AbstractDao<SpeedRecordBean, Long> {

    /**
     * The same quoted table name is repeated as a literal in createTable and dropTable, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "SPEED_RECORD_BEAN";

    /**
     * The first constructor argument of each Property is its ordinal, counting from 0 without
     * gaps. Only Id is flagged as the primary key, and its column is named "_id". The last
     * argument of each Property is the column name and must match the one in createTable.
     */
    public static class Properties {
        /**
         * The property is a boxed Long, so a null id marks an entity that has not been stored yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property DownloadRate = new Property(3, double.class, "downloadRate", false, "DOWNLOAD_RATE");
        public final static Property UploadRate = new Property(4, double.class, "uploadRate", false, "UPLOAD_RATE");
        public final static Property Ping = new Property(5, long.class, "ping", false, "PING");
        public final static Property Jitter = new Property(6, long.class, "jitter", false, "JITTER");
        public final static Property Loss = new Property(7, double.class, "loss", false, "LOSS");
        public final static Property Operator = new Property(8, String.class, "operator", false, "OPERATOR");
        public final static Property Nodes = new Property(9, String.class, "nodes", false, "NODES");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property Node = new Property(11, String.class, "node", false, "NODE");
        public final static Property ExtranetIp = new Property(12, String.class, "extranetIp", false, "EXTRANET_IP");
        public final static Property IntranetIp = new Property(13, String.class, "intranetIp", false, "INTRANET_IP");
        /**
         * The property and column keep the spelling DOWBLOAD. Tables already created on a device
         * use this exact column name, so correcting the spelling here alone would stop it matching
         * those tables.
         */
        public final static Property DowbloadUseData = new Property(14, double.class, "dowbloadUseData", false, "DOWBLOAD_USE_DATA");
        public final static Property UploadUseData = new Property(15, double.class, "uploadUseData", false, "UPLOAD_USE_DATA");
        public final static Property OverHeader = new Property(16, double.class, "overHeader", false, "OVER_HEADER");
        public final static Property Lat = new Property(17, double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(18, double.class, "lon", false, "LON");
        public final static Property ShareUrl = new Property(19, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ServerId = new Property(20, String.class, "serverId", false, "SERVER_ID");
        /**
         * From here on several property names use underscores. They match the entity accessors
         * such as getServer_node_name that bindValues and readEntity call.
         */
        public final static Property ServerNodeName = new Property(21, String.class, "server_node_name", false, "SERVER_NODE_NAME");
        public final static Property PlossSent = new Property(22, int.class, "ploss_sent", false, "PLOSS_SENT");
        public final static Property PlossRecv = new Property(23, int.class, "ploss_recv", false, "PLOSS_RECV");
        public final static Property DownloadChart = new Property(24, String.class, "download_chart", false, "DOWNLOAD_CHART");
        public final static Property UploadChart = new Property(25, String.class, "upload_chart", false, "UPLOAD_CHART");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0, because SQLite has no boolean
         * type.
         */
        public final static Property FromLocal = new Property(26, boolean.class, "fromLocal", false, "FROM_LOCAL");
        public final static Property Rank = new Property(27, int.class, "rank", false, "RANK");
        public final static Property Score = new Property(28, int.class, "score", false, "SCORE");
        public final static Property Remarks = new Property(29, String.class, "remarks", false, "REMARKS");
        /**
         * This field and RedDelay are the only boxed numeric fields, so they map to REAL columns
         * without NOT NULL and can hold NULL.
         */
        public final static Property GameDelay = new Property(30, Float.class, "game_delay", false, "GAME_DELAY");
        public final static Property RedDelay = new Property(31, Float.class, "red_delay", false, "RED_DELAY");
    }


    /**
     * This constructor takes no DaoSession, so the DAO works only from the given table config.
     */
    public SpeedRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also receives the owning DaoSession, which the greenDAO base class keeps.
     */
    public SpeedRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists = true gives "IF NOT EXISTS " with a trailing space, so the
        // statement becomes CREATE TABLE IF NOT EXISTS "SPEED_RECORD_BEAN" (...), and running it
        // again on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitive fields are NOT NULL, while String and Float columns allow
        // NULL. "_id INTEGER PRIMARY KEY" makes _id an alias of SQLite's rowid, so SQLite picks
        // the key when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPEED_RECORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"DOWNLOAD_RATE\" REAL NOT NULL ," + // 3: downloadRate
                "\"UPLOAD_RATE\" REAL NOT NULL ," + // 4: uploadRate
                "\"PING\" INTEGER NOT NULL ," + // 5: ping
                "\"JITTER\" INTEGER NOT NULL ," + // 6: jitter
                "\"LOSS\" REAL NOT NULL ," + // 7: loss
                "\"OPERATOR\" TEXT," + // 8: operator
                "\"NODES\" TEXT," + // 9: nodes
                "\"CITY\" TEXT," + // 10: city
                "\"NODE\" TEXT," + // 11: node
                "\"EXTRANET_IP\" TEXT," + // 12: extranetIp
                "\"INTRANET_IP\" TEXT," + // 13: intranetIp
                "\"DOWBLOAD_USE_DATA\" REAL NOT NULL ," + // 14: dowbloadUseData
                "\"UPLOAD_USE_DATA\" REAL NOT NULL ," + // 15: uploadUseData
                "\"OVER_HEADER\" REAL NOT NULL ," + // 16: overHeader
                "\"LAT\" REAL NOT NULL ," + // 17: lat
                "\"LON\" REAL NOT NULL ," + // 18: lon
                "\"SHARE_URL\" TEXT," + // 19: shareUrl
                "\"SERVER_ID\" TEXT," + // 20: serverId
                "\"SERVER_NODE_NAME\" TEXT," + // 21: server_node_name
                "\"PLOSS_SENT\" INTEGER NOT NULL ," + // 22: ploss_sent
                "\"PLOSS_RECV\" INTEGER NOT NULL ," + // 23: ploss_recv
                "\"DOWNLOAD_CHART\" TEXT," + // 24: download_chart
                "\"UPLOAD_CHART\" TEXT," + // 25: upload_chart
                "\"FROM_LOCAL\" INTEGER NOT NULL ," + // 26: fromLocal
                "\"RANK\" INTEGER NOT NULL ," + // 27: rank
                "\"SCORE\" INTEGER NOT NULL ," + // 28: score
                "\"REMARKS\" TEXT," + // 29: remarks
                "\"GAME_DELAY\" REAL," + // 30: game_delay
                "\"RED_DELAY\" REAL);"); // 31: red_delay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists = true the SQL is DROP TABLE IF EXISTS "SPEED_RECORD_BEAN". With false,
        // dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPEED_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpeedRecordBean entity) {
        // greenDAO reuses the same prepared statement for many entities. A null field skips its
        // bind call, so without clearing, that slot would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, so on insert SQLite assigns the
        // next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each parameter index is the property ordinal plus one, because SQLite parameters start
        // at 1. For example, type has ordinal 1 and binds to parameter 2, and red_delay has
        // ordinal 31 and binds to 32.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());
        stmt.bindDouble(4, entity.getDownloadRate());
        stmt.bindDouble(5, entity.getUploadRate());
        stmt.bindLong(6, entity.getPing());
        stmt.bindLong(7, entity.getJitter());
        stmt.bindDouble(8, entity.getLoss());
 
        String operator = entity.getOperator();
        // Strings are bound only when non-null. An unbound slot stays NULL after clearBindings,
        // which the nullable TEXT column accepts.
        if (operator != null) {
            stmt.bindString(9, operator);
        }
 
        String nodes = entity.getNodes();
        if (nodes != null) {
            stmt.bindString(10, nodes);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String node = entity.getNode();
        if (node != null) {
            stmt.bindString(12, node);
        }
 
        String extranetIp = entity.getExtranetIp();
        if (extranetIp != null) {
            stmt.bindString(13, extranetIp);
        }
 
        String intranetIp = entity.getIntranetIp();
        if (intranetIp != null) {
            stmt.bindString(14, intranetIp);
        }
        stmt.bindDouble(15, entity.getDowbloadUseData());
        stmt.bindDouble(16, entity.getUploadUseData());
        stmt.bindDouble(17, entity.getOverHeader());
        stmt.bindDouble(18, entity.getLat());
        stmt.bindDouble(19, entity.getLon());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(20, shareUrl);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(21, serverId);
        }
 
        String server_node_name = entity.getServer_node_name();
        if (server_node_name != null) {
            stmt.bindString(22, server_node_name);
        }
        stmt.bindLong(23, entity.getPloss_sent());
        stmt.bindLong(24, entity.getPloss_recv());
 
        String download_chart = entity.getDownload_chart();
        if (download_chart != null) {
            stmt.bindString(25, download_chart);
        }
 
        String upload_chart = entity.getUpload_chart();
        if (upload_chart != null) {
            stmt.bindString(26, upload_chart);
        }
        // true is written as 1 and false as 0. readEntity reads any non-zero value back as true.
        stmt.bindLong(27, entity.getFromLocal() ? 1L: 0L);
        stmt.bindLong(28, entity.getRank());
        stmt.bindLong(29, entity.getScore());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(30, remarks);
        }
 
        Float game_delay = entity.getGame_delay();
        // The Float is unboxed and widened to double for bindDouble. A null Float skips the bind
        // so the column gets NULL, since unboxing null would throw.
        if (game_delay != null) {
            stmt.bindDouble(31, game_delay);
        }
 
        Float red_delay = entity.getRed_delay();
        if (red_delay != null) {
            stmt.bindDouble(32, red_delay);
        }
    }

    /**
     * This overload is the Android SQLiteStatement version and binds the same values to the same
     * indexes as the DatabaseStatement version above, so a change to one must be copied to the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpeedRecordBean entity) {
        // Clearing matters here for the same reason: a statement reused without it would leave the
        // last entity's strings in slots this entity leaves null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());
        stmt.bindDouble(4, entity.getDownloadRate());
        stmt.bindDouble(5, entity.getUploadRate());
        stmt.bindLong(6, entity.getPing());
        stmt.bindLong(7, entity.getJitter());
        stmt.bindDouble(8, entity.getLoss());
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(9, operator);
        }
 
        String nodes = entity.getNodes();
        if (nodes != null) {
            stmt.bindString(10, nodes);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String node = entity.getNode();
        if (node != null) {
            stmt.bindString(12, node);
        }
 
        String extranetIp = entity.getExtranetIp();
        if (extranetIp != null) {
            stmt.bindString(13, extranetIp);
        }
 
        String intranetIp = entity.getIntranetIp();
        if (intranetIp != null) {
            stmt.bindString(14, intranetIp);
        }
        stmt.bindDouble(15, entity.getDowbloadUseData());
        stmt.bindDouble(16, entity.getUploadUseData());
        stmt.bindDouble(17, entity.getOverHeader());
        stmt.bindDouble(18, entity.getLat());
        stmt.bindDouble(19, entity.getLon());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(20, shareUrl);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(21, serverId);
        }
 
        String server_node_name = entity.getServer_node_name();
        if (server_node_name != null) {
            stmt.bindString(22, server_node_name);
        }
        stmt.bindLong(23, entity.getPloss_sent());
        stmt.bindLong(24, entity.getPloss_recv());
 
        String download_chart = entity.getDownload_chart();
        if (download_chart != null) {
            stmt.bindString(25, download_chart);
        }
 
        String upload_chart = entity.getUpload_chart();
        if (upload_chart != null) {
            stmt.bindString(26, upload_chart);
        }
        stmt.bindLong(27, entity.getFromLocal() ? 1L: 0L);
        stmt.bindLong(28, entity.getRank());
        stmt.bindLong(29, entity.getScore());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(30, remarks);
        }
 
        Float game_delay = entity.getGame_delay();
        if (game_delay != null) {
            stmt.bindDouble(31, game_delay);
        }
 
        Float red_delay = entity.getRed_delay();
        if (red_delay != null) {
            stmt.bindDouble(32, red_delay);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. The key is at offset
        // + 0, and a NULL there is returned as a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SpeedRecordBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the ordinals 0 to 31 and must match SpeedRecordBean's constructor
        // parameters in order and type. Only the id, String and Float columns are checked with
        // isNull, because the primitive columns are declared NOT NULL.
        SpeedRecordBean entity = new SpeedRecordBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // time
            cursor.getDouble(offset + 3), // downloadRate
            cursor.getDouble(offset + 4), // uploadRate
            cursor.getLong(offset + 5), // ping
            cursor.getLong(offset + 6), // jitter
            cursor.getDouble(offset + 7), // loss
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // operator
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nodes
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // node
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extranetIp
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // intranetIp
            cursor.getDouble(offset + 14), // dowbloadUseData
            cursor.getDouble(offset + 15), // uploadUseData
            cursor.getDouble(offset + 16), // overHeader
            cursor.getDouble(offset + 17), // lat
            cursor.getDouble(offset + 18), // lon
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // shareUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // serverId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // server_node_name
            cursor.getInt(offset + 22), // ploss_sent
            cursor.getInt(offset + 23), // ploss_recv
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // download_chart
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // upload_chart
            cursor.getShort(offset + 26) != 0, // fromLocal
            cursor.getInt(offset + 27), // rank
            cursor.getInt(offset + 28), // score
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // remarks
            cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30), // game_delay
            cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31) // red_delay
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SpeedRecordBean entity, int offset) {
        // Each setter reads the cursor column at offset plus the property's ordinal. For example,
        // with offset 0, city comes from column 10 and remarks from column 29.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setDownloadRate(cursor.getDouble(offset + 3));
        entity.setUploadRate(cursor.getDouble(offset + 4));
        entity.setPing(cursor.getLong(offset + 5));
        entity.setJitter(cursor.getLong(offset + 6));
        entity.setLoss(cursor.getDouble(offset + 7));
        entity.setOperator(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNodes(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtranetIp(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIntranetIp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDowbloadUseData(cursor.getDouble(offset + 14));
        entity.setUploadUseData(cursor.getDouble(offset + 15));
        entity.setOverHeader(cursor.getDouble(offset + 16));
        entity.setLat(cursor.getDouble(offset + 17));
        entity.setLon(cursor.getDouble(offset + 18));
        entity.setShareUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setServerId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setServer_node_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPloss_sent(cursor.getInt(offset + 22));
        entity.setPloss_recv(cursor.getInt(offset + 23));
        entity.setDownload_chart(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUpload_chart(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Any non-zero stored value counts as true, so 1 from bindValues reads back as true and 0
        // as false.
        entity.setFromLocal(cursor.getShort(offset + 26) != 0);
        entity.setRank(cursor.getInt(offset + 27));
        entity.setScore(cursor.getInt(offset + 28));
        entity.setRemarks(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // The REAL value is read with getFloat and boxed into a Float. A NULL column gives a null
        // Float instead of 0, which keeps "no value" separate from a delay of zero.
        entity.setGame_delay(cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30));
        entity.setRed_delay(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SpeedRecordBean entity, long rowId) {
        // The row id that SQLite returned from the insert is stored in the entity. Later updates
        // and deletes find the row by this id through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SpeedRecordBean entity) {
        // Returns null for a null entity, and also for an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpeedRecordBean entity) {
        // True once the entity has an id, either set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated in place, so
        // update calls find the row by the key from getKey.
        return true;
    }
    
}
