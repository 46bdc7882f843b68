package com.solderio.shop.bean;

/**
 * The reply that JsonParser reads into it; no caller reads a member of it.
 */
public class ChangePromo {
}
