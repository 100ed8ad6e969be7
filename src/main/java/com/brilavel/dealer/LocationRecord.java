/*
 * Holds one address-list entry as three strings that are never null. Each field starts empty, and
 * each setter stores its argument first and then overwrites it with "" when the argument is
 * missing.
 */
package com.brilavel.dealer;

/**
 * One entry of the address lists: its type ("District", "Locality" or "Quarter"), its name and
 * the name of the entry it belongs to (a locality's district, a quarter's locality; "" for a
 * district). The setters map null or "null" to an empty string.
 */
public class LocationRecord {
private String type="";
private String name="";
private String parentName="";
public String getType() {
	return type;
}
public String getName() {
	return name;
}
public String getParentName() {
	return parentName;
}
public void setType(String type) {
	this.type = type;
	// The null test comes first, so a null argument never reaches equalsIgnoreCase. The match
	// ignores case, so "NULL" and "Null" also become "", while blanks and any other text are kept
	// as given.
	if(type==null || type.equalsIgnoreCase("null")){
		this.type= "";
	}
}
public void setName(String name) {
	this.name = name;
	if(name==null || name.equalsIgnoreCase("null")){
		this.name= "";
	}
}
public void setParentName(String parentName) {
	this.parentName = parentName;
	if(parentName==null || parentName.equalsIgnoreCase("null")){
		this.parentName= "";
	}
}

}
