// Stand-in for the host's ProfitData: the rebate that comes with a permission answer.
package com.baidu.tbadk.core.data;

public class ProfitData {
}
