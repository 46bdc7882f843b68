package com.dorrobex.A6970406947389.bean;

/**
 * The reply that JsonParser reads into it; no caller reads a member of it.
 */
public class BabyInfo {
}
