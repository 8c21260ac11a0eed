/*
 * Builds the shop display list from prop_shop.csv rows keyed by id. getShopItem walks every Shop
 * row, fetches the gift with the same id from CacheMgr.giftCache and wraps it in a BackpackItem.
 * It then overwrites that gift's price, prices, description, icon, star and type with the shop
 * row's values, so the shop file decides how each gift is shown and priced.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ball.exception.GameException;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Gift;
import com.master.ballui.model.Shop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
商店道具配置文件
 */
public class ShopCache extends FileCache {

    private final static String FILE_NAME = "prop_shop.csv";

    @Override
    public Object fromString(String s) {
        return Shop.fromString(s);
    }

    @Override
    public Object getKey(Object o) {
        return ((Shop)o).getId();
    }

    @Override
    public String getName() {
        return FILE_NAME;
    }

    /**
     * 获取商店所有数据
     * @return
     * @throws GameException
     */
    public List<BackpackItem> getShopItem() throws GameException{
        List<BackpackItem> items = new ArrayList<BackpackItem>();
        Collection<Shop> shops = content.values();
        for (Shop shop : shops) {
            BackpackItem item = new BackpackItem();
            // The shop row's id doubles as the gift id; the setters below change the very object
            // getGift returned, so the caller sees the shop's values on the item.
            item.setItemInfo(CacheMgr.giftCache.getGift(shop.getId()));
            ((Gift)item.getItemInfo()).setPrice(shop.getPrice());
            ((Gift)item.getItemInfo()).setPrices(shop.getPrices());
            ((Gift)item.getItemInfo()).setDesc(shop.getDesc());
            ((Gift)item.getItemInfo()).setIcon(shop.getIcon());
            ((Gift)item.getItemInfo()).setStar(shop.getStar());
            // Only the three listed shop types are mapped to a Gift.TYPE; any other type hits
            // default and leaves the gift's type as getGift returned it.
            switch (shop.getType()) {
                case POPULAR: //热销
                    ((Gift)item.getItemInfo()).setType(Gift.TYPE.POPULAR);
                    break;
                case GIFT://礼包
                    ((Gift)item.getItemInfo()).setType(Gift.TYPE.GIFT);
                    break;
                case OTHER://其他
                    ((Gift)item.getItemInfo()).setType(Gift.TYPE.OTHER);
                    break;

                default:
                    break;
            }
            items.add(item);
        }
        return items;
    }
}
