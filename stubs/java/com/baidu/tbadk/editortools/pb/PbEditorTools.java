// Stand-in for the host's PbEditorTools: the reply editor of a post page. Send writes the input as
// a reply to the model's floor (NewWriteModel), tells the write callback, then on success empties
// the input and lets the model fetch the newer comments.
package com.baidu.tbadk.editortools.pb;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.editortools.EditorToolsView;
import com.baidu.tieba.pb.pb.main.PbModel;
import com.baidu.tieba.pb.pb.sub.SubPbModel;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;

public class PbEditorTools {
    private final EditorToolsView editorToolsView;
    private TbPageContext<?> pageContext;
    private SubPbModel model;
    private PbModel pbModel;
    private NewWriteModel.WriteCallback writeCallback;
    private EditorSendCallback sendCallback;

    public PbEditorTools(EditorToolsView editorToolsView) {
        this.editorToolsView = editorToolsView;
        editorToolsView.addListener(EditorToolsView.TOOL_SEND, event -> submit());
    }

    public EditorToolsView getEditorToolsView() {
        return this.editorToolsView;
    }

    public EditorToolsView getEditorBar() {
        return this.editorToolsView;
    }

    public void setPageContext(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void init(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void setModel(SubPbModel model) {
        this.model = model;
    }

    /** On a live page the reply goes under the model's pending reply post. */
    public void setDataModel(PbModel pbModel) {
        this.pbModel = pbModel;
    }

    public void setWriteCallback(NewWriteModel.WriteCallback writeCallback) {
        this.writeCallback = writeCallback;
    }

    public void setSendCallback(EditorSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    private EditText input() {
        return (EditText) this.editorToolsView.findToolById(EditorToolsView.TOOL_INPUT).toolView;
    }

    public String getEditContent() {
        return input().getText().toString();
    }

    /** Starts the reply with the host's "reply to name" text (string 2131693176). */
    public void setReplyName(String name) {
        input().setText(TbadkCoreApplication.getInst().getString(2131693176, name));
        input().setSelection(input().length());
    }

    /** A null target clears what an earlier reply left in the input. */
    public void setReplyTarget(String name) {
        if (name == null) {
            input().setText("");
        } else {
            setReplyName(name);
        }
    }

    public void submit() {
        if (getEditContent().trim().length() == 0 || (this.model == null && this.pbModel == null)) {
            return;
        }
        if (this.sendCallback != null) {
            this.sendCallback.onSendStart();
        }
        String threadId = this.model != null ? this.model.getThreadId() : this.pbModel.getThreadId();
        String floorId = this.model != null ? floorId() : this.pbModel.getPendingReplyId();
        new NewWriteModel().reply(threadId, floorId, getEditContent(), (success, callBackData, extraData, writeData, antiData) -> {
            if (this.writeCallback != null) {
                this.writeCallback.callback(success, callBackData, extraData, writeData, antiData);
            }
            if (success) {
                input().setText("");
                if (this.model != null) {
                    this.model.refreshSubPbData();
                }
            }
        });
    }

    /** The floor the reply goes under: its main post once loaded, else the post the page opened on. */
    private String floorId() {
        return this.model.getPbData() != null && this.model.getPbData().getMainPost() != null ? this.model.getPbData().getMainPost().getId() : this.model.getReplyId();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onStop() {
    }

    public void onDestory() {
    }
}
