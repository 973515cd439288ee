/*
 * Creates the reply editor for the live pages by wrapping a new EditorToolsView for the given
 * activity in a PbEditorInterceptTool, returned as PbEditorTools.
 */
package com.baidu.tieba.photolive.util;

import android.app.Activity;

import com.baidu.tbadk.editortools.EditorToolsView;
import com.baidu.tbadk.editortools.pb.PbEditorTools;
import com.baidu.tieba.photolive.view.PbEditorInterceptTool;

/**
 * Builds the reply editor of the live pages: a PbEditorInterceptTool on a new tool view, so that a
 * reply that is only the "reply to" placeholder can be held back.
 */
public class EditorToolsBuilder {
    public PbEditorTools createEditor(Activity activity) {
        // Every call builds a new view and tool; nothing is cached or shared between editors.
        return new PbEditorInterceptTool(new EditorToolsView(activity));
    }
}
