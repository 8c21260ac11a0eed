// Stand-in for the UC game SDK: switches of optional SDK features, handed in at init.
package cn.uc.gamesdk.info;

public class FeatureSwitch {

	public FeatureSwitch(boolean payHistory, boolean logout) {
	}
}
