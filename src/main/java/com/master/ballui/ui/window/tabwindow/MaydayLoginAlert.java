/*
 * Shows a paged list alert of the accumulated-login rewards held in CacheMgr.accumlateLoginCache,
 * with no action when a row is chosen. show() starts at the first page. getServerData fills the
 * result page from the cache rather than from a network call, and updateUI moves those rows into
 * the adapter.
 */
package com.master.ballui.ui.window.tabwindow;

import android.view.View;

import com.master.ball.exception.GameException;
import com.master.ball.model.ResultPage;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.ui.alert.BaseListAlert;
import com.master.ballui.R;
import com.master.ballui.cache.CacheMgr;
import com.master.ballui.ui.adapter.Login51Adapter;

import java.util.List;

public class MaydayLoginAlert extends BaseListAlert
{

    private static final int layout_2 = R.layout.layout_login_lobor;
    
    private View content;
    private Login51Adapter adapter;
    
    @Override
    protected void init()
    {
        content = controller.inflate(layout_2);
        // The adapter is created only once and is kept if init runs again.
        if(adapter==null){
    		adapter =new Login51Adapter();
    	}
        configureShort(true);
    }

    public void show(){
		firstPage();
    }

    @Override
    protected ObjectAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void handleItem(Object obj)
    {
    }

	@Override
	protected View getAlertView()
	{
		return content;
	}

	@Override
	protected int getListResId()
	{
		return R.id.listView;
	}

	@Override
	protected int closeBt()
	{
		return R.id.clostAlert;
	}

	@Override
	protected void getServerData(ResultPage resultPage) throws GameException
	{
        resultPage.setTotal(CacheMgr.accumlateLoginCache.get51List().size());
        resultPage.setResult(CacheMgr.accumlateLoginCache.get51List());
	}

	@Override
	protected void updateUI()
	{
		   List list = resultPage.getResult();

	        if (getTitleResId() != 0)
	        {
	            setTitle(resultPage.getTotal());
	        }
	        if(list!=null && list.size()!=0)
	        {
	        	adapter.setContent(list);
	        }
	        // The page index moves by the larger of the rows received and the page size; 7 rows
	        // with a page size of 10 move it by 10.
	        resultPage.addIndex(Math.max(list.size(), resultPage.getPageSize()));
	        resultPage.clear();
	        adapter.notifyDataSetChanged();
	}
}
