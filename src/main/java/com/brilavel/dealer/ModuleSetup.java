/*
 * Stores a module's ids and its mobile mapping in Codename One storage through the Externalizable
 * contract. externalize writes moduleId, subModuleId and mobileMappedModule as UTF strings, and
 * internalize reads them back in that same order, so the two must change together. authorized
 * comes back as true after any read.
 */
package com.brilavel.dealer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ModuleSetup implements com.codename1.io.Externalizable {
	private String moduleId ="";
	private String subModuleId ="";
	private String mobileMappedModule ="";
	private boolean authorized =false;

@Override
public void externalize(DataOutputStream stream) throws IOException {
	com.codename1.io.Util.writeUTF(this.moduleId, stream);
	com.codename1.io.Util.writeUTF(this.subModuleId, stream);
	com.codename1.io.Util.writeUTF(this.mobileMappedModule, stream);	
	// authorized is not written to the stream, and internalize sets it to true on every read.
	this.authorized = true;
}



@Override
public void internalize(int version,DataInputStream stream) throws IOException {
	this.moduleId = com.codename1.io.Util.readUTF(stream);
	this.subModuleId = com.codename1.io.Util.readUTF(stream);
	this.mobileMappedModule = com.codename1.io.Util.readUTF(stream);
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




/**
 * Codename One creates an empty instance with this constructor before calling internalize to fill
 * it.
 */
public ModuleSetup() {
	super();
}




	

@Override
public int getVersion() {
	return 0;
}

/**
 * Names the id this class must be registered under with Util.register so that stored objects can
 * be read back.
 */
@Override
public String getObjectId() {
	return "moduleSetup";
}




}
