/*
 * Base model that keeps a Context and a per-instance cache map, and passes session id and token
 * reads and writes through to the shared UserCache instance.
 */
package com.solderio.shop;

import android.content.Context;

import com.solderio.shop.dao.EmUserDao;
import com.solderio.shop.utils.UserCache;

import java.util.HashMap;
import java.util.Map;

public class BaseModel2 {
	
	EmUserDao emUserDao = null;
	protected Context context = null;
	protected Map<Object, Object> cache = new HashMap<Object, Object>();
	
	/**
	 * UserCache is initialized with the given context here, before any accessor below calls
	 * getInstance().
	 */
	public BaseModel2(Context ctx){
		context = ctx;
		UserCache.init(context);
	}
	
	public void setSessionId(String sessionId){
		UserCache.getInstance().setSessionId(sessionId);
	}
	
	public String getSessionId(){
		return UserCache.getInstance().getSessionId();
	}
	
	public void setToken(String token){
		UserCache.getInstance().setToken(token);
	}
	
	public String getToken(){
		return UserCache.getInstance().getToken();
	}
	
}
