// Stand-in for the host's AccountData: the logged-in account.
package com.baidu.tbadk.core.data;

/**
 * In this stub every field is fixed at construction, and there are no setters.
 */
public class AccountData {
    private final String id;
    private final String account;
    private final String portrait;
    private final int memberType;

    public AccountData(String id, String account, String portrait, int memberType) {
        this.id = id;
        this.account = account;
        this.portrait = portrait;
        this.memberType = memberType;
    }

    public String getID() {
        return this.id;
    }

    public String getAccount() {
        return this.account;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public int getMemberType() {
        return this.memberType;
    }
}
