/*
 * Outcomes a PermissionCallback accepts for a single permission.
 */
package com.solderio.shop.permission2;

enum PermissionResult {
    GRANTED,
    DENIED,
    NOT_FOUND
}
