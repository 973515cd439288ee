// Stand-in for the host's EditorToolsListener: hears the editor's events of one code.
package com.baidu.tbadk.editortools;

public interface EditorToolsListener {
    void onAction(EditorToolsEvent event);
}
