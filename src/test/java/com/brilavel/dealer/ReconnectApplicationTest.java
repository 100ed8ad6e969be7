package com.brilavel.dealer;

import com.codename1.db.Database;
import com.codename1.ui.Display;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReconnectApplicationTest {
    @Before
    public void start() {
        TestDisplay.start();
    }

    @Test
    public void probe() throws Exception {
        Database db = Display.getInstance().openOrCreate("p.db");
        db.execute("create table t (a VARCHAR2(2))");
        try { db.execute("insert into t (a, isp1) values (?,?)", new String[]{"x", "y"}); } catch (Exception e) { System.out.println("MSG1: " + e.getMessage()); }
        try { db.executeQuery("select a, isp1 from t", new String[]{}); } catch (Exception e) { System.out.println("MSG2: " + e.getMessage()); }
        try { db.execute("update t set isp1 = ?", new String[]{"x"}); } catch (Exception e) { System.out.println("MSG3: " + e.getMessage()); }
    }
}
