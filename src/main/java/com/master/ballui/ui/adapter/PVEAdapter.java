/*
 * Renders a list of PVE stages in which at most one stage row at a time expands to show its
 * completed counterparts, each with a challenge button, star rating and attempt count. One shared
 * vertical LinearLayout, listView, holds the expanded content. Its tag carries the ViewHolder of
 * the expanded stage, and listLine records which row currently contains it. onClick opens, closes
 * or moves that expansion and calls notifyDataSetChanged, after which getView rebuilds every row
 * and re-attaches listView under the matching stage. A counterpart's dare button checks energy and
 * backpack space before opening a lazily created ChallengeAlert.
 */
package com.master.ballui.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.ball.config.Config;
import com.master.ball.exception.GameException;
import com.master.ball.ui.adapter.ObjectAdapter;
import com.master.ball.utils.SoundUtil;
import com.master.ball.utils.StringUtil;
import com.master.ball.utils.ViewUtil;
import com.master.ballui.R;
import com.master.ballui.model.Account;
import com.master.ballui.model.Counterpart;
import com.master.ballui.model.Stage;
import com.master.ballui.thread.ImageViewCallBack;
import com.master.ballui.ui.alert.ChallengeAlert;
import com.master.ballui.ui.guide.Step100001.Step_5;
import com.master.ballui.utils.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PVEAdapter extends ObjectAdapter {

	/**
	 * Dare button of the current field, captured while the expanded list is built when the pveInfo
	 * flag is unset; null until such a row has been rendered.
	 */
	private View guide;

	@Override
	public int getLayoutId() {
		return R.layout.layout_pve_items;
	}

	@Override
	public void setViewDisplay(View view, Object item, int position) {

	}

	/**
	 * Row view that currently holds listView, or null when no stage is expanded; it is kept so
	 * listView can be detached before it is added to another row.
	 */
	private ViewGroup listLine = null;

	/**
	 * Created on the first dare click that passes the checks, then reused for later clicks.
	 */
	private ChallengeAlert challengeAlert = null;

	/**
	 * Single container reused for whichever stage is expanded; its tag is the expanded stage's
	 * ViewHolder, or null.
	 */
	private LinearLayout listView = new LinearLayout(Config.getController()
			.getUIContext());

	private LinearLayout.LayoutParams params;

	public PVEAdapter() {
		listView.setOrientation(LinearLayout.VERTICAL);
		// A null tag means no stage starts out expanded.
		listView.setTag(null);
		params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Inflates a new row on every call instead of reusing convertView, so listView is the only
	 * view carried from one call to the next.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = Config.getController().inflate(getLayoutId());

		ViewHolder holder = new ViewHolder();

		holder.title = (ImageView) view.findViewById(R.id.pveTitle);
		holder.tip = (ImageView) view.findViewById(R.id.tip);
		holder.starConut = (TextView) view.findViewById(R.id.star_count);
		// The holder is stored on the listLine child; onClick reads the clicked view's tag as a
		// ViewHolder and its parent as the row, so this tag must stay a ViewHolder.
		view.findViewById(R.id.listLine).setTag(holder);
		holder = (ViewHolder) view.findViewById(R.id.listLine).getTag();

		final Stage stage = (Stage) getItem(position);

		holder.id = stage.getId();

		new ImageViewCallBack(stage.getImg(), holder.title);

		// getCurStage can throw GameException; the highlight is then skipped and the rest of the
		// row still renders.
		try {

			// Marks the current stage with the open tip and the current-line background, but only
			// while the pveInfo flag is unset.
			if (stage.getId() == Account.pveInfo.getCurStage().getId()
					&& !Account.pveInfo.getFlag()) {
				ViewUtil.setImage(holder.tip, "npc_open");
				view.findViewById(R.id.listLine).setBackgroundResource(
						R.drawable.title_line_curr);
			}
		} catch (GameException e) {
			e.printStackTrace();
		}
		ViewUtil.setText(holder.starConut, stage.getStarConut());

		// Only the row whose stage id matches the id in listView's tag is expanded.
		if (listView.getTag() != null
				&& ((ViewHolder) listView.getTag()).id == stage.getId()) {

			((ViewGroup) view).removeView(listView);

			// An Android view can have only one parent, so listView is detached from the row that
			// held it before it is added to this one.
			if (listLine != null)
				listLine.removeView(listView);

			List<Counterpart> listLCP = new ArrayList<Counterpart>(
					stage.getLcp());
			// Sorts a new list by id, descending: ids 3, 1, 2 become 3, 2, 1; the stage's own list
			// keeps its order.
			Collections.sort(listLCP, new Comparator<Counterpart>() {
				@Override
				public int compare(Counterpart object1, Counterpart object2) {
					return object2.getId() - object1.getId();
				}
			});

			// Drops the rows from the previous expansion before rebuilding.
			listView.removeAllViews();

		

			List<Integer> complete = stage.getComplete();
			
			for (final Counterpart counterpart : listLCP) {
				// Only counterparts whose id is in the stage's complete list get a row.
				if (complete.contains(counterpart.getId())) {
					LinearLayout layout = (LinearLayout) Config
							.getController().inflate(R.layout.layout_npc_items);
					new ImageViewCallBack(counterpart.getCpPic(),
							"player_icon_00001", (ImageView) layout
									.findViewById(R.id.npcIcon));
					// The counterpart rides on the button's tag and is read back in the click
					// handler.
					layout.findViewById(R.id.dare).setTag(counterpart);
					layout.findViewById(R.id.dare).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Too little energy for the counterpart's consume cost opens
									// the physical-shortage screen; otherwise the alert opens only
									// when DataUtil reports that the backpack is not full.
									if(Account.user.getEnergy().getValue()<counterpart.getConsume()){
										Config.getController().openPhysicalNotEnough();
									}else if(!DataUtil.isBackpackFull()){
										if(challengeAlert == null){
											challengeAlert = new ChallengeAlert();
										}
										challengeAlert.open((Counterpart) v.getTag());
									}
								}
							});
					ViewUtil.setText(layout.findViewById(R.id.tvName),
							counterpart.getName());
					// getIsAccuse equal to 1 picks the attack icon, and any other value picks the
					// anti icon.
					layout.findViewById(R.id.atier).setBackgroundResource(counterpart.getIsAccuse() == 1 ? R.drawable.icon_attacks : R.drawable.icon_antis);
					// Shows the label followed by current and total times, e.g. 2 and 5 give the
					// label then 2/5.
					ViewUtil.setText(layout.findViewById(R.id.count),
							StringUtil.getResString(R.string.challenging_count)+counterpart.getM_zonetimes()+"/"+counterpart.getM_zonetimesTotal());

					// The current field, while the flag is unset, gets a highlight and the open
					// tip and is saved as guide; guide Step_5 runs when a guide step is active and
					// the user's level is below 2.
					if (counterpart.getId() == Account.pveInfo.getCurFieldID()) {

						if (!Account.pveInfo.getFlag()) {

							if (counterpart.getId() != stage.getFirst())
								layout.findViewById(R.id.listLine)
										.setBackgroundResource(
												R.drawable.pve_list_item_press);
							else
								layout.findViewById(R.id.listLine)
										.setBackgroundResource(
												R.drawable.pve_list_item);

							ViewUtil.setImage(layout.findViewById(R.id.wintip),
									"npc_open");
							guide = layout.findViewById(R.id.dare);
							if(Config.stepId != 0){
								if(Account.user.getLevel()<2){
									new Step_5().run();
								}
							}
							
						}
					}
					// Runs after the current-field branch, so the stage's first counterpart always
					// ends up with the curr_press background.
					if (counterpart.getId() == stage.getFirst()) {
						layout.findViewById(R.id.listLine).setBackgroundResource(
								R.drawable.pve_list_item_curr_press);
					}
					if (counterpart.getId() == stage.getBoss().getId())
						ViewUtil.setImage(layout.findViewById(R.id.boss),
								"boss");

					// Three stars per counterpart, the first m_zonescore of them filled: a score
					// of 2 gives two star4 images and one graystar.
					for (int i = 0; i < 3; i++) {
						ImageView iv = new ImageView(Config.getController()
								.getUIContext());
						iv.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						if (counterpart.getM_zonescore() > i)
							iv.setImageDrawable(Config.getController()
									.getDrawableById(R.drawable.star4));
						else
							iv.setImageDrawable(Config.getController()
									.getDrawableById(R.drawable.graystar));
						((ViewGroup) layout.findViewById(R.id.starLayout))
								.addView(iv);
					}

					listView.addView(layout, params);
				}
			}
			
			// The stage description is appended after all counterpart rows.
			View text = Config.getController()
					.inflate(R.layout.layout_npc_text);
			ViewUtil.setText(text.findViewById(R.id.desc), stage.getDesc());
			listView.addView(text, params);
			
			((ViewGroup) view).addView(listView,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// Remembering this row lets the next getView or onClick detach listView from it.
			listLine = (ViewGroup) view;
			return view;

		} else {
			((ViewGroup) view).removeView(listView);
		}

		return view;
	}

	/**
	 * Toggles expansion for the row that contains v: with none open it opens that row, clicking
	 * the open row closes it, and clicking another row moves the expansion there. The refresh then
	 * makes getView rebuild the rows against the new tag.
	 */
	public void onClick(View v) {
		SoundUtil.play(R.raw.click);

		if (listLine == null) {
			listLine = (ViewGroup) v.getParent();
			listView.setTag((ViewHolder) v.getTag());
		} else {
			listLine.removeView(listView);
			if (listLine == (ViewGroup) v.getParent()) {
				listLine = null;
				listView.setTag(null);
			} else {
				listLine = (ViewGroup) v.getParent();
				listView.setTag((ViewHolder) v.getTag());
			}
		}
		notifyDataSetChanged();
	}

	private class ViewHolder {
		int id;
		ImageView title;
		ImageView tip;
		TextView starConut;
	}

	/**
	 * Returns the dare button saved the last time the current field was rendered in an expanded
	 * list.
	 */
	public View getGuide() {

		return guide;
	}

	/**
	 * Delegates to the alert, which exists only after a dare click has created it.
	 */
	public View getGuideAlert() {
		return challengeAlert.getGuide();
	}
}
