// Stand-in for the host framework's BdUniqueId: an identity tag for pages, messages and listeners.
package com.baidu.adp;

public final class BdUniqueId {
    private BdUniqueId() {
    }

    public static BdUniqueId gen() {
        return new BdUniqueId();
    }
}
