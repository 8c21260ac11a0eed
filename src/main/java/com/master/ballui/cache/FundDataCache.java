/*
 * Loads FundData rows from fund_data.csv keyed by num and finds one row by its num.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.FundData;

import java.util.ArrayList;
import java.util.List;

public class FundDataCache extends FileCache{

	@Override
	public Object fromString(String line) {
		return FundData.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((FundData) obj).getNum();
	}

	@Override
	public String getName() {
		return "fund_data.csv";
	}
	
	/**
	 * Scans a copy of every row instead of calling get, returning the first row whose num matches
	 * or null when none does; no exception is involved.
	 */
	public FundData getFundDataByNum(int num){
		
		List<FundData> tmpList = new ArrayList<FundData>(content.values());
		FundData fu = null;
		for(FundData f : tmpList){
			if(f.getNum() == num){
				fu = f;
				break;
			}
		}
		return fu;
	}
}
