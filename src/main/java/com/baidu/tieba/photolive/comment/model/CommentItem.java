/*
 * Holds one comment for the live comment panel: rich text content, a type that picks the row
 * layout, an avatar portrait, a post id and a highlight flag. The shorter constructors chain to
 * the three-argument one, with type 0 and a null portrait as defaults; post id and highlight start
 * unset and are set only through their setters.
 */
package com.baidu.tieba.photolive.comment.model;

import com.baidu.tbadk.widget.richText.TbRichText;

public class CommentItem {
    private TbRichText content;
    private boolean highlighted;
    private String portrait;
    private String postId;
    /**
     * CommentDialog builds a common row for 0, a gift row for 1 and no row for any other value.
     */
    private int type = 0;

    public CommentItem(int type, TbRichText content) {
        this(type, content, null);
    }

    public CommentItem(TbRichText content) {
        this(0, content);
    }

    public CommentItem(int type, TbRichText content, String portrait) {
        this.type = type;
        this.content = content;
        this.portrait = portrait;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TbRichText getContent() {
        return this.content;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPostId() {
        return this.postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
