// Stand-in for the networkbench APM agent's NBSSQLiteInstrumentation: runs the statement on the
// database without timing it.
package com.networkbench.agent.impl.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {
    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
