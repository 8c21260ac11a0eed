/*
 * Holds one row of a cost table, a number with a star5 cost and a star4 cost as items, parsed by
 * fromString.
 */
package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

public class ClearFreePlayerCD {

    private int number;

    private ItemData star5Cost;

    private ItemData star4Cost;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ItemData getStar5Cost() {
        return star5Cost;
    }

    public void setStar5Cost(ItemData star5Cost) {
        this.star5Cost = star5Cost;
    }

    public ItemData getStar4Cost() {
        return star4Cost;
    }

    public void setStar4Cost(ItemData star4Cost) {
        this.star4Cost = star4Cost;
    }

    /**
     * Reads number, then star5, then star4 from one buffer. Each cost keeps only the first item of
     * its column, so an empty column throws IndexOutOfBoundsException.
     */
    public static ClearFreePlayerCD fromString(String line) {
        ClearFreePlayerCD cd = new ClearFreePlayerCD();
        StringBuilder buf = new StringBuilder(line);
        cd.setNumber(Integer.parseInt(StringUtil.removeCsv(buf)));
        cd.setStar5Cost(GlobalUtil.removeCsv(buf).get(0));
        cd.setStar4Cost(GlobalUtil.removeCsv(buf).get(0));
        return cd;
    }
}
