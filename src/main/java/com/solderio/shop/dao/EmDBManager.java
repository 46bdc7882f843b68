package com.solderio.shop.dao;

/**
 * 聊天数据库管理: the chat database of the logged-in user is closed before another user logs
 * in. The chat data itself is kept by the chat SDK.
 */
public class EmDBManager {

    /**
     * Created once when the class loads; getInstance always returns this same object.
     */
    private static final EmDBManager instance = new EmDBManager();

    public static EmDBManager getInstance() {
        return instance;
    }

    public synchronized void closeDB() {
    }
}
