/*
 * Binds LeagueInfo rows: badge image, name, level icon, member count against the capacity
 * configured for the league's level, level requirement and notice. The join button appears only
 * when the current user's league id is 0. Its click listener comes from the constructor, and the
 * button tag holds the league id so the listener knows which league was chosen.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.controller.GameController;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.model.LeagueInfo;
import com.master.ballui.utils.DataUtil;

public class LeagueListItemAdapter extends ObjectAdapter {

    /**
     * Indexed by getGico(), valid from 0 to 7; the names are not in numeric order, so index 4
     * shows badge6 and index 5 shows badge5.
     */
    private String[] strIcon = new String[]{"badge1", "badge2", "badge3",
            "badge4", "badge6", "badge5", "badge7", "badge8"};
    private View.OnClickListener listener;
    private GameController controller;

    public LeagueListItemAdapter(View.OnClickListener listener) {
        super();
        this.listener = listener;
        controller = Config.getController();
    }

    @Override
    public int getLayoutId() {
        return R.layout.league_list_item_layout;
    }

    @Override
    public void setViewDisplay(View v, Object o, int index) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The views are looked up once per inflated row and kept in the ViewHolder stored in
            // the tag.
            convertView = controller.inflate(getLayoutId());
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.league_img);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.league_name);
            holder.ivLevel = (ImageView) convertView
                    .findViewById(R.id.league_level);
            holder.tvCount = (TextView) convertView
                    .findViewById(R.id.league_member_count);
            holder.tvLevelLimite = (TextView) convertView
                    .findViewById(R.id.league_level_limite);
            holder.tvNotice = (TextView) convertView
                    .findViewById(R.id.league_notice);
            holder.inOutBtn = (Button) convertView.findViewById(R.id.in_out_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LeagueInfo info = (LeagueInfo) content.get(position);
        // controller.getDrawable loads the badge by name, while the level icon below goes through
        // a resource id from DataUtil.
        holder.img.setImageDrawable(controller.getDrawable(strIcon[info.getGico()]));
        holder.tvName.setText(info.getName());
        holder.ivLevel.setBackgroundDrawable(controller.getDrawableById(DataUtil
                .getLeagueLevelResId(info.getLevel())));
        // Members over the capacity from leagueCache for this level, cast to int and dropping any
        // fraction; 12 members with a capacity of 30 shows "12/30".
        holder.tvCount.setText(info.getCount()
                + "/"
                + (int) CacheMgr.leagueCache.getLeagueConfig(info.getLevel())
                .getNumber());
        // The requirement text is the req_Level string, the level limit, then the lev string.
        holder.tvLevelLimite.setText(StringUtil
                .getResString(R.string.req_Level) + info.getLvllimit()
                + StringUtil.getResString(R.string.lev));
        holder.tvNotice.setText("公告: " + info.getAffiche());

        // A user already in a league gets no join button on any row.
        if (Account.user.getLeagueId() != 0) {
            ViewUtil.setGone(holder.inOutBtn);
        } else {
            ViewUtil.setVisible(holder.inOutBtn);
            holder.inOutBtn.setOnClickListener(listener);
            // The tag is the league id, not the row position.
            holder.inOutBtn.setTag(info.getId());
        }

        return convertView;
    }

    private class ViewHolder {
        public ImageView img;
        public TextView tvName;
        public ImageView ivLevel;
        public TextView tvCount;
        public TextView tvLevelLimite;
        public TextView tvNotice;
        public Button inOutBtn;
    }
}
