// Stand-in for the host's PostData: a post (a floor or a comment) with its author and rich text.
package com.baidu.tieba.tbadkCore.data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.TypeItem;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;

import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.widget.richText.TbRichText;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PostData implements TypeItem {
    public static final BdUniqueId gpj = BdUniqueId.gen();
    public static final BdUniqueId gpk = BdUniqueId.gen();
    private String id;
    private final int floorNum;
    private MetaData author;
    private TbRichText richText;
    private boolean giftPost;
    private boolean shown;
    private long time;
    private int type;
    private int replyNum;
    private final ArrayList<PostData> subPosts = new ArrayList<>();

    /** A post made on the page (a local reply). */
    public PostData() {
        this(new JSONObject());
    }

    /** From {"id", "floor", "author": {user}, "content": [rich text], "gift": bool, "time", "sub_post_list": [posts], "reply_num"}. */
    public PostData(JSONObject json) {
        this.id = json.optString("id", null);
        this.floorNum = json.optInt("floor");
        this.author = json.optJSONObject("author") == null ? null : new MetaData(json.optJSONObject("author"));
        this.richText = new TbRichText(json.optJSONArray("content"));
        this.giftPost = json.optBoolean("gift");
        this.time = json.optLong("time");
        JSONArray subs = json.optJSONArray("sub_post_list");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            this.subPosts.add(new PostData(subs.optJSONObject(i)));
        }
        this.replyNum = json.optInt("reply_num", this.subPosts.size());
    }

    /** A floor of the live list (the first post adapter's type). */
    @Override
    public BdUniqueId getType() {
        return gpj;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPostType() {
        return this.type;
    }

    public int getThreadType() {
        return this.type;
    }

    public void setAuthor(MetaData author) {
        this.author = author;
    }

    public void setRichTextContent(TbRichText richText) {
        this.richText = richText;
    }

    public void setIsGiftPost(boolean giftPost) {
        this.giftPost = giftPost;
    }

    public ArrayList<PostData> getSubPosts() {
        return this.subPosts;
    }

    public int getReplyNum() {
        return this.replyNum;
    }

    public void setTotalCount(int totalCount) {
        this.replyNum = totalCount;
    }

    public void refreshSubPostCount() {
        this.replyNum = Math.max(this.replyNum, this.subPosts.size());
    }

    public void copyContent(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, getContent()));
    }

    /** A user name in rich text: a tap opens the user's profile. */
    public static class UserNameClickSpan extends ClickableSpan {
        private final Context context;
        private final String userName;
        private final String userId;

        public UserNameClickSpan(Context context, String userName, String userId) {
            this.context = context;
            this.userName = userName;
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002003, new PersonInfoActivityConfig(this.context, this.userId, this.userName)));
        }
    }

    public String getId() {
        return this.id;
    }

    public int getFloorNum() {
        return this.floorNum;
    }

    public MetaData getAuthor() {
        return this.author;
    }

    public TbRichText getRichText() {
        return this.richText;
    }

    /** The post's text. */
    public String getContent() {
        return this.richText.toString();
    }

    public boolean isGiftPost() {
        return this.giftPost;
    }

    public void markShown() {
        this.shown = true;
    }
}
