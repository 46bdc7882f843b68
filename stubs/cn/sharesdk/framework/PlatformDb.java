// Stand-in for ShareSDK's platform account store: the account a platform holds, empty when none.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    String userId = "";
    String userName = "";

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
