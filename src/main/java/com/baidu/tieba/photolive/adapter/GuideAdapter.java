package com.baidu.tieba.photolive.adapter;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.adp.base.db.DatabaseManager;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TiebaDatabase;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.UrlDispatcher;
import com.baidu.tieba.photolive.item.ItemInfo;
import com.baidu.tieba.photolive.view.DotMoreTextView;
import com.baidu.tieba.pluginPhotoLive.R;

import java.util.ArrayList;
import java.util.List;

import tbclient.TWGuideDesc;

public class GuideAdapter extends BaseAdapter {
    private BaseActivity mBaseActivity;
    /**
     * Taken once when the adapter is built; every query and insert goes through this manager.
     */
    private DatabaseManager dbManager = TiebaDatabase.getInstance().getMainDBDatabaseManager();
    /**
     * Stays true until a query returns a cursor, so a failed or null query is retried on the next
     * getLinks call.
     */
    private boolean needDbLoad = true;
    /**
     * Number of items marked new by setData, lowered by one each time saveLink sees a new link.
     */
    private int newCount = 0;
    private DotMoreTextView lastTextView = null;
    // Links the current account has already opened
    private List<String> links = new ArrayList(8);
    private List<ItemInfo> mData = new ArrayList(8);

    public GuideAdapter(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
        createTable();
    }

    /**
     * A null list leaves the current items untouched; items with an empty link are never marked
     * new.
     */
    public void setData(List<TWGuideDesc> list) {
        if (list != null) {
            if (this.mData == null) {
                this.mData = new ArrayList(8);
            }
            this.mData.clear();
            this.newCount = 0;
            for (int i = 0; i < list.size(); i++) {
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.link = list.get(i).link;
                itemInfo.item_name = list.get(i).title;
                boolean isNewLink = isNewLink(list.get(i).link);
                if (isNewLink) {
                    this.newCount++;
                }
                itemInfo.checked = isNewLink;
                this.mData.add(itemInfo);
            }
        }
    }

    // Reads the opened links from the database until one read succeeds, then serves the cached list
    public List<String> getLinks() {
        if (!this.needDbLoad) {
            return this.links;
        }
        Cursor cursor = null;
        try {
            try {
                cursor = this.dbManager.rawQuery("select * from goto_guide_data where account=?", new String[]{TbadkCoreApplication.getCurrentAccount()});
            } catch (Throwable th) {
                th.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A null cursor leaves needDbLoad true, so the read is tried again later.
            if (cursor == null) {
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                while (cursor.moveToNext()) {
                    this.links.add(cursor.getString(cursor.getColumnIndex("link")));
                }
                this.needDbLoad = false;
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return this.links;
    }

    /**
     * Null or empty links are never new; otherwise a link is new while it is absent from the
     * cached opened list.
     */
    private boolean isNewLink(String link) {
        return (TextUtils.isEmpty(link) || getLinks().contains(link)) ? false : true;
    }

    /**
     * Returns false for links that are not new or when anything throws.
     */
    private boolean saveLink(String link) {
        try {
            try {
                if (isNewLink(link)) {
                    // The count drops before the insert runs, so it falls even when the insert
                    // fails.
                    this.newCount--;
                    // Makes sure the table exists in case createTable failed when the adapter was
                    // built.
                    this.dbManager.execSql("CREATE TABLE if not exists goto_guide_data(account, link varchar(255))");
                    boolean saved = this.dbManager.execSqlWithArgs("Insert into goto_guide_data(account, link) values(?, ?)", new Object[]{TbadkCoreApplication.getCurrentAccount(), link});
                    this.links.add(link);
                    return saved;
                }
                return false;
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        } catch (Throwable th) {
            return false;
        }
    }

    public int getNewCount() {
        return this.newCount;
    }

    /**
     * endTransaction sits in finally so the transaction is closed even when the create statement
     * throws.
     */
    private void createTable() {
        try {
            try {
                this.dbManager.getOpenedDatabase().beginTransaction();
                this.dbManager.execSql("CREATE TABLE if not exists goto_guide_data(account, link varchar(255))");
                this.dbManager.getOpenedDatabase().setTransactionSuccessful();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } finally {
            this.dbManager.getOpenedDatabase().endTransaction();
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.mData != null ? this.mData.size() : 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // An index at or past the end yields null instead of throwing.
        if (this.mData == null || position >= this.mData.size()) {
            return null;
        }
        return this.mData.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        final GuideViewHolder guideViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.mBaseActivity.getActivity()).inflate(R.layout.gotolive_guide_item, viewGroup, false);
            guideViewHolder = new GuideViewHolder();
            guideViewHolder.nameView = (DotMoreTextView) view.findViewById(R.id.gotoLive_guide_item_name);
            view.setTag(guideViewHolder);
        } else {
            guideViewHolder = (GuideViewHolder) view.getTag();
        }
        // Runs on every bind so recycled rows pick up the current skin.
        applySkin(view);
        final ItemInfo itemInfo = this.mData.get(position);
        guideViewHolder.nameView.setText(itemInfo.item_name);
        guideViewHolder.nameView.setDotEnabled(itemInfo.checked);
        if (itemInfo.checked) {
            guideViewHolder.nameView.showDot();
        }
        guideViewHolder.nameView.show();
        // A fresh listener per bind, so a recycled row opens and saves the item now shown in it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (itemInfo != null && guideViewHolder != null) {
                    UrlDispatcher.getInstance().openLink(GuideAdapter.this.mBaseActivity.getPageContext(), new String[]{itemInfo.link});
                    guideViewHolder.nameView.hideDot();
                    // Clearing checked keeps the dot hidden when this row is bound again.
                    itemInfo.checked = false;
                    GuideAdapter.this.saveLink(itemInfo.link);
                }
            }
        });
        return view;
    }

    private void applySkin(View view) {
        // Night mode is on only when the skin type equals 1.
        this.mBaseActivity.getLayoutMode().setNightMode(TbadkCoreApplication.getInst().getSkinType() == 1);
        this.mBaseActivity.getLayoutMode().onModeChanged(view);
    }

    class GuideViewHolder {
        DotMoreTextView nameView;
    }
}
