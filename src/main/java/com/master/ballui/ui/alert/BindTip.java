/*
 * Binds a phone number to the current user in two steps. The "recve" click reads and checks the
 * phone, then BindInvoket requests an SMS code. After the server succeeds, an alert is shown, then
 * AutoRetrieve, whose callback copies Config.verifiCode into the code field. The "send" click
 * parses the code as a short and starts VerifiInvoker. Its success stores the phone captured at
 * the last "recve" click on Account.user, runs the constructor callback, dismisses and confirms.
 */
package com.master.ballui.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.alert.Alert;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.VerifyUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.model.Account;

public class BindTip extends Alert implements View.OnClickListener {
    private View content;
    private static int LAYOUT = R.layout.bind_alert;
    private CallBack call;
    private EditText verifi;
    /**
     * Set only when the request button is clicked, and later read by both invokers.
     */
    private String phone;
    /**
     * Stored as a short, so codes outside -32768 to 32767 cannot be entered.
     */
    private short verifiCode;

    public BindTip(CallBack call) {
        this.call = call;
        content = controller.inflate(LAYOUT);
        ViewUtil.setText(content.findViewById(R.id.alert_title), controller.getResources().getString(R.string.bindAccount));
        content.findViewById(R.id.recve).setOnClickListener(this);
        verifi = (EditText) content.findViewById(R.id.verifi);
        content.findViewById(R.id.send).setOnClickListener(this);
    }

    public void open() {
        show(content);
    }


    @Override
    protected int closeBt() {
        return R.id.clostAlert;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recve) {
            phone = ViewUtil.getText(content, R.id.phone);
            if (VerifyUtil.isMobileNO(phone)) {
                new BindInvoket().start();
            } else {
                controller.alert("手机格式不正确");
            }
        }

        if (v.getId() == R.id.send) {
            // Empty input is checked first so it gets its own message instead of a parse failure.
            if (!StringUtil.isNull(ViewUtil.getText(content, R.id.verifi))) {
                try {
                    // A code such as 40000 is out of short range, so parseShort throws and the
                    // format alert is shown without any request.
                    verifiCode = Short.parseShort(ViewUtil.getText(content, R.id.verifi));
                } catch (NumberFormatException e) {
                    controller.alert("验证码格式不正确");
                    return;
                }
                new VerifiInvoker().start();
            } else {
                controller.alert("验证码不能为空");
            }
        }
    }

    class BindInvoket extends BaseInvoker {

        @Override
        protected String failMsg() {
            return BindTip.this.controller.getResources().getString(R.string.load_data_failed);
        }

        @Override
        protected void fire() throws GameException {
            // Sends the user id together with the phone captured at click time.
            GameBiz.getInstance().recvBindVerifi(Account.user.getId(), phone, this);

        }

        @Override
        protected String loadingMsg() {
            return BindTip.this.controller.getResources().getString(R.string.loading_data);
        }

        @Override
        protected void onOK() {

            // The retrieval step starts only after the player confirms this alert.
            BindTip.this.controller.alert("您的验证码已经通过短信发送", true, new CallBack() {
                @Override
                public void onCall() {
                    new AutoRetrieve(new CallBack() {

                        @Override
                        public void onCall() {
                            // Runs when AutoRetrieve calls back, and fills the code field from
                            // Config.verifiCode for the player to submit with "send".
                            ViewUtil.setText(verifi, Short.valueOf(Config.verifiCode));
                        }
                    }).show();

                }
            });

        }

    }

    class VerifiInvoker extends BaseInvoker {

        @Override
        protected String failMsg() {
            return "绑定失败，请重试...";
        }

        @Override
        protected void fire() throws GameException {
            GameBiz.getInstance().BindAccout(Account.user.getId(), verifiCode, this);
        }

        @Override
        protected String loadingMsg() {
            return "绑定中，请稍等...";
        }

        @Override
        protected void onOK() {
            Account.user.setPhone(phone);
            // The constructor callback is called without a null check, so callers must pass one.
            call.onCall();
            BindTip.this.dismiss();
            BindTip.this.controller.alert("绑定成功");
        }

    }

}
