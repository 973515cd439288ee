// Stand-in for the host's PermissionHelper: checks whether the account may go live. The server
// stand-in answers cmd 2004599 with JSON {"error_code": 0} (0: allowed); no answer is a network error.
package com.baidu.tbadk.permission;

import android.app.Activity;

import com.baidu.tbadk.permission.listener.PermissionListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

public class PermissionHelper {
    public static final int CMD = 2004599;
    private static PermissionHelper instance;
    private final List<PermissionListener> listeners = new ArrayList<>();

    public static PermissionHelper with(Activity activity) {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public static void release() {
        instance = null;
    }

    /** Keeps the listener and makes the first check. */
    public void init(boolean needSign, boolean needRebate, boolean needCheck, PermissionListener listener) {
        addListener(listener);
        int errorCode = check(0);
        for (PermissionListener each : new ArrayList<>(this.listeners)) {
            each.onPermissionResult(errorCode == 0, errorCode, 0, null);
        }
    }

    public void addListener(PermissionListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void request(int type, PermissionListener listener) {
        int errorCode = check(type);
        listener.onPermissionResult(errorCode == 0, errorCode, type, null);
    }

    private static int check(int type) {
        byte[] answer = LocalServer.answer(CMD, type);
        try {
            return new JSONObject(new String(answer, StandardCharsets.UTF_8)).getInt("error_code");
        } catch (Exception e) {
            return -1;
        }
    }
}
