// Stand-in for the host framework's database manager: runs SQL on an opened SQLite database.
package com.baidu.adp.base.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private final SQLiteDatabase database;

    public DatabaseManager(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getOpenedDatabase() {
        return this.database;
    }

    public Cursor rawQuery(String sql, String[] args) {
        return this.database.rawQuery(sql, args);
    }

    public void execSql(String sql) {
        this.database.execSQL(sql);
    }

    public boolean execSqlWithArgs(String sql, Object[] args) {
        try {
            this.database.execSQL(sql, args);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }
}
