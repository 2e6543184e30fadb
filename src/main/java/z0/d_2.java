package z0;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A table's layout (Room's TableInfo) under the short names the schema check of HubDatabase_Impl
 * uses: built from the expected columns, or read from an open database with {@link #a}; two
 * layouts are equal when Room's TableInfo says so, and print as it prints them.
 */
public final class d_2 {
    public final TableInfo info;

    public d_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_3> indices) {
        this(toTableInfo(name, columns, foreignKeys, indices));
    }

    private d_2(TableInfo info) {
        this.info = info;
    }

    private static TableInfo toTableInfo(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_3> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, a_2> column : columns.entrySet()) {
            realColumns.put(column.getKey(), column.getValue().column);
        }
        Set<TableInfo.ForeignKey> realForeignKeys = new HashSet<>();
        for (b_2 foreignKey : foreignKeys) {
            realForeignKeys.add(foreignKey.foreignKey);
        }
        Set<TableInfo.Index> realIndices = new HashSet<>();
        for (d_3 index : indices) {
            realIndices.add(index.index);
        }
        return new TableInfo(name, realColumns, realForeignKeys, realIndices);
    }

    /** The layout of the table as the database holds it. */
    public static d_2 a(SupportSQLiteDatabase db, String tableName) {
        return new d_2(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && info.equals(((d_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** A column: name, SQL type, NOT NULL, primary-key position (0: none), default, origin. */
    public static final class a_2 {
        public final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** A foreign key. */
    public static final class b_2 {
        public final TableInfo.ForeignKey foreignKey;

        public b_2(TableInfo.ForeignKey foreignKey) {
            this.foreignKey = foreignKey;
        }
    }

    /** An index. */
    public static final class d_3 {
        public final TableInfo.Index index;

        public d_3(TableInfo.Index index) {
            this.index = index;
        }
    }
}
