/*
 * Shows the reward list for the May Day activity and lets the player claim it once. The list comes
 * from Account.accumlateLogin rather than a network fetch, so getServerData only copies it into
 * the ResultPage and updateUI swaps it into the one adapter. Pressing the claim button starts
 * Get51ActivityInvoker, and its callback reruns updata, which greys the button out once the
 * claimed flag is set.
 */
package com.master.ballui.ui.alert;

import android.view.View;

import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.thread.CallBack;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ballui.R;
import com.master.ballui.invoker.Get51ActivityInvoker;
import com.master.ballui.model.Account;
import com.master.ballui.ui.adapter.MayDay51Adapter;

import java.util.List;

/**
 * 五一活动奖励列表
 */
public class MaydayAlert extends BaseListAlert {
	private static final int LAYOUT_RES = R.layout.mayday_alert;
	private View content;
	private MayDay51Adapter adapter;

	@Override
	protected void init() {
		content = controller.inflate(LAYOUT_RES);
		// The adapter is kept across init calls so getAdapter hands back the same instance that
		// updateUI fills.
		if (adapter == null) {
			adapter = new MayDay51Adapter();
		}
		configureShort(true);
		
		content.findViewById(R.id.recvBtn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new Get51ActivityInvoker((byte) 1, new CallBack() {
							@Override
							public void onCall() {
								updata();
							}
						}).start();
						
					}
				});
		
		// Runs at init as well, so a reward that is already claimed shows greyed out before any
		// click.
		updata();
	}
	// 已领取时置灰领取按钮并取消点击
	private void updata(){
		// Only the lowest bit of the pack status is tested; for example, status 3 gives 3&1=1, so
		// the button is disabled.
		if((Account.accumlateLogin.getM_packstatus()&1) > 0){
			content.findViewById(R.id.recvBtn).setBackgroundResource(
							R.drawable.recv_lew);
			content.findViewById(R.id.recvBtn).setOnClickListener(
					null);
		}
	}
	
	public void show() {
		firstPage();
	}

	@Override
	protected ObjectAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected View getAlertView() {
		return content;
	}

	@Override
	protected int getListResId() {
		return R.id.listView;
	}

	@Override
	protected int closeBt() {
		return R.id.clostAlert;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException {
		resultPage.setTotal(Account.accumlateLogin.get51RewList().size());
		resultPage.setResult(Account.accumlateLogin.get51RewList());
	}

	@Override
	public void handleItem(Object item) {
		
	}

	/**
	 * @Description: 直接用结果替换列表内容并刷新
	 */
	@Override
	protected void updateUI() {
		List lst = resultPage.getResult();
		if (getTitleResId() != 0) {
			setTitle(resultPage.getTotal());
		}

		if (lst != null) {
			if (lst.size() != 0)
				adapter.setContent(lst);
		}

		// The index always advances by at least a full page: 3 items with a page size of 10 move
		// it by 10.
		resultPage.addIndex(Math.max(lst.size(), resultPage.getPageSize()));
		resultPage.clear();

		adapter.notifyDataSetChanged();

	}

}
