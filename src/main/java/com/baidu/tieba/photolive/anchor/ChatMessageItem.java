/*
 * Wraps posts as chat list items whose view type, left or right, depends on whether the post's
 * author is the logged-in account.
 */
package com.baidu.tieba.photolive.anchor;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeItem;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageItem implements TypeItem {
    public static final BdUniqueId TYPE_MSG_LEFT = BdUniqueId.gen();
    public static final BdUniqueId TYPE_MSG_RIGHT = BdUniqueId.gen();
    private PostData postData;

    public ChatMessageItem(PostData postData) {
        this.postData = postData;
    }

    // Posts by the current account are shown on the right.
    public BdUniqueId getType() {
        // A missing post, author or user id falls back to the left type.
        if (!(this.postData == null || this.postData.getAuthor() == null)) {
            MetaData metaData = this.postData.getAuthor();
            if (!(metaData.getUserId() == null || !metaData.getUserId().equals(TbadkCoreApplication.getCurrentAccount()))) {
                return TYPE_MSG_RIGHT;
            }
        }
        return TYPE_MSG_LEFT;
    }

    public PostData getPostData() {
        return this.postData;
    }

    /**
     * Wraps every post in order, null entries included. The list itself must not be null, because
     * the for-each loop would throw.
     */
    public static List<TypeItem> createItems(ArrayList<PostData> posts) {
        List<TypeItem> items = new ArrayList<>();
        for (PostData data : posts) {
            items.add(new ChatMessageItem(data));
        }
        return items;
    }
}
