/*
 * Draws its text one character at a time with its own line wrapping, then resizes itself to fit
 * the lines it drew. The constructor reads size, colour, padding and margin attributes from a
 * custom namespace and works out the usable line width from the screen width. onDraw lays
 * characters out against that width, starts a new line at each newline character, and calls
 * setHeight with the resulting line count.
 */
package com.garvavex.jyb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * 自定义的可以多行显示汉字的textView
 *
 */

public class JYBAutoSplitTextView extends TextView {
	private Paint paint;// 画笔
    private String text;// 显示的文本
    private float textSize;// 文字的大小
    private int textColor;
    private final String namespace = "http://www.autosplit-attrs.example/";
    private float paddingLeft;
    private float paddingRight;
    private float marginLeft;
    private float marginRight;
    private float textShowWidth;
    private int yPadding;
    
    public JYBAutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        // Read as an integer defaulting to 19, treated as dp and converted to pixels.
        textSize = attrs.getAttributeIntValue(namespace, "textSize", 19);
        textSize = JYBConversionUtils.dp2px(context, textSize);
        textColor=attrs.getAttributeIntValue(namespace, "textColor", 0xffffffff);
        paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft", 0);
        paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight", 0);
        marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
        marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0);
        yPadding = JYBConversionUtils.dp2px(getContext(), 6);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(false);//不加粗
        paint.setAntiAlias(true); 
        // The context must be an Activity because the line width comes from its window's display;
        // any other Context throws ClassCastException here.
        Activity myActivity = (Activity)context;
        textShowWidth = myActivity.getWindowManager().getDefaultDisplay().getWidth()-paddingLeft-paddingRight-marginLeft-marginRight-JYBConversionUtils.dp2px(context, 30);
    }

    @Override
    protected void onDraw(Canvas canvas) {  
        paint.setColor(this.textColor);
        this.text = getText().toString();
        if(text != null ){
            int length = text.length();
            float width = 0;
            int line = 0;
            char temp;
            char[] chars = text.toCharArray();
            for (int i = 0; i < length; i++) {
                float m = this.paint.measureText(chars, i, 1);
                temp = chars[i];
                if(temp=='\n')//判断是否换行符
                {
                    line ++;
                    width = 0;
                    continue;
                }
                // Wraps when the space left is narrower than this character: with textShowWidth
                // 300 and width 290, a 20px character leaves 10 < 20, so it goes to the next line
                // at x = paddingLeft.
                if(textShowWidth-width < m){//文字长度超出一行
                    line ++;
                    width = 0;			
                }
                float startX = paddingLeft +width;// 文字在画布中的左边位置
                float startY = textSize * (line + 1);// 文字在画布中的上边在位置
                canvas.drawText(chars, i, 1, startX, startY+yPadding*line, paint);
                width += m;
            }
            // Height gives every line textSize plus yPadding; three lines at textSize 50 and
            // yPadding 18 give 3*50 + 3*18 = 204.
            setHeight((line + 1 ) * (int) textSize+yPadding*(line+1));
        }
    }
    public int getTextColor() {
        return textColor;
    }
    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
