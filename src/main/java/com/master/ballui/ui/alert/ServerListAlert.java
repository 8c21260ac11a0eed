/*
 * Shows the account's server list in a grid, newest last entry first, with a separate box for the
 * server saved as last used. open clears the adapter, fills it with a reversed copy of
 * Account.serverList and matches the saved "server_name" against each server's description.
 * Picking a grid item saves that server through GlobalUtil and dismisses; doOnDismiss then runs
 * the callback from open, whichever way the dialog closed.
 */
package com.master.ballui.ui.alert;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.master.ball.access.PrefAccess;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.Server;
import com.master.ballui.ui.adapter.ServerAdapter;
import com.master.ballui.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 服务器列表弹框
 */
public class ServerListAlert extends Alert implements View.OnClickListener,AdapterView.OnItemClickListener{

  private static final int LAYOUT = R.layout.server_list_alert;
  /**
   * Inflated once per instance, so one ServerListAlert keeps its views across openings.
   */
  private View content = controller.inflate(LAYOUT);
private ViewGroup nearContent;
private GridView gridView;
private ServerAdapter adapter = new ServerAdapter();

private CallBack call;
private LayoutAnimationController createAnim;

public ServerListAlert(){
    ViewUtil.setBackground(content, R.id.alert_title, R.drawable.title_server_list);
    content.findViewById(R.id.clostAlert).setOnClickListener(this);
    gridView = (GridView) content.findViewById(R.id.tableContent);
    // A transparent selector, so touching a cell shows no highlight.
    gridView.setSelector(new ColorDrawable(0));
    gridView.setOnItemClickListener(this);

    nearContent =(ViewGroup) content.findViewById(R.id.nearLoginContent);
    nearContent.setOnClickListener(this);
    this.anim();
}

    public void open(CallBack call){
        this.call = call;
        show(content);
        // 清空上次加载数据
        adapter.clear();
        // With no server list the grid stays empty and the last-used box keeps whatever it showed
        // before.
        if(Account.serverList == null){

            return;
        }
        // 逆向显示服务列表
        ArrayList<Server> reversed = new ArrayList<Server>(Account.serverList);
        Collections.reverse(reversed);
        adapter.addItem(reversed);
        setDataSource(adapter);
        // 根据保存的服务器名设置上次登录
        ViewUtil.setText(content, R.id.name, "无");
        String name = PrefAccess.readStringData("server_name");
        // Every server is checked, so if several share the saved name, the last one sets the text.
        // A tip containing "新" picks the new-server background; any other tip picks the hot-server
        // background.
        for (Server ser:Account.serverList){
            if(ser.getDesc().equals(name)){
                ViewUtil.setText(nearContent, R.id.name, ser.getDesc());
                ViewUtil.setText(nearContent, R.id.sid, ser.getId()+"区");
                if(ser.getTip().contains("新")){
                    ViewUtil.setBackground(nearContent, R.id.desc, R.drawable.server_new_bg);
                }else{
                    ViewUtil.setBackground(nearContent, R.id.desc, R.drawable.server_hot_bg);
                }
            }
        }
    }

    @Override
    protected boolean isAnim() {
        return false;
    }

    @Override
    protected int closeBt() {
        return 0;
    }

    @Override
    protected void doOnDismiss() {
        // call comes from open, so open must run before any dismissal. Every close path (item,
        // close button or last-used box) leads here.
        call.onCall();
    }

    /**
     * 设置数据源
     * @param adapter
     */
    private void setDataSource(BaseAdapter adapter){
        // The layout animation is set after the adapter, so the cells fade in as the grid lays
        // them out.
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setLayoutAnimation(createAnim);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is ignored and the dialog stays open. Otherwise the server is saved, and
        // dismissing triggers the refresh callback.
        if(adapter.getItem(position) != null){
            Server s = (Server) adapter.getItem(position);
            setCurServer(s);
            dismiss();
        }
    }

    /**
     * 设置 选择
     * @param s
     */
    private void setCurServer(Server s){
        if(s != null){
            GlobalUtil.setCurServer(s);
        }
    }

    private void anim(){
        AnimationSet set = new AnimationSet(false);
        // A 150 ms fade from fully transparent to opaque.
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(150);
        set.addAnimation(animation);
        createAnim = new LayoutAnimationController(set);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The last-used box only closes the dialog, leaving the current server unchanged.
        if(id == R.id.nearLoginContent){
            dismiss();
        }else if(id == R.id.clostAlert){
            dismiss();
        }
    }
}
