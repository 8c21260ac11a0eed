/*
 * Lists world boss reward descriptions, one TextView row per WorldBossRewardItem in content,
 * coloured by position. A recycled row keeps the TextView itself as its tag, so no holder class is
 * needed. getView does not call getLayoutId or setViewDisplay.
 */
package com.master.ballui.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ballui.R;
import com.master.ballui.model.WorldBossRewardItem;

public class WorldBossRewardAdapter extends ObjectAdapter {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setViewDisplay(View v, Object o, int index) {

    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        TextView tvItem;
        if (convertView == null){
            convertView = Config.getController().inflate(R.layout.world_boss_reward_introduce_item);
            tvItem = (TextView) convertView.findViewById(R.id.item);
            convertView.setTag(tvItem);
        } else {
            tvItem = (TextView) convertView.getTag();
        }
        // Bold is applied on every call, to new and recycled rows alike.
        tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Positions 0 to 3 each get their own colour, 4 to 6 share one colour, and position 7
        // onwards keeps the default.
        int textColor = 0xfffffafa;
        switch (pos){
            case 0:
                textColor = 0xffd11f1f;
                break;
            case 1:
                textColor = 0xff69b624;
                break;
            case 2:
                textColor = 0xffe3d243;
                break;
            case 3:
                textColor = 0xffe4801e;
                break;
            case 4:
            case 5:
            case 6:
                textColor = 0xff367dff;
                break;
        }
        WorldBossRewardItem item = (WorldBossRewardItem) content.get(pos);
        // A null entry leaves the row's text and colour as they were.
        if (item != null) {
            tvItem.setTextColor(textColor);
            tvItem.setText(item.getDesc());
        }
        return convertView;
    }
}
