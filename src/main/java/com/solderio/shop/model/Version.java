/*
 * Adds no fields or methods of its own; it is a BaseModel under its own type name.
 */
package com.solderio.shop.model;

public class Version extends BaseModel {
}
