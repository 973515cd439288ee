// Stand-in for the host's WriteData: what a write sent.
package com.baidu.tbadk.coreExtra.data;

public class WriteData {
}
