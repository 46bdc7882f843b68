package com.solderio.shop.bean;

/**
 * The answer of the cart's count change (inventory check); its caller reads none of its fields.
 */
public class CarCheckInventory {
}
