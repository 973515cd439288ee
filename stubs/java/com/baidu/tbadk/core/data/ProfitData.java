// Stand-in for the host's ProfitData: a host's level profits handed on with a level result.
package com.baidu.tbadk.core.data;

public class ProfitData {
}
