// Stand-in for Mechat's conversation settings.
package com.mechat.mechatlibrary;

public class MCOnlineConfig {
}
