// Stand-in for the UC game SDK: a game's own account check, for sign-in with an old game account.
package cn.uc.gamesdk;

public interface IGameUserLogin {

	GameUserLoginResult process(String userName, String password);
}
