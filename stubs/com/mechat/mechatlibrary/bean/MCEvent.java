// Stand-in for Mechat's conversation event.
package com.mechat.mechatlibrary.bean;

public class MCEvent {
}
