// Stand-in for the host's BuyGiftActivityConfig: the gift shop page (the plug-in only asks
// whether the host has it).
package com.baidu.tbadk.core.atomData;

public class BuyGiftActivityConfig {
}
