/*
 * Lazily creates one shared HorGridView on the first request, and calls the empty initView on
 * every call.
 */
package com.dorrobex.A6970406947389.fragment.Found.today;

public class HorGridView {

public static HorGridView gv=null;

	public static HorGridView getInstacnce(){

	if(gv==null){
		gv=new HorGridView();	
	}
	initView();
		return gv;	
	}

	public static void initView() {
	}
	
	
}
