// Stand-in for the host's databases: the main database is a real SQLite file of the application.
package com.baidu.tbadk;

import android.content.Context;

import com.baidu.adp.base.db.DatabaseManager;
import com.baidu.tbadk.core.TbadkCoreApplication;

public class TiebaDatabase {
    private static final TiebaDatabase instance = new TiebaDatabase();
    private Context context;
    private DatabaseManager mainDBManager;

    public static TiebaDatabase getInstance() {
        return instance;
    }

    /** One main database per application; a new run starts a new application. */
    public synchronized DatabaseManager getMainDBDatabaseManager() {
        Context app = TbadkCoreApplication.getInst();
        if (this.mainDBManager == null || this.context != app) {
            this.context = app;
            this.mainDBManager = new DatabaseManager(app.openOrCreateDatabase("tieba_main.db", Context.MODE_PRIVATE, null));
        }
        return this.mainDBManager;
    }
}
