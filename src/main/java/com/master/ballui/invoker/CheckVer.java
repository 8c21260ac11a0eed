/*
 * Checks the installed version code against the minimum and latest from a version list, and
 * records resource version, post value and notice data in Config along the way. Below the minimum
 * the user must update or go back; below the latest the update is optional and declining continues
 * to loading the config; otherwise the config loads at once. On failure the home menu is shown.
 */
package com.master.ballui.invoker;

import android.content.pm.PackageManager;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.invoker.BaseShortInvoker;
import com.master.ball.network.HttpConnector;
import com.master.ball.thread.CallBack;
import com.master.ballui.R;
import com.master.ballui.activity.MainActivity;
import com.master.ballui.thread.UpdateVersion;
import com.master.ballui.ui.Home;

import java.util.List;

/**
 * 检查版本
 */
public class CheckVer extends BaseShortInvoker
{
	private int lastVer;
	private int curVer;
	private int minVer;
	private Home home;
	
	public CheckVer ()
	{
		home = (Home)Config.getGameUI("home", MainActivity.class);
		curVer = getVerCode();
	}
	
	/**
	 * Left empty, replacing the inherited beforeFire.
	 */
	@Override
	protected void beforeFire ()
	{
	}
	
	@Override
	protected String failMsg ()
	{
		return getStrings(R.string.checkFailed_ver);
	}
	
	@Override
	protected void fire () throws GameException
	{
		try
		{
			List<String> lines = HttpConnector.getVersion();
			for (String line : lines)
			{
				
				// A client-type line needs five comma-separated fields: name, minimum, latest,
				// resource version and post value; for example type,3,5,2,1 gives minVer 3 and
				// lastVer 5. If several lines match, the last wins; if none match, both stay 0 and
				// the check passes.
				if (line.startsWith(Config.getConfig("clientType")))
				{
					String[] vers = line.split(",");
					minVer = Integer.valueOf(vers[1]);// 最低版本
					lastVer = Integer.valueOf(vers[2]);// 最新版本
					Config.resVer = Integer.valueOf(vers[3]);
					Config.post = Integer.valueOf(vers[4]);
				}
				
				// A notice line needs three fields: name, notice code and notice text.
				if (line.startsWith(Config.getConfig("clientNotice")))// 客户端公告类型
				{
					String[] vers = line.split(",");
					Config.serverErrorType = Integer.valueOf(vers[1]);// 公告代码
					Config.msgMerror = String.valueOf(vers[2]);// 公告内容
				}
			}
		}
		catch (Exception e)
		{
			// Any network error, short line or bad number becomes one GameException carrying the
			// check-server message.
			throw new GameException(getStrings(R.string.checkserver_ver_msg), e);
		}
	}
	
	@Override
	protected String loadingMsg ()
	{
		return null;
	}
	
	@Override
	protected void onOK ()
	{
		// With curVer 4, minVer 3 and lastVer 5 the second branch offers an optional update; with
		// curVer 2 the first branch requires it.
		if (curVer < minVer)
		{
			Config.getController().confirm(getStrings(R.string.minver_error_msg), new UpdateVer(), new CallBack()
			{
				
				@Override
				public void onCall ()
				{
					Config.getController().goBack();
				}
			});
		}
		else if (curVer < lastVer)
		{
			Config.getController().confirm(getStrings(R.string.maxver_error_msg), new UpdateVer(), new CallBack()
			{
				
				@Override
				public void onCall ()
				{
					home.loadConfig();
				}
			});
		}
		else
		{
			home.loadConfig();
		}
	}
	
	/** 版本更新 */
	class UpdateVer implements CallBack
	{
		@Override
		public void onCall ()
		{
			new UpdateVersion().start();
		}
	}
	
	@Override
	protected void onFail (GameException exception)
	{
		super.onFail(exception);
		// Lets the user reach the menu even when the version check fails.
		home.showMenu();
	}
	
	private int getVerCode ()
	{
		// Stays 0 if the package is not found, which counts as older than any positive minimum.
		int versionCode = 0;
		try
		{
			versionCode = Config.getController().getUIContext().getPackageManager()
					.getPackageInfo(Config.getController().getUIContext().getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return versionCode;
	}
	

	private String getStrings (int id)
	{
		return Config.getController().getResources().getString(id);
	}
}
