/*
 * Shows the saved server name with buttons to change the server, start the game or leave. Choosing
 * a server opens a lazily created ServerListAlert and passes it updateCall. That alert runs
 * updateCall when it is dismissed, which re-reads the "server_name" preference into the label.
 * Start runs the callback given to open and then dismisses; close asks for confirmation and then
 * goes back.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.master.ball.access.PrefAccess;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;

/**
 * 选择服务器弹框
 */
public class SelectServAlert extends Alert implements View.OnClickListener{

    private CallBack call;
    private View window = controller.inflate(R.layout.select_server);
    private TextView defaultServ;
    private ServerListAlert serverListAlert;
    private CallBack updateCall;

    public SelectServAlert() {
        ViewUtil.setBackground(window, R.id.alert_title, R.drawable.title_select_serv);
        defaultServ = (TextView) window.findViewById(R.id.defaultServ);
        window.findViewById(R.id.btnSelectServ).setOnClickListener(this);
        window.findViewById(R.id.clickContent).setOnClickListener(this);
        window.findViewById(R.id.btnStartGame).setOnClickListener(this);
        window.findViewById(R.id.clostAlert).setOnClickListener(this);
        // Passed to ServerListAlert, whose doOnDismiss invokes it, so the label refreshes after
        // any kind of dismissal.
        updateCall = new CallBack() {
            @Override
            public void onCall() {
                updateUI();
            }
        };
    }

    /**
     * call must be set before the start button is pressed, since onClick calls it without a null
     * check.
     */
    public void open(CallBack call){
        show(window);
        this.call = call;
        updateUI();
    }

    private void updateUI(){
        // This preference key is the same one that ServerListAlert reads to mark the last server.
        String name = PrefAccess.readStringData("server_name");
        ViewUtil.setText(defaultServ, name);
    }

    @Override
    protected boolean isKey() {
        return true;
    }

    @Override
    protected int closeBt() {
        // Returns 0, while the constructor wires clostAlert to onClick itself, so closing always
        // goes through the exit confirmation.
        return 0;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btnSelectServ || id == R.id.clickContent){
            // Created on first use and reused afterwards, with the same updateCall each time.
            if(serverListAlert == null){
                serverListAlert = new ServerListAlert();
            }
            serverListAlert.open(updateCall);
        }else if(id == R.id.btnStartGame){
            call.onCall();
            dismiss();
        }else if(id == R.id.clostAlert){
            controller.confirm(controller.getResources().getString(R.string.exit_warning), new CallBack() {

                @Override
                public void onCall() {
                    controller.goBack();
                }
            }, null);
        }
    }
}
