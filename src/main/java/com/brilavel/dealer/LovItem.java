/*
 * Holds one list-of-values entry with a code, description, value and row ids, plus a nested detail
 * list of further entries. All fields are package-private, start as null and are stored as given.
 */
package com.brilavel.dealer;

import java.util.List;

public class LovItem {
String code;
String desc;
List<LovItem> detail;
String parentRowId;
String rowId;
String value;
public String getCode() {
	return code;
}
public String getDesc() {
	return desc;
}
public String getParentRowId() {
	return parentRowId;
}
public String getRowId() {
	return rowId;
}
public String getValue() {
	return value;
}
public void setCode(String code) {
	this.code = code;
}
public void setDesc(String desc) {
	this.desc = desc;
}
public void setParentRowId(String parentRowId) {
	this.parentRowId = parentRowId;
}
public void setRowId(String rowId) {
	this.rowId = rowId;
}
public void setValue(String value) {
	this.value = value;
}
/**
 * The label reads Lov, and detail prints each child's toString in turn.
 */
@Override
public String toString() {
	return "Lov [code=" + code + ", desc=" + desc + ", detail=" + detail
			+ ", parentRowId=" + parentRowId + ", rowId=" + rowId + ", value="
			+ value + "]";
}

}
