// Stand-in for the host's PostWriteExtraData: extras of a write's answer.
package com.baidu.tbadk.coreExtra.data;

public class PostWriteExtraData {
}
