/*
 * Wraps an ItemInfo with a TYPE tag so players, equipment and gifts can sit in one backpack list,
 * with id and serial read from the wrapped info.
 */
package com.master.ballui.model;

public class BackpackItem {

    private TYPE type;

    private ItemInfo item;

    /**
     * Delegates to the wrapped info, so this method, getSerial and setSerial throw
     * NullPointerException until setItemInfo has been called.
     */
    public int getId() {
        return item.getId();
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public ItemInfo getItemInfo() {
        return item;
    }

    public int getSerial() {
        return item.getSerial();
    }

    public void setSerial(int serial) {
        this.item.setSerial(serial);
    }

    public void setItemInfo(ItemInfo item) {
        this.item = item;
    }

    public static enum TYPE {
        PLAYER, EQUIPMENT, GIFT, NULL, 
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With no info only the type is hashed, which stays consistent with equals, since such
        // items equal only themselves.
        if (item != null) {
            result = prime * result + getId();
            result = prime * result + getSerial();
        }
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    /**
     * Equal when id, serial and type are, as hashCode mixes them.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BackpackItem))
            return false;
        BackpackItem other = (BackpackItem) obj;
        if (item == null || other.item == null) // an empty equipment slot has no info
            return this == obj;
        return getId() == other.getId() && getSerial() == other.getSerial() && type == other.type;
    }

}
