/*
 * The constructor starts the app's session in a fixed order: theme, local store, dealer from
 * Storage, filling of the store, session time, then the first form on screen. The getters only
 * return what the constructor kept.
 */
package app.forms2;

import com.brilavel.dealer.DealerApplicationStore;
import com.brilavel.dealer.DealerInfo;
import com.codename1.io.Storage;
import com.codename1.ui.Form;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.util.Resources;

import java.io.IOException;
import java.util.Date;

/**
 * The app's first form. It loads the theme resource, opens the local store, holds the signed-in dealer kept in Storage under
 * "dealerInfo" (a new store gets that dealer's lists of values, then the rest of its tables) and the time the session began,
 * and shows the first Form.
 */
public class ServiceRequestForm {
	private DealerApplicationStore database;
	private DealerInfo subDealer;
	private Date sessionStart;

	public ServiceRequestForm(String resPath) {
		// A theme that fails to open is only printed. The store and the form are still set up, and
		// UIManager keeps whatever theme it already had.
		try {
			Resources theme = Resources.openLayered(resPath);
			// Only the first theme named in the resource is applied.
			UIManager.getInstance().setThemeProps(theme.getTheme(theme.getThemeResourceNames()[0]));
		} catch (IOException e) {
			e.printStackTrace();
		}
		database = new DealerApplicationStore(false, "dealer.db");
		subDealer = (DealerInfo) Storage.getInstance().readObject("dealerInfo");
		// on a new database: the dealer's lists from the back-end, then the tables the fill does not make
		database.handleOffLine(subDealer);
		database.createTables();
		sessionStart = new Date();
		Form form = new Form("Service Requests", new BorderLayout());
		form.setName("ServiceRequestForm");
		form.show();
	}

	public DealerApplicationStore getDatabase() {
		return database;
	}

	public DealerInfo getSubDealer() {
		return subDealer;
	}

	public Date getSessionStart() {
		return sessionStart;
	}
}
