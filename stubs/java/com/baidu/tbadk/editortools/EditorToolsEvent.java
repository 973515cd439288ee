// Stand-in for the host's EditorToolsEvent: an editor event's code and data.
package com.baidu.tbadk.editortools;

public class EditorToolsEvent {
    public final int code;
    public final Object data;

    public EditorToolsEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
