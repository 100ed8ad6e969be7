/*
 * Handles push callbacks and the start, stop and destroy calls of a Codename One app. init()
 * registers the three Externalizable types and sets global UI options. start() either shows again
 * the form captured by the last stop() or creates a ServiceRequestForm, and destroy() logs the
 * session length taken from that form. push() splits a payload into title and message and shows it
 * in one of two InteractionDialog layouts chosen by platform name, with a plain Dialog when
 * building one fails.
 */
package com.brilavel.dealer;

import com.codename1.ui.Toolbar;
import app.forms2.ServiceRequestForm;

import java.util.Date;

/**
 * Receives push callbacks: registeredForPush() gets a device token and push() gets a message payload. The other
 * methods hold the first form and the current screen and build the message dialogs.
 */
public class PushNotifier implements com.codename1.push.PushCallback{
	private ServiceRequestForm serviceRequestForm;
	/**
	 * Written only by stop(); read by start() and push().
	 */
	private com.codename1.ui.Form screen;
	private static Object context;
	
	
	/**
	 * Registers the received push token for the stored dealer.
	 */
	@Override
	public void registeredForPush(String token) {
		try {
			// If nothing is stored under "dealerInfo", dlrInfo is null, the next line throws, and
			// the catch only prints the trace, so the token is not registered.
			DealerInfo dlrInfo = (DealerInfo) com.codename1.io.Storage.getInstance().readObject("dealerInfo");
			String dealerId = dlrInfo.getDealerId();
			String userId = dlrInfo.getUserId();
			// DealerInfo's setters and no-argument constructor never leave these null, but its
			// 13-argument constructor can, and then registration is skipped.
			if(userId!=null&&dealerId!=null)
				DealerService.registerForPush(dealerId, userId, token, com.codename1.push.Push.getPushKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Shows a received payload as a dialog. If the dialog cannot be built, the plain com.codename1.ui.Dialog.show
	 * popup is used instead.
	 */
	@Override
	public void push(String payload) {
		
		try {
			// With no captured screen, the payload is dropped unless every link in getInstance().getCurrent().getName()
			// is non-null. A captured screen skips this check.
			if(screen==null){
				if(com.codename1.ui.Display.getInstance()==null||com.codename1.ui.Display.getInstance().getCurrent()==null||com.codename1.ui.Display.getInstance().getCurrent().getName()==null)
					return;
			}
			// payload format: "title;message"
			String title = "رسالة جديدة";
			// Splits at the first semicolon only: "Offer;Price;Now" gives the title "Offer" and
			// the message "Price;Now"; a payload with no semicolon keeps the fixed default title
			// and shows the whole text.
			if(payload!=null && payload.indexOf(";")!=-1){
				title = payload.substring(0,payload.indexOf(";"));
				payload = payload.substring(payload.indexOf(";")+1);
			}
			String platform = com.codename1.ui.Display.getInstance().getPlatformName();
			// Only a non-null name other than "ios", compared in any case, picks the single-label
			// layout; "ios", "IOS" and a null name all go to showTitledDialog.
			if(platform!=null && !platform.equalsIgnoreCase("ios")){
				showSingleLabelDialog(title,payload);
			}else{
				showTitledDialog(title,payload);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// By this point payload may already hold only the part after the first semicolon, and
			// the fixed "Push Received" title replaces the parsed one.
			com.codename1.ui.Dialog.show("Push Received", payload, "OK", null);
		}
	}
	

    /**
     * serviceRequestForm must be non-null, and only start sets it. Integer division truncates:
     * 179,999 ms gives 179 s, which gives 2 minutes.
     */
    public void destroy(){
    	// Logs the user id, the whole minutes elapsed, the start time in epoch milliseconds and
    	// the current Date's toString text, each passed as a string.
    	if(serviceRequestForm.getSessionStart()!=null)
    		serviceRequestForm.getDatabase().addLoginTimerLog(serviceRequestForm.getSubDealer().getUserId(),(new Date().getTime()-serviceRequestForm.getSessionStart().getTime())/1000/60+"",serviceRequestForm.getSessionStart().getTime()+"",new Date()+"");
    }
    
    /**
     * context is static, so every instance shares it and each call overwrites it.
     */
    public void init(Object o){
    	// Each id must match the class's getObjectId(): DealerInfo and PrivilegesInfo return
    	// exactly "dealerInfo" and "privs". Registration has to happen before Storage reads those
    	// objects back.
    	com.codename1.io.Util.register("dealerInfo", DealerInfo.class);
    	com.codename1.io.Util.register("privs", PrivilegesInfo.class);
    	com.codename1.io.Util.register("moduleSetup", ModuleSetup.class);
    	Toolbar.setGlobalToolbar(true);
    	try{
	    	context = o;
		    	// The anonymous look and feel overrides bind so that each Container it is bound to
		    	// has its scrollbars hidden; this override does nothing to other components.
		    	com.codename1.ui.plaf.UIManager.getInstance().setLookAndFeel(new com.codename1.ui.plaf.DefaultLookAndFeel(com.codename1.ui.plaf.UIManager.getInstance()){
					@Override
					public void bind(com.codename1.ui.Component component) {
						if(component instanceof com.codename1.ui.Container)
							component.setScrollVisible(false);
					}
		    	});
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	// Runs after the try block, so it still executes when the look-and-feel setup throws;
    	// lockOrientation(true) requests portrait.
    	com.codename1.ui.Display.getInstance().lockOrientation(true);
    	com.codename1.ui.Display.getInstance().setScreenSaverEnabled(false);
    }
    
    /**
     * The layout is title north, message center and button south. Any exception falls back to
     * com.codename1.ui.Dialog.show with the same title and message.
     */
    public void showSingleLabelDialog(String title, String message){
    	try {
    		final com.codename1.components.InteractionDialog dialog = new com.codename1.components.InteractionDialog();
			dialog.setLayout(new com.codename1.ui.layouts.BorderLayout());
			com.codename1.ui.TextArea label = new com.codename1.ui.TextArea();
			label.setUIID("LabelDialogAR");
			label.setText(message);
			label.setFocusable(false);
			label.setColumns(30);
			label.setRows(6);
			label.setScrollVisible(true);
			label.setMaxSize(255);
			label.setSingleLineTextArea(false);
			// This one FlowLayout instance is reused for buttonHorizontalWrapper below, so both
			// the message block and the button are centred horizontally and vertically.
			com.codename1.ui.layouts.FlowLayout horizontalShim = new com.codename1.ui.layouts.FlowLayout();
			horizontalShim.setAlign(com.codename1.ui.Component.CENTER);
			horizontalShim.setValign(com.codename1.ui.Component.CENTER);
			com.codename1.ui.Container horizontalWrapper = new com.codename1.ui.Container();
			horizontalWrapper.setLayout(horizontalShim);
			com.codename1.ui.Container verticalWrapper = new com.codename1.ui.Container();
			verticalWrapper.setLayout(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
			verticalWrapper.add(label);
			horizontalWrapper.add(verticalWrapper);
			com.codename1.ui.Button okButton = new com.codename1.ui.Button("ok");
			// The base UIID and English text are replaced only when getLanguage() returns exactly
			// "ar".
			okButton.setUIID("DialogButton");String lang = com.codename1.l10n.L10NManager.getInstance().getLanguage();
			if(lang!=null&&lang.equals("ar")){
				okButton.setUIID("DialogButtonAR");
				okButton.setText("موافق");
			}
			okButton.addActionListener(new com.codename1.ui.events.ActionListener() {
				@Override
				public void actionPerformed(com.codename1.ui.events.ActionEvent event) {
					dialog.dispose();
				}
			});
			com.codename1.ui.Container buttonHorizontalWrapper = new com.codename1.ui.Container();
			buttonHorizontalWrapper.setLayout(horizontalShim);
			com.codename1.ui.Container buttonVerticalWrapper = new com.codename1.ui.Container();
			buttonVerticalWrapper.setLayout(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
			buttonVerticalWrapper.add(okButton);
			buttonHorizontalWrapper.add(buttonVerticalWrapper);
			com.codename1.ui.Container titleVerticalWrapper = new com.codename1.ui.Container();
			titleVerticalWrapper.setLayout(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
			com.codename1.ui.Label titleLabel = new com.codename1.ui.Label();
			titleLabel.setUIID("DialogTitle");
			titleLabel.setText(title);
			titleVerticalWrapper.add(titleLabel);
			// The message block goes in the BorderLayout Center region, the button row in South
			// and the title in North; add and addComponent both take the region name.
			dialog.add("Center",horizontalWrapper);
			dialog.addComponent("South",buttonHorizontalWrapper);
			dialog.addComponent("North", titleVerticalWrapper);
			dialog.getDialogStyle().stripMarginAndPadding();
			// The first two arguments are getDisplayHeight()/4 and the last two are getDisplayWidth()/8. For example, 800
			// and 1280 give 200, 200, 160, 160.
			dialog.show(com.codename1.ui.Display.getInstance().getDisplayHeight()/4, com.codename1.ui.Display.getInstance().getDisplayHeight()/4, com.codename1.ui.Display.getInstance().getDisplayWidth()/8,com.codename1.ui.Display.getInstance().getDisplayWidth()/8);
		} catch (Exception e) {
			com.codename1.ui.Dialog.show(title, message, "ok", null);
			e.printStackTrace();
		}
    }
    
    /**
     * Builds the same dialog frame as showSingleLabelDialog but stacks the title TextArea above
     * the message inside the centred block, with 22 columns and 4 rows. North holds only a blank
     * spacer label.
     */
    public void showTitledDialog(String title, String message){
    	try {
    		final com.codename1.components.InteractionDialog dialog = new com.codename1.components.InteractionDialog();
			dialog.setLayout(new com.codename1.ui.layouts.BorderLayout());
			com.codename1.ui.TextArea label = new com.codename1.ui.TextArea();
			label.setUIID("LabelDialogAR");
			label.setText(message);
			label.setFocusable(false);
			label.setColumns(22);
			label.setRows(4);
			
			com.codename1.ui.TextArea titleLabel = new com.codename1.ui.TextArea();
			titleLabel.setUIID("LabelDialogTitel");
			titleLabel.setText(title);
			titleLabel.setFocusable(false);
			titleLabel.setColumns(22);
			
			com.codename1.ui.layouts.FlowLayout horizontalShim = new com.codename1.ui.layouts.FlowLayout();
			horizontalShim.setAlign(com.codename1.ui.Component.CENTER);
			horizontalShim.setValign(com.codename1.ui.Component.CENTER);
			com.codename1.ui.Container horizontalWrapper = new com.codename1.ui.Container();
			horizontalWrapper.setLayout(horizontalShim);
			com.codename1.ui.Container verticalWrapper = new com.codename1.ui.Container();
			verticalWrapper.setLayout(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
			verticalWrapper.add(titleLabel);
			verticalWrapper.add(label);
			horizontalWrapper.add(verticalWrapper);
			com.codename1.ui.Button okButton = new com.codename1.ui.Button("ok");
			okButton.setUIID("DialogButton");
			okButton.addActionListener(new com.codename1.ui.events.ActionListener() {
				@Override
				public void actionPerformed(com.codename1.ui.events.ActionEvent event) {
					dialog.dispose();
				}
			});
			// The language check runs after the listener is attached here; the resulting button
			// matches the one in the other dialog.
			String lang = com.codename1.l10n.L10NManager.getInstance().getLanguage();
			if(lang!=null&&lang.equals("ar")){
				okButton.setUIID("DialogButtonAR");
				okButton.setText("موافق");
			}
			com.codename1.ui.Container buttonHorizontalWrapper = new com.codename1.ui.Container();
			buttonHorizontalWrapper.setLayout(horizontalShim);
			com.codename1.ui.Container buttonVerticalWrapper = new com.codename1.ui.Container();
			buttonVerticalWrapper.setLayout(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
			buttonVerticalWrapper.add(okButton);
			buttonHorizontalWrapper.add(buttonVerticalWrapper);
			com.codename1.ui.Container titleVerticalWrapper = new com.codename1.ui.Container();
			titleVerticalWrapper.setLayout(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
			// A label holding a single space with the DialogTitle UIID gives the North region that
			// style with no visible text, while the real title sits in Center.
			com.codename1.ui.Label spacerLabel = new com.codename1.ui.Label();
			spacerLabel.setUIID("DialogTitle");
			spacerLabel.setText(" ");
			titleVerticalWrapper.add(spacerLabel);
			dialog.add("Center",horizontalWrapper);
			dialog.addComponent("South",buttonHorizontalWrapper);
			dialog.addComponent("North", titleVerticalWrapper);
			dialog.getDialogStyle().stripMarginAndPadding();
			// The divisors are 3 and 7 here. For example, 900 and 1400 give 300, 300, 200,
			// 200.
			dialog.show(com.codename1.ui.Display.getInstance().getDisplayHeight()/3, com.codename1.ui.Display.getInstance().getDisplayHeight()/3, com.codename1.ui.Display.getInstance().getDisplayWidth()/7,com.codename1.ui.Display.getInstance().getDisplayWidth()/7);
		} catch (Exception e) {
			com.codename1.ui.Dialog.show(title, message, "ok", null);
			e.printStackTrace();
		}
    }
    
    /**
     * With a captured screen, show() is called on it and serviceRequestForm is left as it was. A new serviceRequestForm is
     * created only while screen is null.
     */
    public void start(){
    	if(screen!=null){
    		screen.show();
    		return;
    	}
    	// destroy() later reads the session start, database and sub-dealer from this form.
    	serviceRequestForm = new ServiceRequestForm("/theme");
    }
    
    /**
     * After dispose(), getCurrent() is read again, so screen holds whatever is current afterwards rather than
     * the com.codename1.ui.Dialog instance.
     */
    public void stop(){
    	screen = com.codename1.ui.Display.getInstance().getCurrent();
    	if(screen instanceof com.codename1.ui.Dialog){
    		((com.codename1.ui.Dialog)screen).dispose();
    		screen = com.codename1.ui.Display.getInstance().getCurrent();
    	}
    }

	@Override
	public void pushRegistrationError(String error, int errorCode) {
		
	}
    
	
	
}
