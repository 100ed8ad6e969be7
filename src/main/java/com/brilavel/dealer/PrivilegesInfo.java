/*
 * Wraps a list of ModuleSetup entries so the whole list can be stored as one Externalizable
 * object.
 */
package com.brilavel.dealer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stored under the key "privs" with version 0. internalize() ignores the version it is given.
 */
public class PrivilegesInfo implements com.codename1.io.Externalizable{
	/**
	 * Null until setPrivileges or internalize assigns it; the getter and setter pass this same
	 * list reference, not a copy.
	 */
	ArrayList<ModuleSetup> privileges;
	@Override
	public String getObjectId(){
		return "privs";
	}
	@Override
	public int getVersion() {
		return 0;
	}
	@Override
	public void internalize(int version, DataInputStream d) throws IOException {
		// Util.readObject rebuilds the list that externalize wrote; its ModuleSetup entries rely
		// on the "moduleSetup" registration in PushNotifier.init.
		privileges = (ArrayList) com.codename1.io.Util.readObject(d);
	}
	@Override
	public void externalize(DataOutputStream d) throws IOException {
		com.codename1.io.Util.writeObject(privileges, d);
	}
	public ArrayList<ModuleSetup> getPrivileges() {
		return privileges;
	}
	public void setPrivileges(ArrayList<ModuleSetup> privileges) {
		this.privileges = privileges;
	}
}
