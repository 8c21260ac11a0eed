/*
 * Static helpers that act on Android views: setting and reading text, switching visibility,
 * applying backgrounds from several source types, sliding views in from a screen edge, styling
 * groups of tab buttons, building text with inline images, sizing a progress bar, and attaching
 * child views or click listeners. Several overloads that take a parent view and an id look the
 * child up with findViewById and pass it to the single-view form, which ignores a null view.
 * Drawables, resources and containers come from Config.getController(), and screen size and image
 * scale come from Config fields.
 */
package com.master.ball.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.master.ball.config.Config;

/**
 * 页面元素设置工具类
 */
public class ViewUtil {
    //动画方向
    public static byte LEFT_IN = 0;
    public static byte TOP_IN = 1;
    public static byte RIGHT_IN = 2;
    public static byte BOTTOM_IN = 3;

    /**
     * 设置控件文本
     *
     * @param view
     * @param obj
     */
    public static void setText(View view, Object obj) {
        // Non-TextView views and null values are ignored; non-String objects are shown through
        // toString, so an Integer 5 displays as the text "5" rather than being used as a string
        // resource id.
        if (view != null && obj != null) {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv != null && obj != null) {
                    if (obj instanceof String)
                        tv.setText((String) obj);
                    else
                        tv.setText(obj.toString());
                }
            }
        }
    }

    /**
     * 设置控件内容(通过view找到相关的控件)
     *
     * @param view
     * @param widgetId
     * @param obj
     */
    public static void setText(View view, int widgetId, Object obj) {
        if (view != null) {
            View tv = view.findViewById(widgetId);
            ViewUtil.setText(tv, obj);
        }
    }

    /**
     * 获取控件文本
     *
     * @param view
     * @param widgetId
     * @return
     */
    public static String getText(View view, int widgetId) {
        // Returns an empty string for a null parent, a missing child or a child that is not a
        // TextView, so callers cannot tell absence from empty text; text is trimmed, so " 12 "
        // yields "12".
        if (view == null)
            return "";
        else {
            View tv = view.findViewById(widgetId);
            if (tv == null)
                return "";
            else {
                if (tv instanceof TextView)
                    return ((TextView) tv).getText().toString().trim();
                else
                    return "";
            }
        }
    }

    /**
     * 显示控件
     *
     * @param view
     */
    public static void setVisible(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏控件，不占位
     *
     * @param view
     */
    public static void setGone(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * 隐藏控件，保留占位
     *
     * @param view
     */
    public static void setHide(View view) {
        if (view != null)
            view.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示控件
     *
     * @param v
     * @param resId
     */
    public static void setVisible(View v, int resId) {
        // These id overloads call findViewById on v directly, so v must be non-null; only the
        // found child is null-checked.
        View view = v.findViewById(resId);
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏控件，不占位
     *
     * @param v
     * @param resId
     */
    public static void setGone(View v, int resId) {
        View view = v.findViewById(resId);
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * 隐藏控件，保留占位
     *
     * @param v
     * @param resId
     */
    public static void setHide(View v, int resId) {
        View view = v.findViewById(resId);
        if (view != null)
            view.setVisibility(View.INVISIBLE);
    }

    /**
     * 查询控件是否显示
     *
     * @param view
     * @return
     */
    public static boolean isVisible(View view) {
        // Requires a non-null view, whereas isGone treats null as gone; an INVISIBLE view counts
        // as neither visible nor gone.
        return (view.getVisibility() == View.VISIBLE);
    }

    /**
     * 查询控件是否隐藏
     *
     * @param view
     * @return
     */
    public static boolean isGone(View view) {
        return (view == null || view.getVisibility() == View.GONE);
    }

    /**
     * 显示或隐藏控件
     *
     * @param view
     */
    public static void toggleVisible(View view) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE; a visible view
        // becomes GONE and releases its space.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置图片背景
     *
     * @param imageView
     * @param obj
     */
    public static void setImage(View imageView, Object obj) {
        // The runtime type of obj picks the source: an Integer is a drawable id and a String a
        // drawable name, both resolved by the controller, a Drawable is used as is, and a Bitmap
        // is wrapped; these types are disjoint, so at most one branch runs, and any other type
        // leaves the background unchanged.
        if (imageView != null && obj != null) {
            if (obj instanceof Integer) {
                imageView.setBackgroundDrawable(Config.getController().getDrawableById((Integer) obj));
            }
            if (obj instanceof String) {
                imageView.setBackgroundDrawable(Config.getController().getDrawable((String) obj));
            }
            if (obj instanceof Drawable) {
                imageView.setBackgroundDrawable((Drawable) obj);
            }
            if (obj instanceof Bitmap) {
                imageView.setBackgroundDrawable(new BitmapDrawable(Config.getController().getResources(),
                        (Bitmap) obj));
            }
        }
    }

    /**
     * Slides a shown view in from a screen edge over 200 ms; hidden views and unknown type codes
     * get no animation.
     */
    public static void startAnim(View view, byte type) {
        if (view.isShown()) {
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            TranslateAnimation slideAnim = null;
            if (type == LEFT_IN) {
                // TranslateAnimation takes offsets from the view's laid-out position, and screen
                // coordinates are passed as those offsets; for LEFT_IN on a 100-pixel-wide view at
                // screen (30, 200), x runs from -100 to 30 while y stays 200.
                slideAnim = new TranslateAnimation(0 - view.getWidth(),
                        locations[0], locations[1], locations[1]);
            } else if (type == TOP_IN) {
                slideAnim = new TranslateAnimation(locations[0], locations[0],
                        0 - view.getHeight(), locations[1]);
            } else if (type == RIGHT_IN) {
                // RIGHT_IN and BOTTOM_IN start from Config.screenWidth and Config.screenHeight, so
                // those fields must be set before this is called.
                slideAnim = new TranslateAnimation(Config.screenWidth,
                        locations[0], locations[1], locations[1]);
            } else if (type == BOTTOM_IN) {
                slideAnim = new TranslateAnimation(locations[0], locations[0],
                        Config.screenHeight, locations[1]);
            } else {
                return;
            }
            slideAnim.setDuration(200);
            view.startAnimation(slideAnim);
        }
    }

    /**
     * 切换标签
     *
     * @param buttons      标签组
     * @param buttonbg     背景
     * @param tags         标签名
     * @param currentIndex 当前索引
     * @param farbe        颜色
     */
    public static void selectTab(Button[] buttons, int[] buttonbg,
                                 String[] tags, int currentIndex, int[] farbe) {
        // The tab at currentIndex gets buttonbg[1] and farbe[0], every other tab buttonbg[0] and
        // farbe[1]; tags needs an entry per button, and an index outside the array, such as -1,
        // leaves every tab unselected.
        for (int i = 0; i < buttons.length; i++) {
            if (i == currentIndex) {
                buttons[i].setBackgroundResource(buttonbg[1]);
                buttons[i].setText(tags[i]);
                buttons[i].setTextColor(farbe[0]);
            } else {
                buttons[i].setBackgroundResource(buttonbg[0]);
                buttons[i].setText(tags[i]);
                buttons[i].setTextColor(farbe[1]);
            }
        }
    }

    /**
     * 文本阴影
     *
     * @param textView
     * @param shader
     * @param color
     */
    public static void shadowText(TextView textView, int shader, int color) {
        if (textView != null) {
            textView.setShadowLayer(shader, 0, 0, color);
        }
    }

    /**
     * Matches by reference, not equals; returns -1 when the view is not in the array.
     */
    public static int indexOf(View[] views, View view) {
        for (int i = 0; i < views.length; i++)
            if (views[i] == view)
                return i;
        return -1;
    }

    /**
     * The view is cast to TextView, so another view type throws ClassCastException; clearing first
     * makes appendRichText replace the content instead of adding to it.
     */
    public static void setRichText(View view, String text) {
        if (view == null || text == null)
            return;
        TextView pr = (TextView) view;
        pr.setText("");
        appendRichText(pr, text);
    }

    /**
     * 追加富文本内容，#名称# 显示为图片，#!名称# 不缩放
     *
     * @param pr
     * @param text
     */
    public static void appendRichText(TextView pr, String text) {
        if (pr == null || text == null)
            return;
        StringBuilder sb = new StringBuilder(text);
        int p = -1, p1 = -1;
        while (true) {
            // Each pass takes the first pair of '#' markers: the text before the first is appended
            // as HTML, then an image for the name between them; for "a#x#b" this appends "a", the
            // image for x, and finally "b".
            p = sb.indexOf("#");
            p1 = -1;
            if (p != -1)
                p1 = sb.indexOf("#", p + 1);
            // The loop ends once fewer than two '#' remain; a lone '#' stays in the buffer and is
            // emitted as HTML after the loop.
            if (p == -1 || p1 == -1)
                break;
            pr.append(Html.fromHtml(sb.substring(0, p)));
            String s1 = sb.substring(p + 1, p1);
            boolean zoom = true;
            // A leading '!' turns off scaling and is stripped, so "#!x#" looks up the same image
            // as "#x#" but keeps its intrinsic size.
            if (s1.length() > 0 && s1.charAt(0) == '!') {
                zoom = false;
                s1 = s1.substring(1, s1.length());
            }
            s1 = "#" + s1 + "#";
            // The lookup uses the bare name while the span text keeps the '#' wrappers; when no
            // drawable is found, the marker is dropped and nothing replaces it.
            Drawable drawable = Config.getController().getDrawableById(Config.getController().findResId(s1.trim().replace("#", "")));
            if (drawable != null) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // Images wider than 60 * SCALE_FROM_HIGH are narrowed to 40 * SCALE_FROM_HIGH with
                // height kept in proportion; with a scale of 1, a 90x45 image becomes 40x20, while
                // a 50-pixel-wide one stays unscaled.
                if (width > 60 * Config.SCALE_FROM_HIGH && zoom) {
                    height = (int) ((40 * Config.SCALE_FROM_HIGH) * height / width);
                    width = (int) (40 * Config.SCALE_FROM_HIGH);
                }
                drawable.setBounds(0, 0, width, height);
                // The span covers the whole "#name#" text, so the image replaces it on screen,
                // bottom-aligned with the line.
                ImageSpan span = new ImageSpan(drawable,
                        DynamicDrawableSpan.ALIGN_BOTTOM);
                SpannableString tempString = new SpannableString(s1);
                tempString.setSpan(span, 0, s1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pr.append(tempString);
            }
            // Removing through the closing '#' makes the next pass start after the handled marker,
            // and the shrinking buffer ends the loop.
            sb.delete(0, p1 + 1);
        }
        pr.append(Html.fromHtml(sb.toString()));
    }

    /**
     * 设置进度条长度
     *
     * @param view
     * @param curProgress
     * @param totalProgress
     * @param resX
     */
    public static void setExp(View view, int curProgress, int totalProgress,
                              int resX) {
        setProgress(view, curProgress, totalProgress, resX);
    }

    /**
     * 设置进度条长度
     *
     * @param view
     * @param curProgress
     * @param totalProgress
     * @param resX
     */
    public static void setProgress(View view, int curProgress,
                                   int totalProgress, int resX) {
        // Progress above the total is clamped, so the bar never grows past full width.
        if (curProgress > totalProgress)
            curProgress = totalProgress;
        if (view != null) {
            ImageView iv = (ImageView) view.findViewById(resX);
            if (iv != null) {
                ViewGroup vg = (ViewGroup) iv.getParent();
                // Full width is the intrinsic width of the parent's background, so the parent must
                // have one; with a 200-pixel background and progress 30 of 120, width is 200 * 30
                // / 120 = 50, and a total of 0 gives full width.
                int totalWidth = vg.getBackground().getIntrinsicWidth();
                int width;
                if (totalProgress == 0)
                    width = totalWidth;
                else
                    width = totalWidth * curProgress / totalProgress;
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                params.width = width;
                iv.setLayoutParams(params);
                iv.invalidate();
            }
        }
    }

    public static void addView(View view, int res) {
        // The container is looked up through the controller each call; the view is added at
        // fill-parent size only if it is not already a child, and ViewGroup.addView still throws
        // if it belongs to another parent.
        ViewGroup vg = (ViewGroup) Config.getController().findViewById(res);
        if (vg.indexOfChild(view) == -1)
            vg.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));// 显示在当前界面的容器中
    }

    public static void removeView(View view, int res) {
        if (view != null) {
            ViewGroup vg = (ViewGroup) Config.getController().findViewById(res);
            vg.removeView(view);
        }
    }

    public static void selectTab(ImageButton[] buttons, int[] images,
                                 int[] background, int index, int[] pressPadings, int[] padings) {
        // Uses ImageUtil.wishFilter as the color filter for the selected tab.
        selectTab(buttons, images, background, index, pressPadings, padings,
                ImageUtil.wishFilter);
    }

    /**
     * 选择标签页
     *
     * @param buttons
     * @param images
     * @param background
     * @param index
     * @param pressPadings
     * @param padings
     * @param cmcf
     */
    public static void selectTab(ImageButton[] buttons, int[] images,
                                 int[] background, int index, int[] pressPadings, int[] padings,
                                 ColorFilter cmcf) {
        // Every button first gets images[i]; the selected one then gets background[1], the filter
        // on both drawables and pressPadings, the rest background[0], no filter and padings, each
        // padding array in left, top, right, bottom order.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setImageResource(images[i]);
            if (i == index) {
                buttons[i].setBackgroundResource(background[1]);
                // mutate() gives this button its own background state, so the filter does not
                // spread to other views using the same background resource.
                buttons[i].getBackground().mutate();
                buttons[i].getBackground().setColorFilter(cmcf);
                buttons[i].getDrawable().setColorFilter(cmcf);
                buttons[i].setPadding(pressPadings[0], pressPadings[1],
                        pressPadings[2], pressPadings[3]);
            } else {
                buttons[i].setBackgroundResource(background[0]);
                buttons[i].getBackground().clearColorFilter();
                buttons[i].getDrawable().clearColorFilter();
                buttons[i].setPadding(padings[0], padings[1], padings[2],
                        padings[3]);
            }
            buttons[i].invalidate();
        }
    }

    public static void selectTab(ImageButton[] buttons, int index,
                                 int[] background, int[] images_nor, int[] images_focuse) {
        // Selection is shown only by swapping to images_focuse[i] and background[1]; padding and
        // filters are left untouched.
        for (int i = 0; i < buttons.length; i++) {
            if (i == index) {
                buttons[i].setBackgroundResource(background[1]);
                buttons[i].setImageResource(images_focuse[i]);
            } else {
                buttons[i].setBackgroundResource(background[0]);
                buttons[i].setImageResource(images_nor[i]);
            }
        }
    }

    /**
     * 绑定按钮动作处理函数
     *
     * @param view
     * @param buttonId
     * @param listener
     */
    public static void bindButton(View view, int buttonId,
                                  View.OnClickListener listener) {
        if (view != null)
            bindButton(view.findViewById(buttonId), listener);
    }

    /**
     * 绑定按钮动作处理函数
     *
     * @param view
     * @param listener
     */
    public static void bindButton(View view, View.OnClickListener listener) {
        if (view != null)
            view.setOnClickListener(listener);
    }

    /**
     * 设置元素背景
     *
     * @param v
     * @param resId
     * @param obj
     */
    public static void setBackground(View v, int resId, Object obj) {
        if (v != null)
            setImage(v.findViewById(resId), obj);
    }

    @SuppressLint("NewApi")
    public static void setOverScrollMode(View v) {
        // Over-scroll effects are turned off for ScrollView and HorizontalScrollView unless the
        // manufacturer name is null or, lowercased, contains the excluded brand string; other view
        // types are unaffected.
        if (Build.MANUFACTURER != null
                && !Build.MANUFACTURER.toLowerCase().contains("meizu")) {
            if (v instanceof ScrollView)
                v.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
            if (v instanceof HorizontalScrollView)
                v.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        }
    }

}
