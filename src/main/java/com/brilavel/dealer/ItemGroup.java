/*
 * Pairs a title with a list of DealerItem; both start null, and the setter keeps the caller's list
 * itself.
 */
package com.brilavel.dealer;

import java.util.ArrayList;

public class ItemGroup {
	String title;
	ArrayList<DealerItem> items;
	
	public String getTitle(){
		return title;
	}
	
	public ArrayList<DealerItem> getItems(){
		return items;
	}
	
	public void setTitle(String _title){
		title = _title;
	}
	
	public void setItems(ArrayList<DealerItem> _items){
		items = _items;
	}
}
