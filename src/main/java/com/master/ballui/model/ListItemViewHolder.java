package com.master.ballui.model;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one list row.
 */
public class ListItemViewHolder {
	public ViewGroup itemBg;//item各种ui容器
	public TextView name;//名字
	public TextView level;//等级
	public TextView attaDef;//攻防
	public ImageView img;//图片
	public ImageView selected;//是否被选中
	public LinearLayout lyQualityStar;//星级

	//====碎片
	public ImageView locationPrompt;//是阵提醒
	public ImageView usePrompt;//在使用提醒
}
