// Stand-in for the host's EditorSendCallback: told when the editor starts sending.
package com.baidu.tbadk.editortools.pb;

public interface EditorSendCallback {
    void onSendStart();
}
