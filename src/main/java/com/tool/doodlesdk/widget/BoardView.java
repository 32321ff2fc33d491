package com.tool.doodlesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoardManager;

/** 黑板：手指画出笔画，显示 BoardManager 的当前页 */
public class BoardView extends View {
    private List<Float> stroke;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BoardManager.getInstance().boardView = this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BoardManager.getInstance().draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stroke = new ArrayList<>();
            BoardManager.getInstance().getBoardPages().currentPage().add(stroke);
        }
        if (stroke != null) {
            stroke.add(event.getX());
            stroke.add(event.getY());
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            stroke = null;
        }
        return true;
    }
}
