/*
 * Builds each row of the VIP shop gift list. getView inflates a row, init finds its child views
 * and stores them in a ViewHolder set as the row's tag, and setViewDisplay fills that holder from
 * the list item and from the gift details cached under the item's id. Every row's buy button
 * shares the listener given to the constructor and carries the gift id as its tag, so the listener
 * can tell which gift was pressed. Whether the button is enabled depends on the team's VIP level
 * and on how many of that gift the account has already bought.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ImageUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.VipGift;
import com.master.ballui.model.VipShopGiftItem;
import com.master.ballui.thread.ImageViewCallBack;

import java.util.HashMap;

public class VipShopGiftAdapter extends SuperAdapter {

    private ViewHolder holder;
    private View.OnClickListener listener;

    public VipShopGiftAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A new row is inflated on every call and the passed-in view is not reused, so init always
     * runs before setViewDisplay and the tag is set by the time it is read.
     */
    public View getView(int position, View arg1, ViewGroup arg2) {
        View v = Config.getController().inflate(getLayoutId());
        init(v);
        setViewDisplay(v, getItem(position), position);
        return v;
    }

    @Override
    public void init(View v) {
        holder = new ViewHolder();
        holder.img = (ImageView) v.findViewById(R.id.gift_img);
        holder.title = (TextView) v.findViewById(R.id.title);
        holder.levelNeed = (TextView) v.findViewById(R.id.level_need);
        holder.desc = (TextView) v.findViewById(R.id.description);
        holder.priceBefor = (TextView) v.findViewById(R.id.price_befor);
        holder.priceNow = (TextView) v.findViewById(R.id.prive_after);
        holder.buyBtn = (Button) v.findViewById(R.id.buy);
        holder.buyBtn.setOnClickListener(listener);
        holder.buyLimite = (TextView) v.findViewById(R.id.limiteCount);
        v.setTag(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_level_gift_item_layout;
    }

    @Override
    public void setViewDisplay(View v, Object obj, int pos) {
        // The row's own holder is taken from its tag rather than from the shared holder field.
        holder = (ViewHolder) v.getTag();
        VipShopGiftItem item = (VipShopGiftItem) obj;
        VipGift info = CacheMgr.vipGiftCache.getVipGift(item.getId());


        //礼包限购数
        HashMap<Integer, Short> shopGift = Account.vipInfo.getShopGift();
        // A missing entry in the bought-count map means none bought yet, so the count shows as 0;
        // with a limit of 3 the label then reads 0/3.
        Short buyTimes = shopGift.get(item.getId());
        if (buyTimes == null) {
            buyTimes = 0;
        }
        holder.buyLimite.setText("每日可购买：" + buyTimes + "/" + item.getLimite());

        //礼包图标
        new ImageViewCallBack(info.getImg(), "gift_package", holder.img);

        holder.title.setText(info.getName());

        holder.levelNeed.setText("需要vip等级：" + item.getLevelNeed());

        holder.desc.setText(info.getDesc());

        holder.priceBefor.setText("原价：" + info.getPriceBefor().getType3() + info.getPriceBefor().fromTypeCnName());

        holder.priceNow.setText("现价：" + info.getPriceAfter().getType3() + info.getPriceAfter().fromTypeCnName());


        // A row that needs a higher VIP level than the team has is greyed and disabled whatever
        // the purchases. Otherwise the button stays enabled unless the bought count for this gift
        // has reached the item's limit; for example, 3 bought with a limit of 3 disables it.
        if (item.getLevelNeed() > Account.team.getVipLevel()) {
            ImageUtil.setBgGray(holder.buyBtn);
            holder.buyBtn.setEnabled(false);
            holder.buyBtn.getBackground().setAlpha(100);
            holder.buyBtn.setTextColor(0xff898989);
        } else {

            if (Account.vipInfo.getShopGift().containsKey(info.getId())) {   //已经购买了该礼包
                if ((Short) Account.vipInfo.getShopGift().get(info.getId()) >= item.getLimite()) { //达到限购数
                    holder.buyBtn.setEnabled(false);
                    holder.buyBtn.getBackground().setAlpha(100);
                    holder.buyBtn.setTextColor(0xff898989);
                } else {
                    holder.buyBtn.setEnabled(true);
                    holder.buyBtn.getBackground().setAlpha(255);
                    holder.buyBtn.setTextColor(0xffbb1f00);
                }
            } else {
                holder.buyBtn.setEnabled(true);
                holder.buyBtn.getBackground().setAlpha(255);
                holder.buyBtn.setTextColor(0xffbb1f00);
            }
        }
        holder.buyBtn.setOnClickListener(listener);
        holder.buyBtn.setTag(info.getId());
    }


    private class ViewHolder {
        public ImageView img;//礼包图标
        public TextView title;//标题
        public TextView desc;//描述
        public TextView priceBefor;//以前的价格
        public TextView priceNow;//现在的价格
        public Button buyBtn;//购买按钮
        public TextView buyLimite;//购买限制
        public TextView levelNeed;//vip等级限制

    }

}
