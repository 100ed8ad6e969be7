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
 * The app's first form. It loads the theme resource, opens the local store (creating its tables), holds the signed-in dealer kept in
 * Storage under "dealerInfo" and the time the session began, and shows the first Form.
 */
public class ServiceRequestForm {
	private DealerApplicationStore database;
	private DealerInfo subDealer;
	private Date lastUpdate;

	public ServiceRequestForm(String resPath) {
		try {
			Resources theme = Resources.openLayered(resPath);
			UIManager.getInstance().setThemeProps(theme.getTheme(theme.getThemeResourceNames()[0]));
		} catch (IOException e) {
			e.printStackTrace();
		}
		database = new DealerApplicationStore(false, "dealer.db");
		database.createTables();
		subDealer = (DealerInfo) Storage.getInstance().readObject("dealerInfo");
		lastUpdate = new Date();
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

	public Date getLastUpdate() {
		return lastUpdate;
	}
}
