// Stand-in for Mechat's client: a plain customer-chat stand-in; no chat service is here, so a conversation is only noted as opened.
package com.mechat.mechatlibrary;

public class MCClient {
    private static final MCClient instance = new MCClient();

    private MCOnlineConfig openConversation;

    public static MCClient getInstance() {
        return instance;
    }

    public void startMCConversationActivity(MCOnlineConfig config) {
        openConversation = config;
    }
}
