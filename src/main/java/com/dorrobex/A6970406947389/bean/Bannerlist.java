/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.dorrobex.A6970406947389.bean;

public class Bannerlist {

}
