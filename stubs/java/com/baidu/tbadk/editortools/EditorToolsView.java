// Stand-in for the host's editor bar: an input (tool 3) and a send button (tool 4) in a row; the
// send button raises event 4 to the listeners of that code.
package com.baidu.tbadk.editortools;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EditorToolsView extends LinearLayout {
    public static final int TOOL_INPUT = 3;
    public static final int TOOL_SEND = 4;

    public static class Tool {
        public final View toolView;

        Tool(View toolView) {
            this.toolView = toolView;
        }
    }

    private final SparseArray<Tool> tools = new SparseArray<>();
    private final SparseArray<List<EditorToolsListener>> listeners = new SparseArray<>();
    private boolean toolsEnabled;

    public EditorToolsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (this.toolsEnabled) {
                raise(new EditorToolsEvent(TOOL_SEND, null));
            }
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
        this.tools.put(TOOL_INPUT, new Tool(input));
        this.tools.put(TOOL_SEND, new Tool(send));
    }

    public Tool findToolById(int id) {
        return this.tools.get(id);
    }

    public void addListener(int code, EditorToolsListener listener) {
        if (this.listeners.get(code) == null) {
            this.listeners.put(code, new ArrayList<>());
        }
        this.listeners.get(code).add(listener);
    }

    public void raise(EditorToolsEvent event) {
        for (EditorToolsListener listener : this.listeners.get(event.code, new ArrayList<>())) {
            listener.onAction(event);
        }
    }

    public void setToolsEnabled(boolean enabled) {
        this.toolsEnabled = enabled;
    }

    /** Whether a tool panel (faces, pictures) is open below the bar; this bar has none. */
    public boolean isToolsVisible() {
        return false;
    }

    public void hideTools() {
    }

    public void onChangeSkinType(int skinType) {
    }
}
