// Stand-in for SQLCipher's net.sqlcipher.Cursor: a plain Android cursor (greenDAO's encrypted database returns it).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
