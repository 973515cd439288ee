// Stand-in for the host's ExpressionData: a thread label with its hot count.
package com.baidu.tbadk.coreExtra.view;

public class ExpressionData {
    private Integer labelHot;
    private String labelId;
    private String labelName;

    public void setLabelHot(Integer labelHot) {
        this.labelHot = labelHot;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
