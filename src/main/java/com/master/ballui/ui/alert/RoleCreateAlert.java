/*
 * Lets a new user pick a starting player from a gallery and choose a nickname, then creates the
 * role on the server. forever builds the views and a dialog. open shows the dialog, stores the
 * caller's callback and requests a server-generated random name by clicking the dice button.
 * createRole validates the typed name and maps the gallery position to a player id. On success the
 * nickname is stored on Account.user, the callback runs and the dialog closes.
 */
package com.master.ballui.ui.alert;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseInvoker;
import com.master.ball.ui.BaseUI;
import com.master.ball.ui.GalleryFlow;
import com.master.ball.utils.BytesUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.biz.GameBiz;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.model.Account;
import com.master.ballui.ui.adapter.ImageAdapter;

import java.util.List;
import java.util.Random;

public class RoleCreateAlert extends BaseUI implements View.OnClickListener {
	/**
	 * Read once when the class loads, so the dictionary cache must already be filled. The array of
	 * ids 1 to 10 is the default passed to the lookup.
	 */
	private static final int[] PLAYER_ID_ARY = CacheMgr.dictCache.getDictInt(
			1001, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9,
					10 });

	private View window;
	private EditText etUsernickname;
	private ImageButton btnRmdSelectName;
	private GalleryFlow galleryFlow;
	private Button btnCreateRole;
	private ImageView diceAnim;
	private int count = 0;// 随机数次数
	private int point = 0;// 随机数临时值
	private List<String> roleList;// 随机名称列表
	private Random random;
	private Handler handler;
	private RandomRunnable randomRunnable;
	private com.master.ball.thread.CallBack call;
	private Dialog dialog;
	private Window win;
	private WindowManager.LayoutParams params;

	@Override
	protected void forever() {
		window = controller.inflate(R.layout.layout_create_role);
		etUsernickname = (EditText) window.findViewById(R.id.etUsernickname);
		btnRmdSelectName = (ImageButton) window
				.findViewById(R.id.btnRmdSelectName);
		btnCreateRole = (Button) window.findViewById(R.id.btnCreateRole);// ok
		btnRmdSelectName.setOnClickListener(this);
		btnCreateRole.setOnClickListener(this);
		// 名字随机动画
		diceAnim = (ImageView) window.findViewById(R.id.diceAnim);

		// The inflated layout becomes the dialog's content in show. On dismiss, the view's drawing
		// cache is dropped and the reference cleared.
		dialog = new Dialog(controller.getUIContext(), R.style.dialog);
		 dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		
		 @Override
		 public void onDismiss(DialogInterface dialog) {
		 window.destroyDrawingCache();
		 window = null;
		 }
		 });
		ImageAdapter adapter = new ImageAdapter(controller.getUIContext(),
				PLAYER_ID_ARY);
		galleryFlow = (GalleryFlow) window.findViewById(R.id.gallery_flow);
		galleryFlow.setAdapter(adapter);
		random = new Random();
		handler = new Handler();
		randomRunnable = new RandomRunnable();
	}

	private void show() {
		// Does nothing if the dialog is already showing. Otherwise the window is sized to the full
		// screen, given a transparent background and the inflated view.
		if (!dialog.isShowing()) {
			dialog.show();
			win = dialog.getWindow();
			params = win.getAttributes();
			win.setGravity(Gravity.CENTER);
			params.gravity = Gravity.CENTER;
			params.width = Config.screenWidth;
			params.height = Config.screenHeight;
			win.setBackgroundDrawableResource(R.color.transparent);
			win.setAttributes(params);
			win.setContentView(window);
		}
	}

	public void open(com.master.ball.thread.CallBack call) {
		this.show();

		this.call = call;
		// createRole later reduces the gallery position modulo the id count, so any selected
		// position maps to a valid player.
		select(1073741830); // 初始选择中间附近位置

		// This simulated click starts a random-name request at once, so the field gets a name as
		// the dialog opens.
		btnRmdSelectName.performClick();
	}

	private void select(int index) {
		galleryFlow.setSelection(index);
	}

	@Override
	public void onClick(View v) {
		if (v == btnRmdSelectName) {
			new RandomNameInvoker().start();
		} else if (v == btnCreateRole) {
			createRole();
		}
	}

	private String getRoleName() {
		// Picks a random entry. If the name is empty after trimming and getNCharStr, it is
		// rejected and another pick is made.
		int id = random.nextInt(roleList.size());
		String name = roleList.get(id).trim();
		name = StringUtil.getNCharStr(name);
		if (StringUtil.isNull(name)) {
			name = getRoleName();
		}
		return name;
	}

	class RandomNameInvoker extends BaseInvoker {

		@Override
		protected String failMsg() {
			// Restores the dice button on failure as onOK does on success; without this, the
			// animation would stay visible after an error.
			ViewUtil.setVisible(btnRmdSelectName);
			ViewUtil.setGone(diceAnim);
			return controller.getUIContext().getString(R.string.load_data_failed);
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().randomName(Account.user.getId(), this);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}

		/**
		 * The new name is read from Account.user rather than from a result field, and the cursor
		 * is placed after the full nickname.
		 */
		@Override
		protected void onOK() {
			ViewUtil.setVisible(btnRmdSelectName);
			ViewUtil.setGone(diceAnim);
			etUsernickname.setText(StringUtil.getNCharStr(Account.user
					.getNickname()));
			etUsernickname.setSelection(Account.user.getNickname().length());
		}

		/**
		 * Shows the dice animation and a placeholder in the name field while the request runs.
		 */
		@Override
		protected void beforeFire() {
			ViewUtil.setVisible(diceAnim);
			etUsernickname.setText("随机名称中...");
		}
		
		/**
		 * Overridden with an empty body, so the base class's afterFire behaviour is skipped.
		 */
		@Override
		protected void afterFire() {
		}
		

	}

	/**
	 * Puts the given name into the field, moves the cursor to its end, and swaps the dice
	 * animation back for the button.
	 */
	class RandomRunnable implements Runnable {
		private String nickName;

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		@Override
		public void run() {
			ViewUtil.setVisible(btnRmdSelectName);
			ViewUtil.setGone(diceAnim);
			etUsernickname.setText(nickName);
			etUsernickname.setSelection(nickName.length());
		}

	}

	private class RoleCreateInvoke extends BaseInvoker {
		private String nickName;
		private int selectPlayerId;

		public RoleCreateInvoke(String nickName, int selectPlayerId) {
			this.nickName = nickName;
			this.selectPlayerId = selectPlayerId;
		}

		@Override
		protected void fire() throws GameException {
			GameBiz.getInstance().roleCreate(Account.user.getId(), nickName, selectPlayerId, this);
		}

		@Override
		protected void onOK() {
			Account.user.setNickname(nickName);
			call.onCall();
			dialog.dismiss();
		}

		@Override
		protected String failMsg() {
			return controller.getUIContext().getString(R.string.role_create_failed);
		}

		@Override
		protected String loadingMsg() {
			return controller.getUIContext().getString(R.string.loading_data);
		}

	}

	private void createRole() {
		String nickName = etUsernickname.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			Config.getController().alert(
					Config.getController().getResources()
							.getString(R.string.role_select_input_nickname_hint), false);
			etUsernickname.requestFocus();
		} else if(nickName.contains("'")){
			controller.showText("昵称中不能带有引号");
		} else {
			// Length is measured by BytesUtil.sizeofName rather than by character count. Values
			// from 4 to 12 inclusive are accepted.
			int len = BytesUtil.sizeofName(nickName);
			if (len >= 4 && len <= 12) {
				// Example with the default ten ids: position 23 gives 23 % 10 = 3, which selects
				// player id 4.
				new RoleCreateInvoke(nickName, PLAYER_ID_ARY[galleryFlow
						.getSelectedItemPosition() % PLAYER_ID_ARY.length])
						.start();
			} else {
				Config.getController().alert(Config.getController().getResources().getString(R.string.role_select_nickname_lenght),
						false);
				etUsernickname.requestFocus();
			}
		}
	}

}
