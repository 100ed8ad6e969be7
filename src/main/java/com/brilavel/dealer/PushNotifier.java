package com.brilavel.dealer;

import c.a.t.b1;
import app.forms2.ServiceRequestForm;

import java.util.Date;

/**
 * Receives push callbacks: b() gets a device token and a() gets a message payload. The other
 * methods hold screen and theme state and build the message dialogs.
 */
public class PushNotifier implements c.a.r.e_2{
	private ServiceRequestForm theme;
	private c.a.t.x screen;
	private static Object pendingPayload;
	
	
	/**
	 * Registers the received push token for the stored dealer.
	 */
	@Override
	public void b(String token) {
		try {
			// If "dealerInfo" is missing or not a DealerInfo, the cast or the getter throws. The
			// catch below then swallows it, so the token is never registered.
			DealerInfo dlrInfo = (DealerInfo) c.a.k.t.g().i("dealerInfo");
			String dealerId = dlrInfo.getDealerId();
			String userId = dlrInfo.getUserId();
			// Only null ids block registration. Ids that are empty strings still go through.
			if(userId!=null&&dealerId!=null)
				DealerService.registerForPush(dealerId, userId, token, c.a.r.a_2.a());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Shows a received payload as a dialog. If the dialog cannot be built, the plain c.a.t.r.oc
	 * popup is used instead.
	 */
	@Override
	public void a(String payload) {
		
		try {
			// With no captured screen, the payload is dropped unless every link in b0().M().C1()
			// is non-null. A captured screen skips this check.
			if(screen==null){
				if(c.a.t.s.b0()==null||c.a.t.s.b0().M()==null||c.a.t.s.b0().M().C1()==null)
					return;
			}
			// payload format: "title;message"
			String title = "رسالة جديدة";
			// Splits at the first ';' only. "Offer;50% off; today" gives the title "Offer" and the
			// message "50% off; today". Without a ';', the whole payload is the message under the
			// default title. A null payload stays null.
			if(payload!=null && payload.indexOf(";")!=-1){
				title = payload.substring(0,payload.indexOf(";"));
				payload = payload.substring(payload.indexOf(";")+1);
			}
			String platform = c.a.t.s.b0().f0();
			// A platform that is null or "ios" in any case gets the titled dialog. Every other
			// platform gets the single-label dialog.
			if(platform!=null && !platform.equalsIgnoreCase("ios")){
				showSingleLabelDialog(title,payload);
			}else{
				showTitledDialog(title,payload);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If the failure came after the split, payload has already lost its title part here.
			c.a.t.r.oc("Push Received", payload, "OK", null);
		}
	}
	

    /**
     * theme must be non-null, and only ensureThemeLoaded sets it. Integer division truncates:
     * 179,999 ms gives 179 s, which gives 2 minutes.
     */
    public void reportElapsedTime(){
    	if(theme.getLastUpdate()!=null)
    		theme.getDatabase().logElapsedTime(theme.getSubDealer().getUserId(),(new Date().getTime()-theme.getLastUpdate().getTime())/1000/60+"",theme.getLastUpdate().getTime()+"",new Date()+"");
    }
    
    /**
     * pendingPayload is static, so every instance shares it and each call overwrites it.
     */
    public void storePayload(Object o){
    	b1.X9(true);
    	try{
	    	pendingPayload = o;
		    	c.a.t.m1.j.j().B(new c.a.t.m1.c_2(c.a.t.m1.j.j()){
					@Override
					public void c(c.a.t.m rc) {
						if(rc instanceof c.a.t.p)
							rc.V5(false);
					}
		    	});
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	// These two calls run even when the try block failed.
    	c.a.t.s.b0().W0(true);
    	c.a.t.s.b0().C1(false);
    }
    
    /**
     * The layout is title north, message center and button south. Any exception falls back to
     * c.a.t.r.oc with the same title and message.
     */
    public void showSingleLabelDialog(String title, String message){
    	try {
    		final c.a.g.g dialog = new c.a.g.g();
			dialog.E8(new c.a.t.k1.a_2());
			c.a.t.x0 label = new c.a.t.x0();
			label.j6("LabelDialogAR");
			label.m(message);
			label.n5(false);
			label.J7(30);
			label.S7(6);
			label.V5(true);
			label.R7(255);
			label.T7(false);
			// This one instance is passed to both horizontalWrapper and buttonHorizontalWrapper,
			// so changing it affects both.
			c.a.t.k1.c_2 horizontalShim = new c.a.t.k1.c_2();
			horizontalShim.q(4);
			horizontalShim.s(4);
			c.a.t.p horizontalWrapper = new c.a.t.p();
			horizontalWrapper.E8(horizontalShim);
			c.a.t.p verticalWrapper = new c.a.t.p();
			verticalWrapper.E8(new c.a.t.k1.b_2(2));
			verticalWrapper.N6(label);
			horizontalWrapper.N6(verticalWrapper);
			c.a.t.e_2 okButton = new c.a.t.e_2("ok");
			// The Arabic style and label replace "ok" only when the language code is exactly "ar".
			okButton.j6("DialogButton");String lang = c.a.l.d_2.d().e();
			if(lang!=null&&lang.equals("ar")){
				okButton.j6("DialogButtonAR");
				okButton.m("موافق");
			}
			// dialog is final so that this anonymous handler can capture it.
			okButton.w7(new c.a.t.h1.b_2() {
				@Override
				public void t(c.a.t.h1.a_2 event) {
					dialog.Z8();
				}
			});
			c.a.t.p buttonHorizontalWrapper = new c.a.t.p();
			buttonHorizontalWrapper.E8(horizontalShim);
			c.a.t.p buttonVerticalWrapper = new c.a.t.p();
			buttonVerticalWrapper.E8(new c.a.t.k1.b_2(2));
			buttonVerticalWrapper.N6(okButton);
			buttonHorizontalWrapper.N6(buttonVerticalWrapper);
			c.a.t.p titleVerticalWrapper = new c.a.t.p();
			titleVerticalWrapper.E8(new c.a.t.k1.b_2(2));
			c.a.t.f0 titleLabel = new c.a.t.f0();
			titleLabel.j6("DialogTitle");
			titleLabel.m(title);
			titleVerticalWrapper.N6(titleLabel);
			dialog.O6("Center",horizontalWrapper);
			dialog.R6("South",buttonHorizontalWrapper);
			dialog.R6("North", titleVerticalWrapper);
			dialog.g9().N1();
			// The first two arguments are S()/4 and the last two are U()/8. For example, S()=800
			// and U()=1280 give 200, 200, 160, 160.
			dialog.t9(c.a.t.s.b0().S()/4, c.a.t.s.b0().S()/4, c.a.t.s.b0().U()/8,c.a.t.s.b0().U()/8);
		} catch (Exception e) {
			c.a.t.r.oc(title, message, "ok", null);
			e.printStackTrace();
		}
    }
    
    /**
     * Unlike showSingleLabelDialog, the title sits above the message in the center, and the north
     * slot holds a one-space label.
     */
    public void showTitledDialog(String title, String message){
    	try {
    		final c.a.g.g dialog = new c.a.g.g();
			dialog.E8(new c.a.t.k1.a_2());
			c.a.t.x0 label = new c.a.t.x0();
			label.j6("LabelDialogAR");
			label.m(message);
			label.n5(false);
			label.J7(22);
			label.S7(4);
			
			c.a.t.x0 titleLabel = new c.a.t.x0();
			titleLabel.j6("LabelDialogTitel");
			titleLabel.m(title);
			titleLabel.n5(false);
			titleLabel.J7(22);
			
			c.a.t.k1.c_2 horizontalShim = new c.a.t.k1.c_2();
			horizontalShim.q(4);
			horizontalShim.s(4);
			c.a.t.p horizontalWrapper = new c.a.t.p();
			horizontalWrapper.E8(horizontalShim);
			c.a.t.p verticalWrapper = new c.a.t.p();
			verticalWrapper.E8(new c.a.t.k1.b_2(2));
			verticalWrapper.N6(titleLabel);
			verticalWrapper.N6(label);
			horizontalWrapper.N6(verticalWrapper);
			c.a.t.e_2 okButton = new c.a.t.e_2("ok");
			okButton.j6("DialogButton");
			okButton.w7(new c.a.t.h1.b_2() {
				@Override
				public void t(c.a.t.h1.a_2 event) {
					dialog.Z8();
				}
			});
			String lang = c.a.l.d_2.d().e();
			if(lang!=null&&lang.equals("ar")){
				okButton.j6("DialogButtonAR");
				okButton.m("موافق");
			}
			c.a.g.k optionList = new c.a.g.k();
			optionList.j6("Container");
			c.a.t.p buttonHorizontalWrapper = new c.a.t.p();
			buttonHorizontalWrapper.E8(horizontalShim);
			c.a.t.p buttonVerticalWrapper = new c.a.t.p();
			buttonVerticalWrapper.E8(new c.a.t.k1.b_2(2));
			buttonVerticalWrapper.N6(okButton);
			buttonHorizontalWrapper.N6(buttonVerticalWrapper);
			c.a.t.p titleVerticalWrapper = new c.a.t.p();
			titleVerticalWrapper.E8(new c.a.t.k1.b_2(2));
			c.a.t.f0 tempTitleLabel = new c.a.t.f0();
			tempTitleLabel.j6("DialogTitle");
			tempTitleLabel.m(" ");
			titleVerticalWrapper.N6(tempTitleLabel);
			dialog.O6("Center",horizontalWrapper);
			dialog.R6("South",buttonHorizontalWrapper);
			dialog.R6("North", titleVerticalWrapper);
			dialog.g9().N1();
			// The divisors are 3 and 7 here. For example, S()=900 and U()=1400 give 300, 300, 200,
			// 200.
			dialog.t9(c.a.t.s.b0().S()/3, c.a.t.s.b0().S()/3, c.a.t.s.b0().U()/7,c.a.t.s.b0().U()/7);
		} catch (Exception e) {
			c.a.t.r.oc(title, message, "ok", null);
			e.printStackTrace();
		}
    }
    
    /**
     * With a captured screen, ob() is called on it and theme is left as it was. A new theme is
     * created only while screen is null.
     */
    public void ensureThemeLoaded(){
    	if(screen!=null){
    		screen.ob();
    		return;
    	}
    	theme = new ServiceRequestForm("/theme");
    }
    
    /**
     * After n9(), M() is read again, so screen holds whatever is current afterwards rather than
     * the c.a.t.r instance.
     */
    public void captureCurrentScreen(){
    	screen = c.a.t.s.b0().M();
    	if(screen instanceof c.a.t.r){
    		((c.a.t.r)screen).n9();
    		screen = c.a.t.s.b0().M();
    	}
    }

	/**
	 * Intentionally empty; these callbacks are ignored.
	 */
	@Override
	public void c(String s, int i) {
		
	}
    
	
	
}
