package com.baidu.tieba.photolive.item;

/**
 * Mutable holder for a named item with a checked flag, a type and a link.
 */
public class ItemInfo {
    public String item_name = "";
    public boolean checked = false;
    public int itemType = 0;
    public String link = "";
}
