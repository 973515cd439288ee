// Stand-in for the host's ExpressionData: one label of a live thread (name, id or hot count).
package com.baidu.tbadk.coreExtra.view;

public class ExpressionData {
    private String labelName;
    private Integer labelId;

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }
}
