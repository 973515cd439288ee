// Stand-in for the host's BuyGiftActivityConfig.
package com.baidu.tbadk.core.atomData;

public class BuyGiftActivityConfig {
}
