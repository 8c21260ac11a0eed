/*
 * Loads Expression rows from talk_expression.csv keyed by icon name, so rows that share an icon
 * name share one key, and serves all rows as a single list built once.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.Expression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionCache extends FileCache {
	
	private static final String FILE_NAME = "talk_expression.csv";
	
	/**
	 * Built on the first call to getAllExpress and reused by every later call.
	 */
	private List<Expression> list;
	
	public ExpressionCache() {
    }

	@Override
    public Object fromString(String line) {
	    return Expression.fromString(line);
    }

	@Override
    public Object getKey(Object obj) {
	    return ((Expression)obj).getIconName();
    }

	@Override
    public String getName() {
	    return FILE_NAME;
    }

	/**
	 * Copies content once and returns that same list on every later call, so it does not reflect
	 * later changes to content, and a change one caller makes to it is seen by all callers.
	 */
	public List<Expression> getAllExpress(){
		if(list == null){
			 list = new ArrayList<Expression>(content.values());
		}
		return list ;
	}
	
}
