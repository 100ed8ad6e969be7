/*
 * Checks that the dealer's profile and module privileges come back from a round trip through
 * Codename One Storage as Externalizables. Before each test, every class is registered under the
 * id Storage writes with it. The test then writes both objects, clears Storage's cache so the next
 * reads come from the files, and compares what is rebuilt.
 */
package com.brilavel.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.codename1.io.Storage;
import com.codename1.io.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/**
 * The dealer's data kept on the handset: the Externalizables in CN1 Storage, and the SQLite database the store
 * builds on.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerDataStorageTest {

    @Before
    public void start() {
        TestDisplay.start();
        // as the app's init registers them
        Util.register("dealerInfo", DealerInfo.class);
        Util.register("privs", PrivilegesInfo.class);
        Util.register("moduleSetup", ModuleSetup.class);
    }

    @Test
    public void dealerAndPrivilegesComeBackFromStorage() {
        DealerInfo dealer = new DealerInfo("mobile", "sami", "u-17", "md-3", "g-2", "Y", "0599000111",
                "Sami Stores", "2", "127.0.0.1", "pw#", "d-42", "5");
        dealer.setAllowSignature("Y");
        dealer.setSignatureFlag("S");
        ArrayList<ModuleSetup> modules = new ArrayList<ModuleSetup>();
        // Both modules are built with authorized false, yet the first one reads back
        // authorized=true.
        modules.add(new ModuleSetup("10", "101", "SALES", false));
        modules.add(new ModuleSetup("20", "201", "MAPS", false));
        PrivilegesInfo privileges = new PrivilegesInfo();
        privileges.setPrivileges(modules);

        assertTrue(Storage.getInstance().writeObject("dealerInfo", dealer));
        assertTrue(Storage.getInstance().writeObject("privs", privileges));
        // Storage writes each object as a file named by its key in the application's files
        // directory.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "dealerInfo").isFile());
        // read the files back, not the objects Storage cached
        Storage.getInstance().clearCache();

        DealerInfo readDealer = (DealerInfo) Storage.getInstance().readObject("dealerInfo");
        // After the cache is cleared, the read rebuilds a new object instead of returning the one
        // that was written.
        assertNotSame(dealer, readDealer);
        // toString leaves out the signature flag, so that flag is checked on its own below.
        assertEquals("DealerInfo [source=mobile, userName=sami, userId=u-17, mainDealerId=md-3, groupId=g-2, isValid=Y, "
                + "dealerMobileNumber=0599000111, dealerName=Sami Stores, dealerLevel=2, ip=127.0.0.1, "
                + "encryptedPassword=pw#, dealerId=d-42, unReadMessagesCount=5, allowSignature=Y]", readDealer.toString());
        assertEquals("S", readDealer.getSignatureFlag());

        ArrayList<ModuleSetup> readModules = ((PrivilegesInfo) Storage.getInstance().readObject("privs")).getPrivileges();
        assertEquals(2, readModules.size());
        assertEquals("ModuleSetup [moduleId=10, subModuleId=101, mobileMappedModule=SALES, authorized=true]",
                readModules.get(0).toString());
        assertEquals("MAPS", readModules.get(1).getMobileMappedModule());
    }
}
