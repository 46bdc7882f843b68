/*
 * Declares no members; subclasses gain only the Serializable marker.
 */
package com.solderio.shop.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

}
