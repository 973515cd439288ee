/*
 * Limits an upgrade request to once a day per account. It stores the last send time in shared
 * preferences under a key that includes the current account. needsUpgradeRequest only reads that
 * time, except on first use, so a caller that sends must call markSendTime to start the next day.
 */
package com.baidu.tieba.photolive.util;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;

import java.util.concurrent.TimeUnit;

public class SendUpgradeTimer {
    /**
     * Created on the first getInstance call.
     */
    private static SendUpgradeTimer instance;

    private SendUpgradeTimer() {
    }

    public static SendUpgradeTimer getInstance() {
        if (instance == null) {
            synchronized (SendUpgradeTimer.class) {
                if (instance == null) {
                    instance = new SendUpgradeTimer();
                }
            }
        }
        return instance;
    }

    public boolean needsUpgradeRequest() {
        long lastSendTime = getSendTime();
        // -1 is the default for a missing key, so the first check for an account records the
        // current time and reports no need.
        if (lastSendTime == -1) {
            markSendTime();
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastSendTime;
        // Requires at least one whole day. 23 hours gives toDays 0 and false, while 25 hours gives
        // 1 and true. A stored time in the future gives a negative difference and false.
        if (diffTime <= 0 || TimeUnit.MILLISECONDS.toDays(diffTime) < 1) {
            return false;
        }
        return true;
    }

    public void markSendTime() {
        setSendTime(System.currentTimeMillis());
    }

    public void setSendTime(long time) {
        SharedPrefHelper.getInstance().putLong(getSendTimeKey(), time);
    }

    private long getSendTime() {
        return SharedPrefHelper.getInstance().getLong(getSendTimeKey(), -1L);
    }

    private String getSendTimeKey() {
        return "current_send_upgrade_request" + TbadkCoreApplication.getCurrentAccount();
    }
}
