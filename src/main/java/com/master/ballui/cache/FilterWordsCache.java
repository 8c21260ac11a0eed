/*
 * Loads FilterWord rows from filter_word.csv keyed by the word's name and hands them out as one
 * list built on first use.
 */
package com.master.ballui.cache;

import com.master.ball.cache.FileCache;
import com.master.ballui.model.FilterWord;

import java.util.ArrayList;
import java.util.List;

public class FilterWordsCache extends FileCache{
	
	private List<FilterWord> words;

	@Override
	public Object fromString(String line) {
		return FilterWord.fromString(line);
	}

	@Override
	public Object getKey(Object obj) {
		return ((FilterWord)obj).getName();
	}

	@Override
	public String getName() {
		return "filter_word.csv";
	}
	
	/**
	 * Creates the list on the first call and returns the same instance after that; it does not
	 * follow later changes to content.
	 */
	public List<FilterWord> getAllFilterWord(){
		if(words == null){
			words = new ArrayList<FilterWord>(content.values());
		}
		return words;
	}

}
