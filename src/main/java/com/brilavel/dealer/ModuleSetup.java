package com.brilavel.dealer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ModuleSetup implements c.a.k.h {
	private String moduleId ="";
	private String subModuleId ="";
	private String mobileMappedModule ="";
	private boolean authorized =false;

@Override
public void c(DataOutputStream stream) throws IOException {
	c.a.k.u.Y(this.moduleId, stream);
	c.a.k.u.Y(this.subModuleId, stream);
	c.a.k.u.Y(this.mobileMappedModule, stream);	
	// authorized is not written to the stream, and b sets it to true on every read.
	this.authorized = true;
}



@Override
public void b(int version,DataInputStream stream) throws IOException {
	this.moduleId = c.a.k.u.I(stream);
	this.subModuleId = c.a.k.u.I(stream);
	this.mobileMappedModule = c.a.k.u.I(stream);
	this.authorized = true;
}




public String getMobileMappedModule() {
	return mobileMappedModule;
}




@Override
public String toString() {
	return "ModuleSetup [moduleId=" + moduleId + ", subModuleId="
			+ subModuleId + ", mobileMappedModule=" + mobileMappedModule
			+ ", authorized=" + authorized + "]";
}




public ModuleSetup(String moduleId, String subModuleId,
		String mobileMappedModule, boolean authorized) {
	super();
	this.moduleId = moduleId;
	this.subModuleId = subModuleId;
	this.mobileMappedModule = mobileMappedModule;
	this.authorized = authorized;
}




public ModuleSetup() {
	super();
}




	

@Override
public int d() {
	return 0;
}

@Override
public String a() {
	return "moduleSetup";
}




}
