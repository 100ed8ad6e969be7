package com.brilavel.dealer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stored under the key "privs" with version 0. b() ignores the version it is given.
 */
public class PrivilegesInfo implements c.a.k.h{
	ArrayList<ModuleSetup> privileges;
	@Override
	public String a(){
		return "privs";
	}
	@Override
	public int d() {
		return 0;
	}
	@Override
	public void b(int version, DataInputStream d) throws IOException {
		// This is a raw cast, so an element that is not a ModuleSetup fails only when it is read
		// as one.
		privileges = (ArrayList) c.a.k.u.E(d);
	}
	@Override
	public void c(DataOutputStream d) throws IOException {
		c.a.k.u.X(privileges, d);
	}
	public ArrayList<ModuleSetup> getPrivileges() {
		return privileges;
	}
	public void setPrivileges(ArrayList<ModuleSetup> privileges) {
		this.privileges = privileges;
	}
}
