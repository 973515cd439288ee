// Stand-in for the host's IntentAction: how a config's page is started.
package com.baidu.tbadk.core.frameworkData;

public enum IntentAction {
    Activity, ActivityForResult
}
