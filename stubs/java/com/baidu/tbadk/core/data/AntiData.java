// Stand-in for the host's AntiData: the anti-spam state of a forum handed between pages.
package com.baidu.tbadk.core.data;

import java.io.Serializable;

public class AntiData implements Serializable {
}
