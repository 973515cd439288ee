/*
 * Thread that sends one TiebaStatic event when started. The key is "photo_live_phone_" plus the
 * type, and the value is the thread id and phone number joined by a colon.
 */
package com.baidu.tieba.photolive.util;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.TiebaStatic;

/**
 * Reports, off the main thread, that a phone number in a live thread was called ("1") or texted
 * ("2").
 */
public class PhoneStatThread extends Thread {
    private final String key;
    private final String value;

    public PhoneStatThread(String threadId, String phoneNumber, String type) {
        this.key = "photo_live_phone_" + type;
        // Example: thread "5", number "100" and type "1" give key photo_live_phone_1 and value
        // 5:100.
        this.value = threadId + ":" + phoneNumber;
    }

    @Override
    public void run() {
        TiebaStatic.eventStat(TbadkCoreApplication.getInst(), this.key, this.value);
    }
}
