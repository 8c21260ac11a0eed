package cn.ELRITIA.utils;

/**
 * 九游UCSDK的配置参数，由 ELRITIA_UserManagerImpl 初始化时从 AndroidManifest.xml 与 assets 配置中填入。
 */
public class UCSdkConfig {

	public static int cpId;
	public static int gameId;
	public static int serverId = 0;
	// 是否调试模式
	public static boolean debugMode = false;
	// 游戏账号登录框标题
	public static String gameAccountTitle;
	public static String uc_gameId;
	// 登录界面样式，"USE_WIDGET" 为简版
	public static String LoginUISwitch = "USE_STANDARD";
	// 浮标的初始位置
	public static double floatButtonLeftDistance = 0;
	public static double floatButtonUpDistance = 0;
}
