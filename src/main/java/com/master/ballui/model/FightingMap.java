/*
 * Holds the static geometry for the court grid: fixed [x, y] cell tables for starting and shooting
 * spots, plus scaling that turns a cell into screen pixels. initGameMap must run after Config's
 * screen size is set and before getUnitPos. If it has not run, getUnitPos uses zero unit sizes and
 * offsets and returns (0, 0) for every cell.
 */
package com.master.ballui.model;

import android.graphics.Point;

import com.master.ball.config.Config;

public class FightingMap {
public static final int MAX_X = 20;
public static final int MAX_Y = 10;
/**
 * Row 1 mirrors row 0 left to right: each x is 20 minus row 0's x with the same y, e.g. {4, 8}
 * becomes {16, 8}.
 */
public static int[][][] playerInitPos = {{{4, 8}, {4, 1}, {3, 5}, {1, 8}, {2, 1}},
										 {{16, 8}, {16, 1}, {17, 5}, {19, 8}, {18, 1}},};
/**
 * Each row holds 19 cells, row 0 with y from 1 to 4 and row 1 with y from 5 to 9. Each x is 19
 * minus the x at the same index in shootPosDefend, so {6, 4} there gives {13, 4} here.
 */
public static int[][][] shootPosAttack = {{{13, 4}, {13, 3}, {14, 4}, {14, 3}, {14, 2}, {15, 4}, {15, 3}, {15, 2}, {15,1}, 
									 {16, 4}, {16, 3}, {16, 2}, {16, 1}, {17, 3}, {17, 2}, {17, 1}, {18, 2}, {18, 1}, {19, 1}},
									
									{{13, 5}, {13, 6}, {14, 5}, {14, 6}, {14, 7}, {15, 5}, {15, 6}, {15, 7}, {15,8}, 
									 {16, 6}, {16, 7}, {16, 8}, {16, 9}, {17, 7}, {17, 8}, {17, 9}, {18, 8}, {18, 9}, {19, 9}},};
public static int[][][] shootPosDefend = {{{6, 4}, {6, 3}, {5, 4}, {5, 3}, {5, 2}, {4, 4}, {4, 3}, {4, 2}, {4, 1}, 
									  {3, 4}, {3, 3}, {3, 2}, {3, 1}, {2, 3}, {2, 2}, {2, 1}, {1, 2}, {1, 1}, {0, 1}},
									
									{{6, 5}, {6, 6}, {5, 5}, {5, 6}, {5, 7}, {4, 5}, {4, 6}, {4, 7}, {4,8}, 
									  {3, 6}, {3, 7}, {3, 8}, {3, 9}, {2, 7}, {2, 8}, {2, 9}, {1, 8}, {1, 9}, {0, 9}},};
public static int mUnitWidth;
public static int mUnitHeight;
private static int mStartPointX;
private static int mStartPointY;

public static void initGameMap()
{
	// Margins scale from an 800x480 layout: at that size they are 40 px left and right, 100 px top
	// and 70 px bottom, leaving a 720x310 court.
	int startOffset = (int)(Config.screenWidth * 40.0 / 800);
	int hightOffset = (int)(Config.screenHeight * 100.0 / 480);
	int bottomOffset = (int)(Config.screenHeight * 70.0 / 480);
	int courtWidth = Config.screenWidth - startOffset * 2;
	int courtHeight = Config.screenHeight - hightOffset - bottomOffset;
	
	// Integer division drops the remainder: 720 / 20 = 36 and 310 / 10 = 31. On other screens the
	// grid can end a few pixels short of the court edge.
	mUnitWidth = courtWidth / 20;
	mUnitHeight = courtHeight / 10;
	
	mStartPointX = startOffset;
	mStartPointY = hightOffset;
}

public static Point getBasketPosition(int direct)
{
	Point position = new Point();
	// Only 0 picks the right-hand basket, at (745, 240) on 800x480; any other value gives the left
	// one at (33, 240).
	if(direct == 0)
	{
		position.x = (int)(Config.screenWidth * 1.0 * 745 / 800);
		position.y = (int)(Config.screenHeight * 1.0 * 240 / 480);
	}
	else
	{
		position.x = (int)(Config.screenWidth * 1.0 * 33 / 800);
		position.y = (int)(Config.screenHeight * 1.0 * 240 / 480);
	}
	
	return position;
}

public static Point getUnitPos(int x, int y)
{
	Point point = new Point(0, 0);
	
	// There is no bounds check, so cells past MAX_X or MAX_Y map off the court. Cell (4, 8) on
	// 800x480 gives x = 40 + 4 * 36 = 184 and y = 100 + 8 * 31 = 348.
	point.x = mStartPointX + mUnitWidth * x;
	point.y = mStartPointY + mUnitHeight * y;
	
	return point;
}

/**
 * Runs once at class load, after the field initializers. It replaces both shootPosDefend rows with
 * newly built 19-entry arrays, upper cells in row 0 and lower cells in row 1.
 */
static
{
	//初始化投篮位置
	{
		int[][] shootPos = new int[19][2];
		shootPos[0] = new int[]{6, 4};
		shootPos[1] = new int[]{6, 3};
		shootPos[2] = new int[]{5, 4};
		shootPos[3] = new int[]{5, 3};
		shootPos[4] = new int[]{5, 2};
		shootPos[5] = new int[]{4, 4};
		shootPos[6] = new int[]{4, 3};
		shootPos[7] = new int[]{4, 2};
		shootPos[8] = new int[]{4, 1};
		shootPos[9] = new int[]{3, 4};
		shootPos[10] = new int[]{3, 3};
		shootPos[11] = new int[]{3, 2};
		shootPos[12] = new int[]{3, 1};
		shootPos[13] = new int[]{2, 3};
		shootPos[14] = new int[]{2, 2};
		shootPos[15] = new int[]{2, 1};
		shootPos[16] = new int[]{1, 2};
		shootPos[17] = new int[]{1, 1};
		shootPos[18] = new int[]{0, 1};
		FightingMap.shootPosDefend[0] = shootPos;
	}

	
	{
		int[][] shootPos = new int[19][2];
		shootPos[0] = new int[]{6, 5};
		shootPos[1] = new int[]{6, 6};
		shootPos[2] = new int[]{5, 5};
		shootPos[3] = new int[]{5, 6};
		shootPos[4] = new int[]{5, 7};
		shootPos[5] = new int[]{4, 5};
		shootPos[6] = new int[]{4, 6};
		shootPos[7] = new int[]{4, 7};
		shootPos[8] = new int[]{4, 8};
		shootPos[9] = new int[]{3, 6};
		shootPos[10] = new int[]{3, 7};
		shootPos[11] = new int[]{3, 8};
		shootPos[12] = new int[]{3, 9};
		shootPos[13] = new int[]{2, 7};
		shootPos[14] = new int[]{2, 8};
		shootPos[15] = new int[]{2, 9};
		shootPos[16] = new int[]{1, 8};
		shootPos[17] = new int[]{1, 9};
		shootPos[18] = new int[]{0, 9};
		FightingMap.shootPosDefend[1] = shootPos;
	}
}

}
