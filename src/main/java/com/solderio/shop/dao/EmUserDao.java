package com.solderio.shop.dao;

/**
 * 环信联系人表的访问对象: BaseModel2 holds one as a field (none is created yet).
 */
public class EmUserDao {
}
