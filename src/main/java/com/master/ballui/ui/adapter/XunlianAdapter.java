/*
 * Adapter for a selectable list of backpack items, each of which is either an equipment piece or a
 * player, showing its icon, star background, stars, level and name. Selection is kept as a set of
 * positions. Callers toggle positions with clickPos and can query or clear them, and
 * setViewDisplay marks a row as selected when its index is in the set. init stores a ViewHolder as
 * each row's tag, and setViewDisplay reads it back before filling it.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.ui.adapter.SuperAdapter;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.BackpackItem;
import com.master.ballui.model.Equipment;
import com.master.ballui.model.Player;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.utils.DataUtil;

import java.util.HashSet;
import java.util.Set;

public class XunlianAdapter extends SuperAdapter {

    private ViewHolder holder;

    /**
     * Holds list positions, not item ids, so a selection refers to whatever item sits at that
     * index.
     */
    private Set<Integer> checkSet = new HashSet<Integer>();

    /**
     * Toggles membership, so clicking position 2 twice leaves it unselected.
     */
    public void clickPos(Integer pos) {
        if (checkSet.contains(pos)){
            checkSet.remove(pos);
        } else {
            checkSet.add(pos);
        }
    }

    public int getCheckCount(){
        return checkSet.size();
    }

    public boolean isChecked(Integer pos) {
        return checkSet.contains(pos);
    }

    public void clearChecked() {
        checkSet.clear();
    }

    /**
     * Returns the live set, so changes made through it alter the adapter's selection.
     */
    public Set<Integer> getCheckSet() {
        return checkSet;
    }

    @Override
    public void init(View v) {
        holder = new ViewHolder();
        holder.ivStarBgColor = (ImageView) v.findViewById(R.id.ivStarBgColor);
        holder.ivItemPic = (ImageView) v.findViewById(R.id.ivItemPic);
        holder.ivItemPos = (ImageView) v.findViewById(R.id.ivItemPos);
        holder.ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
        holder.tvName = (TextView) v.findViewById(R.id.name);
        holder.tvLevel = (TextView) v.findViewById(R.id.level);
        holder.starLayout = (LinearLayout) v.findViewById(R.id.starLayout);
        holder.itemLayout = (ImageButton) v.findViewById(R.id.itemLayout);
        v.setTag(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xunlian_adapter_item;
    }

    @Override
    public void setViewDisplay(View v, Object object, int index) {
        holder = (ViewHolder) v.getTag();
        BackpackItem pack = (BackpackItem) object;
        boolean starupFlag = true;

        // Both branches set the marker and the background, so a reused row never keeps the other
        // state.
        if(checkSet.contains(index)){
            ViewUtil.setVisible(holder.ivSelected);
            ViewUtil.setImage(holder.itemLayout, R.drawable.list_item_small_bg_foc);
        } else {
            ViewUtil.setHide(holder.ivSelected);
            ViewUtil.setImage(holder.itemLayout, R.drawable.list_item_small_bg_nor);
        }

        DataUtil.setImageBmp(holder.ivStarBgColor, DataUtil.getStarListItemBg(pack.getItemInfo().getStar()));

        DataUtil.setSmallStarUI(pack.getItemInfo(), holder.starLayout);


        //等级
        short level = CacheMgr.peLevelExpCache.getLevel(pack.getItemInfo().getExp(), pack.getItemInfo().getStar());
        // The level is not stored on the item; it is derived from the item's experience and star
        // through the level cache.
        ViewUtil.setText(holder.tvLevel, "Lv " + level);

        Equipment equ = null;
        Player p = null;

        if(pack.getType() == BackpackItem.TYPE.EQUIPMENT){
            // The icon's old background is cleared before the equipment icon is set, and the
            // position icon is hidden because only the player branch shows it.
            equ = (Equipment) pack.getItemInfo();
            //设置装备图标
            holder.ivItemPic.setBackgroundDrawable(null);
            DataUtil.setImageBmp(holder.ivItemPic, equ.getIcon());
            ViewUtil.setHide(holder.ivItemPos);
            // The name gets the star-up treatment only when the equipment's current star differs
            // from the star of its base entry in the equipment cache.
            short baseStar = CacheMgr.equipmentCache.getEquipment(equ.getId()).getStar();
            DataUtil.setStarupName(holder.tvName, equ.getName(), equ.getStar(), baseStar != equ.getStar());
        }else if(pack.getType() == BackpackItem.TYPE.PLAYER){
            p = (Player) pack.getItemInfo();
            //球员图标
            holder.ivItemPic.setImageDrawable(null);
            new ImageViewCallBack(p.getHead(), "player_icon_00001", holder.ivItemPic);

            ViewUtil.setVisible(holder.ivItemPos);
            ViewUtil.setImage(holder.ivItemPos, p.getPosDrawResId());

            // For a player, a star-up skill of 0 turns the star-up marker off; any other value
            // leaves it on.
            if(p.getStarupSkill() == 0){
                starupFlag = false;
            }
            DataUtil.setStarupName(holder.tvName, p.getName(), p.getStar(), starupFlag);
        }
    }

    class ViewHolder {
        ImageView ivStarBgColor;//装备或者球员的星级背景颜色
        ImageView ivItemPic;//装备或者球员的图标
        ImageView ivItemPos;//球员的位置图标
        ImageView ivSelected;//是否被选中的标志
        LinearLayout starLayout;
        ImageButton itemLayout;
        TextView tvName;//装备或者球员的名字
        TextView tvLevel;//装备或者球员的等级
    }

};
