/*
 * Builds a tab that lists the account's accumulated-login rewards and lets the player claim one.
 * The constructor filters Account.accLoginList into the adapter and scrolls to the first kept
 * entry whose type is 1. Each row's click listener passes the row tag as an item id to a single
 * reused GetAccumlateLoginInvoker. When the request succeeds, onOK sets the matching row's type to
 * 2, refreshes the list, shows the received items and fires the optional callback so the caller
 * can update its counts.
 */
package com.master.ballui.ui.window.tabwindow;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;
import com.master.ballui.model.AccumlateLogin;
import com.master.ballui.model.ItemData;
import com.master.ballui.ui.adapter.AccumlateLoginAdapter;
import com.master.ballui.ui.alert.ItemDataAlert;

import java.util.ArrayList;
import java.util.List;

public class AccumlateLoginWindow extends TabWindow {

    private AccumlateLoginAdapter adapter;
    private GetAccumlateLoginInvoker invoker;
    private ListView mListView;
    private View.OnClickListener listener;
    private TextView tvDesc;
    /**
     * Optional; when it is null, onOK skips the call.
     */
    private CallBack refreshCountCb;

    public AccumlateLoginWindow(CallBack cb) {
        refreshCountCb = cb;

        window = controller.inflate(R.layout.activate_normal_layout);
        ((ImageView) window.findViewById(R.id.title)).setBackgroundDrawable(controller
                        .getDrawableById(R.drawable.title_login_gift));
        tvDesc = (TextView) window.findViewById(R.id.tvDesc);
        listener = new CustomListener();

        mListView = (ListView) window.findViewById(R.id.mListView);
        adapter = new AccumlateLoginAdapter(listener);

        // Only entries with flag 0 are shown. For example, flags [1,0,0] where the kept entries
        // have types [2,1] give a two-row list and index 1, the second visible row.
        List<AccumlateLogin> temp = Account.accLoginList;
        List<AccumlateLogin> data = new ArrayList<AccumlateLogin>();
        int index = -1;
        for (int i = 0; i < temp.size(); i++) {
            AccumlateLogin al = temp.get(i);
            if (al.getFlag() == 0) {
                data.add(al);
                if (al.getType() == 1 && index == -1) {
                    // position within the filtered list shown by the adapter
                    index = data.size() - 1;
                }
            }
        }
        adapter.setContent(data);
        mListView.setAdapter(adapter);
        // When no kept entry has type 1, the list starts at the top.
        mListView.setSelection(index == -1 ? 0 : index);

        tvDesc.setText(Html
                .fromHtml("<html><body><font color=\"yellow\">累积登录<font color=\"white\">15</font>天,"
                        + "<font color=\"white\">酷炫5星装备</font>礼包免费领!!!"
                        + "<br />累积登录<font color=\"white\">30</font>天,更有<font color=\"white\">霸气五星球员</font>礼包等你来拿!!!</font></body></html>"));
    }

    class CustomListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each row's tag must be a Short holding the entry id, or the cast fails.
            short itemId = (Short) v.getTag();
            // One invoker is created lazily and reused, so each click only swaps its item id
            // before starting it again.
            if (invoker == null) {
                invoker = new GetAccumlateLoginInvoker();
            }
            invoker.setItemId(itemId);
            invoker.start();
        }

    }

    class GetAccumlateLoginInvoker extends BaseInvoker {
        private short itemId;
        private List<ItemData> itemList;

        public GetAccumlateLoginInvoker() {
        }

        public void setItemId(short itemId) {
            this.itemId = itemId;
        }

        @Override
        protected void fire() throws GameException {
            // A fresh list per request keeps rewards from earlier claims out of the alert shown by
            // onOK.
            itemList = new ArrayList<ItemData>();
            GameBiz.getInstance().getAccumlateLoginRew(this, itemId, itemList);
        }

        @Override
        protected void onOK() {
            // Searches the adapter's filtered content and stops at the first id match. If nothing
            // matches, only the refresh, alert and callback run.
            List<AccumlateLogin> temp = adapter.getContent();
            for (AccumlateLogin al : temp) {
                if (al.getId() == itemId) {
                    al.setType((byte) 2);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            new ItemDataAlert().show(itemList, "累积登录奖励", null);
            if(refreshCountCb != null){
                refreshCountCb.onCall();
            }
        }

        @Override
        protected String failMsg() {
            return "加载数据失败";
        }

        @Override
        protected String loadingMsg() {
            return "拼命加载中";
        }

    }
}
