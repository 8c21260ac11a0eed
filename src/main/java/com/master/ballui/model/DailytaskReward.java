package com.master.ballui.model;

import com.master.ball.utils.StringUtil;
import com.master.ballui.utils.GlobalUtil;

import java.util.List;

/**
 * 日常任务奖励实体
 */
public class DailytaskReward {

	/**
	 * 奖励id
	 */
	private int id;
	
	/**
	 * 奖励区间
	 */
	private short section;
	
	/**
	 * 需要积分
	 */
	private short needScore;
	
	/**
	 * 奖励
	 */
	private List<ItemData> reward;

	/**
	 * Image is the last column of a reward row.
	 */
	private String image;
	/**
	 * 获取image
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * 设置image
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * 获取id
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置id
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 获取section
	 * @return the section
	 */
	public short getSection() {
		return section;
	}

	/**
	 * 设置section
	 * @param section the section to set
	 */
	public void setSection(short section) {
		this.section = section;
	}

	/**
	 * 获取needScore
	 * @return the needScore
	 */
	public short getNeedScore() {
		return needScore;
	}

	/**
	 * 设置needScore
	 * @param needScore the needScore to set
	 */
	public void setNeedScore(short needScore) {
		this.needScore = needScore;
	}

	/**
	 * 获取reward
	 * @return the reward
	 */
	public List<ItemData> getReward() {
		return reward;
	}

	/**
	 * 设置reward
	 * @param reward the reward to set
	 */
	public void setReward(List<ItemData> reward) {
		this.reward = reward;
	}
	
	/**
	 * Column order is id, section, needScore, reward, then image. The order of the removeCsv calls
	 * must match it. A numeric column that does not parse, or is out of range, throws
	 * NumberFormatException.
	 */
	public static DailytaskReward fromString(String csv){

		StringBuilder buf = new StringBuilder(csv);
		DailytaskReward dtr = new DailytaskReward();
		dtr.setId(Integer.parseInt(StringUtil.removeCsv(buf)));
		dtr.setSection(Short.parseShort(StringUtil.removeCsv(buf)));
		dtr.setNeedScore(Short.parseShort(StringUtil.removeCsv(buf)));
		// Unlike the single-price tables, every ItemData in the reward column is kept.
		dtr.setReward(GlobalUtil.removeCsv(buf));
		dtr.setImage(StringUtil.removeCsv(buf));
		return dtr;
	}
	
}
