/*
 * Shows the world boss ranking, one row per WorldBossRankItem in content, with the rank number,
 * nickname and export value. getView does all the work itself: it inflates its own layout and
 * reuses recycled rows through a ViewHolder tag, so it does not call the getLayoutId or
 * setViewDisplay overrides.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ballui.R;
import com.master.ballui.model.WorldBossRankItem;

public class WorldBossRankAdapter extends ObjectAdapter {

    private GameController controller = Config.getController();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setViewDisplay(View v, Object o, int index) {   //这个方法是空实现

    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = controller.inflate(R.layout.worldboss_rank_item);
            holder = new ViewHolder();
            holder.tvRank = (TextView) convertView.findViewById(R.id.rank);
            holder.tvName = (TextView) convertView.findViewById(R.id.name);
            holder.tvExportValue = (TextView) convertView.findViewById(R.id.exportValue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each of the first three positions gets its own colour and every later row keeps the
        // default. The colour is set on every call, so a recycled row does not keep a top-three
        // colour.
        int textColor = 0xfffffafa;
        switch (pos){
            case 0:
                textColor = 0xff69b624;
                break;
            case 1:
                textColor = 0xffe3d243;
                break;
            case 2:
                textColor = 0xffe4801e;
                break;
        }
        WorldBossRankItem item = (WorldBossRankItem) content.get(pos);
        holder.tvRank.setTextColor(textColor);
        holder.tvName.setTextColor(textColor);
        holder.tvExportValue.setTextColor(textColor);
        // The rank text is the zero-based position plus one, so position 0 shows 1.
        holder.tvRank.setText((pos + 1) + "");
        holder.tvName.setText(item.getNickName());
        holder.tvExportValue.setText(item.getExportValue() + "");
        return convertView;
    }

    private class ViewHolder{
        private TextView tvRank;
        private TextView tvName;
        private TextView tvExportValue;
    }
}
