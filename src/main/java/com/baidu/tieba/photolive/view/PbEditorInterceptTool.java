/*
 * Intercepts the post editor's submit so that text which is only a filled-in placeholder can be
 * held back. Each instance builds the placeholder regex once. submit then asks an optional
 * checker, set through setSendBlockChecker, before it hands off to the parent submit.
 */
package com.baidu.tieba.photolive.view;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.editortools.EditorToolsView;
import com.baidu.tbadk.editortools.pb.PbEditorTools;

import java.util.regex.Pattern;

public class PbEditorInterceptTool extends PbEditorTools {
    private SendBlockChecker sendBlockChecker;
    /**
     * Anchored regex built from a resource string, with each %s turned into .+ so that any
     * non-empty fill must match the whole text.
     */
    private String placeholderPattern = "^" + TbadkCoreApplication.getInst().getResources().getString(2131693176).replace("%s", ".+") + "$";

    public interface SendBlockChecker {
        boolean shouldBlockSend();
    }

    public PbEditorInterceptTool(EditorToolsView editorToolsView) {
        super(editorToolsView);
    }

    // Content that only matches the placeholder text is not sent when the checker blocks it
    @Override
    public void submit() {
        String trimmed;
        String content = getEditContent();
        if (content == null) {
            trimmed = content;
        } else {
            trimmed = content.trim();
        }
        // Null content never reaches the match and always goes on to super.submit. The text is
        // trimmed before matching, so surrounding whitespace does not defeat the placeholder
        // check.
        if (content == null || !Pattern.compile(this.placeholderPattern).matcher(trimmed).matches() || this.sendBlockChecker == null || !this.sendBlockChecker.shouldBlockSend()) {
            super.submit();
        }
    }

    public void setSendBlockChecker(SendBlockChecker sendBlockChecker) {
        this.sendBlockChecker = sendBlockChecker;
    }
}
