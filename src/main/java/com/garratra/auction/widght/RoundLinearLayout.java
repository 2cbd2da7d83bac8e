/*
 * Draws a LinearLayout's background as a rounded rectangle with a fill and an outline, configured
 * from XML attributes. The constructor first reads the attributes into fields, then builds
 * GradientDrawables from them and puts them into one StateListDrawable that becomes the
 * background. When isSelector is true, the view also becomes clickable and shows a second color
 * pair while pressed; otherwise it has only the normal and disabled looks. All drawables share the
 * same corners and stroke width and differ only in colors. Attributes are read only during
 * construction.
 */
package com.garratra.auction.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.garratra.auction.R;

/**
 * Description: RoundLinearLayout 圆角 可点击变色
 */

public class RoundLinearLayout extends LinearLayout {

    /**
     * There is one drawable per look: noGd for the normal state, yesGd for pressed and enabledGd
     * for disabled, as matched by the state sets in initType.
     */
    private GradientDrawable noGd = new GradientDrawable();
    private GradientDrawable yesGd = new GradientDrawable();
    private GradientDrawable enabledGd = new GradientDrawable();
    /**
     * Filled once in initType with the drawables above and set as the background.
     */
    private StateListDrawable selector = new StateListDrawable();

    //是否具有可变色的属性 默认 false
    private boolean isSelector = false; //default false

    //左上角
    private int leftTopRadius = 0;
    //左下角
    private int leftBottomRadius = 0;
    //右上角
    private int rightTopRadius = 0;
    //右下角
    private int rightBottomRadius = 0;
    //通用角 - 该属性会导致上面 四个角 radius 不生效
    private int radius = 0;

    //不具备选择状态 背景颜色
    private int noColor = R.color.white; //default
    //不具备选择状态 外边线颜色
    private int noStrokeColor = R.color.transparent; //default
    //选择状态 背景颜色
    private int yesColor = R.color.white;
    //选择状态 外边线颜色
    private int yesStrokeColor = R.color.transparent;
    //不可用状态 背景颜色
    private int enabledColor = R.color.white;
    //不可用状态 边线颜色
    private int enabledStrokeColor = R.color.transparent;
    //外边线宽度
    private int lineStrokeWidth = 0;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so every instance reads its attributes and sets its
     * background exactly once.
     */
    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //读取自定义的属性
        initStyles(context, attrs, defStyleAttr);
        // This must run after initStyles, because the drawables are built from the fields that
        // call fills in.
        initType(context);
    }

    private void initStyles(Context context, AttributeSet attrs, int defStyleAttr) {
        // Any attribute left unset resolves to the default passed to its get call below.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundLinearLayout, defStyleAttr, 0);
        isSelector = typedArray.getBoolean(R.styleable.RoundLinearLayout_isSelector, false);

        // Dimensions come back already converted to whole pixels, so dp values from XML are scaled
        // here.
        leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_leftTopRadius, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_leftBottomRadius, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_rightTopRadius, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_rightBottomRadius, 0);
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_radius, 0);

        // These hold color resource ids, not colors; they are resolved to color values only when
        // the drawables are built.
        noColor = typedArray.getResourceId(R.styleable.RoundLinearLayout_noColor, R.color.white);
        noStrokeColor = typedArray.getResourceId(R.styleable.RoundLinearLayout_noStrokeColor, R.color.transparent);

        yesColor = typedArray.getResourceId(R.styleable.RoundLinearLayout_yesColor, R.color.white);
        yesStrokeColor = typedArray.getResourceId(R.styleable.RoundLinearLayout_yesStrokeColor, R.color.transparent);

        enabledColor = typedArray.getResourceId(R.styleable.RoundLinearLayout_enabledColor, R.color.white);
        enabledStrokeColor = typedArray.getResourceId(R.styleable.RoundLinearLayout_enabledStrokeColor, R.color.transparent);

        lineStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_strokeWidth, 0);

        // The TypedArray has to be recycled after the last read and not touched afterwards.
        typedArray.recycle();
    }

    private void initType(Context context) {
        // StateListDrawable draws the first entry whose states all match, so the order is pressed,
        // then disabled, then the empty set, which matches anything and must stay last. Example: a
        // disabled, unpressed view fails the pressed entry, matches -state_enabled and draws
        // enabledGd.
        if (isSelector) {
            setYesState(context);
            setNoState(context);
            setEnabledState(context);
            // A view only enters the pressed state on touch when it is clickable, so without this
            // call yesGd would never show.
            setClickable(true); //点击变色需要设置 可点击
            selector.addState(new int[]{android.R.attr.state_pressed}, yesGd); //选中
            selector.addState(new int[]{-android.R.attr.state_enabled}, enabledGd); //不可用
            selector.addState(new int[]{}, noGd); //非选中
            setBackgroundDrawable(selector);
        } else {
            // Without the flag, yesGd is never configured or added, and clickability is left
            // unchanged.
            setNoState(context);
            setEnabledState(context);
            selector.addState(new int[]{-android.R.attr.state_enabled}, enabledGd); //不可用
            selector.addState(new int[]{}, noGd); //非选中
            setBackgroundDrawable(selector);
        }
    }


    /**
     * Fills, outlines and rounds the pressed-state drawable; a stroke width of 0 gives no visible
     * outline.
     */
    private void setYesState(Context context) {
        //设置背景颜色
        yesGd.setColor(ContextCompat.getColor(context, yesColor));
        //设置外边线颜色 和 宽度
        yesGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, yesStrokeColor));
        //设置圆角
        setRadius(yesGd, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
    }


    private void setNoState(Context context) {
        //设置背景颜色
        noGd.setColor(ContextCompat.getColor(context, noColor));
        //设置外边线颜色 和 宽度
        noGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, noStrokeColor));
        //设置圆角
        setRadius(noGd, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
    }


    private void setEnabledState(Context context) {
        //设置背景颜色
        enabledGd.setColor(ContextCompat.getColor(context, enabledColor));
        //设置外边线颜色 和 宽度
        enabledGd.setStroke(lineStrokeWidth, ContextCompat.getColor(context, enabledStrokeColor));
        //设置圆角
        setRadius(enabledGd, leftTopRadius, leftBottomRadius, rightBottomRadius, rightTopRadius);
    }

    /**
     * Uses the radius field, not a parameter, as the uniform radius. When that field and all four
     * corners are 0, nothing is set and the corners stay square.
     */
    private void setRadius(GradientDrawable drawable, int l_top, int l_bottom, int r_bottom, int r_top) {
        // A nonzero uniform radius overrides the four corner values, even if they are set.
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        } else if (l_top != 0 || l_bottom != 0 || r_top != 0 || r_bottom != 0) {
            // GradientDrawable takes an x and a y radius per corner, clockwise from top-left:
            // top-left, top-right, bottom-right, bottom-left. Example: leftTop 12 with the rest 0
            // gives {12,12,0,0,0,0,0,0}, which rounds only the top-left corner.
            float[] c = new float[8];
            c[0] = l_top;
            c[1] = l_top;
            c[2] = r_top;
            c[3] = r_top;
            c[4] = r_bottom;
            c[5] = r_bottom;
            c[6] = l_bottom;
            c[7] = l_bottom;
            drawable.setCornerRadii(c);
        }
    }

}
